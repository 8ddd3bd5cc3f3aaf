// Stand-in for TaCZ.
package com.tacz.guns.api.entity;

public class ReloadState {
	public final StateType stateType;

	public ReloadState(StateType stateType) {
		this.stateType = stateType;
	}

	public enum StateType {
		EMPTY_RELOAD_FEEDING, EMPTY_RELOAD_FINISHING, TACTICAL_RELOAD_FEEDING, TACTICAL_RELOAD_FINISHING, NOT_RELOADING
	}
}
