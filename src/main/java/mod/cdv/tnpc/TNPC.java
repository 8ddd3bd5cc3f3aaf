/*
 * Entry point of the mod: the constructor attaches entity registration, entity events and
 * networking to the mod bus, and registers this instance on the game bus for server start and
 * commands. Template data is loaded from the server before it starts and can be reloaded by
 * command. Client-only handlers register the NPC renderer and, on every client tick, prune the
 * cached fake players and drive their animations. A game-bus handler swaps eligible mobs spawning
 * inside structures for AutoGunOperator NPCs, following the loaded structure templates.
 */
package mod.cdv.tnpc;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;

import mod.cdv.tnpc.client.FakePlayerPlayerAnimatorEvent;
import mod.cdv.tnpc.client.render.AutoGunOperatorRenderer;
import mod.cdv.tnpc.data.StructureTemplate;
import mod.cdv.tnpc.data.TemplateDataManager;
import mod.cdv.tnpc.entity.AutoGunOperator;
import mod.cdv.tnpc.entity.EntityEvents;
import mod.cdv.tnpc.entity.EntityRegistry;
import mod.cdv.tnpc.network.NetworkManager;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

import org.slf4j.Logger;

@Mod(TNPC.MODID)
public class TNPC
{
	public static final String MODID = "tacznpcs";
    private static final Logger LOGGER = LogUtils.getLogger();

    public TNPC(IEventBus modEventBus, ModContainer modContainer)
    {
        // The deferred entity register must be attached to the mod bus while the mod is being
        // constructed, or its entity types miss the registry phase.
        EntityRegistry.ENTITY_TYPES.register(modEventBus);
        EntityEvents.init(modEventBus);
        // Registering the instance rather than the class is what subscribes the non-static
        // handlers serverLoading and registerCommands to the game bus.
        NeoForge.EVENT_BUS.register(this);
        NetworkManager.register(modEventBus);
    }

    @SubscribeEvent
    public void serverLoading(ServerAboutToStartEvent event) {
        // Runs before any level is loaded, so STRUCTURES is filled before the first spawn reaches
        // onFinalizeSpawn.
        TemplateDataManager.init(event.getServer());
    }

    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event)
    {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(
            Commands.literal("tacznpcs_reload").executes(context -> {
                // Repeats the same init as server start; the command has no argument and returns 1
                // as its success count.
                TemplateDataManager.init(context.getSource().getServer());
                context.getSource().sendSuccess(() -> Component.literal("npc_loadouts.json reloaded"), false);
                context.getSource().sendSuccess(() -> Component.literal("npc_factions.json reloaded"), false);
                return 1;
            })
        );
    }

    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientEventHandler
    {
        @SubscribeEvent
        public static void registerRenderers(final EntityRenderersEvent.RegisterRenderers event)
        {
            // Binds the operator entity type to its renderer, which also owns the fake-player
            // cache used throughout the client code.
            event.registerEntityRenderer(AutoGunOperator.NPC_TYPE, AutoGunOperatorRenderer::new);
        }
    }

    // ClientTickEvent is a game-bus event, which the mod bus refuses.
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
    public static final class ClientGameEventHandler
    {
        @SubscribeEvent
        public static void clientTick(final ClientTickEvent.Pre event) {
            // Fake players of removed operators, or of a level the client has left, are dropped.
            AutoGunOperatorRenderer.fakePlayerCache.values().removeIf(plr -> plr.link.isRemoved() || plr.level() != Minecraft.getInstance().level);
            // The animator class is touched only when playeranimator is present, since it refers
            // to that library's types.
            if (ModList.get().isLoaded("playeranimator")) FakePlayerPlayerAnimatorEvent.animateTick();
        }
    }

    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.GAME)
    public static class StructureSpawnHandler {
        @SubscribeEvent
        public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
            // Spawns of any other type, such as spawners, eggs or commands, are left alone.
            if (event.getSpawnType() == MobSpawnType.STRUCTURE || event.getSpawnType() == MobSpawnType.NATURAL) {
                ServerLevel level = event.getLevel().getLevel();
                // Registry id as text, such as "minecraft:zombie", which is then matched against
                // each template's toReplace list.
                String originalEntityId = EntityType.getKey(event.getEntity().getType()).toString();

                Vec3 spawnPos = new Vec3(event.getX(), event.getY(), event.getZ());
                // Floors each coordinate, so (10.5, 64.0, -3.2) becomes block (10, 64, -4).
                BlockPos blockPos = BlockPos.containing(spawnPos);

                // A position can lie inside several structures; they are checked in map order and
                // the first successful roll wins.
                for (Structure structure : level.structureManager().getAllStructuresAt(blockPos).keySet()) {
                    ResourceLocation structureLocation = level.registryAccess().registryOrThrow(Registries.STRUCTURE).getKey(structure);
                    // A structure with no registry key cannot match any template id, so it is
                    // skipped.
                    if (structureLocation == null) continue;
                    String structureId = structureLocation.toString();

                    // A structure with no templates yields an empty list, so the loop does
                    // nothing.
                    for (StructureTemplate template : TemplateDataManager.STRUCTURES.getOrDefault(structureId, new ArrayList<>())) {
                        if (template.toReplace().contains(originalEntityId)) {
                            // nextFloat is in [0, 1), so a chance of 0.25 replaces about one spawn
                            // in four, 0 never does and 1 or more always does.
                            if (level.random.nextFloat() < template.chance()) {
                                AutoGunOperator op = AutoGunOperator.create(level, template.loadout());
                                // The NPC takes the original mob's exact position and facing.
                                op.moveTo(spawnPos);
                                op.setXRot(event.getEntity().getXRot());
                                op.setYRot(event.getEntity().getYRot());
                                level.addFreshEntity(op);

                                // The original is discarded and its spawn cancelled so it never
                                // joins the level; the return stops further templates, so at most
                                // one NPC replaces a mob.
                                event.getEntity().discard();
                                event.setSpawnCancelled(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
