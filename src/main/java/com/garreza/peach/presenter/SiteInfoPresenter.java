/*
 * Indexes a list of site sources by name and by parse name and keeps an enabled flag per name.
 * Every site's flag starts at true when indexed, and positional access goes straight to the list.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.SiteSourcesInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SiteInfoPresenter implements IDataPresenter {
    public Map<String, SiteSourcesInfo> sitesByName;
    public Map<String, SiteSourcesInfo> sitesByParseName;
    private List<SiteSourcesInfo> sites;
    private Kv enabled;

    @Override
    public Object getItem(int position) {
        return getSite(position);
    }

    public SiteInfoPresenter(List<SiteSourcesInfo> siteSources) {
        this.sitesByName = new HashMap<>();
        this.sitesByParseName = new HashMap<>();
        this.enabled = Kv.create();
        this.sites = siteSources;
        indexSites();
    }

    private void indexSites() {
        sitesByName.clear();
        sitesByParseName.clear();
        // A later site with a repeated name or parse name replaces the earlier one in its map.
        // Sites with an empty parse name are left out of sitesByParseName.
        for (SiteSourcesInfo site : this.sites) {
            this.sitesByName.put(site.getName(), site);
            if (StringUtils.isNotEmpty(site.getParseName())) {
                this.sitesByParseName.put(site.getParseName(), site);
            }
            this.enabled.set(site.getName(), true);
        }
    }

    public SiteSourcesInfo getSite(int position) {
        return this.sites.get(position);
    }

    @Override
    public int getCount() {
        return this.sites.size();
    }

    public SiteSourcesInfo findSite(String name) {
        if (StringUtils.isNotEmpty(name)) {
            // Only the text before the first underscore is looked up, so abc_2 and abc both find
            // site abc. Null or empty names return null.
            String[] arr = name.split("_");
            if (this.sitesByName.containsKey(arr[0])) {
                return this.sitesByName.get(arr[0]);
            }
        }
        return null;
    }

    public SiteSourcesInfo findSiteByParseName(String parseName) {
        return this.sitesByParseName.get(parseName);
    }

    public Kv getEnabled() {
        return enabled;
    }

    /**
     * Accepts any name, including names that are not among the sites.
     */
    public void setEnabled(String name, boolean value) {
        this.enabled.set(name, value);
    }
}
