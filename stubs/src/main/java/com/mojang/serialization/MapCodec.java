// Stand-in for the host (Mojang DataFixerUpper): a block's codec; nothing in this run decodes blocks with it.
package com.mojang.serialization;

public final class MapCodec<A> {}
