/*
 * Holds plain data classes that a JSON parser fills from response bodies, grouped as static nested
 * classes of one outer class. Gson's @SerializedName ties each annotated field to a JSON key. A
 * field without the annotation is read from the key equal to its own name under Gson's default
 * naming. Data only flows in and out through accessors: the parser writes the private fields by
 * reflection, and callers read them with getters or build instances by hand with setters. No
 * method holds logic beyond reading or writing its own field, so no shared state or call order is
 * involved.
 */
package com.garreza.peach.entity;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields or methods of its own and only groups the nested classes. Each nested class is
 * static, so it is created without any PumpkinEntity instance, for example new
 * PumpkinEntity.LoginEntity().
 */
public class PumpkinEntity {

    /**
     * Three string fields; serverCode and token carry no annotation, so their JSON keys are
     * serverCode and token. Setters here and in most classes below return this, so new
     * LoginEntity().setServerCode(a).setToken(b) builds an instance in one expression. Like the
     * other Serializable classes here, it declares no serialVersionUID, so Java derives one from
     * the class shape, and adding or removing a field makes previously written objects unreadable
     * by ObjectInputStream.
     */
    public static class LoginEntity implements Serializable {
        private String serverCode;
        private String token;

        /**
         * Only the key token_id fills this field; because the annotation sets no alternate names,
         * a JSON key spelled tokenId is ignored by Gson.
         */
        @SerializedName("token_id")
        private String tokenId;

        public String getServerCode() {
            return serverCode;
        }

        public LoginEntity setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        public String getToken() {
            return token;
        }

        public LoginEntity setToken(String token) {
            this.token = token;
            return this;
        }

        public String getTokenId() {
            return tokenId;
        }

        public LoginEntity setTokenId(String tokenId) {
            this.tokenId = tokenId;
            return this;
        }
    }

    /**
     * Groups several parts of one response under one object: an ad block, item entries,
     * recommendations and counters. Its nested types AdInfoEntity, ListEntity and
     * RecommendDataEntity are the ones its fields resolve to, not the same-named classes nested
     * elsewhere in this file.
     */
    public static class DetailsEntity implements Serializable {

        @SerializedName("ad_info")
        private AdInfoEntity adInfo;

        /**
         * A primitive int: when collect_id is missing from the JSON the field keeps Java's default
         * 0, so 0 cannot be told apart from an absent key.
         */
        @SerializedName("collect_id")
        private int collectId;

        @SerializedName("is_ad")
        private boolean isAd;

        /**
         * Stored as an int rather than a boolean, so the JSON value must be a number or a numeric
         * string such as "1". An absent key leaves 0.
         */
        @SerializedName("is_collect")
        private int isCollect;

        /**
         * Bound from is_zt; a primitive boolean, so a missing key reads back as false.
         */
        @SerializedName("is_zt")
        private boolean isZt;

        /**
         * Unannotated, so it is read from the key list. Inside DetailsEntity the name ListEntity
         * resolves to DetailsEntity.ListEntity.
         */
        private List<ListEntity> list;

        /**
         * The JSON key is recommenData exactly as written, which differs from the field name.
         * Binding depends on this annotation string alone, so editing it to match the field name
         * would leave the list null.
         */
        @SerializedName("recommenData")
        private List<RecommendDataEntity> recommendData;

        /**
         * Primitive int read from vod_length; an absent key gives 0.
         */
        @SerializedName("vod_length")
        private int vodLength;


        public AdInfoEntity getAdInfo() {
            return adInfo;
        }

        public DetailsEntity setAdInfo(AdInfoEntity adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public int getCollectId() {
            return collectId;
        }

        public DetailsEntity setCollectId(int collectId) {
            this.collectId = collectId;
            return this;
        }

        /**
         * Gson picks the key from the annotation on the field, so the accessor names isAd and
         * setAd have no effect on binding.
         */
        public boolean isAd() {
            return isAd;
        }

        public DetailsEntity setAd(boolean ad) {
            isAd = ad;
            return this;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public DetailsEntity setIsCollect(int isCollect) {
            this.isCollect = isCollect;
            return this;
        }

        public boolean isZt() {
            return isZt;
        }

        public DetailsEntity setZt(boolean zt) {
            isZt = zt;
            return this;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * entity's list too.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public DetailsEntity setList(List<ListEntity> list) {
            this.list = list;
            return this;
        }

        public List<RecommendDataEntity> getRecommendData() {
            return recommendData;
        }

        public DetailsEntity setRecommendData(List<RecommendDataEntity> recommendData) {
            this.recommendData = recommendData;
            return this;
        }

        public int getVodLength() {
            return vodLength;
        }

        public DetailsEntity setVodLength(int vodLength) {
            this.vodLength = vodLength;
            return this;
        }


        /**
         * Every field is a String, including id and type. Gson's string handling accepts a JSON
         * number, so an id sent as 42 is stored as "42". Unlike
         * AlmostEntity.VodEntity.AdInfoEntity, this class also carries choiceId.
         */
        public static class AdInfoEntity implements Serializable {
            @SerializedName("ad_pic")
            private String adPic;

            @SerializedName("ad_url")
            private String adUrl;

            @SerializedName("android_url")
            private String androidUrl;

            @SerializedName("choice_id")
            private String choiceId;

            /**
             * No annotation, so it binds to the key id.
             */
            private String id;

            @SerializedName("ios_url")
            private String iosUrl;

            /**
             * Kept as raw text; any branching on it needs string comparison, for example
             * "1".equals(getType()).
             */
            private String type;

            public String getAdPic() {
                return adPic;
            }

            public AdInfoEntity setAdPic(String adPic) {
                this.adPic = adPic;
                return this;
            }

            public String getAdUrl() {
                return adUrl;
            }

            public AdInfoEntity setAdUrl(String adUrl) {
                this.adUrl = adUrl;
                return this;
            }

            public String getAndroidUrl() {
                return androidUrl;
            }

            public AdInfoEntity setAndroidUrl(String androidUrl) {
                this.androidUrl = androidUrl;
                return this;
            }

            public String getChoiceId() {
                return choiceId;
            }

            public AdInfoEntity setChoiceId(String choiceId) {
                this.choiceId = choiceId;
                return this;
            }

            public String getId() {
                return id;
            }

            public AdInfoEntity setId(String id) {
                this.id = id;
                return this;
            }

            public String getIosUrl() {
                return iosUrl;
            }

            public AdInfoEntity setIosUrl(String iosUrl) {
                this.iosUrl = iosUrl;
                return this;
            }

            public String getType() {
                return type;
            }

            public AdInfoEntity setType(String type) {
                this.type = type;
                return this;
            }
        }

        /**
         * Describes one item of DetailsEntity.list. All fields are strings except vodUrlArr, so
         * numeric-looking values such as year or score must be parsed by the reader.
         */
        public static class ListEntity implements Serializable {
            private String cid;

            @SerializedName("vod_actor")
            private String vodActor;

            @SerializedName("vod_addtime")
            private String vodAddtime;

            @SerializedName("vod_area")
            private String vodArea;

            @SerializedName("vod_director")
            private String vodDirector;

            @SerializedName("vod_douban_name")
            private String vodDoubanName;

            /**
             * Held as a String even when the JSON sends a number, so 1001 arrives as "1001".
             */
            @SerializedName("vod_id")
            private String vodId;

            @SerializedName("vod_name")
            private String vodName;

            @SerializedName("vod_pic")
            private String vodPic;

            /**
             * Bound from vod_scroe exactly as spelled in the annotation. The value stays text, so
             * sorting by score needs parsing, for example Double.parseDouble("8.5") gives 8.5.
             */
            @SerializedName("vod_scroe")
            private String vodScroe;

            @SerializedName("vod_title")
            private String vodTitle;

            /**
             * Typed as a fastjson JSONArray rather than a list of VodUrlArrEntity, so its elements
             * are untyped. Reading one as a VodUrlArrEntity takes a separate conversion step.
             */
            @SerializedName("vod_urlArr")
            private JSONArray vodUrlArr ;

            /**
             * Free text from vod_use_content; no length or format is enforced here.
             */
            @SerializedName("vod_use_content")
            private String vodUseContent;

            @SerializedName("vod_year")
            private String vodYear;


            public String getCid() {
                return cid;
            }

            public ListEntity setCid(String cid) {
                this.cid = cid;
                return this;
            }

            public String getVodActor() {
                return vodActor;
            }

            public ListEntity setVodActor(String vodActor) {
                this.vodActor = vodActor;
                return this;
            }

            public String getVodAddtime() {
                return vodAddtime;
            }

            public ListEntity setVodAddtime(String vodAddtime) {
                this.vodAddtime = vodAddtime;
                return this;
            }

            public String getVodArea() {
                return vodArea;
            }

            public ListEntity setVodArea(String vodArea) {
                this.vodArea = vodArea;
                return this;
            }

            public String getVodDirector() {
                return vodDirector;
            }

            public ListEntity setVodDirector(String vodDirector) {
                this.vodDirector = vodDirector;
                return this;
            }

            public String getVodDoubanName() {
                return vodDoubanName;
            }

            public ListEntity setVodDoubanName(String vodDoubanName) {
                this.vodDoubanName = vodDoubanName;
                return this;
            }

            public String getVodId() {
                return vodId;
            }

            public ListEntity setVodId(String vodId) {
                this.vodId = vodId;
                return this;
            }

            public String getVodName() {
                return vodName;
            }

            public ListEntity setVodName(String vodName) {
                this.vodName = vodName;
                return this;
            }

            public String getVodPic() {
                return vodPic;
            }

            public ListEntity setVodPic(String vodPic) {
                this.vodPic = vodPic;
                return this;
            }

            public String getVodScroe() {
                return vodScroe;
            }

            public ListEntity setVodScroe(String vodScroe) {
                this.vodScroe = vodScroe;
                return this;
            }

            public String getVodTitle() {
                return vodTitle;
            }

            public ListEntity setVodTitle(String vodTitle) {
                this.vodTitle = vodTitle;
                return this;
            }

            public JSONArray getVodUrlArr() {
                return vodUrlArr;
            }

            public ListEntity setVodUrlArr(JSONArray vodUrlArr) {
                this.vodUrlArr = vodUrlArr;
                return this;
            }

            public String getVodUseContent() {
                return vodUseContent;
            }

            public ListEntity setVodUseContent(String vodUseContent) {
                this.vodUseContent = vodUseContent;
                return this;
            }

            public String getVodYear() {
                return vodYear;
            }

            public ListEntity setVodYear(String vodYear) {
                this.vodYear = vodYear;
                return this;
            }


            /**
             * Typed form of one element of the URL array, with four string fields. vodDown and
             * vodPlay have no getters or setters, so a parser can fill them by reflection but code
             * here cannot read them.
             */
            public static class VodUrlArrEntity implements Serializable{
                @SerializedName("vod_down")
                private String vodDown;

                @SerializedName("vod_key")
                private String vodKey;

                @SerializedName("vod_play")
                private String vodPlay;

                /**
                 * The field vodUrl is filled from the key vod_val, not from a key named after the
                 * field; getVodUrl therefore returns whatever vod_val held.
                 */
                @SerializedName("vod_val")
                private String vodUrl;


                public String getVodKey() {
                    return vodKey;
                }

                public VodUrlArrEntity setVodKey(String vodKey) {
                    this.vodKey = vodKey;
                    return this;
                }

                public String getVodUrl() {
                    return vodUrl;
                }

                public VodUrlArrEntity setVodUrl(String vodUrl) {
                    this.vodUrl = vodUrl;
                    return this;
                }
            }
        }

        /**
         * One recommended entry in DetailsEntity.recommendData. isEnd is the only non-string
         * field.
         */
        public static class RecommendDataEntity implements Serializable {
            /**
             * Primitive boolean from is_end; a missing key reads as false.
             */
            @SerializedName("is_end")
            private boolean isEnd;

            /**
             * d_total kept as text; for a count such as "24" a caller must parse it before
             * comparing it with other numbers.
             */
            @SerializedName("d_total")
            private String total;

            @SerializedName("vod_continu")
            private String vodContinue;

            @SerializedName("vod_id")
            private String vodId;

            @SerializedName("vod_name")
            private String vodName;

            /**
             * Bound from vod_pic like the other classes, but the field and its accessors are named
             * vodPicture here, so code moving between these types must use getVodPicture rather
             * than getVodPic.
             */
            @SerializedName("vod_pic")
            private String vodPicture;

            @SerializedName("vod_scroe")
            private String vodScroe;

            public String getTotal() {
                return total;
            }

            public RecommendDataEntity setTotal(String total) {
                this.total = total;
                return this;
            }

            public boolean isEnd() {
                return isEnd;
            }

            public RecommendDataEntity setEnd(boolean end) {
                isEnd = end;
                return this;
            }

            public String getVodContinue() {
                return vodContinue;
            }

            public RecommendDataEntity setVodContinue(String vodContinue) {
                this.vodContinue = vodContinue;
                return this;
            }

            public String getVodId() {
                return vodId;
            }

            public RecommendDataEntity setVodId(String vodId) {
                this.vodId = vodId;
                return this;
            }

            public String getVodName() {
                return vodName;
            }

            public RecommendDataEntity setVodName(String vodName) {
                this.vodName = vodName;
                return this;
            }

            public String getVodPicture() {
                return vodPicture;
            }

            public RecommendDataEntity setVodPicture(String vodPicture) {
                this.vodPicture = vodPicture;
                return this;
            }

            public String getVodScroe() {
                return vodScroe;
            }

            public RecommendDataEntity setVodScroe(String vodScroe) {
                this.vodScroe = vodScroe;
                return this;
            }
        }
    }


    /**
     * Two unannotated strings, so the JSON keys are playKey and playRef exactly. Setters return
     * this for chaining.
     */
    public static class PlayKeyEntity implements Serializable {
        private String playKey;
        private String playRef;

        public String getPlayKey() {
            return playKey;
        }

        public PlayKeyEntity setPlayKey(String playKey) {
            this.playKey = playKey;
            return this;
        }

        public String getPlayRef() {
            return playRef;
        }

        public PlayKeyEntity setPlayRef(String playRef) {
            this.playRef = playRef;
            return this;
        }
    }

    /**
     * Wraps one page of items plus a count. Unlike its nested ListEntity it does not implement
     * Serializable, so it cannot be passed where a Serializable value is required.
     */
    public static class VodListEntity {

        /**
         * Inside VodListEntity the name ListEntity resolves to VodListEntity.ListEntity, a
         * different type from DetailsEntity.ListEntity despite the shared simple name.
         */
        private List<ListEntity> list;
        /**
         * The total count is a String; paging math needs Integer.parseInt first, for example "120"
         * with 20 per page gives 6 pages.
         */
        private String listCount;

        public List<ListEntity> getList() {
            return list;
        }

        public VodListEntity setList(List<ListEntity> list) {
            this.list = list;
            return this;
        }

        public String getListCount() {
            return listCount;
        }

        public VodListEntity setListCount(String listCount) {
            this.listCount = listCount;
            return this;
        }


        /**
         * One entry of a list page. It mixes text fields with two primitives, isEnd and typeId,
         * which default to false and 0 when their keys are missing.
         */
        public static class ListEntity implements Serializable {

            /**
             * The field name starts with a capital letter, but the key comes from the annotation,
             * so binding still uses d_total. The setter can assign Total = total without this
             * because the two names differ in case.
             */
            @SerializedName("d_total")
            private String Total;

            @SerializedName("d_type")
            private String type;

            @SerializedName("is_end")
            private boolean isEnd;

            /**
             * Read from t_id as an int here, while AlmostEntity.VodEntity.ListEntity reads the
             * same key into a String, so values from the two classes are not interchangeable
             * without conversion.
             */
            @SerializedName("t_id")
            private int typeId;

            @SerializedName("vod_actor")
            private String vodActor;

            @SerializedName("vod_area")
            private String vodArea;

            /**
             * Text from vod_continu, stored under the field name vodContinue.
             */
            @SerializedName("vod_continu")
            private String vodContinue;

            @SerializedName("vod_director")
            private String vodDirector;

            @SerializedName("vod_id")
            private String vodId;

            @SerializedName("vod_name")
            private String vodName;

            @SerializedName("vod_pic")
            private String vodPic;

            @SerializedName("vod_scroe")
            private String vodScroe;

            @SerializedName("vod_year")
            private String vodYear;

            public String getTotal() {
                return Total;
            }

            public ListEntity setTotal(String total) {
                Total = total;
                return this;
            }

            public String getType() {
                return type;
            }

            public ListEntity setType(String type) {
                this.type = type;
                return this;
            }

            public boolean isEnd() {
                return isEnd;
            }

            public ListEntity setEnd(boolean end) {
                isEnd = end;
                return this;
            }

            public int getTypeId() {
                return typeId;
            }

            public ListEntity setTypeId(int typeId) {
                this.typeId = typeId;
                return this;
            }

            public String getVodActor() {
                return vodActor;
            }

            public ListEntity setVodActor(String vodActor) {
                this.vodActor = vodActor;
                return this;
            }

            public String getVodArea() {
                return vodArea;
            }

            public ListEntity setVodArea(String vodArea) {
                this.vodArea = vodArea;
                return this;
            }

            public String getVodContinue() {
                return vodContinue;
            }

            public ListEntity setVodContinue(String vodContinue) {
                this.vodContinue = vodContinue;
                return this;
            }

            public String getVodDirector() {
                return vodDirector;
            }

            public ListEntity setVodDirector(String vodDirector) {
                this.vodDirector = vodDirector;
                return this;
            }

            public String getVodId() {
                return vodId;
            }

            public ListEntity setVodId(String vodId) {
                this.vodId = vodId;
                return this;
            }

            public String getVodName() {
                return vodName;
            }

            public ListEntity setVodName(String vodName) {
                this.vodName = vodName;
                return this;
            }

            public String getVodPic() {
                return vodPic;
            }

            public ListEntity setVodPic(String vodPic) {
                this.vodPic = vodPic;
                return this;
            }

            public String getVodScroe() {
                return vodScroe;
            }

            public ListEntity setVodScroe(String vodScroe) {
                this.vodScroe = vodScroe;
                return this;
            }

            public String getVodYear() {
                return vodYear;
            }

            public ListEntity setVodYear(String vodYear) {
                this.vodYear = vodYear;
                return this;
            }

        }

    }

    /**
     * Holds a list of VodEntity groups read from the key vod. Its setter returns void, so unlike
     * most setters here it cannot be chained.
     */
    public static class AlmostEntity {

        private List<VodEntity> vod;

        public List<VodEntity> getVod() {
            return vod;
        }

        public void setVod(List<VodEntity> vod) {
            this.vod = vod;
        }


        /**
         * One group in AlmostEntity.vod, with an optional ad block and its own item list. Within
         * this class AdInfoEntity and ListEntity resolve to VodEntity's own nested classes, not
         * the same-named classes under DetailsEntity.
         */
        public static class VodEntity {
            @SerializedName("ad_info")
            private AdInfoEntity adInfo;

            @SerializedName("is_ad")
            private boolean isAd;

            /**
             * Unannotated, read from the key list into VodEntity.ListEntity items.
             */
            private List<ListEntity> list;

            /**
             * parent_id is kept as a String while pid below is an int. The two are separate fields
             * bound from separate keys.
             */
            @SerializedName("parent_id")
            private String parentId;

            /**
             * Unannotated primitive int from the key pid; a missing key yields 0.
             */
            private int pid;

            @SerializedName("show_id")
            private String showId;

            private String tag;

            private String type;

            /**
             * Bound from type_pic; null when the key is absent.
             */
            @SerializedName("type_pic")
            private String typePic;


            public AdInfoEntity getAdInfo() {
                return adInfo;
            }

            public VodEntity setAdInfo(AdInfoEntity adInfo) {
                this.adInfo = adInfo;
                return this;
            }

            public boolean isAd() {
                return isAd;
            }

            public VodEntity setAd(boolean ad) {
                isAd = ad;
                return this;
            }

            public List<ListEntity> getList() {
                return list;
            }

            public VodEntity setList(List<ListEntity> list) {
                this.list = list;
                return this;
            }

            public String getParentId() {
                return parentId;
            }

            public VodEntity setParentId(String parentId) {
                this.parentId = parentId;
                return this;
            }

            public int getPid() {
                return pid;
            }

            public VodEntity setPid(int pid) {
                this.pid = pid;
                return this;
            }

            public String getShowId() {
                return showId;
            }

            public VodEntity setShowId(String showId) {
                this.showId = showId;
                return this;
            }

            public String getTag() {
                return tag;
            }

            public VodEntity setTag(String tag) {
                this.tag = tag;
                return this;
            }

            public String getType() {
                return type;
            }

            public VodEntity setType(String type) {
                this.type = type;
                return this;
            }

            public String getTypePic() {
                return typePic;
            }

            public VodEntity setTypePic(String typePic) {
                this.typePic = typePic;
                return this;
            }

            /**
             * Same shape as DetailsEntity.AdInfoEntity minus choiceId. A choice_id key in this
             * part of the JSON is skipped, and there is no conversion between the two ad types.
             */
            public static class AdInfoEntity {
                @SerializedName("ad_pic")
                private String adPic;

                @SerializedName("ad_url")
                private String adUrl;

                @SerializedName("android_url")
                private String androidUrl;

                private String id;

                @SerializedName("ios_url")
                private String iosUrl;

                private String type;

                public String getAdPic() {
                    return adPic;
                }

                public AdInfoEntity setAdPic(String adPic) {
                    this.adPic = adPic;
                    return this;
                }

                public String getAdUrl() {
                    return adUrl;
                }

                public AdInfoEntity setAdUrl(String adUrl) {
                    this.adUrl = adUrl;
                    return this;
                }

                public String getAndroidUrl() {
                    return androidUrl;
                }

                public AdInfoEntity setAndroidUrl(String androidUrl) {
                    this.androidUrl = androidUrl;
                    return this;
                }

                public String getId() {
                    return id;
                }

                public AdInfoEntity setId(String id) {
                    this.id = id;
                    return this;
                }

                public String getIosUrl() {
                    return iosUrl;
                }

                public AdInfoEntity setIosUrl(String iosUrl) {
                    this.iosUrl = iosUrl;
                    return this;
                }

                public String getType() {
                    return type;
                }

                public AdInfoEntity setType(String type) {
                    this.type = type;
                    return this;
                }
            }

            /**
             * One item inside a VodEntity group, mostly strings plus isEnd and pid as primitives.
             * anum and bnum have no annotation, so they bind to the keys anum and bnum.
             */
            public static class ListEntity {
                private String anum;
                private String bnum;

                /**
                 * Bound from c_name. The accessors keep the lowercase c, getcName and setcName,
                 * matching the field name.
                 */
                @SerializedName("c_name")
                private String cName;

                @SerializedName("c_pic")
                private String cPic;

                /**
                 * d_total stored as text, same as in the other list types.
                 */
                @SerializedName("d_total")
                private String total;

                private String id;

                @SerializedName("is_end")
                private boolean isEnd;

                /**
                 * Primitive int from the key pid; absent gives 0.
                 */
                private int pid;

                /**
                 * t_id is a String here, so a JSON number such as 5 is stored as "5";
                 * VodListEntity.ListEntity keeps the same key as an int.
                 */
                @SerializedName("t_id")
                private String typeId;

                @SerializedName("type_name")
                private String typeName;

                @SerializedName("vod_area")
                private String vodArea;

                @SerializedName("vod_continu")
                private String vodContinue;

                /**
                 * vod_douban_score and vod_scroe are bound to two independent string fields;
                 * neither is derived from the other here.
                 */
                @SerializedName("vod_douban_score")
                private String vodDoubanScore;

                @SerializedName("vod_id")
                private String vodId;

                @SerializedName("vod_name")
                private String vodName;

                @SerializedName("vod_pic")
                private String vodPic;

                @SerializedName("vod_scroe")
                private String vodScroe;

                @SerializedName("vod_year")
                private String vodYear;


                public String getAnum() {
                    return anum;
                }

                public ListEntity setAnum(String anum) {
                    this.anum = anum;
                    return this;
                }

                public String getBnum() {
                    return bnum;
                }

                public ListEntity setBnum(String bnum) {
                    this.bnum = bnum;
                    return this;
                }

                public String getcName() {
                    return cName;
                }

                public ListEntity setcName(String cName) {
                    this.cName = cName;
                    return this;
                }

                public String getcPic() {
                    return cPic;
                }

                public ListEntity setcPic(String cPic) {
                    this.cPic = cPic;
                    return this;
                }

                public String getTotal() {
                    return total;
                }

                public ListEntity setTotal(String total) {
                    this.total = total;
                    return this;
                }

                public String getId() {
                    return id;
                }

                public ListEntity setId(String id) {
                    this.id = id;
                    return this;
                }

                public boolean isEnd() {
                    return isEnd;
                }

                public ListEntity setEnd(boolean end) {
                    isEnd = end;
                    return this;
                }

                public int getPid() {
                    return pid;
                }

                public ListEntity setPid(int pid) {
                    this.pid = pid;
                    return this;
                }

                public String getTypeId() {
                    return typeId;
                }

                public ListEntity setTypeId(String typeId) {
                    this.typeId = typeId;
                    return this;
                }

                public String getTypeName() {
                    return typeName;
                }

                public ListEntity setTypeName(String typeName) {
                    this.typeName = typeName;
                    return this;
                }

                public String getVodArea() {
                    return vodArea;
                }

                public ListEntity setVodArea(String vodArea) {
                    this.vodArea = vodArea;
                    return this;
                }

                public String getVodContinue() {
                    return vodContinue;
                }

                public ListEntity setVodContinue(String vodContinue) {
                    this.vodContinue = vodContinue;
                    return this;
                }

                public String getVodDoubanScore() {
                    return vodDoubanScore;
                }

                public ListEntity setVodDoubanScore(String vodDoubanScore) {
                    this.vodDoubanScore = vodDoubanScore;
                    return this;
                }

                public String getVodId() {
                    return vodId;
                }

                public ListEntity setVodId(String vodId) {
                    this.vodId = vodId;
                    return this;
                }

                public String getVodName() {
                    return vodName;
                }

                public ListEntity setVodName(String vodName) {
                    this.vodName = vodName;
                    return this;
                }

                public String getVodPic() {
                    return vodPic;
                }

                public ListEntity setVodPic(String vodPic) {
                    this.vodPic = vodPic;
                    return this;
                }

                public String getVodScroe() {
                    return vodScroe;
                }

                public ListEntity setVodScroe(String vodScroe) {
                    this.vodScroe = vodScroe;
                    return this;
                }

                public String getVodYear() {
                    return vodYear;
                }

                public ListEntity setVodYear(String vodYear) {
                    this.vodYear = vodYear;
                    return this;
                }
            }
        }
    }

    /**
     * Holds a list of BannerDataEntity and one NoticeDataEntity, read from the keys bannerData and
     * noticeData. Setters in this class and its nested classes return void, so values are set one
     * call at a time.
     */
    public static class BannerEntity {
        private List<BannerDataEntity> bannerData;
        private NoticeDataEntity noticeData;

        public NoticeDataEntity getNoticeData() {
            return noticeData;
        }

        public void setNoticeData(NoticeDataEntity noticeData) {
            this.noticeData = noticeData;
        }

        public List<BannerDataEntity> getBannerData() {
            return bannerData;
        }

        public void setBannerData(List<BannerDataEntity> bannerData) {
            this.bannerData = bannerData;
        }

        /**
         * Field names use snake_case and carry no annotations, so each JSON key must equal the
         * field name exactly. Renaming a field, for example to slidePic, would leave it null after
         * parsing.
         */
        public static class BannerDataEntity {
            private String id;
            private String slide_pic;
            private String target_name;
            private String type;
            /**
             * Declared as Object, so the runtime type follows the JSON value. Under Gson's default
             * handling a string stays a String, a number becomes a Double (7 becomes 7.0), and an
             * object becomes a Map. NoticeDataEntity declares its zt_id as a String instead.
             */
            private Object zt_id ;
            private String vod_id;
            private String web_url;
            private String android_router;
            /**
             * Bound to IosRouterEntity, which has no fields, so nothing from this key's content is
             * kept.
             */
            private IosRouterEntity ios_router;
            private String banner_content;
            private String pid_banner;
            /**
             * Nested router data of type ZtRouterEntityX; null when the key is missing.
             */
            private ZtRouterEntityX zt_router;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSlide_pic() {
                return slide_pic;
            }

            public void setSlide_pic(String slide_pic) {
                this.slide_pic = slide_pic;
            }

            public String getTarget_name() {
                return target_name;
            }

            public void setTarget_name(String target_name) {
                this.target_name = target_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getZt_id() {
                return zt_id;
            }

            public void setZt_id(Object zt_id) {
                this.zt_id = zt_id;
            }

            public String getVod_id() {
                return vod_id;
            }

            public void setVod_id(String vod_id) {
                this.vod_id = vod_id;
            }

            public String getWeb_url() {
                return web_url;
            }

            public void setWeb_url(String web_url) {
                this.web_url = web_url;
            }

            public String getAndroid_router() {
                return android_router;
            }

            public void setAndroid_router(String android_router) {
                this.android_router = android_router;
            }

            public IosRouterEntity getIos_router() {
                return ios_router;
            }

            public void setIos_router(IosRouterEntity ios_router) {
                this.ios_router = ios_router;
            }

            public String getBanner_content() {
                return banner_content;
            }

            public void setBanner_content(String banner_content) {
                this.banner_content = banner_content;
            }

            public String getPid_banner() {
                return pid_banner;
            }

            public void setPid_banner(String pid_banner) {
                this.pid_banner = pid_banner;
            }

            public ZtRouterEntityX getZt_router() {
                return zt_router;
            }

            public void setZt_router(ZtRouterEntityX zt_router) {
                this.zt_router = zt_router;
            }

            /**
             * Declares no fields, so Gson accepts a JSON object here but discards every key in it.
             * A JSON array in this position would not bind to this class; NoticeDataEntity
             * declares its ios_router as List<?>.
             */
            public static class IosRouterEntity {


            }

            /**
             * Same three fields as NoticeDataEntity.ZtRouterEntity but a separate class. A value
             * of one type cannot be assigned to a field of the other.
             */
            public static class ZtRouterEntityX {
                private String zt_tag;
                private String zt_type;
                /**
                 * Primitive int, so a missing zt_pid reads as 0.
                 */
                private int zt_pid;

                public String getZt_tag() {
                    return zt_tag;
                }

                public void setZt_tag(String zt_tag) {
                    this.zt_tag = zt_tag;
                }

                public String getZt_type() {
                    return zt_type;
                }

                public void setZt_type(String zt_type) {
                    this.zt_type = zt_type;
                }

                public int getZt_pid() {
                    return zt_pid;
                }

                public void setZt_pid(int zt_pid) {
                    this.zt_pid = zt_pid;
                }
            }
        }

        /**
         * One notice with display text, link targets and an end time. Its id is an int, whereas
         * BannerDataEntity keeps id as a String.
         */
        public static class NoticeDataEntity {

            /**
             * Primitive int from the key id; an absent key leaves 0.
             */
            private int id;
            private String notice_name;
            private String notice_pic;
            private String notice_cont;
            private String type;
            private String vod_id;
            private String web_url;
            /**
             * A String here, so a numeric JSON value is stored as its text, for example 3 as "3".
             */
            private String zt_id;
            private String android_router;
            private ZtRouterEntity zt_router;
            /**
             * Kept as unparsed text; any comparison with the current time has to parse it first.
             */
            private String end_time;
            /**
             * Wildcard list: Gson fills it with generic values, such as Strings, Doubles or Maps,
             * depending on each JSON element.
             */
            private List<?> ios_router;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNotice_name() {
                return notice_name;
            }

            public void setNotice_name(String notice_name) {
                this.notice_name = notice_name;
            }

            public String getNotice_pic() {
                return notice_pic;
            }

            public void setNotice_pic(String notice_pic) {
                this.notice_pic = notice_pic;
            }

            public String getNotice_cont() {
                return notice_cont;
            }

            public void setNotice_cont(String notice_cont) {
                this.notice_cont = notice_cont;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVod_id() {
                return vod_id;
            }

            public void setVod_id(String vod_id) {
                this.vod_id = vod_id;
            }

            public String getWeb_url() {
                return web_url;
            }

            public void setWeb_url(String web_url) {
                this.web_url = web_url;
            }

            public String getZt_id() {
                return zt_id;
            }

            public void setZt_id(String zt_id) {
                this.zt_id = zt_id;
            }

            public String getAndroid_router() {
                return android_router;
            }

            public void setAndroid_router(String android_router) {
                this.android_router = android_router;
            }

            public ZtRouterEntity getZt_router() {
                return zt_router;
            }

            public void setZt_router(ZtRouterEntity zt_router) {
                this.zt_router = zt_router;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public List<?> getIos_router() {
                return ios_router;
            }

            public void setIos_router(List<?> ios_router) {
                this.ios_router = ios_router;
            }

            /**
             * Router data nested in a notice, with two string fields and one int. It mirrors
             * BannerDataEntity.ZtRouterEntityX field for field, but the two are distinct types.
             */
            public static class ZtRouterEntity {

                private String zt_tag;
                private String zt_type;
                /**
                 * Primitive int from zt_pid; 0 when absent.
                 */
                private int zt_pid;

                public String getZt_tag() {
                    return zt_tag;
                }

                public void setZt_tag(String zt_tag) {
                    this.zt_tag = zt_tag;
                }

                public String getZt_type() {
                    return zt_type;
                }

                public void setZt_type(String zt_type) {
                    this.zt_type = zt_type;
                }

                public int getZt_pid() {
                    return zt_pid;
                }

                public void setZt_pid(int zt_pid) {
                    this.zt_pid = zt_pid;
                }
            }
        }


    }
}
