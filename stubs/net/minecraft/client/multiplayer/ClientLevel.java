// Stand-in for Minecraft; it sees the server's entities (one process).
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final Level server;

	public ClientLevel(Level server) {
		this.server = server;
	}

	@Override
	public Entity getEntity(int id) {
		return server.getEntity(id);
	}

	@Override
	public List<Entity> getAllEntities() {
		return server.getAllEntities();
	}
}
