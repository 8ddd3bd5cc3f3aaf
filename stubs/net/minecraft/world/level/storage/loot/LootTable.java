// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class LootTable {
	public static final LootTable EMPTY = new LootTable(new JsonArray());
	private final JsonArray pools;

	public LootTable(JsonArray pools) {
		this.pools = pools;
	}

	/**
	 * Picks entries uniformly, ignoring weights and conditions, and takes integer rolls only; the
	 * game honors all of these.
	 */
	public List<ItemStack> getRandomItems(LootParams params) {
		List<ItemStack> items = new ArrayList<>();
		for (JsonElement element : pools) {
			JsonObject pool = element.getAsJsonObject();
			List<JsonElement> entries = pool.getAsJsonArray("entries").asList();
			for (int roll = 0; roll < pool.get("rolls").getAsInt(); roll++) {
				addItem(items, entries.get(params.getLevel().random.nextInt(entries.size())).getAsJsonObject());
			}
		}
		return items;
	}

	private static void addItem(List<ItemStack> items, JsonObject entry) {
		if (!entry.get("type").getAsString().equals("minecraft:item")) return;
		ItemStack stack = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString())).getDefaultInstance();
		if (entry.has("functions")) {
			// Treats every function as a tag merge.
			for (JsonElement function : entry.getAsJsonArray("functions")) stack.getTag().merge(TagParser.parseTag(function.getAsJsonObject().get("tag").getAsString()));
		}
		items.add(stack);
	}
}
