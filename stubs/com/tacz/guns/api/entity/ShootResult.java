// Stand-in for TaCZ.
package com.tacz.guns.api.entity;

public enum ShootResult {
	NOT_GUN, NOT_DRAW, NO_AMMO, NEED_BOLT, SUCCESS
}
