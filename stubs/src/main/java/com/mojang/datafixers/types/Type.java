// Stand-in for the host (Mojang DataFixerUpper): a data-fixer type; the mod only ever passes null.
package com.mojang.datafixers.types;

public abstract class Type<A> {}
