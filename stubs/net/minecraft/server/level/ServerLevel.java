// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final StructureManager structureManager = new StructureManager();

	public ServerLevel(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public ServerLevel getLevel() {
		return this;
	}

	public RegistryAccess registryAccess() {
		return server.registryAccess();
	}

	public StructureManager structureManager() {
		return structureManager;
	}

	public boolean addFreshEntity(Entity entity) {
		entities.put(entity.getId(), entity);
		System.out.println(entity.describe() + " joined the world");
		// This is always true here, whereas Minecraft gives false when an entity with the same
		// UUID is already present.
		return true;
	}

	public void tick() {
		for (Entity entity : getAllEntities()) {
			if (!entity.isRemoved()) entity.tick();
		}
	}
}
