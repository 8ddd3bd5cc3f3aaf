// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.layers;

public abstract class RenderLayer<T, M> {
}
