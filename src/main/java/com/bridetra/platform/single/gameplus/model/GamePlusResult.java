package com.bridetra.platform.single.gameplus.model;

import com.bridetra.platform.single.protocol.result.BaseResult;

import java.util.List;

public class GamePlusResult extends BaseResult {
	private List<GamePlusItem> games;

	public void setGames(List<GamePlusItem> games) {
		this.games = games;
	}
}
