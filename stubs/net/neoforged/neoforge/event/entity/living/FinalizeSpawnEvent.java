// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.*;

public class FinalizeSpawnEvent extends Event implements ICancellableEvent {
	private final Mob entity;
	private final ServerLevel level;
	private final double x, y, z;
	private final MobSpawnType spawnType;
	private boolean spawnCancelled;

	public FinalizeSpawnEvent(Mob entity, ServerLevel level, double x, double y, double z, MobSpawnType spawnType) {
		this.entity = entity;
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		this.spawnType = spawnType;
	}

	public Mob getEntity() {
		return entity;
	}

	public ServerLevel getLevel() {
		return level;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public MobSpawnType getSpawnType() {
		return spawnType;
	}

	public boolean isSpawnCancelled() {
		return spawnCancelled;
	}

	public void setSpawnCancelled(boolean cancel) {
		this.spawnCancelled = cancel;
	}
}
