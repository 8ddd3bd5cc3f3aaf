// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class LandRandomPos {
	/**
	 * Ignores terrain and yRange, unlike the game.
	 */
	public static Vec3 getPosAway(PathfinderMob mob, int radius, int yRange, Vec3 away) {
		Vec3 from = mob.position().subtract(away);
		for (int attempt = 0; attempt < 10; attempt++) {
			int dx = mob.getRandom().nextInt(-radius, radius + 1), dz = mob.getRandom().nextInt(-radius, radius + 1);
			if (dx * from.x + dz * from.z > 0) return mob.position().add(dx, 0, dz);
		}
		return null;
	}
}
