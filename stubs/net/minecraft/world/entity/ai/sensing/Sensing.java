// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;

public class Sensing {
	private final Mob mob;

	public Sensing(Mob mob) {
		this.mob = mob;
	}

	/**
	 * Casts a fresh ray on each call; the game caches the result per tick.
	 */
	public boolean hasLineOfSight(Entity entity) {
		ClipContext ray = new ClipContext(mob.getEyePosition(), entity.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, CollisionContext.empty());
		return mob.level().clip(ray).getType() == HitResult.Type.MISS;
	}
}
