package com.garreza.peach.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A key/value map for JSON data. Nested JSON objects are Kv, arrays are lists.
 * Values that came in as Maps or JSON text from other parsers are turned into Kv
 * the first time getAsKv/getAsKvList reads them and stored back, so later reads
 * return the same (live) object.
 */
public class Kv extends HashMap {

    public Kv() {
    }

    public static Kv by(String key, Object value) {
        return new Kv().set(key, value);
    }

    public static Kv create() {
        return new Kv();
    }

    /**
     * Null or blank text gives an empty Kv.
     */
    public static Kv fromJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new Kv();
        }
        return toKv(JSON.parseObject(json));
    }

    private static Kv toKv(Map<?, ?> map) {
        Kv kv = new Kv();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            kv.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
        }
        return kv;
    }

    private static Object convert(Object value) {
        if (value instanceof Kv) {
            return value;
        } else if (value instanceof Map) {
            return toKv((Map<?, ?>) value);
        } else if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                list.add(convert(o));
            }
            return list;
        }
        return value;
    }

    public Kv set(String key, Object value) {
        super.put(key, value);
        return this;
    }

    public Kv set(Map map) {
        super.putAll(map);
        return this;
    }

    public String toJson() {
        return JSON.toJSONString(this);
    }

    /**
     * The value as text: Maps and lists as JSON, anything else by toString; null when absent.
     */
    public String getStr(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        } else if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Map || value instanceof Collection) {
            return JSON.toJSONString(value);
        }
        return value.toString();
    }

    public String getString(String key) {
        return getStr(key);
    }

    public String getAsString(String key) {
        return getStr(key);
    }

    public String getText(String key) {
        return getStr(key);
    }

    public Object getValue(String key) {
        return get(key);
    }

    /**
     * Numbers (Integer, Long, Double, BigDecimal...) and numeric text; defaultValue otherwise.
     */
    public int getToInt(String key, int defaultValue) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        } else if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                try {
                    return new BigDecimal(text).intValue();
                } catch (NumberFormatException e2) {
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 0 when absent or not a number.
     */
    public Integer getInt(String key) {
        return getToInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        } else if (value instanceof String) {
            return Boolean.parseBoolean(((String) value).trim());
        }
        return defaultValue;
    }

    /**
     * The stored value, cast to what the caller wants. A plain Map is turned into a Kv first.
     */
    public <T> T getAs(Object key) {
        Object value = get(key);
        if (value instanceof Map && !(value instanceof Kv)) {
            value = toKv((Map<?, ?>) value);
            super.put(key, value);
        }
        return (T) value;
    }

    /**
     * The stored Kv (live). A Map or JSON object text is converted once and stored back.
     */
    public Kv getAsKv(String key) {
        Object value = get(key);
        if (value == null || value instanceof Kv) {
            return (Kv) value;
        }
        Kv kv;
        if (value instanceof Map) {
            kv = toKv((Map<?, ?>) value);
        } else {
            kv = fromJson(value.toString());
        }
        super.put(key, kv);
        return kv;
    }

    /**
     * The stored list (live), its elements made Kv in place. JSON array text is converted once
     * and stored back.
     */
    public List<Kv> getAsKvList(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        List list;
        if (value instanceof List) {
            list = (List) value;
        } else if (value instanceof Collection) {
            list = new ArrayList((Collection) value);
            super.put(key, list);
        } else {
            list = (List) convert(JSONArray.parseArray(value.toString()));
            super.put(key, list);
        }
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof Map && !(o instanceof Kv)) {
                list.set(i, toKv((Map<?, ?>) o));
            }
        }
        return (List<Kv>) list;
    }

    /**
     * The list's elements as text; a JSON array text is read as a list. Empty when absent.
     */
    public List<String> getAsStringList(String key) {
        Object value = get(key);
        List<String> result = new ArrayList<>();
        if (value instanceof String && ((String) value).trim().startsWith("[")) {
            value = JSONArray.parseArray((String) value);
        }
        if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) {
                result.add(o == null ? null : o.toString());
            }
        }
        return result;
    }

    public boolean ifNotEmptyList(String key) {
        Object value = get(key);
        return value instanceof Collection && !((Collection<?>) value).isEmpty();
    }
}
