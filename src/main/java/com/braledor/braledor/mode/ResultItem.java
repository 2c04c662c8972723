/*
 * Stores values in a HashMap, so a later addValue under the same key replaces the earlier value,
 * and the key order is not kept.
 */
package com.braledor.braledor.mode;

import java.util.HashMap;
import java.util.Map;

/**
 * A map-backed item: values by name (text, numbers, nested ResultItem or lists of them), as the
 * test menus build them and as JsonUtils.parseResultItem reads a JSON reply.
 */
public class ResultItem {
    private Map<String, Object> values = new HashMap<>();

    public void addValue(String key, Object value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public int getIntValue(String key) {
        Object value = values.get(key);
        // An Integer is returned directly; anything else goes through its text. "3" gives 3, while
        // a missing key parses "null" and throws NumberFormatException.
        return value instanceof Integer ? (Integer) value : Integer.parseInt(String.valueOf(value));
    }

    public ResultItem getItem(String key) {
        // The value is cast, so a key holding text or a list throws ClassCastException, while a
        // missing key returns null.
        return (ResultItem) values.get(key);
    }
}
