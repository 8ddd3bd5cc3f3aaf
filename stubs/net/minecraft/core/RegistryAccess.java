// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
	public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<T>> key) {
		// Lookups here use only the built-in registries, with no registries loaded for a world.
		return Optional.ofNullable((Registry<T>) BuiltInRegistries.REGISTRIES.get(key));
	}

	public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
		return registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
	}

	public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
		return registryOrThrow(key);
	}
}
