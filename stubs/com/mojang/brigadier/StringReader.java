// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public void skip() {
		cursor++;
	}

	public void skipWhitespace() {
		while (canRead() && peek() == ' ') skip();
	}

	public void expect(char c) {
		if (!canRead() || peek() != c) throw new IllegalArgumentException("Expected " + c);
		skip();
	}

	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && (Character.isLetterOrDigit(peek()) || "_-.+".indexOf(peek()) >= 0)) skip();
		return string.substring(start, cursor);
	}

	public String readString() {
		if (!canRead() || (peek() != '"' && peek() != '\'')) return readUnquotedString();
		char quote = peek();
		skip();
		StringBuilder result = new StringBuilder();
		// Brigadier honours backslash escapes and throws a syntax error on an unclosed quote. This
		// stub has no escapes and runs off the end of the string.
		while (peek() != quote) {
			result.append(peek());
			skip();
		}
		skip();
		return result.toString();
	}

	public int readInt() {
		return Integer.parseInt(readUnquotedString());
	}

	public double readDouble() {
		return Double.parseDouble(readUnquotedString());
	}
}
