/*
 * Sends a mob that has a target, when hidePredicate allows, to a random land spot away from that
 * target that the target cannot see. While no path is in progress, tick samples a spot up to
 * maxDistance horizontally and 7 blocks vertically away from the target's position. It ray-casts
 * from the target's eyes to a point three blocks above the spot, then paths there at speed 1.2 if
 * the ray is blocked.
 */
package mod.cdv.tnpc.entity.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.jetbrains.annotations.Nullable;

public class SeekShelterFromTargetGoal<T extends PathfinderMob> extends Goal {
	int maxDistance;
	final Predicate<T> hidePredicate;

	T mob;

	public SeekShelterFromTargetGoal(T mob, int maxDistance, Predicate<T> hidePredicate) {
		this.maxDistance = maxDistance;
		this.hidePredicate = hidePredicate;
		this.mob = mob;
		this.setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP));
	}

	@Override
	public boolean canUse() {
		return mob.getTarget() != null && hidePredicate.test(mob);
	}

	@Override
	public void tick() {
		// Waiting for the current path to finish keeps the next tick's search from replacing a
		// chosen shelter.
		if (mob.getNavigation().isInProgress()) return;
		LivingEntity target = mob.getTarget();
		Level level = mob.level();
		// getPosAway can return null when no spot is found; this tick then does nothing, and the
		// next tick tries again.
		@Nullable Vec3 randPos = LandRandomPos.getPosAway(mob, maxDistance, 7, target.getPosition(1));

		if (randPos != null) {
			BlockPos shelterPos = BlockPos.containing(randPos);
			// the spot counts only if the ray from the target's eyes is blocked
			BlockHitResult rayTrace = level.clip(new ClipContext(
							target.getEyePosition(),
							shelterPos.above(3).getBottomCenter(),
							ClipContext.Block.COLLIDER,
							ClipContext.Fluid.NONE,
							CollisionContext.empty()
					)
			);

			// A miss means nothing collidable lies between the two points, so the spot is exposed;
			// only a hit hides it.
			if (rayTrace.getType() != HitResult.Type.MISS) {
				mob.getNavigation().moveTo(randPos.x, randPos.y, randPos.z, 1.2F);
				System.out.println("Found: " + randPos);
			}
		}

	}

	/**
	 * True when the block below has a full collision shape and both the body block and the head
	 * block are air, giving room to stand two blocks tall.
	 */
	private static boolean isValidSpace(Level level, BlockPos pos) {
		BlockState floor = level.getBlockState(pos.below());
		BlockState body = level.getBlockState(pos);
		BlockState head = level.getBlockState(pos.above());

		return floor.isCollisionShapeFullBlock(level, pos.below()) && body.isAir() && head.isAir();
	}
}
