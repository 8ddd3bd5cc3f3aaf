// Stand-in for Minecraft.
package net.minecraft.util.valueproviders;

import java.util.Random;

public record UniformInt(int min, int max) {
	public int sample(Random random) {
		return random.nextInt(min, max + 1);
	}
}
