// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	class Context {
		public ModelPart bakeLayer(String layer) {
			return new ModelPart();
		}

		/**
		 * This and the next two getters give null, unlike Minecraft's.
		 */
		public Object getModelManager() {
			return null;
		}

		public Object getModelSet() {
			return null;
		}

		public Object getItemInHandRenderer() {
			return null;
		}
	}
}
