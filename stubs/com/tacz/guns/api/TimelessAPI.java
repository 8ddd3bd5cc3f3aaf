// Stand-in for TaCZ.
package com.tacz.guns.api;

import com.tacz.guns.item.ModernKineticGunItem;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class TimelessAPI {
	public static Optional<ResourceLocation> getGunDisplay(ItemStack stack) {
		if (!(stack.getItem() instanceof ModernKineticGunItem)) return Optional.empty();
		return Optional.of(ResourceLocation.parse(stack.getTag().getString(ModernKineticGunItem.GUN_ID)));
	}
}
