package com.garreza.peach.entity;

/**
 * A storage volume: name, size text and path.
 */
public class Storage {

    private String name;
    private String size;
    private String path;

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }
}
