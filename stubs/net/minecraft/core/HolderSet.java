// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;

public interface HolderSet {
	record Named<T>(List<Holder<T>> contents) implements Iterable<Holder<T>> {
		@Override
		public Iterator<Holder<T>> iterator() {
			return contents.iterator();
		}
	}
}
