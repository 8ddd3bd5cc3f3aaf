// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

@FunctionalInterface
public interface ArgumentType<T> {
	T parse(StringReader reader);
}
