/*
 * Holds a title and returns it from toString, which gives null when no title is set.
 */
package com.garreza.peach.video;

public class SwitchVideoModel {

    private String title;

    public SwitchVideoModel() {
    }

    @Override
    public String toString() {
        return title ;
    }
}
