/*
 * Holds per-domain lists of regular-expression filter rules and picks the list that applies to a
 * domain. An entry named "default" serves as the fallback, and an entry whose domain equals the
 * given one, ignoring case, takes priority.
 */
package com.garreza.peach.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 域名通杀过滤规则
 * */
public class FilterRules implements Serializable {
    List<DomainFilterRule> rules;

    public List<DomainFilterRule> getRules() {
        return rules;
    }

    public void setRules(List<DomainFilterRule> rules) {
        this.rules = rules;
    }

    /**
     * The exact match ends the loop, so it wins over "default" whichever comes first. With no
     * rules, or no fitting entry, the result is an empty list. A null domain matches nothing but
     * still gets the default entry.
     */
    public List<String> getFilterRules(String domain){
     List<String> dRules = new ArrayList<>();
        if (rules != null){
            for (DomainFilterRule r : rules ){
                if (r.getDomain().equalsIgnoreCase("default")){
                    dRules = r.getRules();
                }
                if (r.getDomain().equalsIgnoreCase(domain)){
                     dRules = r.getRules();
                     break;
                }
            }
        }
        return dRules;
    }

    public class DomainFilterRule implements Serializable {
        private String domain;
        private List<String> rules;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public List<String> getRules() {
            return rules;
        }

        public void setRules(List<String> rules) {
            this.rules = rules;
        }
    }

}
