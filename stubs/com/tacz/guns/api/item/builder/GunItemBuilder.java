// Stand-in for TaCZ.
package com.tacz.guns.api.item.builder;

import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.item.ModernKineticGunItem;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class GunItemBuilder {
	private FireMode fireMode = FireMode.AUTO;
	private ResourceLocation id;

	public static GunItemBuilder create() {
		return new GunItemBuilder();
	}

	public GunItemBuilder setFireMode(FireMode fireMode) {
		this.fireMode = fireMode;
		return this;
	}

	public GunItemBuilder setId(ResourceLocation id) {
		this.id = id;
		return this;
	}

	public ItemStack build(RegistryAccess access) {
		ItemStack stack = new ItemStack(access.registryOrThrow(Registries.ITEM).get(ModernKineticGunItem.ID));
		stack.getTag().putString(ModernKineticGunItem.GUN_ID, id.toString());
		stack.getTag().putString(ModernKineticGunItem.FIRE_MODE, fireMode.name());
		return stack;
	}
}
