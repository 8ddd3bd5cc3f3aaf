// Stand-in for TaCZ.
package com.tacz.guns.entity.shooter;

import static com.tacz.guns.api.entity.ReloadState.StateType.*;

import com.tacz.guns.api.entity.ShootResult;
import com.tacz.guns.item.ModernKineticGunItem;
import java.util.function.Supplier;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public class LivingEntityShooter {
	public static final int MAGAZINE = 15;
	private final LivingEntity shooter;
	private final ShooterDataHolder data;

	public LivingEntityShooter(LivingEntity shooter, ShooterDataHolder data) {
		this.shooter = shooter;
		this.data = data;
	}

	public void draw(Supplier<ItemStack> gun) {
		data.currentGunItem = gun.get();
	}

	public void reload() {
		ItemStack gun = shooter.getMainHandItem();
		if (!(gun.getItem() instanceof ModernKineticGunItem) || data.reloadStateType != NOT_RELOADING) return;
		int ammo = gun.getTag().getInt(ModernKineticGunItem.AMMO);
		if (ammo >= MAGAZINE) return;
		data.reloadStateType = ammo == 0 ? EMPTY_RELOAD_FEEDING : TACTICAL_RELOAD_FEEDING;
		data.reloadCountDown = 40;
		System.out.println(shooter + " reloads " + gun);
	}

	public void tick() {
		if (data.reloadStateType == NOT_RELOADING) return;
		if (--data.reloadCountDown == 10) {
			shooter.getMainHandItem().getTag().putInt(ModernKineticGunItem.AMMO, MAGAZINE);
			data.reloadStateType = data.reloadStateType == EMPTY_RELOAD_FEEDING ? EMPTY_RELOAD_FINISHING : TACTICAL_RELOAD_FINISHING;
		} else if (data.reloadCountDown <= 0) {
			data.reloadStateType = NOT_RELOADING;
		}
	}

	public ShootResult shoot(Supplier<Float> pitch, Supplier<Float> yaw) {
		ItemStack gun = shooter.getMainHandItem();
		if (!(gun.getItem() instanceof ModernKineticGunItem)) return ShootResult.NOT_GUN;
		if (data.currentGunItem != gun) return ShootResult.NOT_DRAW;
		int ammo = gun.getTag().getInt(ModernKineticGunItem.AMMO);
		if (ammo <= 0) return ShootResult.NO_AMMO;
		gun.getTag().putInt(ModernKineticGunItem.AMMO, ammo - 1);
		System.out.println(shooter + " shoots, " + (ammo - 1) + " rounds left");
		// This stub hurts the first entity along a straight ray at once, while TaCZ fires bullet
		// entities instead.
		strike(Vec3.directionFromRotation(pitch.get(), yaw.get()), 64, 5);
		return ShootResult.SUCCESS;
	}

	public void aim(boolean aim) {
		data.isAiming = aim;
	}

	public void melee() {
		System.out.println(shooter + " strikes with its gun");
		strike(Vec3.directionFromRotation(shooter.getXRot(), shooter.getYRot()), 3, 4);
	}

	// Damages the first living entity along the ray from the eyes, short of the first block.
	private void strike(Vec3 direction, double range, float damage) {
		Vec3 eye = shooter.getEyePosition();
		Vec3 end = shooter.level().clip(new ClipContext(eye, eye.add(direction.scale(range)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, CollisionContext.empty())).getLocation();
		for (double d = 0; d < end.distanceTo(eye); d += 0.25) {
			Vec3 point = eye.add(direction.scale(d));
			for (Entity entity : shooter.level().getAllEntities()) {
				if (entity != shooter && entity instanceof LivingEntity living && living.isAlive() && entity.getBoundingBox().contains(point)) {
					living.hurt(shooter, damage);
					return;
				}
			}
		}
	}
}
