// Stand-in for NeoForge; delivers to a client in this process.
package net.neoforged.neoforge.network;

import io.netty.buffer.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
		PayloadRegistrar.Registration<?> registration = PayloadRegistrar.TO_CLIENT.get(payload.type());
		// With no client level it only prints instead of sending.
		if (Minecraft.getInstance().level == null) System.out.println("sent " + payload + " to the players tracking " + entity);
		else deliver(registration, payload);
	}

	private static <T> void deliver(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
		ByteBuf buffer = Unpooled.buffer();
		registration.codec().encode(buffer, (T) payload);
		registration.handler().accept(registration.codec().decode(buffer), Runnable::run);
	}
}
