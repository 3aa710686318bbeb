/*
 * Reads the fields of a Douban subject JSON object and returns a fixed default when a key is
 * missing, so callers never check keys themselves. Each getter takes the same JSONObject.
 * buildDetailKv calls nearly all of them and assembles one Kv for the detail view. getSampleInfo
 * reuses getGenres, getCountries and getDuration to build a one-line summary. Text fields default
 * to "", the rating and duration default to "0", lists default to a new empty list, and the
 * episode count defaults to 0.
 */
package com.garreza.peach.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garreza.peach.Constants;
import com.garreza.peach.entity.Kv;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 豆瓣相关数据解析
 */
public class DoubanUtils {
    /**
     * 获取影片图片
     */
    public static String getPicUrl(JSONObject data) {
        // Stays "" unless "pic" is present; then the "normal" entry of that nested object is
        // returned.
        String picUrl = "";
        if (data.containsKey("pic")){
            picUrl = data.getJSONObject("pic").getString("normal");
        }
        return picUrl;
    }

    /**
     * 获取影片名称
     */
    public static String getTitle(JSONObject data) {
        String title = "";
        if (data.containsKey("title")){
            title = data.getString("title");
        }
        return title;
    }

    /**
     * 获取影片类型
     */
    public static String getType(JSONObject data) {
        String type = "";
        if (data.containsKey("type")){
            type = data.getString("type");
        }
        return type;
    }

    /**
     * 获取评分
     */
    public static String getRating(JSONObject data) {
        // The default is "0" rather than "", so a missing rating still reads as a score. The value
        // comes back as text, e.g. a "value" of 8.5 returns "8.5".
        String score = "0";
        // isNotEmpty rejects both a JSON null and an empty object {}, and either case keeps the
        // "0" default.
        if (data.containsKey("rating") && ObjectUtils.isNotEmpty(data.getJSONObject("rating"))){
            score = data.getJSONObject("rating").getString("value");
        }
        return score;
    }

    /**
     * 获取导演
     */
    public static List<String> getDirectors(JSONObject data) {
        List<String> result = new ArrayList<>();
        // A missing key, a null value or an empty array all leave the result as an empty list.
        if (data.containsKey("directors") && ObjectUtils.isNotEmpty(data.getJSONArray("directors"))){
            int size = data.getJSONArray("directors").size();
            JSONArray ja = data.getJSONArray("directors");
            for (int i=0; i<size; i++) {
                // Only each entry's "name" is kept; an entry without a name adds null to the list.
                result.add(ja.getJSONObject(i).getString("name"));
            }
        }
        return result;
    }

    /**
     * 获取演员
     */
    public static List<String> getActors(JSONObject data) {
        List<String> result = new ArrayList<>();
        if (data.containsKey("actors") && ObjectUtils.isNotEmpty(data.getJSONArray("actors"))){
            int size = data.getJSONArray("actors").size();
            JSONArray ja = data.getJSONArray("actors");
            for (int i=0; i<size; i++) {
                result.add(ja.getJSONObject(i).getString("name"));
            }
        }
        return result;
    }

    /**
     * 获取国家
     */
    public static List<String> getCountries(JSONObject data) {
        List<String> result = new ArrayList<>();
        if (data.containsKey("countries") && ObjectUtils.isNotEmpty(data.getJSONArray("countries"))){
            // toJavaList converts every element to a String, and the list it returns replaces the
            // empty default.
            result = data.getJSONArray("countries").toJavaList(String.class);
        }
        return result;
    }

    /**
     * 获取简介
     */
    public static String getIntro(JSONObject data) {
        String intro = "";
        if (data.containsKey("intro")){
            intro = data.getString("intro");
        }
        return intro;
    }

    /**
     * 获取风格
     */
    public static List<String> getGenres(JSONObject data) {
        List<String> result = new ArrayList<>();
        // There is no containsKey check here. getJSONArray returns null for a missing key and
        // isNotEmpty treats null as empty, so the result is the same as in the getters that check.
        if (ObjectUtils.isNotEmpty(data.getJSONArray("genres"))){
            result = data.getJSONArray("genres").toJavaList(String.class);
        }
        return result;
    }

    /**
     * 获取年份
     */
    public static String getYear(JSONObject data) {
        String year = "";
        if (data.containsKey("year")){
            year = data.getString("year");
        }
        return year;
    }

    /**
     * 获取时长
     */
    public static String getDuration(JSONObject data) {
        String duration= "0";
        if (ObjectUtils.isNotEmpty(data.getJSONArray("durations"))){
            // Only the first duration is used, e.g. durations ["142 min", "138 min"] give "142
            // min".
            duration = data.getJSONArray("durations").toJavaList(String.class).get(0);
        }
        return duration;
    }
    /**
     * [风格] / [国家] / [时长]
     */
    public static String getSampleInfo(JSONObject data) {
        String sampleInfo = "";
        // Entries within a part are joined by spaces and the parts by " / ". For example, genres
        // [Drama, Crime], countries [US] and durations ["142 min"] give "Drama Crime / US / 142
        // min". With none of the keys present the result is " /  / 0".
        sampleInfo = StringUtils.join(getGenres(data), " ") + " / " +
                StringUtils.join(getCountries(data), " ") + " / " +
                getDuration(data);
        return sampleInfo;
    }

    /**
     * 获取“color_scheme”颜色信息
     */
    public static Kv getColorScheme(JSONObject data) {
        // Returns an empty Kv, never null, when "color_scheme" is absent.
        Kv colorScheme = Kv.create();
        if (data.containsKey("color_scheme")){
            // A "#" is prepended to each color, so the source holds bare hex digits, e.g. "3a5f7d"
            // becomes "#3a5f7d".
            colorScheme.set("colorLight", "#" + data.getJSONObject("color_scheme").getString("primary_color_light"));
            colorScheme.set("colorDark", "#" + data.getJSONObject("color_scheme").getString("primary_color_dark"));
            colorScheme.set("secondaryColor", "#" + data.getJSONObject("color_scheme").getString("secondary_color"));
        }
        return colorScheme;
    }

    /**
     * 获取剧集数
     */
    public static int getEpisodesCount(JSONObject data) {
        int episodesCount = 0;
        if (data.containsKey("episodes_count")){
            // getIntValue converts the value to an int, so 12 and "12" both give 12.
            episodesCount = data.getIntValue("episodes_count");
        }
        return episodesCount;
    }

    /**
     * 获取上映日期
     */
    public static  List<String> getPubDates(JSONObject data) {
        List<String> pubDate = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(data.getJSONArray("pubdate"))){
            pubDate = data.getJSONArray("pubdate").toJavaList(String.class);
        }
        return pubDate;
    }

    /**
     * 获取“card_subtitle”信息
     */
    public static String getCardSubtitle(JSONObject data) {
        String cardSubtitle = "";
        if (data.containsKey("card_subtitle")){
            cardSubtitle = data.getString("card_subtitle");
        }
        return cardSubtitle;
    }

    /**
     * 获取“video”信息
     */
    public static Kv getVideo(JSONObject data){
        Kv video = Kv.create();
        // The nested object is round-tripped through JSON text into a new Kv, so later changes to
        // the result do not touch data.
        if (ObjectUtils.isNotEmpty(data.getJSONObject("video"))){
            video = Kv.fromJson(data.getJSONObject("video").toJSONString());
        }
        return video;
    }

    /**
     * Each entry of "honor_infos" becomes its own Kv via JSON text. A missing or empty array gives
     * an empty list.
     */
    public static List<Kv> getHonorInfos(JSONObject data){
        List<Kv> honorInfos = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(data.getJSONArray("honor_infos"))){
            int size = data.getJSONArray("honor_infos").size();
            for (int i=0; i<size; i++) {
                honorInfos.add(Kv.fromJson(data.getJSONArray("honor_infos").getJSONObject(i).toJSONString()));
            }
        }
        return honorInfos;
    }

    /**
     * "id" and "bgColor" are read directly from data, so they are null when absent. Every other
     * field goes through a getter and gets that getter's default.
     */
    public static Kv buildDetailKv(JSONObject data) {
        Kv kv = Kv.create();
        kv.set("id", data.getString("id"));
        kv.set("title", getTitle(data));
        kv.set("image", getPicUrl(data));
        kv.set("type", getType(data));
        kv.set("score", getRating(data));
        kv.set("directors", getDirectors(data));
        kv.set("actors", getActors(data));
        kv.set("intro", getIntro(data));
        kv.set("countries", getCountries(data));
        kv.set("year", getYear(data));
        kv.set("genres", getGenres(data));
        kv.set("sampleInfo", getSampleInfo(data));
        kv.set("bgColor", data.getString("body_bg_color"));
        kv.set("colorScheme", getColorScheme(data));
        kv.set("episodesCount", getEpisodesCount(data));
        kv.set("pubDate", getPubDates(data));
        kv.set("cardSubtitle", getCardSubtitle(data));
        kv.set("video", getVideo(data));
        kv.set("honorInfos", getHonorInfos(data));
        // The click target is a nested Kv that carries only the action name.
        kv.set("onClick", Kv.by("action", "openDetail"));
        kv.set("gridType", Constants.VOD_GRID_TYPE_DETAIL);
        return kv;
    }
}
