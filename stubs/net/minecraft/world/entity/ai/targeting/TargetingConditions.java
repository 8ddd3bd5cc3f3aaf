// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
	private double range = -1;
	private Predicate<LivingEntity> selector = entity -> true;

	public static TargetingConditions forCombat() {
		return new TargetingConditions();
	}

	public TargetingConditions range(double range) {
		this.range = range;
		return this;
	}

	public TargetingConditions selector(Predicate<LivingEntity> selector) {
		this.selector = selector;
		return this;
	}

	/**
	 * Skips the game's checks of attackability and line of sight.
	 */
	public boolean test(LivingEntity source, LivingEntity target) {
		if (source == target || !target.isAlive() || !selector.test(target)) return false;
		return source == null || range < 0 || source.distanceToSqr(target) <= range * range;
	}
}
