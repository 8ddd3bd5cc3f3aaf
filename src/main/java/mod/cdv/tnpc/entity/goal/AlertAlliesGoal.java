/*
 * A target goal that lets an operator with no target take over whoever last hurt a nearby ally.
 * canUse scans a box 24 blocks out horizontally and 8 vertically for living entities that pass
 * combat targeting within 64 blocks, keeps those allied to the operator, and stores an eligible
 * attacker. start then hands that attacker to setTarget.
 */
package mod.cdv.tnpc.entity.goal;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import mod.cdv.tnpc.entity.AutoGunOperator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class AlertAlliesGoal extends TargetGoal {
	private final AutoGunOperator op;
	@Nullable
	private LivingEntity potentialTarget;

	private final TargetingConditions attackTargeting = TargetingConditions.forCombat().range(64.0);

	public AlertAlliesGoal(AutoGunOperator op) {
		super(op, false, true);
		this.op = op;
		setFlags(EnumSet.of(Goal.Flag.TARGET));
	}

	@Override
	public boolean canUse() {
		if (op.getTarget() != null) return false;
		// An operator without a template never alerts.
		if (op.getTemplate() == null) return false;
		AABB aabb = op.getBoundingBox().inflate(24,8,24);
		List<? extends LivingEntity> list = op.level().getNearbyEntities(LivingEntity.class, this.attackTargeting, op, aabb);

		list = list.stream().filter(
				entity -> {
					if (entity == op) return false;
					return op.isAlliedTo(entity);
				}
		).toList();


		// take over the attacker of any nearby ally, unless that is this operator or an ally
		potentialTarget = null;
		// Later allies overwrite earlier ones, so the last qualifying attacker in the list wins.
		for (LivingEntity ally : list) {
			if (ally.getLastHurtByMob() != null && ally.getLastHurtByMob() != op && !op.isAlliedTo(ally.getLastHurtByMob())) {
				potentialTarget = ally.getLastHurtByMob();
			}
		}

		// Players are skipped while in spectator or creative mode; any other entity found is
		// accepted.
		return potentialTarget != null && (!(potentialTarget instanceof Player player) || !potentialTarget.isSpectator() && !player.isCreative());

	}

	@Override
	public void start() {
		op.setTarget(potentialTarget);
		super.start();
	}

	/**
	 * Left empty so the target set in start survives the goal ending, since TargetGoal.stop would
	 * clear it.
	 */
	@Override
	public void stop() {
	}
}
