/*
 * Sends an animation code and an entity id as one byte then one int, and on receipt queues a
 * ClientAnimationManager call chosen by that code.
 */
package mod.cdv.tnpc.network;

import io.netty.buffer.ByteBuf;

import mod.cdv.tnpc.TNPC;
import mod.cdv.tnpc.client.ClientAnimationManager;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AnimationPacket(byte animation, int id) implements CustomPacketPayload {
    public static final Type<AnimationPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(TNPC.MODID, "animation"));

    public static final StreamCodec<ByteBuf, AnimationPacket> STREAM_CODEC =
            StreamCodec.of(AnimationPacket::encode, AnimationPacket::decode);

    /**
     * These codes travel in the first byte, and handle switches on them.
     */
    public static final byte RELOAD = 0;
    public static final byte MELEE = 1;
    public static final byte DEATH = 2;

    /**
     * This order must match decode: the byte first, then the four-byte id.
     */
    private static void encode(ByteBuf buf, AnimationPacket packet) {
        buf.writeByte(packet.animation);
        buf.writeInt(packet.id);
    }

    private static AnimationPacket decode(ByteBuf buf) {
        return new AnimationPacket(buf.readByte(), buf.readInt());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(AnimationPacket packet, IPayloadContext context) {
        // The switch runs later through enqueueWork, not on the thread that delivered the packet.
        context.enqueueWork(() -> {
            switch (packet.animation) {
                case RELOAD -> ClientAnimationManager.reload(packet.id);
                case MELEE -> ClientAnimationManager.melee(packet.id);
                case DEATH -> ClientAnimationManager.die(packet.id);
                // Unknown codes are ignored instead of failing.
                default -> {}
            }
        });
    }
}
