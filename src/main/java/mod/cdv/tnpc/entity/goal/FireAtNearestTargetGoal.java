/*
 * Ranged combat for an operator holding a gun: tick tracks line-of-sight time, decides whether to
 * path toward the target, then steps GunState through a cycle. EMPTY calls reload, RELOADING waits
 * for the holder's reload state to finish, LOADED counts down attackDelay, and READY_TO_ATTACK
 * fires a burst while the target is visible. Shot results feed back into the cycle: no ammo
 * returns to EMPTY, and a finished burst returns to LOADED with a fresh delay. stop clears
 * aggression, target and aim.
 */
package mod.cdv.tnpc.entity.goal;

import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.api.entity.ShootResult;
import com.tacz.guns.item.ModernKineticGunItem;

import java.util.EnumSet;

import mod.cdv.tnpc.entity.AutoGunOperator;

import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;

public class FireAtNearestTargetGoal<T extends AutoGunOperator> extends Goal {
	public static final UniformInt PATHFINDING_DELAY_RANGE = TimeUtil.rangeOfSeconds(1, 2);
	private final T mob;
	public GunState gunState = GunState.EMPTY;
	public ShootResult lastResult = ShootResult.NOT_GUN;
	public final double speedModifier;
	/**
	 * Stored squared so it compares directly with distanceToSqr; a radius of 16 gives 256.
	 */
	public final float attackRadiusSqr;
	/**
	 * Positive values count consecutive ticks with line of sight and negative values count ticks
	 * without it; the count restarts at 0 when visibility flips.
	 */
	public int seeTime;
	public int attackDelay;
	public int attackBurst;
	public int updatePathDelay;
	public Path panicPath;
	private boolean strafingBackwards;
	private boolean strafingClockwise;
	private int strafingTime;

	public FireAtNearestTargetGoal(T pMob, double pSpeedModifier, float pAttackRadius) {
		this.mob = pMob;
		this.speedModifier = pSpeedModifier;
		this.attackRadiusSqr = pAttackRadius * pAttackRadius;
		this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	public boolean canUse() {
		return this.isValidTarget() && isHoldingGun();
	}

	public boolean isHoldingGun() {
		return mob.isHolding(itemStack -> itemStack.getItem() instanceof ModernKineticGunItem);
	}

	public boolean canContinueToUse() {
		return this.isValidTarget() && (this.canUse() || !this.mob.getNavigation().isDone()) && isHoldingGun();
	}

	private boolean isValidTarget() {
		return this.mob.getTarget() != null && this.mob.getTarget().isAlive();
	}

	@Override
	public void stop() {
		super.stop();
		this.mob.setAggressive(false);
		this.mob.setTarget(null);
		this.seeTime = 0;
		this.mob.aim(false);
	}

	public boolean requiresUpdateEveryTick() {
		return true;
	}

	public void tick() {
		LivingEntity target = this.mob.getTarget();
		if (target != null) {
			panicPath = null;

			boolean canSee = this.mob.getSensing().hasLineOfSight(target);
			boolean lastSeen = this.seeTime > 0;
			if (canSee != lastSeen) {
				this.seeTime = 0;
			}

			if (canSee) {
				++this.seeTime;
			} else {
				--this.seeTime;
			}

			++this.strafingTime;
			if (this.strafingTime >= 80) {
				if (this.mob.getRandom().nextFloat() < 0.3) {
					this.strafingClockwise = !this.strafingClockwise;
				}

				if (this.mob.getRandom().nextFloat() < 0.3) {
					this.strafingBackwards = !this.strafingBackwards;
				}

				this.strafingTime = 0;
			}

			double distanceToTarget = this.mob.distanceToSqr(target);
			if (distanceToTarget > (double)this.attackRadiusSqr * 0.75F) {
				this.strafingBackwards = false;
			} else if (distanceToTarget < (double)this.attackRadiusSqr * 0.25F) {
				this.strafingBackwards = true;
			}

			// Keep closing in while beyond the attack radius or after fewer than 5 ticks of sight,
			// but not while an attack delay is still pending.
			boolean shouldMove = (distanceToTarget > this.attackRadiusSqr || this.seeTime < 5) && this.attackDelay <= 0;
			if (shouldMove) {
				this.updatePathDelay--;
				if (this.updatePathDelay <= 0) {
					// Full speed only while the gun is empty; otherwise the mob moves at 80%.
					this.mob.getNavigation().moveTo(target, this.canRun() ? this.speedModifier : this.speedModifier * 0.8F);
					// Re-paths only every 20 to 40 ticks rather than on each tick.
					this.updatePathDelay = PATHFINDING_DELAY_RANGE.sample(this.mob.getRandom());
				}
			} else {
				this.updatePathDelay = 0;
				this.mob.getNavigation().stop();
			}

			// at close range a melee-capable mob leaves the attack to melee
			if (distanceToTarget <= 3 && mob.hasMelee()) return;

			this.mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

			if (this.gunState == GunState.EMPTY) {
				mob.reload();
				gunState = GunState.RELOADING;
			} else if (this.gunState == GunState.RELOADING) {
				// A finishing phase or no reload at all both count as loaded, so a reload call
				// that started nothing still advances the cycle.
				if (mob.getDataHolder().reloadStateType == ReloadState.StateType.TACTICAL_RELOAD_FINISHING
						|| mob.getDataHolder().reloadStateType == ReloadState.StateType.EMPTY_RELOAD_FINISHING
						|| mob.getDataHolder().reloadStateType == ReloadState.StateType.NOT_RELOADING) {
					gunState = GunState.LOADED;
					attackDelay();
				}
			} else if (this.gunState == GunState.LOADED) {
				this.attackDelay--;
				if (attackDelay <= 0) {
					gunState = GunState.READY_TO_ATTACK;
					attackBurst = mob.getStateBurst();
					// Aims only when the squared distance exceeds 10, about 3.2 blocks.
					mob.aim(mob.distanceToSqr(mob.getTarget()) > 10);
				}
			} else if (this.gunState == GunState.READY_TO_ATTACK && canSee) {
                lastResult = mob.shoot(() -> mob.getViewXRot(1),()->mob.getViewYRot(1));
				if (lastResult == ShootResult.NOT_DRAW) {
					// An undrawn gun is drawn this tick; the shot is retried on the next tick.
					mob.draw(mob::getMainHandItem);
				} else if (lastResult == ShootResult.NO_AMMO) {
					gunState = GunState.EMPTY;
				} else if (lastResult == ShootResult.NEED_BOLT) {
					mob.bolt();
				} else if (lastResult == ShootResult.SUCCESS) {
					attackBurst--;
					if (attackBurst == 0) {
						attackDelay();
						gunState = GunState.LOADED;
					}
				}
			}
		}
	}

	public void attackDelay() {
		// Delay in ticks is the cooldown times a random 0 to 5, plus the truncated squared
		// distance divided by 12 (capped at 8), plus 5. For example, cooldown 4, roll 2 and
		// squared distance 60 give 8 + 5 + 5 = 18. It reads the current target, so it is called
		// only while one is set.
		this.attackDelay = mob.getStateRangedCooldown() * mob.getRandom().nextInt(6) + Math.min((int) mob.distanceToSqr(mob.getTarget()) / 12, 8) + 5;
	}

	private boolean canRun() {
		return this.gunState == GunState.EMPTY;
	}

	public enum GunState {
		EMPTY, RELOADING, LOADED, READY_TO_ATTACK
	}
}
