/*
 * Draws each operator as a full player by mirroring its state onto a per-operator FakePlayer every
 * frame. The FakePlayer is looked up or created in a static map, then given the operator's
 * position, rotation, pose, animation timers, health and equipment. It is then drawn by one of two
 * PlayerRenderer subclasses, chosen by the operator's slim flag. Those inner renderers call back
 * into this class for nameplate visibility, so the name rules live here.
 */
package mod.cdv.tnpc.client.render;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;

import mod.cdv.tnpc.client.FakePlayer;
import mod.cdv.tnpc.entity.AutoGunOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.ArrowLayer;
import net.minecraft.client.renderer.entity.layers.BeeStingerLayer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.ElytraLayer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ParrotOnShoulderLayer;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

import org.jetbrains.annotations.NotNull;

public class AutoGunOperatorRenderer extends HumanoidMobRenderer<AutoGunOperator,AutoGunOperatorModel> {

    /**
     * Shared by every instance of this renderer and keyed by the operator object itself; each
     * FakePlayer is created on first render and reused on later frames.
     */
    public static HashMap<AutoGunOperator,FakePlayer> fakePlayerCache = new HashMap<>();

    /**
     * One inner renderer per arm width; render picks between them each frame.
     */
    private final FakeInternalPlayerRenderer wideRenderer,slimRenderer;

    public AutoGunOperatorRenderer(EntityRendererProvider.Context context) {
        // The last argument, 0.5, is the shadow radius.
        super(context, new AutoGunOperatorModel(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
        this.wideRenderer = new FakeInternalPlayerRenderer(context,false,this);
        this.slimRenderer = new FakeInternalPlayerRenderer(context,true,this);
        this.addLayer(new HumanoidArmorLayer<>(this, new HumanoidArmorModel<>(context.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)), new HumanoidArmorModel<>(context.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR)), context.getModelManager()));
        this.addLayer(new PlayerItemInHandLayer<>(this, context.getItemInHandRenderer()));
        this.addLayer(new ArrowLayer<>(context, this));
        this.addLayer(new CustomHeadLayer<>(this, context.getModelSet(), context.getItemInHandRenderer()));
        this.addLayer(new ElytraLayer<>(this, context.getModelSet()));
        this.addLayer(new ParrotOnShoulderLayer<>(this, context.getModelSet()));
        this.addLayer(new BeeStingerLayer<>(this));
    }

    @Override
    public void render(@NotNull AutoGunOperator op, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The profile reuses the operator's UUID with the fixed name "npc"; the level is the
        // client level at the moment the entry is created.
        FakePlayer plr = fakePlayerCache.computeIfAbsent(op, key -> new FakePlayer(Minecraft.getInstance().level, new GameProfile(op.getUUID(),"npc"),op));

        // Both current and previous values (the ...O fields) are copied so the player renderer
        // interpolates across the same span the operator would; for example, the body yaw blends
        // from yBodyRotO toward yBodyRot by partialTicks.
        plr.tickCount = op.tickCount;
        plr.setPos(op.getX(),op.getY(),op.getZ());
        plr.xo = op.xo;
        plr.yo = op.yo;
        plr.zo = op.zo;
        plr.setDeltaMovement(op.getDeltaMovement());
        plr.setYRot(op.getYRot());
        plr.yRotO = op.yRotO;
        plr.setXRot(op.getXRot());
        plr.xRotO = op.xRotO;
        plr.yHeadRot = op.yHeadRot;
        plr.yHeadRotO = op.yHeadRotO;
        plr.yBodyRot = op.yBodyRot;
        plr.yBodyRotO = op.yBodyRotO;
        // Pose, sprinting and the shift-key flag drive posture in the player model; the operator's
        // crouch state is fed through the shift-key flag.
        plr.setPose(op.getPose());
        plr.setSprinting(op.isSprinting());
        plr.setShiftKeyDown(op.isCrouching());
        // Hurt and death timers give the red flash and death tilt, and the swing fields drive the
        // arm-swing animation.
        plr.hurtTime = op.hurtTime;
        plr.deathTime = op.deathTime;
        plr.swinging = op.swinging;
        plr.swingingArm = op.swingingArm;
        plr.swingTime = op.swingTime;
        plr.setHealth(op.getHealth());

        // Every slot is copied each frame, so armor and held items follow the operator
        // immediately, including items that were removed.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            plr.setItemSlot(slot,op.getItemBySlot(slot));
        }

        // The slim flag picks the arm model: true selects the slim renderer, false the wide one.
        if (plr.link.isSlim()){
            slimRenderer.render(plr,entityYaw,partialTicks,poseStack,bufferSource,packedLight);
        }else{
            wideRenderer.render(plr,entityYaw,partialTicks,poseStack,bufferSource,packedLight);
        }
    }

    @Override
    protected boolean shouldShowName(AutoGunOperator op) {
        // Hides the nameplate when the name is empty or only whitespace, even when the base rules
        // would show it.
        return super.shouldShowName(op) && !op.getName().getString().isBlank();
    }

    @Override
    public ResourceLocation getTextureLocation(AutoGunOperator autoGunOperator) {
        // This renderer's texture comes from the operator's player skin.
        return autoGunOperator.getPlayerSkin();
    }
}
