// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private static int nextId = 1;
	private final int id = nextId++;
	private final UUID uuid = UUID.randomUUID();
	private final EntityType<?> type;
	private final Level level;
	protected final SynchedEntityData entityData;
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	public double xo, yo, zo;
	private float yRot, xRot;
	public float yRotO, xRotO;
	public int tickCount;
	private Pose pose = Pose.STANDING;
	private boolean sprinting, shiftKeyDown, swimming, removed;
	private Component customName;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	protected void addAdditionalSaveData(CompoundTag tag) {
	}

	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	public CompoundTag saveWithoutId(CompoundTag tag) {
		// Only subclass data is written here, whereas Minecraft also saves position, motion,
		// rotation and UUID.
		addAdditionalSaveData(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		readAdditionalSaveData(tag);
	}

	public void tick() {
		xo = getX();
		yo = getY();
		zo = getZ();
		yRotO = yRot;
		xRotO = xRot;
		tickCount++;
	}

	public int getId() {
		return id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public Random getRandom() {
		return level.random;
	}

	public double getX() {
		return position.x;
	}

	public double getY() {
		return position.y;
	}

	public double getZ() {
		return position.z;
	}

	public Vec3 position() {
		return position;
	}

	public Vec3 getPosition(float partialTicks) {
		// This ignores partialTicks here, whereas Minecraft interpolates between the previous and
		// current positions.
		return position;
	}

	public Vec3 getEyePosition() {
		return position.add(0, type.height * 0.85, 0);
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public void moveTo(Vec3 pos) {
		setPos(pos.x, pos.y, pos.z);
		xo = pos.x;
		yo = pos.y;
		zo = pos.z;
	}

	public AABB getBoundingBox() {
		return new AABB(getX() - type.width / 2, getY(), getZ() - type.width / 2, getX() + type.width / 2, getY() + type.height, getZ() + type.width / 2);
	}

	public float distanceTo(Entity other) {
		return (float) Math.sqrt(distanceToSqr(other));
	}

	public double distanceToSqr(Entity other) {
		Vec3 offset = position.subtract(other.position);
		return offset.x * offset.x + offset.y * offset.y + offset.z * offset.z;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public float getViewYRot(float partialTicks) {
		// This ignores partialTicks here, whereas Minecraft interpolates from the previous
		// rotation.
		return yRot;
	}

	public float getViewXRot(float partialTicks) {
		return xRot;
	}

	public Pose getPose() {
		return pose;
	}

	public void setPose(Pose pose) {
		this.pose = pose;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean isCrouching() {
		// This reads the shift-key flag here, whereas Minecraft checks for the crouching pose.
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public boolean isSwimming() {
		return swimming;
	}

	public boolean isRemoved() {
		return removed;
	}

	public boolean isAlive() {
		return !removed;
	}

	public void discard() {
		removed = true;
		level.removeEntity(this);
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean isAlliedTo(Entity other) {
		return false;
	}

	public boolean hasCustomName() {
		return customName != null;
	}

	public void setCustomName(Component name) {
		this.customName = name;
	}

	public Component getName() {
		// Without a custom name this gives the type's id as text here, whereas Minecraft gives the
		// type's translated description.
		return hasCustomName() ? customName : Component.literal(EntityType.getKey(type).toString());
	}

	public Component getDisplayName() {
		return getName();
	}

	public boolean shouldShowName() {
		return hasCustomName();
	}

	public String describe() {
		return this + " at " + position + " " + entityData;
	}

	@Override
	public String toString() {
		return EntityType.getKey(type) + "#" + id + (hasCustomName() ? " '" + customName.getString() + "'" : "");
	}
}
