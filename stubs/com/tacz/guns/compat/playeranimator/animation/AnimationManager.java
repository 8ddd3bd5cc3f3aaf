// Stand-in for TaCZ.
package com.tacz.guns.compat.playeranimator.animation;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class AnimationManager {
	public static void playOnceAnimation(AbstractClientPlayer player, ResourceLocation gunId, ResourceLocation layer, String name) {
		PlayerAnimationAccess.AnimationStack stack = PlayerAnimationAccess.getPlayerAnimLayer(player);
		stack.animation = name;
		stack.tick = 0;
		System.out.println("[client] " + player.getName().getString() + " plays " + name + " of " + gunId);
	}

	public static void stopAllAnimation(AbstractClientPlayer player) {
		PlayerAnimationAccess.getPlayerAnimLayer(player).animation = null;
		System.out.println("[client] " + player.getName().getString() + " stops its animations");
	}
}
