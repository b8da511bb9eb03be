// Stand-in for DataFixerUpper's DynamicOps (host stand-in, see README).
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/** Reads the values of one data format (JSON here); each read fails with a message on a wrong type. */
public interface DynamicOps<T> {
    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<List<T>> getList(T input);

    /** The object's fields by name, in order. */
    DataResult<Map<String, T>> getMap(T input);
}
