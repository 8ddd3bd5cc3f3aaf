/*
 * Tests of the NPC's AI goals. Each test removes the NPC's own goals, builds one goal by hand and
 * calls its canUse, start or tick directly. The state of the fire goal and the targets of the mobs
 * are then checked. For the fire goal, op.tick must also run so that the shooter carries out the
 * reload.
 */
package mod.cdv.tnpc.entity.goal;

import static mod.cdv.tnpc.entity.goal.FireAtNearestTargetGoal.GunState.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.tacz.guns.api.entity.ShootResult;
import mod.cdv.tnpc.ModTest;
import mod.cdv.tnpc.entity.AutoGunOperator;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class GoalTest extends ModTest {
	// An NPC whose own goals are gone, so that only the goal under test acts.
	private AutoGunOperator idle(String loadout, double x) {
		AutoGunOperator op = npc(loadout, x);
		op.goalSelector.removeAllGoals(goal -> true);
		op.targetSelector.removeAllGoals(goal -> true);
		return op;
	}

	@Test
	void fireGoalReloadsFiresInBurstsAndReloadsWhenEmpty() {
		AutoGunOperator op = idle("default", 0);
		Mob zombie = mob("minecraft:zombie", 10);
		op.setTarget(zombie);
		FireAtNearestTargetGoal<AutoGunOperator> goal = new FireAtNearestTargetGoal<>(op, 1.0, 20);
		// The first tick with a target is expected to start a reload.
		goal.tick();
		assertEquals(RELOADING, goal.gunState);
		// Both ticks run so the shooter can finish the reload, with at most 100 rounds.
		for (int i = 0; i < 100 && goal.gunState != READY_TO_ATTACK; i++) {
			op.tick();
			goal.tick();
		}
		goal.tick();
		// The first shot after the reload is expected to report NOT_DRAW.
		assertEquals(ShootResult.NOT_DRAW, goal.lastResult);
		for (int i = 0; i < 10 && goal.gunState == READY_TO_ATTACK; i++) goal.tick();
		assertEquals(LOADED, goal.gunState);
		assertTrue(zombie.getHealth() < 20);
		// Fires until the gun reports NO_AMMO, at most 500 ticks, and then the state should be
		// EMPTY.
		for (int i = 0; i < 500 && goal.lastResult != ShootResult.NO_AMMO; i++) goal.tick();
		assertEquals(EMPTY, goal.gunState);
	}

	@Test
	void alertAlliesTakesOverTheAttackerButNoCreativePlayerNorItself() {
		AutoGunOperator op = idle("villagers", 0), ally = idle("villagers", 3);
		Mob zombie = mob("minecraft:zombie", 6);
		// The ally was hurt by the zombie, so the alert gives the zombie to op as its target.
		ally.hurt(zombie, 1);
		AlertAlliesGoal goal = new AlertAlliesGoal(op);
		assertTrue(goal.canUse());
		goal.start();
		assertSame(zombie, op.getTarget());

		op.setTarget(null);
		// An ally hurt by op itself, or by a creative player, gives no alert.
		ally.hurt(op, 1);
		assertFalse(goal.canUse());
		Player player = new Player(level, new GameProfile(null, "Steve"));
		player.creative = true;
		ally.hurt(player, 1);
		assertFalse(goal.canUse());
	}

	@Test
	void alertEnemiesDrawsOnlyOpposedMobs() {
		AutoGunOperator op = idle("illagers", 0);
		Mob villager = mob("minecraft:villager", 5), pillager = mob("minecraft:pillager", 6);
		new AlertEnemiesGoal(op).tick();
		assertSame(op, villager.getTarget());
		assertNull(pillager.getTarget());
	}

	@Test
	void meleeStrikesAtCloseRange() {
		AutoGunOperator op = idle("default", 0);
		Mob zombie = mob("minecraft:zombie", 2);
		op.setTarget(zombie);
		GunMeleeGoal<AutoGunOperator> goal = new GunMeleeGoal<>(op, 9);
		assertTrue(goal.canUse());
		goal.tick();
		assertTrue(zombie.getHealth() < 20);
	}

	@Test
	void shelterGoalGoesOnlyWhereTheWallHidesIt() {
		for (int y = 64; y < 72; y++) {
			// A stone wall at x 7, y 64 to 71, z -12 to 12. The NPC stands at x 5 and the zombie
			// at x 0, so only x 7 and beyond are hidden.
			for (int z = -12; z <= 12; z++) level.setBlock(new BlockPos(7, y, z), BlockState.STONE);
		}
		AutoGunOperator op = idle("villagers", 5);
		op.setTarget(mob("minecraft:zombie", 0));
		SeekShelterFromTargetGoal<AutoGunOperator> goal = new SeekShelterFromTargetGoal<>(op, 8, mob -> true);
		int moves = 0;
		for (int i = 0; i < 50; i++) {
			goal.tick();
			if (op.getNavigation().isInProgress()) {
				moves++;
				assertTrue(op.getNavigation().getTargetPos().x() >= 7);
				// Stopping the path lets the next tick choose a place again, so every move gets
				// checked.
				op.getNavigation().stop();
			}
		}
		assertTrue(moves > 0);
	}
}
