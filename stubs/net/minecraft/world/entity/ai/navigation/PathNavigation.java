// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	private final Mob mob;
	private Vec3 destination;
	private double speed;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	/**
	 * Always true here; the game gives false when no path is found.
	 */
	public boolean moveTo(double x, double y, double z, double speed) {
		this.destination = new Vec3(x, y, z);
		this.speed = speed;
		return true;
	}

	public boolean moveTo(Entity entity, double speed) {
		return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
	}

	public boolean isDone() {
		return destination == null;
	}

	public boolean isInProgress() {
		return destination != null;
	}

	public void stop() {
		destination = null;
	}

	public BlockPos getTargetPos() {
		return destination == null ? null : BlockPos.containing(destination);
	}

	/**
	 * Moves in a straight line through blocks, unlike the game's pathfinding.
	 */
	public void tick() {
		if (destination == null) return;
		Vec3 offset = destination.subtract(mob.position());
		double step = speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
		Vec3 move = offset.length() <= step ? offset : offset.scale(step / offset.length());
		mob.setDeltaMovement(move);
		mob.setPos(mob.getX() + move.x, mob.getY() + move.y, mob.getZ() + move.z);
		if (move == offset) destination = null;
	}
}
