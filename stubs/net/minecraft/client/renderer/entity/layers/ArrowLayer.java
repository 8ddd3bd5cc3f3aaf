// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

public class ArrowLayer<T, M> extends RenderLayer<T, M> {
	public ArrowLayer(Object context, Object renderer) {
	}
}
