// Stand-in for Minecraft.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class MinecraftServer {
	private final Path directory;
	private final RegistryAccess registryAccess = new RegistryAccess();
	private final ServerLevel overworld = new ServerLevel(this);
	private final Commands commands = new Commands();

	public MinecraftServer(Path directory) {
		this.directory = directory;
	}

	public Path getServerDirectory() {
		return directory;
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public ReloadableServerRegistries reloadableRegistries() {
		return new ReloadableServerRegistries();
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public Commands getCommands() {
		return commands;
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this);
	}

	// A single-player client ticks along.
	public void tickServer() {
		overworld.tick();
		if (Minecraft.getInstance().level != null) NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
	}

	public static class ReloadableServerRegistries {
		public LootTable getLootTable(ResourceKey<LootTable> key) {
			String path = "data/" + key.location().namespace() + "/loot_table/" + key.location().path() + ".json";
			// Each call reads the table from the class path again here, whereas Minecraft loads
			// loot tables once per data-pack reload.
			InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(path);
			if (in == null) return LootTable.EMPTY;
			return new LootTable(JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("pools"));
		}
	}
}
