package com.garreza.peach.entity;

/**
 * One episode of a play source: its title, play url and episode name.
 */
public class VodEpisode {

    private String title;
    private String episodeUrl;
    private String episode;

    public VodEpisode setData(Kv data) {
        this.title = data.getStr("title");
        this.episodeUrl = data.getStr("url");
        this.episode = data.getStr("episode");
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public String getEpisode() {
        return episode;
    }
}
