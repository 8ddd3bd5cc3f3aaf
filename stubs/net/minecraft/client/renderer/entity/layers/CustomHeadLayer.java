// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

public class CustomHeadLayer<T, M> extends RenderLayer<T, M> {
	public CustomHeadLayer(Object parent, Object modelSet, Object itemInHandRenderer) {
	}
}
