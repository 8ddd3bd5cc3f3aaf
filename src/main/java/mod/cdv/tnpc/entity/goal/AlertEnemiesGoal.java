/*
 * Each tick, makes nearby idle pathfinding mobs that are opposed to the operator target it. Mobs
 * in a 24-by-8 box that pass combat targeting, have no target and stand within their own follow
 * range are pointed at the operator. canUse always returns true, and the work happens in tick, not
 * start.
 */
package mod.cdv.tnpc.entity.goal;

import java.util.List;

import mod.cdv.tnpc.entity.AutoGunOperator;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

public class AlertEnemiesGoal extends TargetGoal {
	private final AutoGunOperator op;

	private final TargetingConditions attackTargeting = TargetingConditions.forCombat().range(64.0);

	public AlertEnemiesGoal(AutoGunOperator op) {
		super(op, false, true);
		this.op = op;
	}

	@Override
	public boolean canUse() {
		return true;
	}

	public void tick() {
		if (op.getTemplate() == null) return;
		AABB aabb = op.getBoundingBox().inflate(24,8,24);
		List<? extends PathfinderMob> list =
				op.level().getNearbyEntities(PathfinderMob.class, this.attackTargeting, op, aabb);


		for (PathfinderMob living : list) {
			if (living.getTarget() == null) {
				// distanceTo is in plain blocks, the same unit as FOLLOW_RANGE, unlike the squared
				// distances used elsewhere.
				if (living.distanceTo(op) < living.getAttributeValue(Attributes.FOLLOW_RANGE) && op.isOpposedTo(living)) {
					living.setTarget(op);
				}
			}
		}
	}
}
