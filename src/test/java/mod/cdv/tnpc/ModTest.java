/*
 * Base class for the mod's tests. Each test gets a ServerLevel, helpers that run a command and
 * capture what it prints, and helpers that spawn a rolled NPC or a vanilla mob on the line y 64, z
 * 0 at a chosen x.
 */
package mod.cdv.tnpc;

import java.io.*;
import java.nio.file.Path;
import java.util.Map;
import mod.cdv.tnpc.entity.AutoGunOperator;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.server.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Loads the mod once, as a single-player game; a server on a fresh folder for each test.
public abstract class ModTest {
	protected static final Map<EntityType<?>, EntityRenderer<Entity>> RENDERERS;
	@TempDir
	protected Path dir;
	protected MinecraftServer server;
	protected ServerLevel level;

	static {
		try {
			// A failed mod load is rethrown as ExceptionInInitializerError, so every test of a
			// subclass fails at once.
			RENDERERS = Main.loadMod(true);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@BeforeEach
	void startServer() throws Exception {
		server = Main.startServer(dir, true);
		level = server.overworld();
	}

	protected String run(String command) {
		return output(() -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command));
	}

	protected static String output(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Only output that goes through System.out is captured. The old stream comes back in
		// finally, even when the action throws, so later tests print normally.
		System.setOut(new PrintStream(buffer, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	protected AutoGunOperator npc(String loadout, double x) {
		// The loadout is rolled before the NPC is added, so the spawn finds it already rolled.
		AutoGunOperator op = AutoGunOperator.create(level, loadout);
		op.moveTo(new Vec3(x, 64, 0));
		level.addFreshEntity(op);
		return op;
	}

	protected Mob mob(String id, double x) {
		// Fails on an unknown id, and the cast fails for a type that is not a Mob.
		return (Mob) EntityType.byString(id).orElseThrow().spawn(level, null, new Vec3(x, 64, 0), MobSpawnType.COMMAND);
	}
}
