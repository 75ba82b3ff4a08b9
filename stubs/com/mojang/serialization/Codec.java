package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's Codec: turns a value into plain data (maps, lists, int arrays) and back. */
public class Codec<A> {
    private final Function<A, Object> encoder;
    private final Function<Object, A> decoder;

    public Codec(Function<A, Object> encoder, Function<Object, A> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public Object encode(A value) { return encoder.apply(value); }
    public A decode(Object data) { return decoder.apply(data); }

    public MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

    public Codec<List<A>> listOf() {
        return new Codec<>(list -> list.stream().map(this::encode).toList(), data -> ((List<?>) data).stream().map(this::decode).toList());
    }
}
