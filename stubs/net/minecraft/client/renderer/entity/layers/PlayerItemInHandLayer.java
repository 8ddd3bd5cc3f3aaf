// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

public class PlayerItemInHandLayer<T, M> extends RenderLayer<T, M> {
	public PlayerItemInHandLayer(RenderLayerParent<T, M> parent, Object itemInHandRenderer) {
		super(parent);
	}
}
