// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;

public class GoalSelector {
	private final List<Entry> goals = new ArrayList<>();

	public void addGoal(int priority, Goal goal) {
		goals.add(new Entry(priority, goal));
		goals.sort(Comparator.comparingInt(entry -> entry.priority));
	}

	public void removeAllGoals(Predicate<Goal> filter) {
		goals.removeIf(entry -> filter.test(entry.goal));
	}

	public void tick() {
		for (Entry entry : goals) {
			if (entry.running && !entry.goal.canContinueToUse()) {
				entry.running = false;
				entry.goal.stop();
			}
		}
		for (Entry entry : goals) {
			if (!entry.running && !blocked(entry) && entry.goal.canUse()) {
				entry.running = true;
				entry.goal.start();
			}
		}
		for (Entry entry : goals) {
			if (entry.running) entry.goal.tick();
		}
	}

	/**
	 * Only more important running goals block here; the game would stop a less important goal
	 * holding the same flag.
	 */
	private boolean blocked(Entry entry) {
		return goals.stream().anyMatch(other -> other.running && other.priority < entry.priority && !Collections.disjoint(other.goal.getFlags(), entry.goal.getFlags()));
	}

	private static class Entry {
		final int priority;
		final Goal goal;
		boolean running;

		Entry(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}
}
