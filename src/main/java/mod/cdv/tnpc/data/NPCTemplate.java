/*
 * Immutable NPC definition holding two string sets, candidate names, an optional equipment table,
 * six equipment sources and skin choices. Each source is either a loot table or a fixed item
 * array. randomEquip draws at most one item from each source, in the order helmet, chest plate,
 * leggings, boots, primary, secondary. DEFAULT has empty sources and only the default skin.
 */
package mod.cdv.tnpc.data;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentTable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import org.jetbrains.annotations.Nullable;

public record NPCTemplate(Set<String> aligned,
                          Set<String> opposed, List<String> names, @Nullable EquipmentTable equipment,
                          Either<LootTable, ItemStack[]> helmet,
                          Either<LootTable, ItemStack[]> chestPlate,
                          Either<LootTable, ItemStack[]> leggings,
                          Either<LootTable, ItemStack[]> boots,
                          Either<LootTable, ItemStack[]> primary,
                          Either<LootTable, ItemStack[]> secondary,List<SkinTemplate>texture) {
    private static final Set<String> EMPTY = Set.of();
    /**
     * A right-sided empty array, so addRandom sees length 0 and adds nothing.
     */
    private static final Either<LootTable, ItemStack[]> EMPTY_ITEM = Either.right(new ItemStack[]{});

    public final static SkinTemplate DEFAULT_SKIN = new SkinTemplate("textures/entity/player/wide/steve.png",false);

    /**
     * randomEquip on DEFAULT returns an empty list.
     */
    public final static NPCTemplate DEFAULT = new NPCTemplate(EMPTY,EMPTY,List.of(),null, EMPTY_ITEM, EMPTY_ITEM,EMPTY_ITEM,EMPTY_ITEM,EMPTY_ITEM,EMPTY_ITEM, List.of(DEFAULT_SKIN));

    /**
     * Sources that yield nothing are skipped rather than filled with empties, so positions shift;
     * with no helmet, the chest plate lands at index 0.
     */
    public List<ItemStack> randomEquip(ServerLevel level) {
        ArrayList<ItemStack> items = new ArrayList<>(6);

        addRandom(items, helmet, level);
        addRandom(items, chestPlate, level);
        addRandom(items, leggings, level);
        addRandom(items, boots, level);
        addRandom(items, primary, level);
        addRandom(items, secondary, level);

        return items;
    }

    private static void addRandom(List<ItemStack> items, Either<LootTable, ItemStack[]> either, ServerLevel level) {
        // An Either holds exactly one side, so only one of these two lambdas runs.
        either.ifLeft(table -> {
            ItemStack stack = firstFromTable(table, level);
            if(!stack.isEmpty()) items.add(stack);
        });
        either.ifRight(arr -> {
            // The pick is uniform; a three-element array uses nextInt(3), giving 0 to 2. The copy
            // keeps the stored template stack separate from what is handed out.
            if(arr.length > 0) items.add(arr[level.random.nextInt(arr.length)].copy());
        });
    }

    private static ItemStack firstFromTable(LootTable table, ServerLevel level) {
        // Rolls with an empty context-parameter set and keeps only the first generated stack; any
        // further stacks are dropped.
        List<ItemStack> generated = table.getRandomItems(new LootParams.Builder(level).create(LootContextParamSet.builder().build()));
        return generated.isEmpty() ? ItemStack.EMPTY : generated.get(0);
    }

    @Nullable
    public EquipmentTable equipment() {
        return equipment;
    }

    /**
     * A texture path plus the arm-width flag used to choose the renderer.
     */
    public record SkinTemplate(String texture,boolean slim){}
}
