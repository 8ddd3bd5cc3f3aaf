// Stand-in for Minecraft.
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;

public final class TagParser {
	public static CompoundTag parseTag(String text) {
		return readStruct(new StringReader(text));
	}

	public static CompoundTag readStruct(StringReader reader) {
		CompoundTag tag = new CompoundTag();
		reader.expect('{');
		reader.skipWhitespace();
		while (reader.peek() != '}') {
			String key = reader.readString();
			reader.skipWhitespace();
			reader.expect(':');
			reader.skipWhitespace();
			tag.put(key, readValue(reader));
			reader.skipWhitespace();
			if (reader.peek() != '}') {
				reader.expect(',');
				reader.skipWhitespace();
			}
		}
		reader.skip();
		return tag;
	}

	private static Object readValue(StringReader reader) {
		if (reader.peek() == '{') return readStruct(reader);
		if (reader.peek() == '"' || reader.peek() == '\'') return reader.readString();
		String token = reader.readUnquotedString();
		try {
			// Non-integer tokens stay strings here, whereas Minecraft also parses decimals, typed
			// suffixes and true or false.
			return Integer.parseInt(token);
		} catch (NumberFormatException e) {
			return token;
		}
	}
}
