// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
		// Minecraft bakes a slim layer when slim; here PLAYER always.
		super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), slim), 0.5f);
	}

	@Override
	public void render(AbstractClientPlayer player, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Prints only; Minecraft draws the model.
		System.out.println("[client] draws " + player.getName().getString() + ": skin " + getTextureLocation(player) + (model.slim ? ", slim" : ", wide") + (shouldShowName(player) ? ", nametag" : ", no nametag"));
	}

	@Override
	public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
		return player.getSkin().texture();
	}
}
