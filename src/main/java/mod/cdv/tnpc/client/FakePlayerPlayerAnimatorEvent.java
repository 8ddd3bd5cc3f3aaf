/*
 * Runs each client tick: it drops cache entries of removed operators, sets each fake player's walk
 * animation from the linked NPC's horizontal movement, then ticks its playeranimator layer.
 */
package mod.cdv.tnpc.client;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.util.Map;

import mod.cdv.tnpc.client.render.AutoGunOperatorRenderer;
import mod.cdv.tnpc.entity.AutoGunOperator;

public final class FakePlayerPlayerAnimatorEvent {
    public static void animateTick() {
        AutoGunOperatorRenderer.fakePlayerCache.entrySet().removeIf(entry -> entry.getKey().isRemoved());

        for (Map.Entry<AutoGunOperator, FakePlayer> entry : AutoGunOperatorRenderer.fakePlayerCache.entrySet()) {
            FakePlayer plr = entry.getValue();
            double dx = plr.link.getX() - plr.link.xo;
            double dz = plr.link.getZ() - plr.link.zo;
            // Horizontal distance moved since last tick, scaled by 4 and capped at 1: 0.1 blocks
            // gives 0.4, and 0.25 or more gives full walk speed.
            float movement = (float) Math.sqrt(dx * dx + dz * dz) * 4.0F;
            movement = Math.min(movement, 1F);
            plr.walkAnimation.update(movement, 0.2F);
            PlayerAnimationAccess.getPlayerAnimLayer(plr).tick();
        }
    }
}
