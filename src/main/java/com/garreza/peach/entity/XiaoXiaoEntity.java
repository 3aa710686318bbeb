/*
 * Holds one nested static class whose string fields Gson reads from or writes to a JSON object.
 * @SerializedName on most fields maps the lowercase JSON keys to camelCase Java names, and each
 * setter returns the instance so values can be set in a chain.
 */
package com.garreza.peach.entity;

import com.google.gson.annotations.SerializedName;

public class XiaoXiaoEntity {
    /**
     * Being a static nested class, it can be created without an instance of XiaoXiaoEntity.
     */
    public static class RequestPlayEntity {
        /**
         * Gson uses the key httpurl_preview for this field, so renaming the Java field leaves the
         * JSON key unchanged, while changing the annotation value changes it.
         */
        @SerializedName(value = "httpurl_preview")
        private String httpPreview;

        @SerializedName(value = "xxx_api_auth")
        private String xxxApiAuth;

        @SerializedName(value = "httpurl")
        private String httpUrl;

        @SerializedName(value = "encurl")
        private String encUrl;

        /**
         * The index and time keys are still typed String, so Gson reads a numeric JSON value here
         * as its text form, e.g. 3 becomes "3".
         */
        @SerializedName(value = "lastplayindex")
        private String lastPlayIndex;

        @SerializedName(value = "limittime")
        private String limitTime;

        @SerializedName(value = "forceshare")
        private String forceShare;

        /**
         * The three is-prefixed keys map to fields without the prefix; Gson matches on the
         * annotation value, not on getter names.
         */
        @SerializedName(value = "isfavorite")
        private String favorite;

        @SerializedName(value = "isshare")
        private String share;

        @SerializedName(value = "iszan")
        private String zan;

        /**
         * Without an annotation, Gson uses the field name plt3url itself as the JSON key.
         */
        private String plt3url;

        public String getPlt3url() {
            return plt3url;
        }

        public RequestPlayEntity setPlt3url(String plt3url) {
            this.plt3url = plt3url;
            return this;
        }

        public String getEncUrl() {
            return encUrl;
        }

        public RequestPlayEntity setEncUrl(String encUrl) {
            this.encUrl = encUrl;
            return this;
        }

        public String getForceShare() {
            return forceShare;
        }

        public RequestPlayEntity setForceShare(String forceShare) {
            this.forceShare = forceShare;
            return this;
        }

        public String getHttpUrl() {
            return httpUrl;
        }

        public RequestPlayEntity setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
            return this;
        }

        public String getFavorite() {
            return favorite;
        }

        public RequestPlayEntity setFavorite(String favorite) {
            this.favorite = favorite;
            return this;
        }

        public String getShare() {
            return share;
        }

        public RequestPlayEntity setShare(String share) {
            this.share = share;
            return this;
        }

        public String getZan() {
            return zan;
        }

        public RequestPlayEntity setZan(String zan) {
            this.zan = zan;
            return this;
        }

        public String getLastPlayIndex() {
            return lastPlayIndex;
        }

        public RequestPlayEntity setLastPlayIndex(String lastPlayIndex) {
            this.lastPlayIndex = lastPlayIndex;
            return this;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public RequestPlayEntity setLimitTime(String limitTime) {
            this.limitTime = limitTime;
            return this;
        }

        public String getXxxApiAuth() {
            return xxxApiAuth;
        }

        public RequestPlayEntity setXxxApiAuth(String xxxApiAuth) {
            this.xxxApiAuth = xxxApiAuth;
            return this;
        }

        public String getHttpPreview() {
            return httpPreview;
        }

        public RequestPlayEntity setHttpPreview(String httpPreview) {
            this.httpPreview = httpPreview;
            return this;
        }
    }
}
