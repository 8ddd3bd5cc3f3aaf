// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

public class CompoundTag {
	private final Map<String, Object> tags = new LinkedHashMap<>();

	void put(String key, Object value) {
		tags.put(key, value);
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	public void putString(String key, String value) {
		tags.put(key, value);
	}

	public String getString(String key) {
		return tags.get(key) instanceof String value ? value : "";
	}

	public void putBoolean(String key, boolean value) {
		tags.put(key, value);
	}

	public boolean getBoolean(String key) {
		return tags.get(key) instanceof Boolean b && b;
	}

	public void putInt(String key, int value) {
		tags.put(key, value);
	}

	public int getInt(String key) {
		return tags.get(key) instanceof Number n ? n.intValue() : 0;
	}

	public void merge(CompoundTag other) {
		// A nested compound replaces the one under the same key here, whereas Minecraft merges the
		// two compounds key by key.
		other.tags.forEach((key, value) -> tags.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		copy.merge(this);
		return copy;
	}

	public boolean isEmpty() {
		return tags.isEmpty();
	}

	@Override
	public String toString() {
		return tags.entrySet().stream().map(e -> e.getKey() + ":" + (e.getValue() instanceof String s ? '"' + s + '"' : e.getValue())).collect(Collectors.joining(",", "{", "}"));
	}
}
