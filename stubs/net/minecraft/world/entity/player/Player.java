// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public boolean creative;

	public Player(Level level, GameProfile profile) {
		super(EntityType.PLAYER, level);
	}

	public boolean isCreative() {
		return creative;
	}

	/**
	 * Always false here; the game reads the player's settings.
	 */
	public boolean isModelPartShown(PlayerModelPart part) {
		return false;
	}
}
