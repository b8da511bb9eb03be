// Stand-in for DataFixerUpper's RecordCodecBuilder (host stand-in, see README).
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One field of a record codec (its MapCodec), or, after apply, the whole record. Build with
 * {@code create(inst -> inst.group(f1, ..., fN).apply(inst, constructor))}.
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    public RecordCodecBuilder(MapCodec<F> field) {
        this.field = field;
    }

    /** A codec reading an object whose fields are decoded by the builder's group. */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> record = builder.apply(new Instance<>()).field;
        return new Codec<>() {
            @Override
            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(fields -> record.decode(ops, fields));
            }
        };
    }

    /** Groups 2, 3 or 8 fields (the sizes the mod builds). */
    public static final class Instance<O> {
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(List.of(f1, f2));
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3) {
            return new P3<>(List.of(f1, f2, f3));
        }

        public <F1, F2, F3, F4, F5, F6, F7, F8> P8<O, F1, F2, F3, F4, F5, F6, F7, F8> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8) {
            return new P8<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8));
        }
    }

    /**
     * Fields grouped for apply. Decoding reads every field; if any fail, the errors of all failed
     * fields are joined with "; ", otherwise the constructor gets the values in order.
     */
    public abstract static class Product<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        Product(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        RecordCodecBuilder<O, O> build(Function<Object[], O> constructor) {
            MapCodec<O> record = new MapCodec<>() {
                @Override
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                    Object[] values = new Object[fields.size()];
                    List<String> errors = new ArrayList<>();
                    for (int i = 0; i < values.length; i++) {
                        DataResult<?> result = fields.get(i).field.decode(ops, input);
                        result.error().ifPresent(e -> errors.add(e.message()));
                        values[i] = result.result().orElse(null);
                    }
                    if (!errors.isEmpty()) {
                        return DataResult.error(() -> String.join("; ", errors));
                    }
                    return DataResult.success(constructor.apply(values));
                }
            };
            return new RecordCodecBuilder<>(record);
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function8<A, B, C, D, E, F, G, H, R> {
        R apply(A a, B b, C c, D d, E e, F f, G g, H h);
    }

    @SuppressWarnings("unchecked")
    public static final class P2<O, F1, F2> extends Product<O> {
        P2(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        /**
         * The instance argument is ignored here and in P3 and P8, and the fields are combined by
         * build. In DataFixerUpper the instance is the applicative that combines the fields.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> fn) {
            return build(v -> fn.apply((F1) v[0], (F2) v[1]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P3<O, F1, F2, F3> extends Product<O> {
        P3(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> fn) {
            return build(v -> fn.apply((F1) v[0], (F2) v[1], (F3) v[2]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P8<O, F1, F2, F3, F4, F5, F6, F7, F8> extends Product<O> {
        P8(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance,
                Function8<F1, F2, F3, F4, F5, F6, F7, F8, O> fn) {
            return build(v -> fn.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4], (F6) v[5],
                    (F7) v[6], (F8) v[7]));
        }
    }
}
