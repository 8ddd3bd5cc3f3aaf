// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	private final Item item;
	private final CompoundTag tag = new CompoundTag();

	public ItemStack(Item item) {
		this.item = item;
	}

	public boolean isEmpty() {
		return item == null;
	}

	public Item getItem() {
		return item;
	}

	public CompoundTag getTag() {
		return tag;
	}

	public ItemStack copy() {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item);
		copy.tag.merge(tag);
		return copy;
	}

	@Override
	public String toString() {
		// Prints the item id and tag, without the count the game prints.
		return isEmpty() ? "air" : BuiltInRegistries.ITEM.getKey(item) + (tag.isEmpty() ? "" : tag.toString());
	}
}
