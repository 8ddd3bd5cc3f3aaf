// Stand-in for Minecraft.
package net.minecraft.world.entity;

public class WalkAnimationState {
	private float speed;
	private float position;

	public void update(float newSpeed, float factor) {
		speed += (newSpeed - speed) * factor;
		position += speed;
	}

	public float position() {
		return position;
	}
}
