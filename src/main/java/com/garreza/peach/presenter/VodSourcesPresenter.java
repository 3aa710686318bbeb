/*
 * Turns a video's playback sources into Kv section maps for display: a 'siteList' section holds
 * one item per source or site line, and each item embeds an 'episodeList' section of its episodes.
 * An instance is built either from VodSource objects, which setSources filters and renders into
 * the section field, or from a prebuilt section handed to loadVod; the static builders make
 * sections from a site name and a vod map with no instance at all. Items and sections take layout
 * keys from MainDataPresenter style entries when present and from fixed defaults otherwise. Once
 * the section exists, callers pick an item with selectSource or setSelectedIndex and an episode
 * with setEpisodeIndex, and the getters read both through the section's list.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.SiteSourcesInfo;
import com.garreza.peach.entity.VodEpisode;
import com.garreza.peach.entity.VodSource;
import com.garreza.peach.utils.CommonUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements IDataPresenter through getCount and getItem, which index the source list while
 * sources exist and otherwise count the items of a loaded section.
 */
public class VodSourcesPresenter implements IDataPresenter {

    /**
     * Filtered source list; it stays null when the instance is built through the Kv constructor,
     * which then works from section alone.
     */
    private List<VodSource> sources;
    /**
     * Rendered siteList section; rebuilt by setSources and appendSources, or taken as given by
     * loadVod, and read by every list and selection getter.
     */
    private Kv section;

    /**
     * Index into the section's item list; only changed through setSelectedIndex, which rejects
     * indexes at or past the list size.
     */
    private int selectedIndex = 0;
    /**
     * Stored unchecked by setEpisodeIndex; its range is checked only when getSelectedEpisode reads
     * it.
     */
    private int episodeIndex = 0;

    private String vodTitle;
    private String vodType;

    /**
     * Video map copied into each built section under 'vod', so loadVod can recover it from a
     * section made here.
     */
    private Kv vod;

    public VodSourcesPresenter(List<VodSource> sources,Kv vod) {
        this.vod = vod;
        this.vodTitle = vod.getStr("title");
        this.vodType = vod.getStr("type");
        // vodTitle and vodType must be set before setSources, because buildSectionData copies them
        // into the section.
        setSources(sources);
    }

    public VodSourcesPresenter(List<VodSource> sources,Kv vod,int page,String site) {
        this.vod = vod;
        this.vodTitle = vod.getStr("title");
        this.vodType = vod.getStr("type");
        setSources(sources);

        // 将站点自带的播放列表条目插到最前
        if( (page == 0 || page == 2)
                && (vod.containsKey("playList") || vod.containsKey("multiPlayList"))){
            // With no sources the section is an empty Kv with no 'list', so getItemList is null
            // and the site items are not added; they are only prepended in front of existing
            // source items. Example: two sources and a vod with one playList give three items, the
            // site item first.
            List<Kv> list = getItemList();
            if(ObjectUtils.isNotEmpty(list)){
                // Inserting at 0 shifts every source item up by the number of site items, while
                // getCount and getItem still index the sources list.
                list.addAll(0,buildSourceItems(site,vod));
            }
        }

    }


    /**
     * Rebuilds presenter state from a section, for example one returned by buildSiteSection or
     * getSection; no sources are set, so counts and ids come from the section's item list.
     */
    public VodSourcesPresenter(Kv section) {
        loadVod(section);
    }

    public void loadVod(Kv section) {
        this.section = section;
        // Reads the same keys that buildSectionData and the static builders write: 'vod',
        // 'vodType' and 'vodTitle'.
        vod = section.getAsKv("vod");
        vodType = section.getStr("vodType");
        vodTitle = section.getStr("vodTitle");
    }

    public void setSources(List<VodSource> sources) {
        if(ObjectUtils.isNotEmpty(sources)){
            // 此模式下只保留站点名包含“小小”的播放源
            List<VodSource> showSources = new ArrayList<>();
            // A source with an empty site name is dropped here too, and the filtered result may be
            // empty, in which case buildSectionData returns an empty Kv.
            if (MainDataPresenter.getInstance().isAuditing()) {
                for(VodSource s : sources){
                    if (StringUtils.isNotEmpty(s.getSite())
                            && s.getSite().contains("小小")
                    ) {
                        showSources.add(s);
                    }
                }
                this.sources = showSources;
            }else {
                this.sources = sources;
            }
        }else {
            // Null or empty input becomes a fresh empty list, so hasSources stays false without
            // any null checks.
            this.sources = new ArrayList<>();
        }
        // Rebuilt on every call so the section always matches the current filtered sources.
        this.section = buildSectionData();
    }

    private boolean hasSources(){
        return ObjectUtils.isNotEmpty(sources);
    }

    public VodSource getSource(int index) {
        // Returns null when there are no sources or the index is at or past getCount.
        return hasSources() && index < getCount() ? sources.get(index) : null;
    }

    /**
     * Joins the positive ids of the sources with commas, e.g. ids 12, 0 and 7 give "12,7"; without
     * sources it joins the non-empty 'id' strings of the section items instead, so site items with
     * an empty id are skipped, and the result is an empty string when nothing qualifies.
     */
    public String getSourceIds(){
        List<String> ids = new ArrayList<>();
        if(hasSources()){
            for(VodSource source : sources){
                if(source.getId() > 0){
                    ids.add(source.getId()+"");
                }
            }
        }else{
            List<Kv> items = getItemList();
            if(ObjectUtils.isNotEmpty(items)){
                for(Kv item:items){
                    if(StringUtils.isNotEmpty(item.getStr("id"))){
                        ids.add(item.getStr("id"));
                    }
                }
            }
        }
        return StringUtils.join(ids,",");
    }


    /**
     * Builds the same comma-joined string as getSourceIds by the same two paths.
     */
    public String getIdList(){
        List<String> ids = new ArrayList<>();
        if(hasSources()){
            for(VodSource source : sources){
                if(source.getId() > 0){
                    ids.add(source.getId()+"");
                }
            }
        }else{
            List<Kv> items = getItemList();
            if(ObjectUtils.isNotEmpty(items)){
                for(Kv item:items){
                    if(StringUtils.isNotEmpty(item.getStr("id"))){
                        ids.add(item.getStr("id"));
                    }
                }
            }
        }
        return StringUtils.join(ids,",");
    }

    @Override
    public int getCount() {
        // With sources present the count is the source list size, even if site items were
        // prepended to the item list; otherwise it is the loaded section's item list size, or 0
        // with no section.
        List<?> list;
        if(hasSources()){
            list = sources;
        }else{
            if(ObjectUtils.isNotEmpty(section)){
                list = getItemList();
            }else{
                return 0;
            }
        }
        return list.size();
    }

    /**
     * This only works once sources exist; with none, the call does nothing. Appended sources pass
     * the same auditing filter as setSources. When not auditing, this.sources is the caller's list,
     * so addAll and sort change that list too.
     */
    public void appendSources(List<VodSource> sources) {
        if (hasSources()) {
            boolean auditing = MainDataPresenter.getInstance().isAuditing();
            for (VodSource s : sources) {
                if (!auditing || (StringUtils.isNotEmpty(s.getSite()) && s.getSite().contains("小小"))) {
                    this.sources.add(s);
                }
            }
            // Sorting uses VodSource's natural order, and the section is then rebuilt so item
            // indexes follow the sorted order; a previously stored selectedIndex is not remapped.
            Collections.sort(this.sources);
            this.section = buildSectionData();
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the VodSource at i, not the rendered Kv item; null past the source count.
        return getSource(i);
    }

    /**
     * Builds a siteList section holding one disabled placeholder item whose line and name are 'ad'
     * and whose click action is a toast; the vod map is stored under 'vod' as in the other
     * sections. Unlike the other builders it applies no style entries.
     */
    public static Kv buildAdSection(Kv vod) {
        Kv sectionItem = Kv.by("size", 1);
        sectionItem.set("gridType", Constants.VOD_GRID_TYPE_AD_IMAGE_LANDSCAPE).set("col", 120).set("row", 20);
        sectionItem.set("enable", false).set("id", 0).set("line", "ad").set("name", "ad");
        sectionItem.set("title", vod.getStr("title")).set("type", vod.getStr("type"));

        Kv onClick = Kv.by("action", "toast").set("data", "...");
        sectionItem.set("onClick", onClick);

        Kv section = Kv.by("section", "siteList").set("total", 1).set("list", new ArrayList<>());
        section.set("vod", vod).set("label", "播放资源").set("height", 140).set("labelExt", " ( 不提供播放 ) ");
        section.getAsKvList("list").add(sectionItem);

        return section;
    }

    /**
     * Renders each source via buildSourceItemFromVod, skipping empty results, into a siteList
     * section; with no sources it returns an empty Kv, which getItemList treats as having no list.
     */
    private Kv buildSectionData() {
        if (ObjectUtils.isNotEmpty(sources)) {
            List<Kv> list = new ArrayList<>();
            for (int i = 0; i < sources.size(); i++) {
                VodSource source = sources.get(i);
                Kv item = buildSourceItemFromVod(source);

                if(ObjectUtils.isNotEmpty(item)){
                    list.add(item);
                }
            }

            // 'total' is the count of items actually built, which can be below the source count
            // when an item comes back empty.
            Kv section = Kv.by("section", "siteList")
                    .set("total", list.size())
                    .set("list", list).set("vodTitle", this.vodTitle).set("vodType", this.vodType);

            // A configured 'sourceSiteSection' style is applied in place of the default label and
            // the height of 120.
            Kv style = MainDataPresenter.getInstance().getEmptyKv("sourceSiteSection");
            if (ObjectUtils.isNotEmpty(style)) {
                section.set(style);
            } else {
                section.set("label", "播放资源").set("height", 120);
            }


            // num is the item total; e.g. 4 items give a labelExt formatted with 4, while 0 keeps
            // the default text and applies the 'noSource' style or a height of 30.
            int num = section.getToInt("total", 0);
            String labelExt = " ( 不提供播放 ) ";
            if (num > 0) {
                labelExt = String.format(" [ 共有%d条相关影片 ] ", num);
            } else {
                Kv emptyKv = MainDataPresenter.getInstance().getEmptyKv("noSource");
                if (ObjectUtils.isNotEmpty(emptyKv)) {
                    section.set(emptyKv);
                } else {
                    section.set("height", 30);
                }
            }
            // labelExt is written after the style, so a style cannot supply its own labelExt here.
            section.set("labelExt", labelExt);

            // Storing vod here lets loadVod restore it from this section later.
            section.set("vod", vod);
            return section;
        } else {
            return Kv.create();
        }
    }

    /**
     * Static counterpart of buildSectionData for a site and vod map without VodSource objects:
     * items come from buildSourceItems, and the style, labelExt, empty-case and 'vod' steps are
     * the same.
     */
    public static Kv buildSiteSection(String site, Kv vod) {
        List<Kv> items = buildSourceItems(site,vod);


        Kv section = Kv.by("section", "siteList").set("total", items.size())
                .set("list", items).set("vodTitle", vod.getStr("title")).set("vodType", vod.getStr("type"));
        Kv style = MainDataPresenter.getInstance().getEmptyKv("sourceSiteSection");
        if (ObjectUtils.isNotEmpty(style)) {
            section.set(style);
        } else {
            section.set("label", "播放资源").set("height", 120);
        }

        int num = section.getToInt("total", 0);
        String labelExt = " ( 不提供播放 ) ";
        if (num > 0) {
            labelExt = String.format(" [ 共有%d条相关影片 ] ", num);
        } else {
            Kv emptyKv = MainDataPresenter.getInstance().getEmptyKv("noSource");
            if (ObjectUtils.isNotEmpty(emptyKv)) {
                section.set(emptyKv);
            } else {
                section.set("height", 30);
            }
        }
        section.set("labelExt", labelExt);

        section.set("vod", vod);
        return section;
    }

    /**
     * Returns one item for a vod with a single playList, or one item per inner list of
     * 'multiPlayList' when 'hasMultiPlayList' is true. Site display data comes from the site
     * registry looked up by the site name, falling back to the hot-site title when the site is
     * unknown.
     */
    public static List<Kv> buildSourceItems(String site,Kv vod){
        List<Kv> items = new ArrayList<>();

        boolean isMulti = vod.getBoolean("hasMultiPlayList",false);

        // 单一播放列表
        if(!isMulti){
            // 'size' is the vod's 'episodes' value, 1 when absent, not the playList length.
            Kv item = Kv.by("size",vod.getToInt("episodes",1));
            Kv style = MainDataPresenter.getInstance().getEmptyKv("sourceSite");
            if(ObjectUtils.isNotEmpty(style)){
                item.set(style);
            }else {
                item.set("gridType", Constants.VOD_GRID_TYPE_SOURCE_SITE).set("col", 45).set("row", 20);
                item.set("background", "gradient").set("backgroundColor","#1a243d;#26304b;4;8;0");
            }

            SiteSourcesInfo siteInfo = MainDataPresenter.getInstance().getSiteInfo().findSite(site);
            String siteName = site;
            if(ObjectUtils.isNotEmpty(siteInfo)){
                siteName = siteInfo.getAlias();
                item.set("icon",siteInfo.getIcon()).set("lineType",siteInfo.getType())
                        .set("corner",siteInfo.getSuperscript()).set("skip",siteInfo.getSkipDuration())
                        .set("versionLimit",siteInfo.getVersionLimit())
                ;
            }else {
                siteName = MainDataPresenter.getInstance().getHotSites().getSiteTitle(site);
            }

//            控制版本限制功能,限制播放源
            boolean enable = true;
            // versionLimit is 0 unless a registry entry supplied it; e.g. a limit of 120 with an
            // app version code of 118 disables the item, while a limit of 0 or below leaves it
            // enabled.
            int _versionLimit = item.getToInt("versionLimit",0);
            if(_versionLimit > 0 && MainApp.getInstance().getVersionCode() < _versionLimit ){
                enable = false;
            }
            item.set("enable",enable);
            // Site items carry an empty id and vodId, so getSourceIds skips them.
            item.set("id","");
            item.set("vodId","");
            item.set("line",siteName).set("name",ObjectUtils.isNotEmpty(siteInfo)?siteInfo.getName():site);
            item.set("title", vod.getStr("title")).set("type", vod.getStr("type")).set("episodes", buildPlayListEpisodeSection(vod));
            item.set("updateTime", CommonUtils.getTodayString());
            // Disabled items get the update action from CheckUpdatePresenter instead of 'play'.
            Kv onClick = enable ? Kv.by("action", "play") : CheckUpdatePresenter.getInstance().getUpdateAction();
            item.set("onClick", onClick);

            items.add(item);

            return items;
        }

        // 多播放列表,每个列表一条线路
        SiteSourcesInfo siteInfo = MainDataPresenter.getInstance().getSiteInfo().findSite(site);
        // Each inner list becomes one line; the registry lookup is done once before the loop since
        // every line belongs to the same site.
        List<List<Kv>> multiPlayList = vod.getAs("multiPlayList");
        for (int i = 0 ;i<multiPlayList.size(); i++) {
            List<Kv> playList = multiPlayList.get(i);
            Kv item = Kv.by("size",playList.size());
            Kv style = MainDataPresenter.getInstance().getEmptyKv("sourceSite");
            if(ObjectUtils.isNotEmpty(style)){
                item.set(style);
            }else {
                item.set("gridType", Constants.VOD_GRID_TYPE_SOURCE_SITE).set("col", 45).set("row", 20);
                item.set("background", "gradient").set("backgroundColor","#1a243d;#26304b;4;8;0");
            }
            String siteName = site;
            if(ObjectUtils.isNotEmpty(siteInfo)){
                siteName = siteInfo.getAlias();
                item.set("icon",siteInfo.getIcon()).set("lineType",siteInfo.getType())
                        .set("corner",siteInfo.getSuperscript()).set("skip",siteInfo.getSkipDuration())
                        .set("versionLimit",siteInfo.getVersionLimit())
                ;
            }else {
                siteName = MainDataPresenter.getInstance().getHotSites().getSiteTitle(site);
            }

//            控制版本限制功能,限制播放源
            boolean enable = true;
            int _versionLimit = item.getToInt("versionLimit",0);
            if(_versionLimit > 0 && MainApp.getInstance().getVersionCode() < _versionLimit ){
                enable = false;
            }
            item.set("enable",enable);
            item.set("id","");
            item.set("vodId","");
            // Lines are numbered from 1, e.g. the third inner list gets the site name followed by
            // 线路-3.
            item.set("line",siteName+"线路-" + (i+1) ).set("name",ObjectUtils.isNotEmpty(siteInfo)?siteInfo.getName():site);
            // Episodes come from this inner list, and each one gets the vod-level 'referer'.
            item.set("title", vod.getStr("title")).set("type", vod.getStr("type")).set("episodes", buildEpisodeSection(playList,vod.getStr("referer")));
            item.set("updateTime", CommonUtils.getTodayString());
            Kv onClick = enable ? Kv.by("action", "play") : CheckUpdatePresenter.getInstance().getUpdateAction();
            item.set("onClick", onClick);

            items.add(item);
        }
        return items;
    }

    /**
     * Wraps playlist entries in an episodeList section, copying title, url and episode from each
     * entry and attaching the shared referer; 'total' is the playList size.
     */
    private static Kv buildEpisodeSection(List<Kv> playList,String referer){
        List<Kv> list = new ArrayList<>();
        Kv style = MainDataPresenter.getInstance().getEmptyKv("episode");
        for(Kv o : playList){
            Kv item = Kv.create();
            if(ObjectUtils.isNotEmpty(style)){
                item.set(style);
            }else {
                item.set("gridType", Constants.VOD_GRID_TYPE_EPISODE).set("col", 20).set("row", 20);
            }
            item.set("title", o.getStr("title")).set("url", o.getStr("url")).set("episode", o.getStr("episode")).set("referer",referer);
            list.add(item);
        }
        Kv style2 = MainDataPresenter.getInstance().getEmptyKv("episodeSection");
        Kv episodeSection = Kv.by("section","episodeList").set("total",playList.size()).set("list",list);
        if(ObjectUtils.isNotEmpty(style2)){
            episodeSection.set(style2);
        }else {
            episodeSection.set("label","剧集列表").set("height",80);
        }
        return episodeSection;
    }

    /**
     * Same as buildEpisodeSection but reads the vod's own 'playList' and its 'referer'.
     */
    private static Kv buildPlayListEpisodeSection(Kv vod){
        List<Kv> list = new ArrayList<>();
        Kv style = MainDataPresenter.getInstance().getEmptyKv("episode");
        for(Kv o : vod.getAsKvList("playList")){
            Kv item = Kv.create();
            if(ObjectUtils.isNotEmpty(style)){
                item.set(style);
            }else {
                item.set("gridType", Constants.VOD_GRID_TYPE_EPISODE).set("col", 20).set("row", 20);
            }
            item.set("title", o.getStr("title")).set("url", o.getStr("url")).set("episode", o.getStr("episode")).set("referer",vod.getStr("referer"));
            list.add(item);
        }
        Kv style2 = MainDataPresenter.getInstance().getEmptyKv("episodeSection");
        Kv episodeSection = Kv.by("section","episodeList").set("total",vod.getAsKvList("playList").size()).set("list",list);
        if(ObjectUtils.isNotEmpty(style2)){
            episodeSection.set(style2);
        }else {
            episodeSection.set("label","剧集列表").set("height",80);
        }
        return episodeSection;
    }

    /**
     * Like buildSiteSection but always holds exactly one item from buildSourceItem, so total is 1
     * and the count label is always the one used.
     */
    public static Kv buildSingleSiteSection(String site, Kv vod) {
        List<Kv> items = new ArrayList<>();
        items.add(buildSourceItem(site,vod));

        Kv section = Kv.by("section", "siteList").set("total", items.size())
                .set("list", items).set("vodTitle", vod.getStr("title")).set("vodType", vod.getStr("type"));
        Kv style = MainDataPresenter.getInstance().getEmptyKv("sourceSiteSection");
        if (ObjectUtils.isNotEmpty(style)) {
            section.set(style);
        } else {
            section.set("label", "播放资源").set("height", 120);
        }

        int num = section.getToInt("total", 0);
        String labelExt = " ( 不提供播放 ) ";
        if (num > 0) {
            labelExt = String.format(" [ 共有%d条相关影片 ] ", num);
        } else {
            Kv emptyKv = MainDataPresenter.getInstance().getEmptyKv("noSource");
            if (ObjectUtils.isNotEmpty(emptyKv)) {
                section.set(emptyKv);
            } else {
                section.set("height", 30);
            }
        }
        section.set("labelExt", labelExt);

        section.set("vod", vod);
        return section;
    }

    /**
     * Same as buildPlayListEpisodeSection except that no referer is set on the episodes.
     */
    private static Kv buildEpisodeSectionSimple(Kv vod){
        List<Kv> list = new ArrayList<>();
        Kv style = MainDataPresenter.getInstance().getEmptyKv("episode");
        for(Kv o : vod.getAsKvList("playList")){
            Kv item = Kv.create();
            if(ObjectUtils.isNotEmpty(style)){
                item.set(style);
            }else {
                item.set("gridType", Constants.VOD_GRID_TYPE_EPISODE).set("col", 20).set("row", 20);
            }
            item.set("title", o.getStr("title")).set("url", o.getStr("url")).set("episode", o.getStr("episode"));
            list.add(item);
        }
        Kv style2 = MainDataPresenter.getInstance().getEmptyKv("episodeSection");
        Kv episodeSection = Kv.by("section","episodeList").set("total",vod.getAsKvList("playList").size()).set("list",list);
        if(ObjectUtils.isNotEmpty(style2)){
            episodeSection.set(style2);
        }else {
            episodeSection.set("label","剧集列表").set("height",80);
        }
        return episodeSection;
    }

    /**
     * Single-item builder used by buildSingleSiteSection: unlike buildSourceItems it copies the
     * vod's 'vodId', uses episodes without a referer, and for an unknown site keeps the raw site
     * string as the line name instead of a hot-site title.
     */
    public static Kv buildSourceItem(String site,Kv vod){
        Kv item = Kv.by("size",vod.getToInt("episodes",1));
        Kv style = MainDataPresenter.getInstance().getEmptyKv("sourceSite");
        if(ObjectUtils.isNotEmpty(style)){
            item.set(style);
        }else {
            item.set("gridType", Constants.VOD_GRID_TYPE_SOURCE_SITE).set("col", 45).set("row", 20);
            item.set("background", "gradient").set("backgroundColor","#1a243d;#26304b;4;8;0");
        }

        SiteSourcesInfo siteInfo = MainDataPresenter.getInstance().getSiteInfo().findSite(site);
        String siteName = site;
        if(ObjectUtils.isNotEmpty(siteInfo)){
            siteName = siteInfo.getAlias();
            item.set("icon",siteInfo.getIcon()).set("lineType",siteInfo.getType())
                    .set("corner",siteInfo.getSuperscript()).set("skip",siteInfo.getSkipDuration())
                    .set("versionLimit",siteInfo.getVersionLimit())
            ;
        }

//            控制版本限制功能,限制播放源
        boolean enable = true;
        int _versionLimit = item.getToInt("versionLimit",0);
        if(_versionLimit > 0 && MainApp.getInstance().getVersionCode() < _versionLimit ){
            enable = false;
        }
        item.set("enable",enable);
        item.set("id","");
        item.set("vodId",vod.getStr("vodId"));
        item.set("line",siteName).set("name",ObjectUtils.isNotEmpty(siteInfo)?siteInfo.getName():site);
        item.set("title", vod.getStr("title")).set("type", vod.getStr("type")).set("episodes", buildEpisodeSectionSimple(vod));
        item.set("updateTime", CommonUtils.getTodayString());
        Kv onClick = enable ? Kv.by("action", "play") : CheckUpdatePresenter.getInstance().getUpdateAction();
        item.set("onClick", onClick);

        return item;
    }

    /**
     * Renders one VodSource: 'size' is its episode count, and the registry is looked up by the
     * source's line name, with the source's own alias and corner used when no registry entry
     * exists.
     */
    private Kv buildSourceItemFromVod(VodSource source){
        Kv item = Kv.by("size",source.getData().size());
        Kv style = MainDataPresenter.getInstance().getEmptyKv("sourceSite");
        if(ObjectUtils.isNotEmpty(style)){
            item.set(style);
        }else {
            item.set("gridType", Constants.VOD_GRID_TYPE_SOURCE_SITE).set("col", 45).set("row", 20);
            item.set("background", "gradient").set("backgroundColor","#1a243d;#26304b;4;8;0");
        }

        SiteSourcesInfo siteInfo = MainDataPresenter.getInstance().getSiteInfo().findSite(source.getLine());
        String siteName = source.getLine();
        if(ObjectUtils.isNotEmpty(siteInfo)){
            siteName = siteInfo.getAlias();
            item.set("icon",siteInfo.getIcon()).set("lineType",siteInfo.getType())
                    .set("corner",siteInfo.getSuperscript()).set("skip",siteInfo.getSkipDuration())
                    .set("versionLimit",siteInfo.getVersionLimit())
            ;
        }else {
            if(!StringUtils.isEmpty(source.getAlias())) siteName = source.getAlias();
            if(!StringUtils.isEmpty(source.getCorner())) item.set("corner",source.getCorner());
        }

        // 控制版本限制功能,限制播放源
        boolean enable = false;
        int _versionLimit = item.getToInt("versionLimit",0);
        // Enabled when no positive limit is set or the app version code reaches it; e.g. limit 200
        // with version 200 is enabled, with 199 it is not.
        if(_versionLimit <= 0 || MainApp.getInstance().getVersionCode() >= _versionLimit ){

            enable = true;
        }
        item.set("enable",enable);
        // Non-positive source ids are stored as an empty string, matching the site items.
        item.set("id",source.getId() > 0 ? source.getId() : "");
        item.set("line",siteName).set("name",source.getLine());
        item.set("title",source.getTitle()).set("type",source.getType()).set("episodes",buildEpisodeList(source));
        item.set("updateTime",source.getUpdateTime());
        // Unlike the site builders, a disabled source shows a toast rather than the update action.
        Kv  onClick = enable ? Kv.by("action","play") : Kv.by("action","toast").set("data","该播放源已失效,请升级到最新版本...");
        item.set("onClick",onClick);

        // Line options are copied in last, so their keys replace same-named keys set above,
        // including enable and onClick.
        if (ObjectUtils.isNotEmpty(source.getLineOptions())) {
            item.putAll(source.getLineOptions());
        }

        return item;
    }

    /**
     * Builds the episodeList section from the source's VodEpisode entries, taking each url from
     * getEpisodeUrl; 'total' is the episode count.
     */
    private Kv buildEpisodeList(VodSource source){
        List<Kv> list = new ArrayList<>();
        Kv style = MainDataPresenter.getInstance().getEmptyKv("episode");
        for(VodEpisode o:source.getData()){
            Kv item = Kv.create();
            if(ObjectUtils.isNotEmpty(style)){
                item.set(style);
            }else {
                item.set("gridType", Constants.VOD_GRID_TYPE_EPISODE).set("col", 20).set("row", 20);
            }
            item.set("title",o.getTitle()).set("url",o.getEpisodeUrl()).set("episode",o.getEpisode());
            list.add(item);
        }
        Kv style2 = MainDataPresenter.getInstance().getEmptyKv("episodeSection");
        Kv episodeSection = Kv.by("section","episodeList").set("total",source.getData().size()).set("list",list);
        if(ObjectUtils.isNotEmpty(style2)){
            episodeSection.set(style2);
        }else {
            episodeSection.set("label","剧集列表").set("height",80);
        }
        return episodeSection;
    }

    /**
     * Returns the live section; edits to it or its list are seen by every getter here.
     */
    public Kv getSection() {
        return section;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Selects the first item whose 'name' equals line and whose 'title' equals episode, compared
     * null-safely; if items exist but none match the selection resets to 0, and with no items
     * nothing changes. For items built here, 'title' holds the video title.
     */
    public VodSourcesPresenter selectSource(String line,String episode) {
        List<Kv> items =  getItemList();
        if(ObjectUtils.isNotEmpty(items)){
            int i = 0 ;
            for(Kv item : items){
                if(StringUtils.equals(line,item.getStr("name")) && StringUtils.equals(episode,item.getStr("title"))){
                    this.setSelectedIndex(i);
                    return this;
                }
                i++;
            }
            this.setSelectedIndex(0);
        }

        return this;
    }

    public VodSourcesPresenter setSelectedIndex(int selectedIndex) {
        // Out-of-range indexes are ignored, keeping the previous selection.
        if (isValidIndex(selectedIndex)) {
            this.selectedIndex = selectedIndex;
        }
        return this;
    }

    /**
     * False when there is no section or no 'list' key; otherwise true when the index is below the
     * list size.
     */
    private boolean isValidIndex(int index) {
        if (ObjectUtils.isNotEmpty(section) && section.containsKey("list")) {
            return index < this.section.getAsKvList("list").size();
        }
        return false;
    }

    /**
     * Null when the index fails isValidIndex.
     */
    public Kv getListItem(int index) {
        return isValidIndex(index) ? section.getAsKvList("list").get(index) : null;
    }

    /**
     * Null rather than empty when there is no section list, e.g. after setSources with no sources.
     */
    public List<Kv> getItemList() {
        if (ObjectUtils.isNotEmpty(section) && section.containsKey("list")) {
            return section.getAsKvList("list");
        } else {
            return null;
        }
    }

    public Kv getSelectedItem() {
        return getListItem(selectedIndex);
    }

    /**
     * Returns a new two-key map of the selected item's title and type, or null when nothing valid
     * is selected.
     */
    public Kv getSelectedSummary() {
        Kv item = getListItem(selectedIndex);
        if (ObjectUtils.isNotEmpty(item)) {
            return Kv.by("title", item.getStr("title")).set("type", item.getStr("type"));
        } else {
            return null;
        }
    }

    public VodSourcesPresenter setEpisodeIndex(int index) {
        episodeIndex = index;
        return this;
    }

    /**
     * Returns the item's embedded episodeList section, or null for an invalid index or an item
     * without 'episodes'.
     */
    public Kv getEpisodes(int index) {
        Kv item = getListItem(index);
        if (ObjectUtils.isNotEmpty(item) && item.containsKey("episodes")) {
            return item.getAsKv("episodes");
        } else {
            return null;
        }
    }

    public List<Kv> getEpisodeList(int index) {
        Kv episodes = getEpisodes(index);
        if (ObjectUtils.isNotEmpty(episodes) && episodes.containsKey("list")) {
            return episodes.getAsKvList("list");
        } else {
            return null;
        }
    }

    /**
     * Returns the first item whose 'notSource' flag is not true, and falls back to 0 when every
     * item is flagged or there are no items, so index 0 may itself be flagged.
     */
    public int getFirstValidIndex() {
        List<Kv> items = getItemList();
        if (ObjectUtils.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).getBoolean("notSource", false)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Reads the selected item's embedded episode list; null when no valid item is selected.
     */
    public List<Kv> getSelectedEpisodeList() {
        Kv selected = getSelectedItem();
        if (ObjectUtils.isNotEmpty(selected) && selected.containsKey("episodes")) {
            return selected.getAsKv("episodes").getAsKvList("list");
        } else {
            return null;
        }
    }

    /**
     * Example: with episodeIndex 5 and a four-episode list the result is null rather than an
     * exception.
     */
    public Kv getSelectedEpisode() {
        List<Kv> eps = getSelectedEpisodeList();
        if (ObjectUtils.isNotEmpty(eps) && episodeIndex < eps.size()) {
            return eps.get(episodeIndex);
        } else {
            return null;
        }
    }

    public String getVodTitle() {
        return vodTitle;
    }

    public String getVodType() {
        return vodType;
    }

    /**
     * Returns the vod map this presenter holds, the same one stored under 'vod' in sections it
     * builds.
     */
    public Kv getVodInfo() {
        return this.vod;
    }

}
