// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
	public static BlockPos containing(Vec3 pos) {
		return new BlockPos((int) Math.floor(pos.x), (int) Math.floor(pos.y), (int) Math.floor(pos.z));
	}

	public BlockPos above() {
		return above(1);
	}

	public BlockPos above(int n) {
		return new BlockPos(x, y + n, z);
	}

	public BlockPos below() {
		return above(-1);
	}

	public Vec3 getBottomCenter() {
		return new Vec3(x + 0.5, y, z + 0.5);
	}
}
