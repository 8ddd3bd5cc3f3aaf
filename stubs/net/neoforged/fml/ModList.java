// Stand-in for NeoForge.
package net.neoforged.fml;

import java.util.*;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Set<String> loaded = new HashSet<>();

	public static ModList get() {
		return INSTANCE;
	}

	public boolean isLoaded(String modId) {
		return loaded.contains(modId);
	}

	/**
	 * Not in the game; only ids added here count as loaded.
	 */
	public void add(String modId) {
		loaded.add(modId);
	}
}
