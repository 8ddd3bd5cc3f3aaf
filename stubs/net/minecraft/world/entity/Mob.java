// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class Mob extends LivingEntity {
	public final GoalSelector goalSelector = new GoalSelector();
	public final GoalSelector targetSelector = new GoalSelector();
	private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
	private final PathNavigation navigation = new PathNavigation(this);
	private final LookControl lookControl = new LookControl(this);
	private final Sensing sensing = new Sensing(this);
	private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		registerGoals();
	}

	public static AttributeSupplier.Builder createMobAttributes() {
		return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.FOLLOW_RANGE, 16);
	}

	protected void registerGoals() {
	}

	public void finalizeSpawn(ServerLevel level, MobSpawnType reason) {
	}

	@Override
	protected void aiStep() {
		targetSelector.tick();
		goalSelector.tick();
		navigation.tick();
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		if (target != null && target != this.target) System.out.println(this + " targets " + target);
		this.target = target;
	}

	public PathNavigation getNavigation() {
		return navigation;
	}

	public LookControl getLookControl() {
		return lookControl;
	}

	public Sensing getSensing() {
		return sensing;
	}

	/**
	 * This does nothing here, whereas Minecraft stores the flag in the mob's synched data.
	 */
	public void setAggressive(boolean aggressive) {
	}

	public void setDropChance(EquipmentSlot slot, float chance) {
		dropChances.put(slot, chance);
	}

	public void equip(EquipmentTable table) {
		ServerLevel level = (ServerLevel) level();
		LootParams params = new LootParams.Builder(level).create(LootContextParamSet.builder().build());
		for (ItemStack stack : level.getServer().reloadableRegistries().getLootTable(table.lootTable()).getRandomItems(params)) {
			EquipmentSlot slot = getEquipmentSlotForItem(stack);
			setItemSlot(slot, stack);
			if (table.slotDropChances().containsKey(slot)) setDropChance(slot, table.slotDropChances().get(slot));
		}
	}

	@Override
	protected void dropEquipment() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = getItemBySlot(slot);
			// There is no check for a recent player hit here, whereas Minecraft drops equipment
			// with a chance below 1 only after one.
			if (!stack.isEmpty() && getRandom().nextFloat() < dropChances.getOrDefault(slot, 0.085f)) {
				System.out.println(this + " drops " + stack);
				setItemSlot(slot, ItemStack.EMPTY);
			}
		}
	}
}
