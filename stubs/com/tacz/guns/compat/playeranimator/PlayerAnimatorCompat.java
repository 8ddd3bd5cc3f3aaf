// Stand-in for TaCZ.
package com.tacz.guns.compat.playeranimator;

import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimatorCompat {
	public static final ResourceLocation ONCE_UPPER_ANIMATION = ResourceLocation.fromNamespaceAndPath("tacz", "once_upper");
}
