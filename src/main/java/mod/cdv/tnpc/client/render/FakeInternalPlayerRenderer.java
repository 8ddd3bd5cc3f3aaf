/*
 * PlayerRenderer that draws the FakePlayer copies made by AutoGunOperatorRenderer. The slim flag
 * sets the arm width, and nameplate visibility is decided by the owning renderer.
 */
package mod.cdv.tnpc.client.render;

import mod.cdv.tnpc.client.FakePlayer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

public class FakeInternalPlayerRenderer extends PlayerRenderer {

    final AutoGunOperatorRenderer link;

    public FakeInternalPlayerRenderer(EntityRendererProvider.Context context, boolean slim,AutoGunOperatorRenderer link) {
        super(context, slim);
        this.link = link;
    }

    @Override
    protected boolean shouldShowName(AbstractClientPlayer player) {
        // For a FakePlayer, the linked operator decides; any other player gets no name.
        if (player instanceof FakePlayer plr){
            return link.shouldShowName(plr.link);
        }
        return false;
    }
}
