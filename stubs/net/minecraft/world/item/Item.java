// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class Item {
	private final EquipmentSlot slot;

	/**
	 * Takes a slot, not item properties as in the game.
	 */
	public Item(EquipmentSlot slot) {
		this.slot = slot;
	}

	public EquipmentSlot getEquipmentSlot() {
		return slot;
	}

	public ItemStack getDefaultInstance() {
		return new ItemStack(this);
	}
}
