// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
	/**
	 * These are plain string keys, not attribute holders as in the game.
	 */
	public static final String MAX_HEALTH = "max_health";
	public static final String MOVEMENT_SPEED = "movement_speed";
	public static final String FOLLOW_RANGE = "follow_range";
}
