/*
 * Melee goal for a gun-holding operator whose target is close. Each tick it looks at the target
 * and, while the target is visible, calls melee when the cooldown reaches zero, then waits a
 * random 80 to 199 ticks.
 */
package mod.cdv.tnpc.entity.goal;

import com.tacz.guns.item.ModernKineticGunItem;

import java.util.EnumSet;

import mod.cdv.tnpc.entity.AutoGunOperator;

import net.minecraft.world.entity.ai.goal.Goal;

public class GunMeleeGoal<T extends AutoGunOperator> extends Goal {
	private final T mob;
	private final int minDistance;
	private int cooldown = 0;

	public GunMeleeGoal(T mob, int minDistance) {
		this.mob = mob;
		this.minDistance = minDistance;
		setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		// minDistance is compared with squared distance, so a value of 9 means 3 blocks.
		return mob.getTarget() != null && isHoldingGun() && mob.distanceToSqr(mob.getTarget()) <= minDistance;
	}

	private boolean isHoldingGun() {
		return mob.isHolding(itemStack -> itemStack.getItem() instanceof ModernKineticGunItem);
	}

	@Override
	public void tick() {
		this.mob.getLookControl().setLookAt(this.mob.getTarget(), 30.0F, 30.0F);
		if (mob.getSensing().hasLineOfSight(mob.getTarget())) {
			if (cooldown == 0) {
				mob.melee();
				cooldown = mob.getRandom().nextInt(80, 200);
			}
			// The countdown runs only while the target is visible, so hidden time does not shorten
			// the wait.
			cooldown--;
		}
	}
}
