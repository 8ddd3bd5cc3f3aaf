// Stand-in for the game's server start and NeoForge's mod loading; "client" plays a single-player client too.
package net.minecraft.server;

import com.mojang.blaze3d.vertex.PoseStack;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
	// Arguments: [folder] [client]
	public static void main(String[] args) throws Exception {
		boolean client = List.of(args).contains("client");
		Map<EntityType<?>, EntityRenderer<Entity>> renderers = loadMod(client);
		MinecraftServer server = startServer(Path.of(args.length > 0 && !args[0].equals("client") ? args[0] : "run"), client);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null; ) {
			System.out.println("> " + line);
			server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
			if (client) drawFrame(renderers);
		}
	}

	// Loads the mod, once; returns the client's renderer of each entity type.
	public static Map<EntityType<?>, EntityRenderer<Entity>> loadMod(boolean client) throws Exception {
		IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		if (client) ModList.get().add("playeranimator");
		Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
		List<Class<?>> classes = modClasses();
		for (Class<?> type : classes) {
			if (type.isAnnotationPresent(Mod.class)) {
				ModList.get().add(type.getAnnotation(Mod.class).value());
				type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
			}
		}
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && List.of(subscriber.value()).contains(dist)) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
		}
		// RegisterEvent fires once here for all registries together, whereas NeoForge fires one
		// event per registry.
		modBus.post(new RegisterEvent());
		modBus.post(new EntityAttributeCreationEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
		Map<EntityType<?>, EntityRenderer<Entity>> renderers = new HashMap<>();
		if (client) modBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers.forEach((type, provider) -> renderers.put(type, (EntityRenderer<Entity>) provider.create(new EntityRendererProvider.Context())));
		return renderers;
	}

	public static MinecraftServer startServer(Path directory, boolean client) throws IOException {
		Files.createDirectories(directory.resolve("config"));
		MinecraftServer server = new MinecraftServer(directory);
		if (client) Minecraft.getInstance().level = new ClientLevel(server.overworld());
		try {
			NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
		} catch (RuntimeException e) {
			System.out.println("Server start failed: " + e.getMessage());
		}
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
		return server;
	}

	public static void drawFrame(Map<EntityType<?>, EntityRenderer<Entity>> renderers) {
		for (Entity entity : Minecraft.getInstance().level.getAllEntities()) {
			if (renderers.containsKey(entity.getType())) renderers.get(entity.getType()).render(entity, entity.getYRot(), 1, new PoseStack(), null, 0xF000F0);
		}
	}

	// The classes in the class-path folder that holds the mod's neoforge.mods.toml.
	private static List<Class<?>> modClasses() throws Exception {
		Path root = Path.of(Main.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		List<Path> files;
		try (var walk = Files.walk(root)) {
			files = walk.filter(file -> file.toString().endsWith(".class")).toList();
		}
		for (Path file : files) {
			String name = root.relativize(file).toString().replace(File.separatorChar, '.');
			classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
		}
		return classes;
	}
}
