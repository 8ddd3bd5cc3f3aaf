/*
 * Client-side tests. They check the animation packet's encoding and handling, the animations
 * played on each NPC's fake player, the skin, arm width and nametag drawn in a frame, and the
 * client tick that animates NPCs and clears removed ones from the fake player cache. Each test
 * draws a frame first, so that the NPC has a fake player before its animation layer is read.
 */
package mod.cdv.tnpc.client;

import static org.junit.jupiter.api.Assertions.*;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import io.netty.buffer.*;
import java.nio.file.Files;
import java.util.List;
import mod.cdv.tnpc.ModTest;
import mod.cdv.tnpc.client.render.AutoGunOperatorRenderer;
import mod.cdv.tnpc.data.TemplateDataManager;
import mod.cdv.tnpc.entity.AutoGunOperator;
import mod.cdv.tnpc.network.AnimationPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.server.Main;
import net.minecraft.world.entity.Pose;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

class ClientTest extends ModTest {
	// Draws a frame, which gives each NPC its fake player, and returns that of the NPC.
	private PlayerAnimationAccess.AnimationStack layer(AutoGunOperator op) {
		output(() -> Main.drawFrame(RENDERERS));
		// get returns the fake player the frame just cached for this NPC.
		return PlayerAnimationAccess.getPlayerAnimLayer(AutoGunOperatorRenderer.fakePlayerCache.get(op));
	}

	@Test
	void packetTravelsAsByteThenId() {
		ByteBuf buffer = Unpooled.buffer();
		AnimationPacket.STREAM_CODEC.encode(buffer, new AnimationPacket(AnimationPacket.MELEE, 300));
		// 5 bytes: one for the animation kind and four for the id 300, written as a full int.
		assertEquals(5, buffer.readableBytes());
		assertEquals(new AnimationPacket(AnimationPacket.MELEE, 300), AnimationPacket.STREAM_CODEC.decode(buffer));
		AutoGunOperator op = npc("default", 0);
		PlayerAnimationAccess.AnimationStack layer = layer(op);
		// Kind 7 is not a known animation, so the layer stays empty; Runnable::run handles the
		// packet at once on this thread.
		AnimationPacket.handle(new AnimationPacket((byte) 7, op.getId()), Runnable::run);
		assertNull(layer.animation);
	}

	@Test
	void reloadMeleeAndDeathPlayOnTheFakePlayer() {
		AutoGunOperator op = npc("default", 0);
		PlayerAnimationAccess.AnimationStack layer = layer(op);
		op.reload();
		assertEquals("reload_upper", layer.animation);
		// After the pose changes to swimming, a frame is drawn before the next reload, and the
		// reload then picks the lying variant.
		op.setPose(Pose.SWIMMING);
		layer(op);
		op.reload();
		assertEquals("lie_reload", layer.animation);
		op.melee();
		// The melee animation is one of three, so any of them passes.
		assertTrue(List.of("melee_upper", "melee_2_upper", "melee_3_upper").contains(layer.animation));
		// Killing the NPC is expected to clear the layer.
		op.hurt(null, 100);
		assertNull(layer.animation);
	}

	@Test
	void framesDrawSkinWidthAndNametag() throws Exception {
		// A name of a single space and no skin entry should draw the default wide skin with no
		// nametag.
		Files.writeString(dir.resolve("config/tacznpc_loadouts.json"), "{\"bob\": {\"names\": [\"Bob\"], \"skin\": {\"id\": \"x:bob.png\", \"slim\": true}}, \"blank\": {\"names\": [\" \"]}}");
		TemplateDataManager.init(server);
		npc("bob", 0);
		npc("blank", 5);
		String frame = output(() -> Main.drawFrame(RENDERERS));
		assertTrue(frame.contains("Bob: skin x:bob.png, slim, nametag") && frame.contains(": skin minecraft:textures/entity/player/wide/steve.png, wide, no nametag"));
	}

	@Test
	void clientTickAnimatesAndDropsRemovedNpcs() {
		AutoGunOperator op = npc("default", 0);
		PlayerAnimationAccess.AnimationStack layer = layer(op);
		op.reload();
		op.setPos(0.2, 64, 0);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		// One client tick advances the layer by one, and the small move starts the walk animation.
		assertEquals(1, layer.tick);
		assertTrue(AutoGunOperatorRenderer.fakePlayerCache.get(op).walkAnimation.position() > 0);
		// A discarded NPC leaves the cache on the next tick. With the client level set to null,
		// the whole cache is cleared.
		op.discard();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		assertFalse(AutoGunOperatorRenderer.fakePlayerCache.containsKey(op));
		layer(npc("default", 5));
		Minecraft.getInstance().level = null;
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		assertTrue(AutoGunOperatorRenderer.fakePlayerCache.isEmpty());
	}
}
