// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

public class PlayerItemInHandLayer<T, M> extends RenderLayer<T, M> {
	public PlayerItemInHandLayer(Object parent, Object itemInHandRenderer) {
	}
}
