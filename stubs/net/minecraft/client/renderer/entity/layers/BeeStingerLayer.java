// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

public class BeeStingerLayer<T, M> extends RenderLayer<T, M> {
	public BeeStingerLayer(Object renderer) {
	}
}
