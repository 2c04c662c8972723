/*
 * Converts between JSON and app types through one Gson instance. toJson turns a request map into
 * text, fromJson reads a reply straight into a typed bean, and parseResultItem builds a ResultItem
 * tree for replies read by key.
 */
package com.braledor.braledor.utils;

import com.braledor.braledor.mode.ResultItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON through Gson: request params to text, replies to beans or to a ResultItem.
 */
public class JsonUtils {
    /**
     * Gson is thread-safe, so one shared instance serves every caller.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Map params) {
        return gson.toJson(params);
    }

    public static <T> T fromJson(JsonReader reader, Type type) {
        return gson.fromJson(reader, type);
    }

    /**
     * Objects become ResultItems, arrays lists, and numbers and booleans their text.
     */
    public static ResultItem parseResultItem(String json) {
        // The root must be a JSON object. An array root yields a List and a primitive root yields
        // a String, and both make the cast throw ClassCastException; a JSON null root returns
        // null.
        return (ResultItem) toValue(JsonParser.parseString(json));
    }

    private static Object toValue(JsonElement element) {
        if (element.isJsonObject()) {
            ResultItem item = new ResultItem();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                item.addValue(entry.getKey(), toValue(entry.getValue()));
            }
            return item;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement child : element.getAsJsonArray()) {
                list.add(toValue(child));
            }
            return list;
        }
        // getAsString keeps numbers as written, so 3 becomes "3" and true becomes "true"; a JSON
        // null becomes null.
        return element.isJsonNull() ? null : element.getAsString();
    }

    public static Object getFieldValue(Object item, String field) {
        // The item must be a ResultItem, or the cast throws ClassCastException.
        return ((ResultItem) item).getValue(field);
    }

    public static boolean isEmpty(Object value) {
        // Any non-null value with non-empty text counts as present, so "0" and " " are not empty.
        return value == null || value.toString().length() == 0;
    }
}
