// Stand-in for the host (Mojang DataFixerUpper): a block's codec, reduced to rebuilding the block from its properties.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<Object, A> factory;

    @SuppressWarnings("unchecked")
    public <P> MapCodec(Function<P, A> factory) { this.factory = (Function<Object, A>) factory; }

    public A decode(Object properties) { return factory.apply(properties); }
}
