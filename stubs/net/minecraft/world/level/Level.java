// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public abstract class Level {
	public final Random random = new Random();
	protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	public Entity getEntity(int id) {
		return entities.get(id);
	}

	public List<Entity> getAllEntities() {
		return List.copyOf(entities.values());
	}

	public void removeEntity(Entity entity) {
		if (entities.remove(entity.getId()) != null) System.out.println(entity + " left the world");
	}

	public <T extends LivingEntity> List<T> getNearbyEntities(Class<T> type, TargetingConditions conditions, LivingEntity source, AABB area) {
		List<T> found = new ArrayList<>();
		for (Entity entity : getAllEntities()) {
			if (type.isInstance(entity) && entity.getBoundingBox().intersects(area) && conditions.test(source, type.cast(entity))) found.add(type.cast(entity));
		}
		return found;
	}

	public void setBlock(BlockPos pos, BlockState state) {
		blocks.put(pos, state);
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, BlockState.AIR);
	}

	/**
	 * Samples the ray every 0.1 blocks and tests only for non-air blocks; the game walks every
	 * block cell and tests collision shapes.
	 */
	public BlockHitResult clip(ClipContext context) {
		Vec3 ray = context.to().subtract(context.from());
		for (double d = 0; d < ray.length(); d += 0.1) {
			Vec3 point = context.from().add(ray.scale(d / ray.length()));
			if (!getBlockState(BlockPos.containing(point)).isAir()) return new BlockHitResult(point, HitResult.Type.BLOCK);
		}
		return new BlockHitResult(context.to(), HitResult.Type.MISS);
	}
}
