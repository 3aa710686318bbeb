/*
 * Holds app-wide constants: integer codes that tell apart grid item, adapter, section, search,
 * page and ad-state kinds; string keys and separators; fixed user-agent strings; local file names
 * and size limits; and a few prebuilt lookup collections. There are no methods, and every field is
 * static, so any class reads these values directly. DEBUG, defaultErrorJson and the list and maps
 * are not final, so any caller can reassign or change them at runtime.
 */
package com.garreza.peach;

import com.garreza.peach.entity.Kv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {
    /**
     * Fallback JSON payload with title, content, action, actionTitle, force and image fields. The
     * title and content hold HTML font tags, so whatever shows it must accept markup.
     */
    public static String defaultErrorJson = "{\"actionTitle\":\"退出\",\"title\":\"<font color='#f50000'><big>登录失败</big>\",\"force\":\"1\",\"content\":\"  <font color='#000000'>网络通讯异常或服务器维护，请稍后重启应用!<br>\",\"action\":\"return true\",\"image\":\"https://media.example/0080xEK2ly1ggaas2yajgj30sg0g00ut.jpg\"}";
    /**
     * Not final and never initialised here, so it starts false until some caller assigns it.
     */
    public static boolean DEBUG;
    /**
     * Grid item type codes are not contiguous: VOD_ITEM is 11 but is declared after 22, and 8–10
     * and 23–29 are unused. Code that compares them must use the constants, not ranges.
     */
    public static final int VOD_GRID_TYPE_UNKNOWN = -1;
    public static final int VOD_GRID_TYPE_DETAIL = 0;
    public static final int VOD_GRID_TYPE_CELEBRITY = 1;
    public static final int VOD_GRID_TYPE_TRAILERS = 2;
    public static final int VOD_GRID_TYPE_PHOTOS = 3;
    public static final int VOD_GRID_TYPE_REVIEWS = 4;
    public static final int VOD_GRID_TYPE_RECOMMENDATIONS = 5;
    public static final int VOD_GRID_TYPE_SOURCE_SITE = 6;
    public static final int VOD_GRID_TYPE_EPISODE = 7;
    public static final int VOD_GRID_TYPE_BUTTON = 12;
    public static final int VOD_GRID_TYPE_GRADIENT_BUTTON = 13;
    public static final int VOD_GRID_TYPE_SWITCH = 14;
    public static final int VOD_GRID_TYPE_VOD_HISTORY_ITEM = 15;
    public static final int VOD_GRID_TYPE_SEARCH_RESULT = 16;
    public static final int VOD_GRID_TYPE_SEARCH_QRCODE = 17;
    public static final int VOD_GRID_TYPE_HOT_WORDS = 18;
    public static final int VOD_GRID_TYPE_HOT_MOVIE = 19;
    public static final int VOD_GRID_TYPE_AD_IMAGE_LANDSCAPE = 20;
    public static final int VOD_GRID_TYPE_EXT_SEARCH = 21;
    public static final int VOD_GRID_TYPE_TRAILERS_EXT = 22;
    public static final int VOD_GRID_TYPE_VOD_ITEM = 11;
    public static final int VOD_GRID_TYPE_DOUBLE_TEXT = 30;
    public static final int VOD_GRID_TYPE_CROSS_SEARCH_RESULT = 31;
    /**
     * Adapter codes skip 6, so ADAPTER_IMAGE_ICON_ZHIBO is 7, and the codes after it are shifted
     * by one from their declaration order.
     */
    public static final int ADAPTER_IMAGE_ICON_0 = 0;
    public static final int ADAPTER_IMAGE_ICON_1 = 1;
    public static final int ADAPTER_IMAGE_ICON_2 = 2;
    public static final int ADAPTER_COLOR_ICON_1 = 3;
    public static final int ADAPTER_SCROLL_IMAGE = 4;
    public static final int ADAPTER_VIDEO_FILL = 5;
    public static final int ADAPTER_IMAGE_ICON_ZHIBO = 7;
    public static final int ADAPTER_IMAGE_ICON_4 = 8;
    public static final int ADAPTER_COLOR_ICON_2 = 9;
    public static final int ADAPTER_IMAGE_SUPERSCRIPT = 10;
    public static final int ADAPTER_STATIC_WEB_PAGE = 11;
    public static final int ADAPTER_COLOR_ICON_GRADIENT = 12;
    public static final int ADAPTER_DYNAMIC_IMAGE_SUPERSCRIPT = 13;
    /**
     * Section types leave 2–9 unassigned, and -1 marks a section that is not supported.
     */
    public static final int SECTION_TYPE_UNSUPPORT = -1;
    public static final int SECTION_TYPE_SWIP = 0;
    public static final int SECTION_TYPE_SWIP_IMAGE_GROUP = 1;
    public static final int SECTION_TYPE_STAND = 10;
    public static final String DOUBAN_API_URL = "https://movie.douban.com/subject/";
    public static final int DETAIL_TYPE_SITE = 0;
    public static final int DETAIL_TYPE_DOUBAN = 1;
    /**
     * Delimiters for splitting and joining strings. OP_LINK_CHAR is two characters, so splitting
     * on it gives different results from splitting on a single underscore.
     */
    public static final String FILTER_SPLIT_CHAR = ";";
    public static final String SPLIT_CHAR = ",";
    public static final String OP_EQU_CHAR = "=";
    public static final String OP_LINK_CHAR = "__";
    /**
     * VOD_SEARCH_BY_* (0–4) and SEARCH_BY_* (0–3, below) reuse the same small values, so a value
     * only has meaning together with the family it came from.
     */
    public static final int VOD_SEARCH_BY_TITLE = 0;
    public static final int VOD_SEARCH_BY_DETAIL_MEDIA_ID = 1;
    public static final int VOD_SEARCH_BY_DETAIL_ID = 2;
    public static final int VOD_SEARCH_BY_SOURCES_ID_LIST = 3;
    public static final int VOD_SEARCH_BY_SOURCES_ID = 4;
    public static final int PAGE_TYPE_LAYOUT = 0;
    public static final int PAGE_TYPE_STATIC_WEB_PAGE = 1;
    public static final int PLAY_SOURCES_NORMAL = 0;
    public static final int PLAY_SOURCES_SYNCHRONISATION = 1;
    public static final int PLAY_SOURCES_LOCAL = 2;
    public static final int AD_STATUS_IDLE = 0;
    public static final int AD_STATUS_SHOW = 1;
    public static final int AD_STATUS_COMPLETE = 2;
    public static final int SEARCH_BY_PINYIN = 0;
    public static final int SEARCH_BY_TITLE = 1;
    public static final int SEARCH_BY_MEDIA_ID = 2;
    public static final int SEARCH_BY_WEIXIN_INPUT = 3;
    public static final String STRING_AD = "ad";
    public static final String STRING_WELCOME = "welcome";
    public static final String STRING_CORNET = "corner";
    public static final String STRING_BEFORE = "before";
    public static final String STRING_TIPS = "tips";
    public static final String STRING_DANMU = "danmu";
    public static final String STRING_PAUSE = "pause";
    public static final String STRING_EXIT = "exit";
    public static final String STRING_CODE = "code";
    public static final String STRING_NO_RESULT = "no_result";
    /**
     * URL-building fragments: "?" opens the query part and "&" separates its parameters.
     */
    public static final String STRING_URL_MAGIC = "?";
    public static final String STRING_URL_AND = "&";
    public static final String STRING_DATAS = "datas";
    public static final String APP_TAG = "VIDEO_APP";
    public static final String APP_IMAGE = "fresco_";
    /**
     * These four flags sit at the top of the int range: IS_VIDEO_LOADED = MAX-3, ANALYSIS_FLAG =
     * MAX-2, IS_VIDEO_PAGE = MAX-1 and IS_JS_LOADED = MAX. They stay distinct from each other and
     * from the small codes. A new flag here must use MAX-4 or lower, because MAX+1 wraps to
     * Integer.MIN_VALUE.
     */
    public static final int ANALYSIS_FLAG = Integer.MAX_VALUE - 2;
    public static final int IS_VIDEO_PAGE = Integer.MAX_VALUE - 1;
    public static final int IS_JS_LOADED = Integer.MAX_VALUE;
    public static final int IS_VIDEO_LOADED = Integer.MAX_VALUE - 3;
    /**
     * Result codes: 0 is success, and the nonzero values say whether searching or playing failed.
     */
    public static final int OK = 0;
    public static final int ERROR_SEARCH = 1;
    public static final int ERROR_PLAY = 2;
    public static final int HOT_SITE_STATIC_WEB = 0;
    public static final int HOT_SITE_VIDEO_APP = 1;
    public static final int HOT_SITE_ACQUISITION = 2;
    public static final int HOT_SITE_UNKNOWN = -1;
    public static final String KEY_TITLE = "title";
    public static final String KEY_DATA_FORMAT = "dataFormat";
    public static final String KEY_SCRIPTS = "scripts";
    public static final String KEY_PLAY_LIST = "playList";
    public static final String KEY_MULTI_PLAY_LIST = "multiPlayList";
    public static final String KEY_LIST = "list";
    /**
     * The opening characters of a JSON array and a JSON object.
     */
    public static final String LIST_PREFIX = "[";
    public static final String MAP_PREFIX = "{";
    public static final String KEY_COLOR_LIGHT = "colorLight";
    /**
     * Fixed user-agent strings for a desktop browser, a mobile browser and an in-app mobile
     * browser.
     */
    public static final String DEFAULT_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.97 Safari/537.36";
    public static final String DEFAULT_MOBILE_USER_AGENT = "Mozilla/5.0 (Linux; Android 6.0.1; Nexus 10 Build/MOB31T) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3904.97 Safari/537.36";
    public static final String DEFAULT_WX_USER_AGENT = "Mozilla/5.0 (Linux; Android 7.1.1; MI 6 Build/NMF26X; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 MQQBrowser/6.2 TBS/043807 Mobile Safari/537.36 MicroMessenger/6.6.1.1220(0x26060135) NetType/4G Language/zh_CN MicroMessenger/6.6.1.1220(0x26060135) NetType/4G Language/zh_CN miniProgram";
    /**
     * No ad type is defined with value 1.
     */
    public static final int IMAGE_AD = 0;
    public static final int LOGIN_AD = 2;
    public final static  String KEY_RECOMMENDATIONS  = "recommendations";

    public final static  String APP_CODE_ELEPHANT = "200";

    public final static String API_SOHU = "http://pv.sohu.com/cityjson?ie=utf-8";

    /**
     * File names for per-user local JSON data: favorites, follows, play history and, below, search
     * history.
     */
    public final static String userInfoFileName = "userInfo.json";
    public final static String vodFavoriteDataFileName = "vodFavoriteData.json";
    public final static String vodFollowDataFileName = "vodFollowData.json";
    public final static String vodHistoryDataFileName = "vodHistoryData.json";

    public final static  String searchHistoryDataFileName = "searchHistory.json";

    public final static  int MAX_USER_LOCAL_DATA = 10;// 用户收藏、追剧、历史记录最大条目

    /**
     * Kinds of local user data: history is 0, favorites 1, follows 2 and search history 3. Code
     * that indexes by kind must cover 0–3.
     */
    public final static  int USER_FAVORITE_DATE = 1;
    public final static  int USER_FOLLOW_DATA = 2;
    public final static  int USER_HISTORY_DATA = 0;
    public final static  int USER_SEARCH_HISTORY_DATA = 3;


    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB), well inside int range.
     */
    public final static int MAX_DISK_CACHE_SIZE = 10 * 1024 * 1024;
    public static final String[] DOWNLOAD_PROTOCOLS = new String[]{"magnet:?", "thunder://", "ed2k://", "ftp://", ".torrent",".mp4"};
    public final static  int MAX_PLAY_HISTORY_DATA = 10;// 每部影片最大播放历史记录
    /**
     * Double-brace initialisation: an anonymous ArrayList subclass fills the list in its instance
     * initialiser when Constants loads. The six entries keep insertion order, and each pairs a
     * KEY_TITLE label with a "format" value such as "fitParent" or "16:9".
     */
    public static List<Kv> screenScaleList = new ArrayList<Kv>() {
        {
            add(Kv.by(KEY_TITLE, "画面自适应").set("format", "fitParent"));
            add(Kv.by(KEY_TITLE, "画面平铺").set("format", "fillParent"));
            add(Kv.by(KEY_TITLE, "画面原始尺寸").set("format", "wrapContent"));
            add(Kv.by(KEY_TITLE, "画面拉伸").set("format", "fitXY"));
            add(Kv.by(KEY_TITLE, "画面16:9").set("format", "16:9"));
            add(Kv.by(KEY_TITLE, "画面4:3").set("format", "4:3"));
        }
    };
    /**
     * Keys are the strings "0"–"3", not ints, so a lookup with an Integer key returns null. "3" is
     * the label for a finished sync.
     */
    public static Map<String, String> SYNCHRONIZATION_STATUS = new HashMap<String, String>() {
        {
            put("0", "电影资讯");
            put("1", "电视剧资讯");
            put("2", "其他影视资讯");
            put("3", "同步完成");
        }
    };


    /**
     * Maps short type keys such as "movie", "tv" and "dm" to Chinese display names. A key not
     * listed here makes get return null, so callers need a fallback.
     */
    public static Map<String, String> vodTypeMapChinese = new HashMap<String, String>() {
        {
            put("movie", "电影");
            put("zongyi", "综艺");
            put("tv", "连续剧");
            put("dm", "动漫");
            put("meiju", "美剧");
            put("hanju", "韩剧");
        }
    };
}
