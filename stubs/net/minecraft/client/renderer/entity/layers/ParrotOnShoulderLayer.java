// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

public class ParrotOnShoulderLayer<T, M> extends RenderLayer<T, M> {
	public ParrotOnShoulderLayer(Object parent, Object modelSet) {
	}
}
