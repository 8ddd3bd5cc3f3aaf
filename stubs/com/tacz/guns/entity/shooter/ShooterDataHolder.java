// Stand-in for TaCZ.
package com.tacz.guns.entity.shooter;

import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.resource.modifier.AttachmentCacheProperty;
import net.minecraft.world.item.ItemStack;

public class ShooterDataHolder {
	public ReloadState.StateType reloadStateType = ReloadState.StateType.NOT_RELOADING;
	public int reloadCountDown;
	public boolean isAiming;
	public ItemStack currentGunItem;
	public AttachmentCacheProperty cacheProperty;
}
