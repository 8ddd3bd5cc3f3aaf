// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

public class CustomHeadLayer<T, M> extends RenderLayer<T, M> {
	public CustomHeadLayer(RenderLayerParent<T, M> parent, Object modelSet, Object itemInHandRenderer) {
		super(parent);
	}
}
