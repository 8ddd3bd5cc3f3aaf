/*
 * Server-side tests on a fresh world. They cover registration, how the config files are written
 * and read, item entry kinds, the reload command and suggestions, summoning, structure spawn
 * replacement, faction checks, save and load, and a whole fight. Tests that change a config file
 * call TemplateDataManager.init or the reload command before checking the result.
 */
package mod.cdv.tnpc;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.util.Either;
import com.tacz.guns.api.TimelessAPI;
import java.nio.file.*;
import java.util.*;
import mod.cdv.tnpc.client.render.AutoGunOperatorRenderer;
import mod.cdv.tnpc.data.*;
import mod.cdv.tnpc.entity.*;
import mod.cdv.tnpc.network.AnimationPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class ServerTest extends ModTest {
	/**
	 * Example: config("factions") resolves to config/tacznpc_factions.json in the test folder.
	 */
	private Path config(String name) {
		return dir.resolve("config/tacznpc_" + name + ".json");
	}

	private AutoGunOperator last() {
		// Takes the newest entity to be last in getAllEntities; the cast fails if that entity is
		// not an NPC.
		return (AutoGunOperator) level.getAllEntities().get(level.getAllEntities().size() - 1);
	}

	private static ResourceLocation gun(LivingEntity entity) {
		// Throws when the main hand has no gun display.
		return TimelessAPI.getGunDisplay(entity.getMainHandItem()).orElseThrow();
	}

	@Test
	void loadsEntityTypeAttributesPayloadAndRenderer() {
		assertSame(AutoGunOperator.NPC_TYPE, EntityType.byString("tacznpcs:npc").orElseThrow());
		assertEquals(32, DefaultAttributes.getSupplier(AutoGunOperator.NPC_TYPE).getValue(Attributes.FOLLOW_RANGE));
		assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(AnimationPacket.TYPE));
		assertInstanceOf(AutoGunOperatorRenderer.class, RENDERERS.get(AutoGunOperator.NPC_TYPE));
	}

	@Test
	void writesMissingOrEmptyConfigFiles() throws Exception {
		// Starting the server alone writes the factions file. A structures file that is present
		// but empty is replaced by the defaults on init.
		assertEquals(TemplateDataManager.DEFAULT_FACTIONS, Files.readString(config("factions")));
		Files.writeString(config("structures"), "");
		TemplateDataManager.init(server);
		assertEquals(TemplateDataManager.DEFAULT_STRUCTURES, Files.readString(config("structures")));
	}

	@Test
	void readsSkinsAsArrayObjectOrDefault() throws Exception {
		// Three skin shapes: an array, a single object whose slim defaults to false, and no skin
		// at all, which gives the default skin.
		Files.writeString(config("loadouts"), "{\"a\": {\"skin\": [{\"id\": \"x:a.png\", \"slim\": true}]}, \"o\": {\"skin\": {\"id\": \"x:o.png\"}}, \"n\": {}}");
		TemplateDataManager.init(server);
		assertEquals(List.of(new NPCTemplate.SkinTemplate("x:a.png", true)), TemplateDataManager.TEMPLATES.get("a").texture());
		assertEquals(List.of(new NPCTemplate.SkinTemplate("x:o.png", false)), TemplateDataManager.TEMPLATES.get("o").texture());
		assertEquals(List.of(NPCTemplate.DEFAULT_SKIN), TemplateDataManager.TEMPLATES.get("n").texture());
	}

	@Test
	void readsGunLootTableTagAndItemEntries() {
		// The prefix picks the kind of entry: % a gun id, $ a loot table, # an item tag, and none
		// a plain item.
		assertEquals(ResourceLocation.parse("tacz:ak47"), TimelessAPI.getGunDisplay((ItemStack) entry("%tacz:ak47").get(0)).orElseThrow());
		assertInstanceOf(LootTable.class, entry("$tacznpcs:npc/villager").get(0));
		assertEquals(2, entry("#minecraft:swords").size());
		assertEquals("minecraft:shield", entry("minecraft:shield").get(0).toString());
	}

	private List<Object> entry(String id) {
		List<Object> values = new ArrayList<>();
		Either<LootTable, ItemStack[]> either = TemplateDataManager.getItemEntry(server, id);
		// Both sides go into one list: a loot table as one element, or each item stack as its own
		// element.
		either.ifLeft(values::add).ifRight(stacks -> values.addAll(List.of(stacks)));
		return values;
	}

	@Test
	void unknownFactionEntityEndsInTemplateException() throws Exception {
		Files.writeString(config("factions"), "{\"f\": [\"minecraft:nothing\"]}");
		// The error must name the id it could not resolve.
		assertTrue(assertThrows(TemplateException.class, () -> TemplateDataManager.init(server)).getMessage().contains("minecraft:nothing"));
	}

	@Test
	void reloadCommandReadsTheFilesAgainOrReportsTheirFault() throws Exception {
		Files.writeString(config("loadouts"), "{\"guards\": {}}");
		// The exact text checks that both files are reloaded, loadouts before factions.
		assertEquals("npc_loadouts.json reloaded\nnpc_factions.json reloaded\n", run("tacznpcs_reload"));
		assertTrue(TemplateDataManager.TEMPLATES.containsKey("guards"));
		Files.writeString(config("loadouts"), "{\"guards\": 1}");
		assertTrue(run("tacznpcs_reload").contains("non-JsonObject found in loadout config!"));
	}

	@Test
	void suggestsLoadoutsForTheNpcOnly() {
		var dispatcher = server.getCommands().getDispatcher();
		// The trailing space puts the cursor at the NBT argument, where loadout tags are offered
		// for this NPC type only.
		assertTrue(dispatcher.getCompletionSuggestions("summon tacznpcs:npc 0 64 0 ", null).join().contains("{template:\"villagers\"}"));
		assertEquals(List.of(), dispatcher.getCompletionSuggestions("summon minecraft:zombie 0 64 0 ", null).join());
	}

	@Test
	void summonRollsTheLoadout() {
		run("summon tacznpcs:npc 0 64 0 {template:\"villagers\"}");
		// The pattern accepts either of the two skins the loadout may roll.
		assertTrue(last().getPlayerSkin().toString().matches("tacznpcs:entity/villager[12].png"));
		assertEquals(ResourceLocation.parse("tacz:m4a1"), gun(last()));
		// Without NBT the default loadout is rolled, here giving a glock.
		run("summon tacznpcs:npc 5 64 0");
		assertEquals(ResourceLocation.parse("tacz:glock_17"), gun(last()));
	}

	@Test
	void replacesStructureSpawnsAtTheRuleChance() throws Exception {
		String rule = "{\"entities\": [\"minecraft:pillager\"], \"loadout\": \"illagers\", \"chance\": %1$s}";
		// The rule appears twice, and %1$s fills both chances with the same value: first 1, later
		// 0.
		rule = "{\"minecraft:pillager_outpost\": [" + rule + ", " + rule + "]}";
		Files.writeString(config("structures"), rule.formatted(1));
		run("tacznpcs_reload");
		run("place structure minecraft:pillager_outpost 100 64 100");
		assertTrue(level.getAllEntities().stream().allMatch(e -> e instanceof AutoGunOperator op && op.getTemplate() == TemplateDataManager.TEMPLATES.get("illagers")));
		run("summon minecraft:pillager 100 64 100");
		// A summoned pillager is not replaced; it is expected as the fifth entity, after those the
		// outpost placed.
		assertEquals(EntityType.byString("pillager").orElseThrow(), level.getAllEntities().get(4).getType());
		Files.writeString(config("structures"), rule.formatted(0));
		run("tacznpcs_reload");
		run("place structure minecraft:pillager_outpost 300 64 300");
		// skip(5) passes over the entities from the first outpost and the summon.
		assertTrue(level.getAllEntities().stream().skip(5).noneMatch(e -> e instanceof AutoGunOperator));
	}

	@Test
	void factionsAlignAndOppose() {
		// The "nobody" loadout has no template entry, so this NPC opposes nothing.
		AutoGunOperator villager = npc("villagers", 0), illager = npc("illagers", 5), lost = npc("nobody", 10);
		Mob zombie = mob("minecraft:zombie", 3), golem = mob("minecraft:iron_golem", 4);
		assertTrue(villager.isOpposedTo(illager) && villager.isOpposedTo(zombie) && villager.isAlliedTo(golem));
		assertTrue(illager.isAlliedTo(zombie) && illager.isOpposedTo(golem));
		// Sharing no aligned group, and an NPC's own self, are both not allied.
		assertFalse(villager.isAlliedTo(illager) || villager.isAlliedTo(villager) || lost.isOpposedTo(zombie));
	}

	@Test
	void keepsLoadoutAndSkinAcrossSaveAndLoad() {
		// Made without create, so no roll happens and everything it has comes from the saved tag.
		AutoGunOperator saved = npc("illagers", 0), loaded = AutoGunOperator.NPC_TYPE.create(level);
		loaded.load(saved.saveWithoutId(new CompoundTag()));
		assertEquals(saved.getPlayerSkin(), loaded.getPlayerSkin());
		assertSame(saved.getTemplate(), loaded.getTemplate());
		assertTrue(loaded.getMainHandItem().isEmpty());
	}

	@Test
	void opposedNpcsFightUntilOneDies() {
		run("summon tacznpcs:npc 0 64 0 {template:\"villagers\"}");
		run("summon tacznpcs:npc 10 64 0 {template:\"illagers\"}");
		// Prints from 400 ticks are captured; the test expects reload, shot and gun-drop lines and
		// a single entity left.
		String fight = run("tick step 400");
		assertTrue(fight.contains("reloads") && fight.contains("shoots") && fight.contains("drops tacz:modern_kinetic_gun"));
		assertEquals(1, level.getAllEntities().size());
	}
}
