/*
 * Holds a page's list of album entries, each describing one media item by id, type, title, info
 * text and two poster strings, all plain strings with getters and setters.
 */
package com.garreza.peach.entity;

import java.util.List;

/**
 * A special (album) page: its videos.
 */
public class SpecialHorizontalPage {

    /**
     * Null until setAlbum is called; the list is stored and returned as is, so changes made
     * through it show in this page.
     */
    private List<SpecialHorizontalData> album;

    public List<SpecialHorizontalData> getAlbum() {
        return album;
    }

    public void setAlbum(List<SpecialHorizontalData> album) {
        this.album = album;
    }

    public static class SpecialHorizontalData {

        /**
         * Id and type are kept as strings, so any numeric comparison needs parsing by the caller.
         */
        private String media_id;
        private String media_type;
        private String title;
        private String info;
        private String poster;
        /**
         * A separate field from poster; neither setter fills one from the other, so either may be
         * null while the other is set.
         */
        private String small_poster;

        public String getMedia_id() {
            return media_id;
        }

        public void setMedia_id(String media_id) {
            this.media_id = media_id;
        }

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getSmall_poster() {
            return small_poster;
        }

        public void setSmall_poster(String small_poster) {
            this.small_poster = small_poster;
        }
    }
}
