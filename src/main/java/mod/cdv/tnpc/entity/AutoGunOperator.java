/*
 * A pathfinding mob that runs TaCZ guns through a LivingEntityShooter. The mob and the shooter
 * share one ShooterDataHolder, and the mob ticks the shooter right after its own tick. Each
 * reload, melee and death is also sent in an AnimationPacket to the clients tracking it. The
 * template string is a key into TemplateDataManager.TEMPLATES. roll() turns that key into a name,
 * a skin and equipment, and it runs from create, finalizeSpawn or readAdditionalSaveData, with the
 * rolled flag keeping it to one run. Alliance and opposition compare the template's aligned and
 * opposed lists with the groups that groupsOf finds for the other entity.
 */
package mod.cdv.tnpc.entity;

import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.api.entity.ShootResult;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.entity.shooter.LivingEntityShooter;
import com.tacz.guns.entity.shooter.ShooterDataHolder;
import com.tacz.guns.item.ModernKineticGunItem;
import com.tacz.guns.resource.modifier.AttachmentCacheProperty;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import mod.cdv.tnpc.data.NPCTemplate;
import mod.cdv.tnpc.data.TemplateDataManager;
import mod.cdv.tnpc.entity.goal.AlertAlliesGoal;
import mod.cdv.tnpc.entity.goal.AlertEnemiesGoal;
import mod.cdv.tnpc.entity.goal.FireAtNearestTargetGoal;
import mod.cdv.tnpc.entity.goal.GunMeleeGoal;
import mod.cdv.tnpc.entity.goal.SeekShelterFromTargetGoal;
import mod.cdv.tnpc.network.AnimationPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * A player-shaped mob that carries a loadout, rolled once into its name, skin and equipment.
 */
public class AutoGunOperator extends PathfinderMob implements IGunOperator {
	// Not a monster, else loadouts that oppose "monster" would oppose every NPC.
	public static final EntityType<AutoGunOperator> NPC_TYPE = new EntityType<>(AutoGunOperator::new, MobCategory.MISC, 0.6f, 1.8f);
	// The renderer reads the skin on the client.
	private static final EntityDataAccessor<String> SKIN = SynchedEntityData.defineId(AutoGunOperator.class, EntityDataSerializers.STRING);
	/**
	 * Whether the skin uses the slim arm model; roll sets it from the same skin entry as SKIN, and
	 * saving and loading keep the two together.
	 */
	private static final EntityDataAccessor<Boolean> SLIM = SynchedEntityData.defineId(AutoGunOperator.class, EntityDataSerializers.BOOLEAN);

	/**
	 * One holder serves both sides: the shooter is built on it, and the getSyn methods and the
	 * cache property read and write this same object.
	 */
	private final ShooterDataHolder dataHolder = new ShooterDataHolder();
	private final LivingEntityShooter shooter = new LivingEntityShooter(this, dataHolder);
	/**
	 * The loadout key, saved as is. groupsOf also adds it to this NPC's groups, so another loadout
	 * can list it in aligned or opposed.
	 */
	private String template = "default";
	/**
	 * roll sets this before it does anything else, so an unknown template still counts as rolled
	 * and finalizeSpawn will not retry it.
	 */
	private boolean rolled;

	public AutoGunOperator(EntityType<? extends AutoGunOperator> type, Level level) {
		super(type, level);
	}

	/**
	 * Rolls before the entity is added to the level, so a later finalizeSpawn finds rolled set and
	 * keeps this loadout.
	 */
	public static AutoGunOperator create(ServerLevel level, String loadout) {
		AutoGunOperator op = new AutoGunOperator(NPC_TYPE, level);
		op.template = loadout;
		op.roll();
		return op;
	}

	public static AttributeSupplier.Builder createAttributes() {
		// The follow range covers the goals' 24-block scans.
		return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.FOLLOW_RANGE, 32);
	}

	@Override
	protected void registerGoals() {
		// Lower numbers take precedence: melee within the given range wins over firing, and firing
		// wins over seeking shelter.
		this.goalSelector.addGoal(1, new GunMeleeGoal<>(this, 9));
		this.goalSelector.addGoal(2, new FireAtNearestTargetGoal<>(this, 1.0, 20));
		// An NPC holding no gun hides from its target.
		this.goalSelector.addGoal(3, new SeekShelterFromTargetGoal<>(this, 16, op -> !op.hasMelee()));
		// The first target source is whoever hurt this NPC, then alerts from allies, then the
		// nearest visible living entity that isOpposedTo accepts, then AlertEnemiesGoal.
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
		this.targetSelector.addGoal(2, new AlertAlliesGoal(this));
		// The true flag requires line of sight. isOpposedTo is the only filter, so a template that
		// opposes nothing gets no target from this goal.
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, true, this::isOpposedTo));
		this.targetSelector.addGoal(4, new AlertEnemiesGoal(this));
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		// An NPC whose template is missing or lists no skins keeps these values.
		builder.define(SKIN, NPCTemplate.DEFAULT_SKIN.texture()).define(SLIM, false);
	}

	@Nullable
	public NPCTemplate getTemplate() {
		// The template is looked up on every call, so reloading the loadout file changes existing
		// NPCs. The result is null once the key is gone, and roll, isAlliedTo and isOpposedTo then
		// act as if the NPC had no loadout.
		return TemplateDataManager.TEMPLATES.get(template);
	}

	private void roll() {
		rolled = true;
		NPCTemplate npcTemplate = getTemplate();
		// An unknown loadout leaves the NPC unnamed, with the default skin and no rolled
		// equipment.
		if (npcTemplate == null) return;
		if (!npcTemplate.names().isEmpty()) {
			setCustomName(Component.literal(npcTemplate.names().get(getRandom().nextInt(npcTemplate.names().size()))));
		}
		// An empty skin list leaves the default skin.
		if (!npcTemplate.texture().isEmpty()) {
			NPCTemplate.SkinTemplate skin = npcTemplate.texture().get(getRandom().nextInt(npcTemplate.texture().size()));
			this.entityData.set(SKIN, skin.texture());
			this.entityData.set(SLIM, skin.slim());
		}
		// Armour to its slot; the first hand item to the main hand, the next to the off hand.
		boolean mainHandTaken = false;
		// The cast requires a server level, so roll can only run server side. Example: a sword, a
		// helmet and a shield go to main hand, head and off hand; a third hand item would then
		// replace the off-hand shield.
		for (ItemStack stack : npcTemplate.randomEquip((ServerLevel) level())) {
			EquipmentSlot slot = getEquipmentSlotForItem(stack);
			if (!slot.isArmor()) {
				slot = mainHandTaken ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
				mainHandTaken = true;
			}
			setItemSlot(slot, stack);
		}
		if (npcTemplate.equipment() != null) equip(npcTemplate.equipment());
	}

	@Override
	public void finalizeSpawn(ServerLevel level, MobSpawnType reason) {
		// A spawn with no NBT, e.g. a bare /summon, gets the "default" loadout.
		if (!rolled) roll();
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		// The rolled skin is saved, not rolled again, so a loaded NPC looks the same; the template
		// is stored only as its key.
		super.addAdditionalSaveData(tag);
		tag.putString("template", template);
		tag.putString("skin", this.entityData.get(SKIN));
		tag.putBoolean("slim", this.entityData.get(SLIM));
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// Example: /summon with {template:"villagers"} has no skin key, so roll picks the look and
		// the gear here. A saved NPC's tag has both keys, so only skin and slim are restored and
		// no roll follows.
		if (tag.contains("template")) template = tag.getString("template");
		if (tag.contains("skin")) {
			this.entityData.set(SKIN, tag.getString("skin"));
			this.entityData.set(SLIM, tag.getBoolean("slim"));
			rolled = true;
		} else if (tag.contains("template")) {
			// /summon with NBT calls no finalizeSpawn, so a loadout never rolled is rolled here.
			roll();
		}
	}

	public ResourceLocation getPlayerSkin() {
		// ResourceLocation.parse throws on a malformed id, so a bad skin string from config or NBT
		// fails at this call.
		return ResourceLocation.parse(this.entityData.get(SKIN));
	}

	public boolean isSlim() {
		return this.entityData.get(SLIM);
	}

	// Each faction that holds the entity's type, its mob category, and an NPC's loadout name.
	private static Set<String> groupsOf(Entity entity) {
		// Example: a zombie listed under a faction named "undead" gives {"undead", "monster"}. An
		// NPC with loadout "guards" and no faction entry gives {"misc", "guards"}.
		Set<String> groups = new HashSet<>();
		TemplateDataManager.FACTIONS.forEach((faction, types) -> {
			if (types.contains(entity.getType())) groups.add(faction);
		});
		groups.add(entity.getType().getCategory().getName());
		if (entity instanceof AutoGunOperator op) groups.add(op.template);
		return groups;
	}

	@Override
	public boolean isAlliedTo(Entity entity) {
		NPCTemplate npcTemplate = getTemplate();
		// One shared name is enough. The aligned and opposed lists are checked separately, so an
		// entity matching both is allied and opposed at once.
		return entity != this && npcTemplate != null && groupsOf(entity).stream().anyMatch(npcTemplate.aligned()::contains);
	}

	public boolean isOpposedTo(LivingEntity entity) {
		NPCTemplate npcTemplate = getTemplate();
		return entity != this && npcTemplate != null && groupsOf(entity).stream().anyMatch(npcTemplate.opposed()::contains);
	}

	@Override
	public void tick() {
		super.tick();
		// super.tick runs the goals, so the shooter advances the actions those goals asked for in
		// the same tick.
		shooter.tick();
	}

	@Override
	public void die() {
		super.die();
		// The packet goes out after super.die, only to players already tracking this NPC.
		PacketDistributor.sendToPlayersTrackingEntity(this, new AnimationPacket(AnimationPacket.DEATH, getId()));
	}

	// A gun strikes with its stock.
	public boolean hasMelee() {
		// isHolding checks both hands, so a gun in the off hand also counts and stops the shelter
		// goal.
		return isHolding(stack -> stack.getItem() instanceof ModernKineticGunItem);
	}

	private boolean isSemiAutomatic() {
		// Only a ModernKineticGunItem in the main hand set to SEMI counts. An empty hand or any
		// other item gets the automatic burst and cooldown.
		return getMainHandItem().getItem() instanceof ModernKineticGunItem gun && gun.getFireMode(getMainHandItem()) == FireMode.SEMI;
	}

	// At least 1, else a burst never ends.
	public int getStateBurst() {
		// nextInt(n) returns 0 to n-1, so semi-automatic guns fire 1 or 2 shots and any other hold
		// fires 3 to 6.
		return isSemiAutomatic() ? 1 + getRandom().nextInt(2) : 3 + getRandom().nextInt(4);
	}

	public int getStateRangedCooldown() {
		// Semi-automatic holds get the longer gap, 4 against 2.
		return isSemiAutomatic() ? 4 : 2;
	}

	@Override
	public ShooterDataHolder getDataHolder() {
		return dataHolder;
	}

	@Override
	public void draw(Supplier<ItemStack> gunItemSupplier) {
		shooter.draw(gunItemSupplier);
	}

	@Override
	public void reload() {
		shooter.reload();
		PacketDistributor.sendToPlayersTrackingEntity(this, new AnimationPacket(AnimationPacket.RELOAD, getId()));
	}

	@Override
	public void melee() {
		shooter.melee();
		PacketDistributor.sendToPlayersTrackingEntity(this, new AnimationPacket(AnimationPacket.MELEE, getId()));
	}

	@Override
	public ShootResult shoot(Supplier<Float> pitch, Supplier<Float> yaw) {
		return shooter.shoot(pitch, yaw);
	}

	@Override
	public ShootResult shoot(Supplier<Float> pitch, Supplier<Float> yaw, long timestamp) {
		// The timestamp is not passed on; both overloads shoot alike.
		return shooter.shoot(pitch, yaw);
	}

	@Override
	public void aim(boolean isAim) {
		shooter.aim(isAim);
	}

	@Override
	public ReloadState getSynReloadState() {
		// A new ReloadState is built from the holder's state type on each call.
		return new ReloadState(dataHolder.reloadStateType);
	}

	@Override
	public boolean getSynIsAiming() {
		return dataHolder.isAiming;
	}

	@Override
	public float getSynAimingProgress() {
		// Progress jumps straight between 0 and 1, with no steps between.
		return dataHolder.isAiming ? 1 : 0;
	}

	@Override
	public long getSynShootCoolDown() {
		// This and the other cooldown getters report 0 whatever the holder holds.
		return 0;
	}

	@Override
	public long getSynMeleeCoolDown() {
		return 0;
	}

	@Override
	public long getSynDrawCoolDown() {
		return 0;
	}

	@Override
	public boolean getSynIsBolting() {
		return false;
	}

	@Override
	public float getSynSprintTime() {
		return 0;
	}

	@Override
	public boolean needCheckAmmo() {
		// Ammo is checked and used up, so the NPC's gun runs dry and must be reloaded.
		return true;
	}

	@Override
	public boolean consumesAmmoOrNot() {
		return true;
	}

	@Override
	public boolean getProcessedSprintStatus(boolean sprint) {
		return sprint;
	}

	@Override
	public void updateCacheProperty(AttachmentCacheProperty cacheProperty) {
		// Kept in the shared holder; getCacheProperty reads the same field back.
		dataHolder.cacheProperty = cacheProperty;
	}

	@Override
	public AttachmentCacheProperty getCacheProperty() {
		return dataHolder.cacheProperty;
	}

	@Override
	public boolean nextBulletIsTracer(int tracerCountInterval) {
		// No shot is ever a tracer, whatever the interval.
		return false;
	}

	// Unused by the goals.

	@Override
	public void initialData() {
	}

	@Override
	public void bolt() {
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
	public void crawl(boolean isCrawl) {
	}
}
