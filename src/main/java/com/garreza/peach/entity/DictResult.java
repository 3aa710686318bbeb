/*
 * Wraps a String-keyed map of loosely typed values parsed from JSON with fastjson. The string
 * constructor and setFields(String) parse an object, turning arrays into lists and nested objects
 * into DictResult. The JSONObject constructor converts arrays the same way but keeps nested
 * objects as they are. getInt, getStr and the other accessors read from the same map. eval,
 * getAsMap and getAsList replace a value that still holds JSON text with its parsed Map or List in
 * place, so later reads see the parsed form.
 */
package com.garreza.peach.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garreza.peach.utils.CommonUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DictResult implements Serializable {

    /**
     * Not synchronized, and setFields(Map) replaces it by reference rather than copying.
     */
    private Map<String,Object> fields= new HashMap<>();
    public DictResult(){};
    public DictResult(JSONObject jo){

        for(Map.Entry<String,Object> entry:jo.entrySet()){
            if(entry.getValue() instanceof JSONArray){
                fromJsonArray(entry.getKey(), (JSONArray) entry.getValue());
            }else
                this.fields.put(entry.getKey(), entry.getValue());
        }
    }
    public DictResult(String json){ setFields(json);};


    public Map<String, Object> getFields() {
        return fields;
    }
    public void setFields(Map<String, Object> fields) {
        this.fields = fields;
    }
    /**
     * Only text starting with '{' is parsed, with no leading whitespace allowed. Any other input,
     * or a parse that throws, leaves the current map unchanged.
     */
    public void setFields(String json){
        if(StringUtils.isNotEmpty(json) && StringUtils.startsWith(json,"{")) {
            try {
                fields =  JSON.parseObject(
                        json,
                        new TypeReference<Map<String, Object>>(){});
                for (Map.Entry<String,Object> entry: fields.entrySet()) {
                    if (entry.getValue() instanceof JSONArray) {
                        fromJsonArray(entry.getKey(), (JSONArray) entry.getValue());
                    } else if(entry.getValue() instanceof JSONObject){
                        fields.put(entry.getKey(),new DictResult( (JSONObject)entry.getValue()));
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    public DictResult put(String key, Object value) {
        this.fields.put(key,value);
        return this;
    }
    public DictResult remove(String key) {
        this.fields.remove(key);
        return this;
    }
    public Object get(String key) {
        return fields.get(key);
    }

    public List<Object> getList(String key){
        return fields.containsKey(key) && fields.get(key) instanceof List ?
                (List<Object>)CommonUtils.cast(fields.get(key)) : null;
    }

    /**
     * Example: a stored 3.9 yields 3 through intValue. "7" goes to CommonUtils.String2Int along
     * with the default. A missing key or a Boolean yields defaultVal.
     */
    public Integer getInt(String key, int defaultVal){
        Object o = fields.get(key);
        if(o == null){
            return defaultVal;
        }else if(o instanceof String){
            return CommonUtils.String2Int((String)fields.get(key),defaultVal);
        }
        else if(o instanceof Number){
            return ((Number)o).intValue();
        }else{
            return defaultVal;
        }
    }
    public Integer getInt(String key){
        return getInt(key,0);
    }
    /**
     * Casts directly, so a non-String value such as an Integer throws ClassCastException; a
     * missing key gives null.
     */
    public String getStr(String key){
        return (String)fields.get(key);
    }
    public boolean containsKey(String key){
        return fields.containsKey(key);
    }
    /**
     * StringUtils.equals is null-safe, so equals(key, null) is true when key is absent.
     */
    public boolean equals(String key,String value){
        return StringUtils.equals(getStr(key), value);
    }
    /**
     * Goes through getInt(key) with default 0, so equals("missing", 0) returns true.
     */
    public boolean equals(String key,int value){
        return getInt(key) == value;
    }
    /**
     * A string starting with '{' becomes a Map and one starting with '[' becomes a List. An empty
     * parse result is stored as an empty HashMap or ArrayList. Other strings and null are left
     * alone. Exceptions, including a cast failure on a non-String value, are printed and then
     * ignored. Unlike setFields, nested objects are not turned into DictResult.
     */
    public DictResult eval(String key){
        try {
            String json = (String)fields.get(key);
            if(StringUtils.startsWith(json,"{")) {
                Object obj = JSON.parseObject(
                        json,
                        new TypeReference<Map<String, Object>>() {
                        });
                if (ObjectUtils.isNotEmpty(obj))
                    this.fields.put(key,obj);
                else
                    this.fields.put(key,new HashMap<String,Object>());
            }else if(StringUtils.startsWith(json,"[")){
                Object obj = JSON.parseObject(
                        json,
                        new TypeReference<List<Object>>() {
                        });
                if (ObjectUtils.isNotEmpty(obj))
                    this.fields.put(key,obj);
                else
                    this.fields.put(key,new ArrayList<Object>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Returns each element's live map, not a copy, so edits through the result change the
     * DictResult objects.
     */
    public static List<Map<String,Object>> getDictResultListFields(List<DictResult> drs){
        List<Map<String,Object>> result = new ArrayList<>();
        for(DictResult x:drs){
            result.add(x.getFields());
        }
        return result;
    }

    /**
     * JSONObject elements become DictResult. Everything else, including a nested JSONArray, is
     * added unchanged, and the new list replaces any value under key.
     */
    public void fromJsonArray(String key,JSONArray ja){
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ja.size(); i++) {
            Object o = ja.get(i);
            if(o instanceof JSONObject){
                list.add(new DictResult((JSONObject) o));
            }else{
                list.add(o);
            }
        }
        this.fields.put(key,list);
    }

    /**
     * Unchecked cast, so a wrong T only fails with ClassCastException where the caller uses the
     * result.
     */
    public <T extends Object> T getAs(Object key){
        return (T) this.fields.get(key);
    }
    /**
     * Parses lazily: the first call on a '{' string parses and stores the Map, so later calls and
     * get return the parsed value.
     */
    public <T extends Object> T getAsMap(String key){
        if( this.fields.get(key) instanceof String && getStr(key).startsWith("{")){
            eval(key);
        }
        return (T) this.fields.get(key);
    }
    public <T extends Object> T getAsList(String key){
        if( this.fields.get(key) instanceof String && getStr(key).startsWith("[")){
            eval(key);
        }
        return (T) this.fields.get(key);
    }

    public String toJsonString(){
        return JSON.toJSONString(this.fields);
    }

    public static DictResult by(String key, Object value) {
        return new DictResult().put(key,value);
    }

    public static DictResult create() {
        return new DictResult();
    }
}
