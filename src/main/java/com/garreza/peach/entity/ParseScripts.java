/*
 * Pairs a script string with an md5 string through chained setters. Nothing here computes the hash
 * or checks it against the script.
 */
package com.garreza.peach.entity;

public class ParseScripts {

    private String scripts;
    private String md5;

    public String getMd5() {
        return md5;
    }

    public ParseScripts setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public String getScripts() {
        return scripts;
    }

    public ParseScripts setScripts(String scripts) {
        this.scripts = scripts;
        return this;
    }
}
