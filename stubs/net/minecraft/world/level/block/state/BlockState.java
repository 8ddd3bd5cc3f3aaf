// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockState {
	public static final BlockState AIR = new BlockState();
	public static final BlockState STONE = new BlockState();

	public boolean isAir() {
		return this == AIR;
	}

	public boolean isCollisionShapeFullBlock(Level level, BlockPos pos) {
		// Every non-air state counts as a full block here.
		return !isAir();
	}
}
