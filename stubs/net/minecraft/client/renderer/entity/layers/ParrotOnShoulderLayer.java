// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLayerParent;

public class ParrotOnShoulderLayer<T, M> extends RenderLayer<T, M> {
	public ParrotOnShoulderLayer(RenderLayerParent<T, M> parent, Object modelSet) {
		super(parent);
	}
}
