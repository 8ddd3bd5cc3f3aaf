// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		public LootContextParamSet build() {
			return new LootContextParamSet();
		}
	}
}
