// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.AABB;

public class StructureManager {
	private final List<Map.Entry<Structure, AABB>> placed = new ArrayList<>();

	public void place(Structure structure, BlockPos pos) {
		// Uses a fixed box reaching 24 blocks sideways and 16 up and down, not the structure's own
		// bounds.
		placed.add(Map.entry(structure, new AABB(pos.x() - 24, pos.y() - 16, pos.z() - 24, pos.x() + 24, pos.y() + 16, pos.z() + 24)));
	}

	public Map<Structure, AABB> getAllStructuresAt(BlockPos pos) {
		Map<Structure, AABB> found = new HashMap<>();
		for (Map.Entry<Structure, AABB> entry : placed) {
			if (entry.getValue().contains(pos.getBottomCenter())) found.put(entry.getKey(), entry.getValue());
		}
		return found;
	}
}
