/*
 * Describes one video app's setup: its name, a base host, a map of parameters, a map of named
 * urls, three constant strings and a patch string. getHost, getParameter and getUrl read through
 * the two maps, and the first of these lets a "hosts" parameter override the stored host. Setters
 * return this for chaining and store maps by reference, so later changes a caller makes to a
 * passed map show through here.
 */
package com.garreza.peach.entity;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.Random;

public class VideoAppEntity implements Serializable {
    private String appName;
    private String host;
    private Map<String,String> parameters;
    private Map<String, String> urls;
    private String signConst;
    private String keyConst;
    private String ivConst;
    private String patch;

    /**
     * 若参数 "hosts" 中有逗号分隔的域名，随机取其一，否则返回 host
     * **/
    public String getHost() {
        // The parameters map is checked first, so a usable "hosts" entry wins over the host field
        // whenever one is present.
        if(this.parameters != null && this.parameters.containsKey("hosts")) {
            String hosts = this.parameters.get("hosts");
            if(!StringUtils.isEmpty(hosts)) {
                String[] arr = hosts.split(",");
                // This guard matters: "," splits to an empty array, because trailing empty strings
                // are dropped, so the method falls through to host; "a,,b" splits into three
                // items, one of them empty, and that empty string can be returned.
                if(arr.length > 0) {
                    // A new Random is made on each call, so for "a.com,b.com" nextInt(2) picks
                    // index 0 or 1 anew every time; a caller that needs the same host twice must
                    // keep the returned value.
                    return arr[new Random().nextInt(arr.length)];
                }
            }
        }
        return host;
    }

    public VideoAppEntity setHost(String host) {
        this.host = host;
        return this;
    }


    public Map<String, String> getUrls() {
        return urls;
    }

    public VideoAppEntity setUrls(Map<String, String> urls) {
        this.urls = urls;
        return this;
    }


    public String getSignConst() {
        return signConst;
    }

    public VideoAppEntity setSignConst(String signConst) {
        this.signConst = signConst;
        return this;
    }

    public String getKeyConst() {
        return keyConst;
    }

    public VideoAppEntity setKeyConst(String keyConst) {
        this.keyConst = keyConst;
        return this;
    }

    public String getIvConst() {
        return ivConst;
    }

    public VideoAppEntity setIvConst(String ivConst) {
        this.ivConst = ivConst;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public VideoAppEntity setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public VideoAppEntity setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
        return this;
    }

    /**
     * Returns null both when the map is unset and when the key is missing; a key mapped to null
     * also gives null, so callers cannot tell these cases apart.
     */
    public String getParameter(String key) {
        if(parameters != null && this.parameters.containsKey(key)) {
            return parameters.get(key);
        }
        return null;
    }

    /**
     * Falls back to the caller's default only when the key is absent; a key present with a null
     * value returns null, not def.
     */
    public String getUrl(String key,String def) {
        if(this.urls != null && this.urls.containsKey(key)) {
            return this.urls.get(key);
        }
        return def;
    }

    public String getPatch() {
        return patch;
    }

    public VideoAppEntity setPatch(String patch) {
        this.patch = patch;
        return this;
    }
}
