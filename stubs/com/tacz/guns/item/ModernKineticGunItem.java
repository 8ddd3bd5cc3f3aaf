// Stand-in for TaCZ.
package com.tacz.guns.item;

import com.tacz.guns.api.item.gun.FireMode;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;

public class ModernKineticGunItem extends Item {
	public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("tacz", "modern_kinetic_gun");
	public static final String GUN_ID = "GunId";
	public static final String FIRE_MODE = "GunFireMode";
	public static final String AMMO = "GunCurrentAmmoCount";

	public ModernKineticGunItem() {
		super(EquipmentSlot.MAINHAND);
	}

	public FireMode getFireMode(ItemStack stack) {
		return stack.getTag().contains(FIRE_MODE) ? FireMode.valueOf(stack.getTag().getString(FIRE_MODE)) : FireMode.AUTO;
	}
}
