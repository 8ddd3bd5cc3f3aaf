// Stand-in for playerAnimator.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.*;
import net.minecraft.client.player.AbstractClientPlayer;

public final class PlayerAnimationAccess {
	private static final Map<AbstractClientPlayer, AnimationStack> LAYERS = new WeakHashMap<>();

	public static AnimationStack getPlayerAnimLayer(AbstractClientPlayer player) {
		return LAYERS.computeIfAbsent(player, p -> new AnimationStack());
	}

	public static class AnimationStack {
		public String animation;
		public int tick;

		public void tick() {
			if (animation != null) tick++;
		}
	}
}
