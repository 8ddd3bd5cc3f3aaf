// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier.context;

import java.util.*;

public class CommandContext<S> {
	private final S source;
	private final String input;
	private final Map<String, Object> arguments = new HashMap<>();

	public CommandContext(S source, String input) {
		this.source = source;
		this.input = input;
	}

	public S getSource() {
		return source;
	}

	public String getInput() {
		return input;
	}

	public <V> V getArgument(String name, Class<V> clazz) {
		// A missing name gives null here; Brigadier throws IllegalArgumentException.
		return clazz.cast(arguments.get(name));
	}

	public void putArgument(String name, Object value) {
		arguments.put(name, value);
	}
}
