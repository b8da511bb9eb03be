// Stand-in for DataFixerUpper's DataResult (host stand-in, see README).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/** The outcome of decoding: either a value or an error message. */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    /** The value, empty on error. */
    public Optional<R> result() {
        return message == null ? Optional.ofNullable(value) : Optional.empty();
    }

    /** The error, empty on success. */
    public Optional<PartialResult<R>> error() {
        return message == null ? Optional.empty() : Optional.of(new PartialResult<>(message));
    }

    public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
        return message == null ? success(function.apply(value)) : error(message);
    }

    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<? extends R2>> function) {
        if (message != null) {
            return error(message);
        }
        DataResult<? extends R2> next = function.apply(value);
        return next.message == null ? success(next.value) : error(next.message);
    }

    /** Rewrites the error message (used to say which field or element failed). */
    public DataResult<R> mapError(UnaryOperator<String> function) {
        if (message == null) {
            return this;
        }
        Supplier<String> old = message;
        return error(() -> function.apply(old.get()));
    }

    @Override
    public String toString() {
        return message == null ? "DataResult[" + value + "]" : "DataResult[error: " + message.get() + "]";
    }

    /** The error side of a DataResult. */
    public static final class PartialResult<R> {
        private final Supplier<String> message;

        PartialResult(Supplier<String> message) {
            this.message = message;
        }

        public String message() {
            return message.get();
        }
    }
}
