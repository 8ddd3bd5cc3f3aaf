// Stand-in for Minecraft, with the vanilla content that the mod names.
package net.minecraft.core.registries;

import com.tacz.guns.item.ModernKineticGunItem;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class BuiltInRegistries {
	public static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();
	public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
	public static final Registry<Item> ITEM = create(Registries.ITEM);
	/**
	 * Structures are a built-in registry here, whereas Minecraft loads them per world from data
	 * packs.
	 */
	public static final Registry<Structure> STRUCTURE = create(Registries.STRUCTURE);

	static {
		for (String entry : "leather_helmet:head leather_chestplate:chest iron_helmet:head iron_chestplate:chest iron_sword:mainhand stone_sword:mainhand shield:offhand".split(" ")) {
			String[] parts = entry.split(":");
			Item item = ITEM.register(ResourceLocation.withDefaultNamespace(parts[0]), new Item(EquipmentSlot.byName(parts[1])));
			if (parts[0].endsWith("_sword")) ITEM.tag(ResourceLocation.withDefaultNamespace("swords"), item);
		}
		ITEM.register(ModernKineticGunItem.ID, new ModernKineticGunItem());
		STRUCTURE.register(ResourceLocation.withDefaultNamespace("pillager_outpost"), new Structure("pillager", "pillager", "pillager", "pillager"));
		STRUCTURE.register(ResourceLocation.withDefaultNamespace("mansion"), new Structure("vindicator", "vindicator", "evoker", "pillager"));
		for (String village : new String[]{"plains", "taiga", "savanna", "desert"}) {
			STRUCTURE.register(ResourceLocation.withDefaultNamespace("village_" + village), new Structure("villager", "villager", "villager", "iron_golem"));
		}
	}

	private static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) {
		Registry<T> registry = new Registry<>(key);
		REGISTRIES.put(key, registry);
		return registry;
	}
}
