// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

public class ElytraLayer<T, M> extends RenderLayer<T, M> {
	public ElytraLayer(Object parent, Object modelSet) {
	}
}
