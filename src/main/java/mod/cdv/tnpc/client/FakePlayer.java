package mod.cdv.tnpc.client;

import com.mojang.authlib.GameProfile;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.api.entity.ShootResult;
import com.tacz.guns.entity.shooter.ShooterDataHolder;
import com.tacz.guns.resource.modifier.AttachmentCacheProperty;

import java.util.function.Supplier;

import mod.cdv.tnpc.entity.AutoGunOperator;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FakePlayer extends RemotePlayer implements IGunOperator {
    public final AutoGunOperator link;
    /**
     * Built lazily on the first getSkin call and then cached, so later changes to the link's skin
     * or slim flag are not seen.
     */
    private PlayerSkin skin = null;

    public FakePlayer(ClientLevel pClientLevel, GameProfile pGameProfile, AutoGunOperator link) {
        super(pClientLevel, pGameProfile);
        this.link = link;
    }

    @Override
    public boolean isModelPartShown(PlayerModelPart pPart) {
        // Every outer layer, such as hat and jacket, is always drawn whatever the client's skin
        // settings are.
        return true;
    }

    @NotNull
    @Override
    public PlayerSkin getSkin()
    {
        // Only the texture and the arm model come from the link; the URL, cape and elytra are null
        // and secure is false.
        if (skin == null) skin = new PlayerSkin(link.getPlayerSkin(), null, null, null, link.isSlim() ? PlayerSkin.Model.SLIM : PlayerSkin.Model.WIDE, false);
        return skin;
    }

    @Override
    public boolean shouldShowName()
    {
        return this.link.shouldShowName();
    }

    @Override
    public Component getDisplayName()
    {
        return this.link.getDisplayName();
    }

    @Override
    public Component getName()
    {
        // Returns the display name as well, so nameplates and name lookups show the same text.
        return this.link.getDisplayName();
    }



    // IGunOperator.

    @Override
    public long getSynShootCoolDown() {
        // Cooldowns, aiming and reload state are read live from the NPC so the animation code sees
        // the NPC's real timings.
        return link.getSynShootCoolDown();
    }

    @Override
    public long getSynMeleeCoolDown() {
        return link.getSynMeleeCoolDown();
    }

    @Override
    public long getSynDrawCoolDown() {
        return link.getSynDrawCoolDown();
    }

    @Override
    public boolean getSynIsBolting() {
        return link.getSynIsBolting();
    }

    @Override
    public ReloadState getSynReloadState() {
        return link.getSynReloadState();
    }

    @Override
    public float getSynAimingProgress() {
        return link.getSynAimingProgress();
    }

    @Override
    public boolean getSynIsAiming() {
        return link.getSynIsAiming();
    }

    @Override
    public float getSynSprintTime() {
        return link.getSynSprintTime();
    }

    @Override
    public void initialData() {

    }

    @Override
    public void draw(Supplier<ItemStack> gunItem) {

    }

    @Override
    public void bolt() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void cancelReload() {

    }

    @Override
    public void fireSelect() {

    }

    @Override
    public void zoom() {

    }

    @Override
    public void melee() {

    }

    @Nullable
    @Override
    public ShootResult shoot(Supplier<Float> pitch, Supplier<Float> yaw) {
        // No shot is made here; both shoot overloads return null.
        return null;
    }

    @Nullable
    @Override
    public ShootResult shoot(Supplier<Float> pitch, Supplier<Float> yaw, long timestamp) {
        return null;
    }

    @Override
    public boolean needCheckAmmo() {
        // Ammo rules, sprint handling, attachment cache and shooter data all come from the NPC, so
        // gun display code reads the same values the NPC uses.
        return link.needCheckAmmo();
    }

    @Override
    public boolean consumesAmmoOrNot() {
        return link.consumesAmmoOrNot();
    }

    @Override
    public boolean getProcessedSprintStatus(boolean clientSprintStatus) {
        return link.getProcessedSprintStatus(clientSprintStatus);
    }

    @Override
    public void aim(boolean isAim) {

    }

    @Override
    public void crawl(boolean isCrawl) {

    }

    @Override
    public void updateCacheProperty(AttachmentCacheProperty cacheProperty) {

    }

    @Nullable
    @Override
    public AttachmentCacheProperty getCacheProperty() {
        return link.getCacheProperty();
    }

    @Override
    public ShooterDataHolder getDataHolder() {
        return link.getDataHolder();
    }

    @Override
    public boolean nextBulletIsTracer(int tracerCountInterval) {
        return link.nextBulletIsTracer(tracerCountInterval);
    }
}
