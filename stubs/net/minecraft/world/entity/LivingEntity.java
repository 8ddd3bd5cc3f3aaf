// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	public final WalkAnimationState walkAnimation = new WalkAnimationState();
	private float health;
	public float yHeadRot, yHeadRotO, yBodyRot, yBodyRotO;
	public int hurtTime, deathTime, swingTime;
	public boolean swinging;
	public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
	private LivingEntity lastHurtByMob;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	@Override
	public void tick() {
		super.tick();
		yHeadRotO = yHeadRot;
		yBodyRotO = yBodyRot;
		if (hurtTime > 0) hurtTime--;
		if (health > 0) aiStep();
		else if (++deathTime >= 20) discard();
	}

	protected void aiStep() {
	}

	public double getAttributeValue(String attribute) {
		return DefaultAttributes.getSupplier(getType()).getValue(attribute);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = health;
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0;
	}

	public boolean hurt(LivingEntity attacker, float amount) {
		if (!isAlive()) return false;
		// Health drops by the full amount here, whereas Minecraft first reduces damage by armor
		// and ignores most damage during the invulnerable ticks after a hit.
		health = Math.max(0, health - amount);
		hurtTime = 10;
		if (attacker != null) lastHurtByMob = attacker;
		System.out.println(this + " takes " + amount + " damage from " + attacker + ", health " + health);
		if (health <= 0) die();
		return true;
	}

	public void die() {
		System.out.println(this + " dies");
		dropEquipment();
	}

	protected void dropEquipment() {
	}

	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public boolean isHolding(Predicate<ItemStack> predicate) {
		return predicate.test(getMainHandItem()) || predicate.test(getItemBySlot(EquipmentSlot.OFFHAND));
	}

	public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
		return stack.isEmpty() ? EquipmentSlot.MAINHAND : stack.getItem().getEquipmentSlot();
	}

	@Override
	public String describe() {
		StringBuilder text = new StringBuilder(super.describe());
		equipment.forEach((slot, stack) -> {
			if (!stack.isEmpty()) text.append(' ').append(slot.getName()).append('=').append(stack);
		});
		return text.toString();
	}
}
