// Stand-in for DataFixerUpper's Codec (host stand-in, see README).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Decodes a value of type A from any data format read through DynamicOps. Decoding only. */
public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Integer> INT = new Codec<>() {
        @Override
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::intValue);
        }
    };

    Codec<Float> FLOAT = new Codec<>() {
        @Override
        public <T> DataResult<Float> parse(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::floatValue);
        }
    };

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };

    Codec<Boolean> BOOL = new Codec<>() {
        @Override
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }
    };

    /** A required field: missing is an error, and errors name the field. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields) {
                T value = fields.get(name);
                if (value == null) {
                    return DataResult.error(() -> "Missing field \"" + name + "\"");
                }
                return codec.parse(ops, value).mapError(m -> "Field \"" + name + "\": " + m);
            }
        };
    }

    /** An optional field: missing gives defaultValue, present but bad is an error naming the field. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<A> required = fieldOf(name);
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields) {
                return fields.get(name) == null ? DataResult.success(defaultValue) : required.decode(ops, fields);
            }
        };
    }

    /** A list of this codec's values; a bad element fails the whole list, naming its index. */
    default Codec<List<A>> listOf() {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(elements -> {
                    List<A> out = new ArrayList<>();
                    for (int i = 0; i < elements.size(); i++) {
                        int index = i;
                        DataResult<A> element = codec.parse(ops, elements.get(i));
                        if (element.error().isPresent()) {
                            String message = element.error().get().message();
                            return DataResult.error(() -> "Element " + index + ": " + message);
                        }
                        out.add(element.result().orElse(null));
                    }
                    return DataResult.success(Collections.unmodifiableList(out));
                });
            }
        };
    }

    /**
     * Decodes with this codec, then converts with {@code to}, which may fail. {@code from} is the
     * encoding direction and is not used, as only decoding exists.
     */
    default <B> Codec<B> comapFlatMap(Function<? super A, ? extends DataResult<? extends B>> to,
                                      Function<? super B, ? extends A> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<B> parse(DynamicOps<T> ops, T input) {
                return codec.parse(ops, input).flatMap(to);
            }
        };
    }
}
