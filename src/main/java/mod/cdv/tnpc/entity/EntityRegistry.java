/*
 * Holds this mod's deferred entity-type register and adds the operator type under the name "npc".
 */
package mod.cdv.tnpc.entity;

import mod.cdv.tnpc.TNPC;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EntityRegistry {
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, TNPC.MODID);

	/**
	 * The supplier returns the shared NPC_TYPE constant, so this entry and the attribute event use
	 * one object.
	 */
	public static DeferredHolder<EntityType<?>, EntityType<AutoGunOperator>> NPC_REGISTER =
			ENTITY_TYPES.register("npc", () -> AutoGunOperator.NPC_TYPE);
}
