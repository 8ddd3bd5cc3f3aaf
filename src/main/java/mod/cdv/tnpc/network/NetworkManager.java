package mod.cdv.tnpc.network;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class NetworkManager {
	public static void register(IEventBus modBus) {
		// Payload registration is a mod-bus event, so this must be given the mod bus.
		modBus.addListener(NetworkManager::registerPayloads);
	}

	public static void registerPayloads(RegisterPayloadHandlersEvent event) {
		// The server plays the animation packet to the clients that track an NPC.
		event.registrar("1").playToClient(AnimationPacket.TYPE, AnimationPacket.STREAM_CODEC, AnimationPacket::handle);
	}
}
