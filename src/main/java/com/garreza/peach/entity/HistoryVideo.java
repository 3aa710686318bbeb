/*
 * Keeps a viewing history of videos as a JSON list in the app cache file vodHistoryData.json. load
 * reads and parses that file. The static save, delete and lookup helpers take the list that load
 * returned, edit it in place and write the whole list back. Entries are matched by media id and
 * media type, both compared ignoring case. getVodHistorySource turns a match into the index of the
 * saved source line.
 */
package com.garreza.peach.entity;

import android.content.Context;
import android.util.Log;

import com.garreza.peach.MainApp;
import com.garreza.peach.utils.FileCacheUtil;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryVideo implements Serializable {

    private String mediaId;
    private String title;
    private String mediaType;
    private String currentSource;
    private String currentEpisode;
    private int currentStage;
    private int currentDuration;

    public String getMediaId() {
        return mediaId;
    }

    public HistoryVideo setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public HistoryVideo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMediaType() {
        return mediaType;
    }

    public HistoryVideo setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public String getCurrentSource() {
        return currentSource;
    }

    public HistoryVideo setCurrentSource(String currentSource) {
        this.currentSource = currentSource;
        return this;
    }

    public String getCurrentEpisode() {
        return currentEpisode;
    }

    public HistoryVideo setCurrentEpisode(String currentEpisode) {
        this.currentEpisode = currentEpisode;
        return this;
    }

    public int getCurrentStage() {
        return currentStage;
    }

    public HistoryVideo setCurrentStage(int currentStage) {
        this.currentStage = currentStage;
        return this;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public HistoryVideo setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
        return this;
    }

    /**
     * True only when this entry's id and type are non-null and equal the given id and type,
     * ignoring case.
     */
    public boolean check(String mediaId, String mediaType) {
        return getMediaId() != null && getMediaType() != null && StringUtils.equalsIgnoreCase(getMediaId(), mediaId) && StringUtils.equalsIgnoreCase(getMediaType(), mediaType);
    }

    @Override
    public String toString() {
        return "HistoryVideo{" +
                "mediaId='" + mediaId + '\'' +
                ", title='" + title + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", currentSource='" + currentSource + '\'' +
                ", currentEpisode='" + currentEpisode + '\'' +
                ", currentStage=" + currentStage +
                ", currentDuration=" + currentDuration +
                '}';
    }

    /**
     * Starts a history entry at stage and duration 0 with an empty episode, taking the first
     * source's line name as the current source. The video must have at least one source, or get(0)
     * throws.
     */
    public static HistoryVideo Builder(VodDetail vodDetail) {
        return new HistoryVideo()
                .setMediaId(vodDetail.getMediaId())
                .setMediaType(vodDetail.getMediaType())
                .setCurrentDuration(0)
                .setCurrentSource(vodDetail.getSources().get(0).getLineName())
                .setCurrentStage(0)
                .setCurrentEpisode("");
    }

    /**
     * 加载播放记录
     *
     * @return 历史缓存
     */
    public static List<HistoryVideo> load() {
        // Starts as an empty list, so a missing or empty file yields an empty list rather than
        // null.
        List<HistoryVideo> historyVideoList = new ArrayList<>();
        String json = FileCacheUtil.read(MainApp.getContext(), "vodHistoryData.json");

        if (!StringUtils.isEmpty(json)) {
            try {
                historyVideoList = new Gson().fromJson(json, new TypeToken<List<HistoryVideo>>() {
                }.getType());
            } catch (Exception e) {
                // Parse errors are swallowed: the caller gets an empty list and the error is only
                // logged, so a later save with this list replaces the unreadable file.
                historyVideoList = new ArrayList<>();
                Log.e("VIDEO_APP", "载入播放历史记录失败:", e);
            }
        }
        return historyVideoList;
    }

    /**
     * Puts the entry at the front of the given list, replacing any entry with the same id and
     * type, then writes the whole list to the file. Pass the list from load, or entries already on
     * disk are lost.
     */
    public static void saveHistoryVideo(List<HistoryVideo> historyVideoList, HistoryVideo historyVideo) {
        if (ObjectUtils.isNotEmpty(historyVideo)) {

            // Removes only the first entry with the same id and type, then stops. Breaking right
            // after remove also keeps the for-each loop from continuing over a modified list,
            // which could throw ConcurrentModificationException.
            for (HistoryVideo hv : historyVideoList) {
                if (ObjectUtils.isNotEmpty(hv) && hv.check(historyVideo.getMediaId(), historyVideo.getMediaType())) {
                    historyVideoList.remove(hv);
                    break;
                }
            }
        }

        //最多保留10条记录
        if (historyVideoList.size() == 10) {
            // Drops the oldest entry, index 9, so the list holds 10 after the insert below. For
            // example, 10 entries with no match become 9, then 10 again. A replaced entry has
            // already shrunk the list to 9, so no trim happens then.
            historyVideoList.remove(9);
        }

        // Newest first: index 0 holds the most recently saved video, which is why trimming removes
        // from the end.
        historyVideoList.add(0, historyVideo);
        // The entire list is serialized on each save, not just the changed entry.
        FileCacheUtil.save(new Gson().toJson(historyVideoList), MainApp.getContext(), "vodHistoryData.json", Context.MODE_PRIVATE);
    }

    /**
     * Removes the first entry matching id and type, ignoring case, and writes the list back even
     * when nothing matched.
     */
    public static void deleteHistoryVideo(List<HistoryVideo> historyVideoList, String mediaId, String mediaType) {
        for (HistoryVideo hv : historyVideoList) {
            if (ObjectUtils.isNotEmpty(hv) && hv.check(mediaId, mediaType)) {
                historyVideoList.remove(hv);
                break;
            }
        }

        FileCacheUtil.save(new Gson().toJson(historyVideoList), MainApp.getContext(), "vodHistoryData.json", Context.MODE_PRIVATE);
    }

    /**
     * Linear scan that returns the first matching entry, or null when the list is null, empty or
     * has no match. The result is the list's own element, so changes to it appear in the next save
     * of that list.
     */
    public static HistoryVideo getHistoryVideo(List<HistoryVideo> historyVideoList, String mediaId, String mediaType) {

        if (ObjectUtils.isNotEmpty(historyVideoList)) {
            for (HistoryVideo historyVideo : historyVideoList) {
                if (ObjectUtils.isNotEmpty(historyVideo) && historyVideo.check(mediaId, mediaType)) {
                    return historyVideo;
                }
            }
        }
        return null;
    }

    /**
     * 获取播放记录线路
     *
     * @param videoDetail 播放对象
     * @return index
     */
    public static int getVodHistorySource(VodDetail videoDetail) {
        // Reads the file on every call, so it sees the latest saved history but not unsaved edits
        // to a list held elsewhere.
        List<HistoryVideo> dataList = load();
        // Returned when there is no video, no history, no matching entry or no source with the
        // saved line.
        int sourceIndex = 0;
        if (ObjectUtils.isNotEmpty(videoDetail) && ObjectUtils.isNotEmpty(dataList)) {
            HistoryVideo historyVideo = HistoryVideo.getHistoryVideo(dataList, videoDetail.getMediaId(), videoDetail.getMediaType());
            if (historyVideo != null) {
                Log.d("VIDEO_APP", "匹配到历史记录:" + historyVideo.toString());
                String historyLine = historyVideo.getCurrentSource();
                if (ObjectUtils.isNotEmpty(videoDetail.getSources())) {

                    // Compares the saved source name with each source's getLine value, ignoring
                    // case, and returns the first matching index. For example, lines A, B, C with
                    // saved "b" give 1.
                    for (int e = 0; e < videoDetail.getSources().size(); e++) {
                        if (StringUtils.equalsIgnoreCase(historyLine, videoDetail.getSources().get(e).getLine())) {
                            return e;
                        }
                    }
                }
            }
        }
        return sourceIndex;
    }
}
