// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

public class Structure {
	public final List<String> mobs;

	public Structure(String... mobs) {
		this.mobs = List.of(mobs);
	}
}
