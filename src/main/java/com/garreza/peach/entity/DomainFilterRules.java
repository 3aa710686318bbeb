/*
 * Maps package names to lists of rule strings, with a "default" entry used for packages that have
 * no entry of their own.
 */
package com.garreza.peach.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DomainFilterRules implements Serializable {
    Map<String,List<String>> rules;

    public Map<String, List<String>> getRules() {
        return rules;
    }

    public DomainFilterRules setRules(Map<String, List<String>> rules) {
        this.rules = rules;
        return this;
    }
    /**
     * Returns null if neither packageName nor "default" is present; rules must be set before this
     * is called.
     */
    public List<String> getRules(String packageName){
        return rules.containsKey(packageName) ? rules.get(packageName) : rules.get("default");
    }
}
