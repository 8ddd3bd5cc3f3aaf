// Stand-in for Minecraft.
package net.minecraft.resources;

import com.mojang.brigadier.StringReader;

public record ResourceLocation(String namespace, String path) {
	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return new ResourceLocation("minecraft", path);
	}

	public static ResourceLocation parse(String id) {
		int colon = id.indexOf(':');
		// No character check is made here, whereas Minecraft rejects ids with characters outside
		// its allowed set.
		return colon < 0 ? withDefaultNamespace(id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
	}

	public static ResourceLocation read(StringReader reader) {
		int start = reader.getCursor();
		while (reader.canRead() && reader.peek() != ' ') reader.skip();
		return parse(reader.getString().substring(start, reader.getCursor()));
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
