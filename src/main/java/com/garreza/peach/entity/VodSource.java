/*
 * Models one playback line of a video: the site, title, image, update data, alias, corner text,
 * weight and a list of VodEpisode items. The only constructor builds the line from a Kv source
 * record and a zero-based line index, filling the episodes through setKvData and letting a
 * per-line "lineOption" entry override the corner, weight and alias. Lines sort by ascending
 * weight through compareTo, and getLine joins site and line name into a single key.
 */
package com.garreza.peach.entity;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declaring a constructor with arguments removes Java's default one, so every instance must be
 * built from a Kv and a line index.
 */
public class VodSource implements Serializable, Comparable<VodSource> {
    private int id;
    private String site;
    private String title;
    private String image;
    private String updateTime;
    private String updateInfo;
    private String lineName;
    private String corner;
    private String alias;
    private int skipDuration;
    private int weight;
    private String type;
    private List<VodEpisode> data;
    private int column;
    private int gridType;
    private Kv gridData;
    private Kv lineOptions;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public List<VodEpisode> getData() {
        return data;
    }

    public void setData(List<VodEpisode> data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSkipDuration() {
        return skipDuration;
    }

    public void setSkipDuration(int skipDuration) {
        this.skipDuration = skipDuration;
    }

    public String getLineName() {
        return lineName;
    }

    public VodSource setLineName(String lineName) {
        this.lineName = lineName;
        return this;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public VodSource setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public int getColumn() {
        return column;
    }

    public VodSource setColumn(int column) {
        this.column = column;
        return this;
    }

    public String getImage() {
        return image;
    }

    public VodSource setImage(String image) {
        this.image = image;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public VodSource setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public VodSource setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    /**
     * Orders by ascending weight: weights 3 and 5 give 3 - 5 = -2, so a sort puts the weight-3
     * line first.
     */
    @Override
    public int compareTo(VodSource o) {
        return weight - o.getWeight();
    }

    /**
     * Adds the line name only when it is non-empty: site "s" with line name "n" gives "s_n", and
     * with an empty or null line name just "s". The constructor sets both fields to the same
     * dataFormat value, so "fmt" becomes "fmt_fmt".
     */
    public String getLine() {
        return getSite() + (StringUtils.isEmpty(getLineName()) ? "" : "_" + getLineName());
    }

    public String getType() {
        return type;
    }

    public VodSource setType(String type) {
        this.type = type;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public VodSource setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public int getGridType() {
        return gridType;
    }

    public VodSource setGridType(int gridType) {
        this.gridType = gridType;
        return this;
    }

    public Kv getGridData() {
        return gridData;
    }

    public VodSource setGridData(Kv gridData) {
        this.gridData = gridData;
        return this;
    }

    /**
     * Always replaces data with a new list, even for a null or empty input, so getData is non-null
     * after any call; each Kv is wrapped in a new VodEpisode, in order.
     */
    public VodSource setKvData(List<Kv> dataList) {
        this.data = new ArrayList<>();
        if(ObjectUtils.isNotEmpty(dataList)) {
            for(Kv e:dataList){
                this.data.add(new VodEpisode().setData(e));
            }
        }
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public VodSource setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getCorner() {
        return corner;
    }

    public VodSource setCorner(String corner) {
        this.corner = corner;
        return this;
    }

    public Kv getLineOptions() {
        return lineOptions;
    }

    public VodSource setLineOptions(Kv lineOptions) {
        this.lineOptions = lineOptions;
        return this;
    }

    /**
     * The source must be non-null, since the first read dereferences it. wrap is the zero-based
     * index of this line within the source's multi-line lists.
     */
    public VodSource(Kv source, int wrap) {
        this.setColumn(4);
        this.setSite(source.getStr("dataFormat"));
        this.setLineName(source.getStr("dataFormat"));
        // The label counts from one: alias "A" with wrap 0 gives "A线路1". A missing alias would
        // make the text start with null, because Java string joining turns null into that word.
        this.setAlias(source.getStr("alias") + "线路" + (wrap + 1));
        this.setCorner(source.getStr("corner"));
        // Clearing first means data is an empty list, not null, when neither playList nor
        // multiPlayList applies, so the size read below cannot fail.
        this.setKvData(null);
        if(source.containsKey("playList")) {
            this.setKvData(source.getAsKvList("playList"));
        }
        // multiPlayList is checked after playList, so a valid entry here replaces the playList
        // episodes; its wrap-th inner list becomes this line's episodes, and an index past the end
        // keeps whatever came before.
        if(source.containsKey("multiPlayList")) {
            if(wrap < source.getAsKvList("multiPlayList").size()) {
                this.setKvData((List<Kv>) ((List) source.getAs("multiPlayList")).get(wrap));
            }
        }
        // 5 is passed as the fallback weight; it may be replaced again by the lineOption step
        // below.
        this.setWeight(source.getToInt("weight", 5));

        // Stores the episode count as text, e.g. 12 episodes give "12"; it is counted before
        // lineOption is applied, which leaves the episodes as they are.
        this.setUpdateInfo("" + this.getData().size());
        this.title = source.getStr("title");
        this.type = source.getStr("type");
        this.image = source.getStr("image");
        this.updateTime = source.getStr("updateTime");

        // A lineOption entry at the same index overrides corner, weight and alias set above; its
        // corner replaces the source's corner even when that value is null, and the alias changes
        // from "A线路1" to "A_" followed by the entry's lineName.
        if(source.containsKey("lineOption")) {
            if(wrap < source.getAsKvList("lineOption").size()) {
                this.lineOptions = source.getAsKvList("lineOption").get(wrap);
                this.setCorner(this.lineOptions.getStr("corner"));
                this.setWeight(this.lineOptions.getToInt("weight", 5));
                this.setAlias(source.getStr("alias") + "_" + this.lineOptions.getStr("lineName"));
            }
        }
    }
}
