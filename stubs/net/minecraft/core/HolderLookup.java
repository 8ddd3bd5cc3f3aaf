// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.tags.TagKey;

public interface HolderLookup {
	interface RegistryLookup<T> {
		Optional<HolderSet.Named<T>> get(TagKey<T> tag);
	}
}
