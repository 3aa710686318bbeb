/*
 * Describes one site source with display strings and integer settings. Each is set through a
 * setter that returns this, so a source can be built in one chained expression. No setter
 * validates its input, and the class does not implement Serializable.
 */
package com.garreza.peach.entity;

public class SiteSourcesInfo {

    private int id;
    private String name;
    private String icon;
    private String type;
    /**
     * advise and superscript are free text with no length or format rule here.
     */
    private String advise;
    private String superscript;
    /**
     * Int settings default to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int star;
    private String alias;
    private int weight;
    /**
     * Any int is accepted, including negative values; the unit of the duration is not fixed here.
     */
    private int skipDuration;
    private String parseName;
    /**
     * Stored as is; no comparison against an app version happens in this class.
     */
    private int versionLimit;

    public int getId() {
        return id;
    }

    public SiteSourcesInfo setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public SiteSourcesInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public SiteSourcesInfo setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getType() {
        return type;
    }

    public SiteSourcesInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getAdvise() {
        return advise;
    }

    public SiteSourcesInfo setAdvise(String advise) {
        this.advise = advise;
        return this;
    }

    public String getSuperscript() {
        return superscript;
    }

    public SiteSourcesInfo setSuperscript(String superscript) {
        this.superscript = superscript;
        return this;
    }

    public int getStar() {
        return star;
    }

    public SiteSourcesInfo setStar(int star) {
        this.star = star;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public SiteSourcesInfo setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public SiteSourcesInfo setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public int getSkipDuration() {
        return skipDuration;
    }

    public SiteSourcesInfo setSkipDuration(int skipDuration) {
        this.skipDuration = skipDuration;
        return this;
    }

    public String getParseName() {
        return parseName;
    }

    public SiteSourcesInfo setParseName(String parseName) {
        this.parseName = parseName;
        return this;
    }

    public int getVersionLimit() {
        return versionLimit;
    }

    public SiteSourcesInfo setVersionLimit(int versionLimit) {
        this.versionLimit = versionLimit;
        return this;
    }

}
