/*
 * Bus event describing one video to cast, with its line, url, title, episode, id and image copied
 * out of a Kv into plain strings.
 */
package com.garreza.peach.rxjava;

import com.garreza.peach.entity.Kv;

import java.util.List;

public class CastVodEvent extends BusEvent {

    private String line;
    private String url;
    private String title;
    private String episode;
    private String vodId;
    private String image;

    /**
     * Each value in the Kv is a list, and only element 0 is kept: a Kv mapping "title" to ["Ep 1",
     * "Ep 2"] yields title "Ep 1". An empty list throws IndexOutOfBoundsException, and a
     * non-String first element throws ClassCastException. The id is read from the lowercase key
     * "vodid".
     */
    public CastVodEvent(Kv vodkv) {
        this.line = (String) ((List) vodkv.getAs("line")).get(0);
        this.url = (String) ((List) vodkv.getAs("url")).get(0);
        this.title = (String) ((List) vodkv.getAs("title")).get(0);
        this.episode = (String) ((List) vodkv.getAs("episode")).get(0);
        this.vodId = (String) ((List) vodkv.getAs("vodid")).get(0);
        this.image = (String) ((List) vodkv.getAs("image")).get(0);
    }

    public String getLine() {
        return this.line;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getEpisode() {
        return this.episode;
    }

    public String getVodId() {
        return this.vodId;
    }

    public String getImage() {
        return this.image;
    }

}
