/*
 * Client-side animation triggers keyed by entity id: each one resolves the entity in the client
 * level, finds its fake player in the renderer cache and acts through TaCZ's player-animator
 * compatibility layer. reload and melee play a one-shot upper-body animation chosen from the gun
 * display of the held item. die stops every animation. If there is no cached fake player or no gun
 * display, nothing happens.
 */
package mod.cdv.tnpc.client;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.compat.playeranimator.PlayerAnimatorCompat;
import com.tacz.guns.compat.playeranimator.animation.AnimationManager;

import mod.cdv.tnpc.client.render.AutoGunOperatorRenderer;
import mod.cdv.tnpc.entity.AutoGunOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;

public final class ClientAnimationManager {
    public static void reload(int entityId) {
        // No fake player exists until the operator has been rendered, so calls before that are
        // dropped.
        FakePlayer plr = AutoGunOperatorRenderer.fakePlayerCache.get(Minecraft.getInstance().level.getEntity(entityId));
        if (plr != null) TimelessAPI.getGunDisplay(plr.getMainHandItem()).ifPresent(index -> {
            // Being in the swimming pose while not swimming means the NPC is lying prone, so the
            // prone reload is used; otherwise the standard upper-body reload is played.
            if (!plr.isSwimming() && plr.getPose() == Pose.SWIMMING) {
                AnimationManager.playOnceAnimation(plr, index, PlayerAnimatorCompat.ONCE_UPPER_ANIMATION, "lie_reload");
            } else {
                AnimationManager.playOnceAnimation(plr, index, PlayerAnimatorCompat.ONCE_UPPER_ANIMATION, "reload_upper");
            }
        });
    }

    public static void melee(int entityId) {
        FakePlayer plr = AutoGunOperatorRenderer.fakePlayerCache.get(Minecraft.getInstance().level.getEntity(entityId));
        if (plr != null) TimelessAPI.getGunDisplay(plr.getMainHandItem()).ifPresent(index -> {
            String animationName;
            // nextInt(3) gives 0, 1 or 2, each about a third of the time; the default branch
            // covers 2.
            switch (plr.getRandom().nextInt(3)) {
                case 0:
                    animationName = "melee_upper";
                    break;
                case 1:
                    animationName = "melee_2_upper";
                    break;
                default:
                    animationName = "melee_3_upper";
                    break;
            }
            AnimationManager.playOnceAnimation(plr, index, PlayerAnimatorCompat.ONCE_UPPER_ANIMATION, animationName);
        });
    }

    public static void die(int entityId) {
        Entity ent = Minecraft.getInstance().level.getEntity(entityId);
        // Ends at once for a null entity or one that is not an operator.
        if (!(ent instanceof AutoGunOperator)) return;

        FakePlayer plr = AutoGunOperatorRenderer.fakePlayerCache.get(ent);
        // A dying NPC stops reloading or striking.
        if (plr != null) AnimationManager.stopAllAnimation(plr);
    }
}
