package com.mojang.serialization.codecs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** Stand-in for DataFixerUpper's RecordCodecBuilder: an object's codec from its named fields, kept as a map. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
    }

    @SuppressWarnings("unchecked")
    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        public Codec<O> apply(Instance<O> instance, Function<A, O> constructor) {
            return codec(List.of(a), values -> constructor.apply((A) values[0]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return codec(List.of(a, b), values -> constructor.apply((A) values[0], (B) values[1]));
        }
    }

    /**
     * Encodes to a plain HashMap keyed by field name, where DataFixerUpper goes through
     * DynamicOps, and a missing key hands null to the field's decoder instead of giving a decode
     * error.
     */
    private static <O> Codec<O> codec(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new Codec<>(value -> {
            Map<String, Object> data = new HashMap<>();
            for (RecordCodecBuilder<O, ?> f : fields) data.put(f.field.name(), f.encodeField(value));
            return data;
        }, data -> constructor.apply(fields.stream().map(f -> f.field.codec().decode(((Map<?, ?>) data).get(f.field.name()))).toArray()));
    }

    private Object encodeField(O value) { return field.codec().encode(getter.apply(value)); }
}
