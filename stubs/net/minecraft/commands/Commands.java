// Stand-in for Minecraft: summon, place structure, tick step.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import net.minecraft.commands.arguments.CompoundTagArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public Commands() {
		dispatcher.register(literal("summon").then(argument("entity", ResourceLocation::read)
				.then(argument("pos", Commands::readPos)
						.executes(c -> summon(c, c.getArgument("pos", Vec3.class), null))
						.then(argument("nbt", CompoundTagArgument.compoundTag())
								.executes(c -> summon(c, c.getArgument("pos", Vec3.class), c.getArgument("nbt", CompoundTag.class)))))));
		dispatcher.register(literal("place").then(literal("structure").then(argument("structure", ResourceLocation::read)
				.then(argument("pos", Commands::readPos).executes(Commands::placeStructure)))));
		dispatcher.register(literal("tick").then(literal("step").then(argument("time", StringReader::readInt).executes(c -> {
			int time = c.getArgument("time", Integer.class);
			// Runs the ticks at once, while Minecraft's tick step only queues them, and only while
			// the game is frozen.
			for (int i = 0; i < time; i++) c.getSource().getServer().tickServer();
			c.getSource().sendSuccess(() -> Component.literal("Stepped " + time + " ticks"), false);
			return time;
		}))));
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public void performPrefixedCommand(CommandSourceStack source, String command) {
		try {
			// Minecraft strips a leading slash first; this stub passes the string unchanged.
			dispatcher.execute(command, source);
		} catch (RuntimeException e) {
			source.sendFailure(Component.literal(String.valueOf(e.getMessage())));
		}
	}

	/**
	 * Reads three plain numbers, while Minecraft's position argument also accepts ~ and ^ relative
	 * coordinates.
	 */
	private static Vec3 readPos(StringReader reader) {
		double x = reader.readDouble();
		reader.expect(' ');
		double y = reader.readDouble();
		reader.expect(' ');
		return new Vec3(x, y, reader.readDouble());
	}

	private static int summon(CommandContext<CommandSourceStack> context, Vec3 pos, CompoundTag tag) {
		ResourceLocation id = context.getArgument("entity", ResourceLocation.class);
		EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(id).orElseThrow(() -> new IllegalArgumentException("Unknown entity: " + id));
		Entity entity = type.spawn(context.getSource().getLevel(), tag, pos, MobSpawnType.COMMAND);
		context.getSource().sendSuccess(() -> Component.literal("Summoned new " + entity), true);
		return 1;
	}

	private static int placeStructure(CommandContext<CommandSourceStack> context) {
		ResourceLocation id = context.getArgument("structure", ResourceLocation.class);
		Structure structure = BuiltInRegistries.STRUCTURE.getOptional(id).orElseThrow(() -> new IllegalArgumentException("Unknown structure: " + id));
		Vec3 pos = context.getArgument("pos", Vec3.class);
		ServerLevel level = context.getSource().getLevel();
		level.structureManager().place(structure, BlockPos.containing(pos));
		for (int i = 0; i < structure.mobs.size(); i++) {
			EntityType.byString(structure.mobs.get(i)).orElseThrow().spawn(level, null, pos.add(2 * i, 0, 0), MobSpawnType.STRUCTURE);
		}
		context.getSource().sendSuccess(() -> Component.literal("Generated " + id + " at " + pos), true);
		return 1;
	}
}
