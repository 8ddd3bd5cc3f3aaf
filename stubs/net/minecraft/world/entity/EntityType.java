// Stand-in for Minecraft, with the vanilla types that the mod names.
package net.minecraft.world.entity;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC);
	private final EntityFactory<T> factory;
	private final MobCategory category;
	final float width;
	final float height;

	static {
		for (String entry : "villager:MISC wandering_trader:CREATURE iron_golem:MISC pillager:MONSTER evoker:MONSTER vindicator:MONSTER illusioner:MONSTER ravager:MONSTER vex:MONSTER zombie:MONSTER".split(" ")) {
			String[] parts = entry.split(":");
			register(parts[0], PathfinderMob::new, MobCategory.valueOf(parts[1]));
		}
	}

	public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
		this.factory = factory;
		this.category = category;
		this.width = width;
		this.height = height;
	}

	private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, MobCategory category) {
		// Every type gets a 0.6 by 1.8 box here, whereas Minecraft sizes each type on its own.
		return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), new EntityType<>(factory, category, 0.6f, 1.8f));
	}

	public static ResourceLocation getKey(EntityType<?> type) {
		return BuiltInRegistries.ENTITY_TYPE.getKey(type);
	}

	public static Optional<EntityType<?>> byString(String id) {
		return BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.parse(id));
	}

	public MobCategory getCategory() {
		return category;
	}

	public T create(Level level) {
		return factory.create(this, level);
	}

	// Loads the tag, or else finalizes a mob's spawn through FinalizeSpawnEvent.
	@Nullable
	public T spawn(ServerLevel level, @Nullable CompoundTag tag, Vec3 pos, MobSpawnType reason) {
		T entity = create(level);
		if (tag != null) entity.load(tag);
		entity.moveTo(pos);
		if (tag == null && entity instanceof Mob mob) {
			FinalizeSpawnEvent event = NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level, pos.x, pos.y, pos.z, reason));
			if (!event.isCanceled()) mob.finalizeSpawn(level, reason);
			if (event.isSpawnCancelled()) return null;
		}
		level.addFreshEntity(entity);
		return entity;
	}

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}
}
