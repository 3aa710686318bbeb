/*
 * Holds a list of tabs, each carrying a name, title and type string; setNavigation returns the bar
 * itself so calls can be chained, while the tab setters return nothing.
 */
package com.garreza.peach.entity;

import java.util.List;

/**
 * The home screen's tabs (config "navigationNew").
 */
public class NavigationBar {

    /**
     * Stored as given, not copied, and stays null until setNavigation is called; callers must
     * handle a null list.
     */
    private List<Tab> navigation;

    public List<Tab> getNavigation() {
        return navigation;
    }

    public NavigationBar setNavigation(List<Tab> navigation) {
        this.navigation = navigation;
        return this;
    }

    public static class Tab {

        private String name;
        private String title;
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
