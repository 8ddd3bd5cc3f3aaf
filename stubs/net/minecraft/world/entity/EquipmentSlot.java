// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.Locale;

public enum EquipmentSlot {
	/**
	 * No BODY slot here, unlike the game.
	 */
	MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	public boolean isArmor() {
		return ordinal() >= FEET.ordinal();
	}

	public static EquipmentSlot byName(String name) {
		for (EquipmentSlot slot : values()) {
			if (slot.getName().equals(name)) return slot;
		}
		throw new IllegalArgumentException("Invalid slot '" + name + "'");
	}
}
