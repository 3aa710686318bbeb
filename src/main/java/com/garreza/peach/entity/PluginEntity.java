/*
 * Bundles one plugin's name, version, size, uri and instruction through the constructor; necessary
 * starts false and is set by a setter that returns the entity for chaining.
 */
package com.garreza.peach.entity;

/**
 * One plugin of the plugin list.
 */
public class PluginEntity {

    private String name;
    private int version;
    private double size;
    private String uri;
    private String instruction;
    private boolean necessary;

    public PluginEntity(String name, int version, double size, String uri, String instruction) {
        this.name = name;
        this.version = version;
        this.size = size;
        this.uri = uri;
        this.instruction = instruction;
    }

    public PluginEntity setNecessary(boolean necessary) {
        this.necessary = necessary;
        return this;
    }
}
