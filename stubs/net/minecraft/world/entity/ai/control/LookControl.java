// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class LookControl {
	private final Mob mob;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	/**
	 * Turns the mob at once and ignores the turn limits; the game turns it gradually each tick.
	 */
	public void setLookAt(Entity entity, float maxYRot, float maxXRot) {
		Vec3 d = entity.getEyePosition().subtract(mob.getEyePosition());
		float yRot = (float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90;
		mob.yHeadRot = yRot;
		mob.setYRot(yRot);
		mob.setXRot((float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
	}
}
