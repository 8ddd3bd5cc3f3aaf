/*
 * Builds the NPC configuration from three JSON files in the server's config directory: loadouts,
 * factions and structure spawn rules. If a file is missing or empty, it is first filled with the
 * matching built-in default. `init` clears the three static maps, makes sure each file exists,
 * then parses each file into its map. Other code reads the maps after that, so `init` must run
 * once a server is available. `getItemEntry` turns the item strings used in loadouts into either a
 * loot table or fixed item stacks. Because it runs while the file is parsed, items are resolved at
 * load time.
 */
package mod.cdv.tnpc.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Either;
import com.tacz.guns.api.item.builder.GunItemBuilder;
import com.tacz.guns.api.item.gun.FireMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentTable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;

public final class TemplateDataManager {
    /**
     * Pretty printing only changes serialized output; in this class the instance is only used to
     * parse the config files.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Keyed by loadout name. `init` always puts a "default" entry first, so a "default" key in the
     * loadout file replaces it.
     */
    public static final HashMap<String, NPCTemplate> TEMPLATES = new HashMap<>();
    /**
     * Maps a faction name to the set of entity types it contains, built from the factions file.
     */
    public static final HashMap<String, Set<EntityType<?>>> FACTIONS = new HashMap<>();
    /**
     * Maps a structure id to every spawn rule listed for it, kept in file order.
     */
    public static final HashMap<String, ArrayList<StructureTemplate>> STRUCTURES = new HashMap<>();
    /**
     * Written to the factions file when it is missing or empty. Each id must resolve through
     * `EntityType.byString`, or loading fails.
     */
    public static final String DEFAULT_FACTIONS =
            //language=json
            """
            {
                "players": ["minecraft:player"],
                "villagers": ["minecraft:villager", "minecraft:wandering_trader", "minecraft:iron_golem"],
                "illagers": ["minecraft:pillager", "minecraft:evoker", "minecraft:vindicator", "minecraft:illusioner", "minecraft:ravager", "minecraft:vex"]
            }
            """;
    /**
     * Written to the loadout file when it is missing or empty. Item strings use the prefixes
     * handled by `getItemEntry`, so "%tacz:glock_17" becomes a gun stack. A skin array is mapped
     * entry by entry, so repeated entries stay in the list.
     */
    public static final String DEFAULT_LOADOUTS =
            //language=json
            """
            {
              "illagers": {
                "aligned": [
                  "illagers",
                  "monster"
                ],
                "opposed": [
                  "villagers"
                ],
                "equipment": {
                  "table": "tacznpcs:npc/illager",
                  "dropChances": {
                    "mainhand": 1,
                    "head": 0.2,
                    "chest": 0.2,
                    "legs": 0.2,
                    "feet": 0.2
                  }
                },
                "skin": [
                  {"id": "tacznpcs:entity/illager1.png"},
                  {"id": "tacznpcs:entity/illager1.png"},
                  {"id": "tacznpcs:entity/illager1.png"},
                  {"id": "tacznpcs:entity/illager2.png"}
                ]
              },
              "villagers": {
                "aligned": [
                  "villagers"
                ],
                "opposed": [
                  "illagers",
                  "monster"
                ],
                "equipment": {
                  "table": "tacznpcs:npc/villager",
                  "dropChances": {
                    "mainhand": 1,
                    "head": 0.2,
                    "chest": 0.2,
                    "legs": 0.2,
                    "feet": 0.2
                  }
                },
                "skin": [
                  {"id": "tacznpcs:entity/villager2.png"},
                  {"id": "tacznpcs:entity/villager2.png"},
                  {"id": "tacznpcs:entity/villager2.png"},
                  {"id": "tacznpcs:entity/villager1.png"}
                ]
              },
              "default": {
                "primary": "%tacz:glock_17",
                "skin": {"id": "tacznpcs:entity/default.png"},
                "opposed": [
                  "monster"
                ]
              }
            }
            """;
    /**
     * Written to the structures file when it is missing or empty. Each village key holds two
     * rules, one for villagers at 0.05 and one for iron golems at 0.5, each loaded as its own
     * entry.
     */
    public static final String DEFAULT_STRUCTURES =
            //language=json
            """
            {
             "minecraft:pillager_outpost": [
               {
                 "entities": [
                   "minecraft:pillager"
                 ],
                 "loadout": "illagers",
                 "chance": 0.25
               }
             ],
             "minecraft:mansion": [
               {
                 "entities": [
                   "minecraft:pillager",
                   "minecraft:vindicator"
                 ],
                 "loadout": "illagers",
                 "chance": 0.25
               }
             ],
             "minecraft:village_plains": [
               {
                 "entities": [
                   "minecraft:villager"
                 ],
                 "loadout": "villagers",
                 "chance": 0.05
               },
               {
                 "entities": [
                   "minecraft:iron_golem"
                 ],
                 "loadout": "villagers",
                 "chance": 0.5
               }
             ],
             "minecraft:village_taiga": [
               {
                 "entities": [
                   "minecraft:villager"
                 ],
                 "loadout": "villagers",
                 "chance": 0.05
               },
               {
                 "entities": [
                   "minecraft:iron_golem"
                 ],
                 "loadout": "villagers",
                 "chance": 0.5
               }
             ],
             "minecraft:village_savanna": [
               {
                 "entities": [
                   "minecraft:villager"
                 ],
                 "loadout": "villagers",
                 "chance": 0.05
               },
               {
                 "entities": [
                   "minecraft:iron_golem"
                 ],
                 "loadout": "villagers",
                 "chance": 0.5
               }
             ],
             "minecraft:village_desert": [
               {
                 "entities": [
                   "minecraft:villager"
                 ],
                 "loadout": "villagers",
                 "chance": 0.05
               },
               {
                 "entities": [
                   "minecraft:iron_golem"
                 ],
                 "loadout": "villagers",
                 "chance": 0.5
               }
             ]
            }
            """;
    /**
     * Shared immutable set used when a loadout has no "aligned" or "opposed" array.
     */
    public static final Set<String> EMPTY = Set.of();
    /**
     * Zero-length array used as the Right value for any equipment slot the loadout leaves out.
     */
    public static final ItemStack[] EMPTY_ITEM = new ItemStack[0];
    public static final Set<EntityType<?>> EMPTY_ENTITY = Set.of();

    /**
     * Rebuilds all three maps from scratch, so calling it again drops entries that are no longer
     * in the files. An `IOException` is wrapped in a `RuntimeException`. A `TemplateException`
     * thrown inside a loader lambda must be unchecked, so it propagates out unchanged.
     */
    public static void init(MinecraftServer server) {
        TEMPLATES.clear();
        FACTIONS.clear();
        STRUCTURES.clear();
        var loadoutPath = server.getServerDirectory().resolve("config").resolve("tacznpc_loadouts.json");
        var factionsPath = server.getServerDirectory().resolve("config").resolve("tacznpc_factions.json");
        var structuresPath = server.getServerDirectory().resolve("config").resolve("tacznpc_structures.json");
        // Placed before the file load so that the loadout file can override it through `putAll`.
        TEMPLATES.put("default", NPCTemplate.DEFAULT);
        try {
            // Only a zero-length file counts as empty here; a file holding only whitespace is not
            // rewritten with the default.
            if (Files.notExists(loadoutPath)) {
                Files.createFile(loadoutPath);
                Files.writeString(loadoutPath, DEFAULT_LOADOUTS);
            } else if (Files.readString(loadoutPath).isEmpty()) {
                Files.writeString(loadoutPath, DEFAULT_LOADOUTS);
            }
            if (Files.notExists(factionsPath)) {
                Files.createFile(factionsPath);
                Files.writeString(factionsPath, DEFAULT_FACTIONS);
            } else if (Files.readString(factionsPath).isEmpty()) {
                Files.writeString(factionsPath, DEFAULT_FACTIONS);
            }
            if (Files.notExists(structuresPath)) {
                Files.createFile(structuresPath);
                Files.writeString(structuresPath, DEFAULT_STRUCTURES);
            } else if (Files.readString(structuresPath).isEmpty()) {
                Files.writeString(structuresPath, DEFAULT_STRUCTURES);
            }
            // If a later loader throws, the maps filled before it keep their new contents while
            // the rest stay cleared.
            TEMPLATES.putAll(loadTemplates(server, loadoutPath));
            FACTIONS.putAll(loadFactions(factionsPath));
            STRUCTURES.putAll(loadStructures(structuresPath));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unlike the other loaders, this one silently skips non-array values and non-object array
     * elements. A key whose array has no objects gets no map entry at all.
     */
    private static Map<String, ArrayList<StructureTemplate>> loadStructures(Path structuresPath) throws IOException {
        var root = GSON.fromJson(Files.readString(structuresPath), JsonObject.class);
        if (root == null) {
            throw new TemplateException("no JsonObject present in tacznpc_structures.json!");
        }
        HashMap<String, ArrayList<StructureTemplate>> structures = new HashMap<>();
        for (String key : root.keySet()) {
            if (root.get(key) instanceof JsonArray arr) {
                for (JsonElement jsonElement : arr) {
                    if (jsonElement instanceof JsonObject obj) {
                        // Entity ids are collected into a set, so duplicates collapse. A missing
                        // "entities", "loadout" or "chance" field makes this line throw. For
                        // example,
                        // {"entities":["minecraft:pillager"],"loadout":"illagers","chance":0.25}
                        // under "minecraft:mansion" adds StructureTemplate("minecraft:mansion",
                        // {"minecraft:pillager"}, "illagers", 0.25).
                        structures.computeIfAbsent(key, (k) -> new ArrayList<>()).add(new StructureTemplate(key, obj.getAsJsonArray("entities").asList().stream().map(JsonElement::getAsString).collect(Collectors.toSet()), obj.get("loadout").getAsString(), obj.get("chance").getAsFloat()));
                    }
                }
            }
        }
        return structures;
    }

    /**
     * Every top-level value must be an array of entity ids. One non-array value or unknown id
     * aborts the whole load with a `TemplateException`. Ids are collected into a set, so listing a
     * type twice has no effect.
     */
    public static HashMap<String, Set<EntityType<?>>> loadFactions(Path pathToDef) throws IOException {
        var root = GSON.fromJson(Files.readString(pathToDef), JsonObject.class);
        if (root == null) {
            throw new TemplateException("no JsonObject present in tacznpc_factions.json!");
        }
        HashMap<String, Set<EntityType<?>>> factions = new HashMap<>();
        root.asMap().forEach((faction, element) -> {
            if (element instanceof JsonArray arr) {
                factions.put(faction, arr.asList().stream().map((id) -> EntityType.byString(id.getAsString()).orElseThrow(() -> new TemplateException("Invalid EntityType in faction %s! id: %s".formatted(faction, id)))).collect(Collectors.toSet()));
            } else {
                throw new TemplateException("non-JsonArray found in factions config!");
            }
        });
        return factions;
    }

    /**
     * Each top-level key becomes a template of that name. Every field is optional and falls back
     * to empty values or the default skin, so {} yields a template with no factions, no equipment
     * and the default skin.
     */
    public static HashMap<String, NPCTemplate> loadTemplates(MinecraftServer server, Path pathToDef) throws IOException {
        var root = GSON.fromJson(Files.readString(pathToDef), JsonObject.class);
        if (root == null) {
            throw new TemplateException("no JsonObject present in tacznpc_loadouts.json!");
        }
        HashMap<String, NPCTemplate> templates = new HashMap<>();
        root.asMap().forEach((templateName, element) -> {
            if (element instanceof JsonObject obj) {
                // "aligned" and "opposed" become sets, while "names" stays an ordered list that
                // keeps duplicates.
                var aligned = obj.has("aligned") ? obj.getAsJsonArray("aligned").asList().stream().map(JsonElement::getAsString).collect(Collectors.toSet()) : EMPTY;
                var opposed = obj.has("opposed") ? obj.getAsJsonArray("opposed").asList().stream().map(JsonElement::getAsString).collect(Collectors.toSet()) : EMPTY;
                var names = obj.has("names") ? obj.getAsJsonArray("names").asList().stream().map(JsonElement::getAsString).toList() : List.<String>of();
                // Stays null unless the loadout has an "equipment" object.
                EquipmentTable equipmentTable = null;
                if (obj.has("equipment")) {
                    var eObj = obj.getAsJsonObject("equipment");
                    // Without a "table" field, the built-in empty loot table is used.
                    var lootTable = eObj.has("table") ? ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse(eObj.get("table").getAsString())) : BuiltInLootTables.EMPTY;
                    Map<EquipmentSlot, Float> dropChances;
                    if (eObj.has("dropChances")) {
                        // Keys are lower-cased before lookup, so "MainHand" and "mainhand" both
                        // map to the main-hand slot. Two keys that differ only in case collide,
                        // and `Collectors.toMap` throws on the duplicate slot.
                        dropChances = eObj.getAsJsonObject("dropChances").entrySet().stream().collect(Collectors.toMap((entry) -> EquipmentSlot.byName(entry.getKey().toLowerCase(Locale.ROOT)), (entry) -> entry.getValue().getAsFloat()));
                    } else {
                        // The fallback gives 0.1 to each of the six hand and armour slots; only
                        // these six get a chance from this default.
                        dropChances = Map.of(EquipmentSlot.MAINHAND, 0.1f, EquipmentSlot.OFFHAND, 0.1f, EquipmentSlot.HEAD, 0.1f, EquipmentSlot.CHEST, 0.1f, EquipmentSlot.LEGS, 0.1f, EquipmentSlot.FEET, 0.1f);
                    }
                    equipmentTable = new EquipmentTable(lootTable, dropChances);
                }

                // Each present slot string is resolved immediately through `getItemEntry`, so an
                // unknown id or tag is hit while the file loads, not when an NPC is equipped.
                Either<LootTable, ItemStack[]> helmet = obj.has("helmet") ? getItemEntry(server, obj.get("helmet").getAsString()) : Either.right(EMPTY_ITEM);
                Either<LootTable, ItemStack[]> chestplate = obj.has("chestplate") ? getItemEntry(server, obj.get("chestplate").getAsString()) : Either.right(EMPTY_ITEM);
                Either<LootTable, ItemStack[]> leggings = obj.has("leggings") ? getItemEntry(server, obj.get("leggings").getAsString()) : Either.right(EMPTY_ITEM);
                Either<LootTable, ItemStack[]> boots = obj.has("boots") ? getItemEntry(server, obj.get("boots").getAsString()) : Either.right(EMPTY_ITEM);
                Either<LootTable, ItemStack[]> primary = obj.has("primary") ? getItemEntry(server, obj.get("primary").getAsString()) : Either.right(EMPTY_ITEM);
                Either<LootTable, ItemStack[]> secondary = obj.has("secondary") ? getItemEntry(server, obj.get("secondary").getAsString()) : Either.right(EMPTY_ITEM);
                // "skin" may be an array of objects or a single object, each with "id" and an
                // optional "slim" that defaults to false. Any other value, or no "skin" at all,
                // falls back to the default skin.
                List<NPCTemplate.SkinTemplate> texture;
                if (obj.has("skin")) {
                    var skinElement = obj.get("skin");
                    if (skinElement instanceof JsonArray texArr) {
                        // Only this branch wraps the result in an `ArrayList`; the single-object
                        // and fallback branches build immutable lists.
                        texture = new ArrayList<>(texArr.asList().stream().map((entry) -> {
                            var entryObj = entry.getAsJsonObject();
                            return new NPCTemplate.SkinTemplate(entryObj.get("id").getAsString(), entryObj.has("slim") && entryObj.get("slim").getAsBoolean());
                        }).toList());
                    } else {
                        if (skinElement instanceof JsonObject texObj) {
                            texture = List.of(new NPCTemplate.SkinTemplate(texObj.get("id").getAsString(), texObj.has("slim") && texObj.get("slim").getAsBoolean()));
                        } else {
                            texture = List.of(NPCTemplate.DEFAULT_SKIN);
                        }
                    }
                } else {
                    texture = List.of(NPCTemplate.DEFAULT_SKIN);
                }
                templates.put(templateName, new NPCTemplate(aligned, opposed, names, equipmentTable, helmet, chestplate, leggings, boots, primary, secondary, texture));
            } else {
                // One non-object value aborts the load of every template in the file.
                throw new TemplateException("non-JsonObject found in loadout config!");
            }
        });
        return templates;
    }

    /**
     * The first character picks how the rest is read. For "%tacz:glock_17", the prefix is stripped
     * and the id "tacz:glock_17" goes to the gun builder. For "$", a loot table is returned as
     * Left, while every other case returns stacks as Right. A string with none of the three
     * prefixes is parsed whole as an item id.
     */
    public static Either<LootTable, ItemStack[]> getItemEntry(MinecraftServer server, String itemId) {
        // '%' = gun id, '$' = loot table, '#' = item tag, otherwise a plain item id
        if (itemId.startsWith("%")) {
            itemId = itemId.substring(1);
            // Builds a single gun stack set to semi-automatic fire, using the server's registry
            // access.
            return Either.right(new ItemStack[]{GunItemBuilder.create().setFireMode(FireMode.SEMI).setId(ResourceLocation.parse(itemId)).build(server.registryAccess())});
        }
        if (itemId.startsWith("$")) {
            itemId = itemId.substring(1);
            ResourceKey<LootTable> tableKey = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse(itemId));
            // The table is fetched from the server's reloadable registries at the moment the
            // loadout is parsed.
            LootTable lootTable = server.reloadableRegistries().getLootTable(tableKey);
            return Either.left(lootTable);
        }
        // Expands the tag into one default stack per item it holds. For example, a tag with three
        // items gives a three-element array. A tag that is not found gives an empty array, not an
        // error.
        if (itemId.startsWith("#")) {
            itemId = itemId.substring(1);
            ResourceLocation tagLocation = ResourceLocation.parse(itemId);
            TagKey<Item> itemTagKey = TagKey.create(Registries.ITEM, tagLocation);
            HolderLookup.RegistryLookup<Item> itemLookup = server.registryAccess().lookupOrThrow(Registries.ITEM);
            Optional<HolderSet.Named<Item>> optionalTag = itemLookup.get(itemTagKey);
            var items = new ArrayList<ItemStack>();
            if (optionalTag.isPresent()) {
                HolderSet.Named<Item> tagHolders = optionalTag.get();
                for (Holder<Item> itemHolder : tagHolders) {
                    items.add(itemHolder.value().getDefaultInstance());
                }
            }
            return Either.right(items.toArray(ItemStack[]::new));
        }
        // Looks up the plain id in the item registry and wraps its default stack in a one-element
        // array.
        Registry<Item> itemRegistry = server.registryAccess().registry(Registries.ITEM).get();
        return Either.right(new ItemStack[]{itemRegistry.get(ResourceLocation.parse(itemId)).getDefaultInstance()});
    }
}
