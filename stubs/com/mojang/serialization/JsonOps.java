// Stand-in for DataFixerUpper's JsonOps (host stand-in, see README).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads gson JsonElements. */
public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        // Only numeric primitives pass here; DataFixerUpper's JsonOps also reads a boolean as 1 or
        // 0.
        if (input instanceof JsonPrimitive p && p.isNumber()) {
            return DataResult.success(p.getAsNumber());
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isString()) {
            return DataResult.success(p.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        // Only boolean primitives pass here; DataFixerUpper's JsonOps also reads a number as true
        // when it is nonzero.
        if (input instanceof JsonPrimitive p && p.isBoolean()) {
            return DataResult.success(p.getAsBoolean());
        }
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<List<JsonElement>> getList(JsonElement input) {
        if (input != null && input.isJsonArray()) {
            List<JsonElement> list = new ArrayList<>();
            input.getAsJsonArray().forEach(list::add);
            return DataResult.success(list);
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
        if (input != null && input.isJsonObject()) {
            Map<String, JsonElement> map = new LinkedHashMap<>();
            input.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue()));
            return DataResult.success(map);
        }
        return DataResult.error(() -> "Not an object: " + input);
    }
}
