// Stand-in for Minecraft.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public final class TimeUtil {
	public static UniformInt rangeOfSeconds(int min, int max) {
		return new UniformInt(min * 20, max * 20);
	}
}
