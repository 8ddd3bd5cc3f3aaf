/*
 * Player-shaped model for the operator entity, built from a baked part tree with the slim flag set
 * to false.
 */
package mod.cdv.tnpc.client.render;

import mod.cdv.tnpc.entity.AutoGunOperator;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;

public class AutoGunOperatorModel extends PlayerModel<AutoGunOperator> {
    public AutoGunOperatorModel(ModelPart root) {
        super(root, false);
    }
}
