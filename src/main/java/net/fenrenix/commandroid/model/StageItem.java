/*
 * Plain data holder for one stage entry: texts, enemy lineup, rewards, clear-time baseline, play
 * statistics and music. Defaults give rank -1, no prize and a fixed background track.
 * buttleHistoryList stays null until it is set.
 */
package net.fenrenix.commandroid.model;

import java.util.ArrayList;

import net.fenrenix.commandroid.R;
import net.fenrenix.commandroid.manager.GameManager;

public class StageItem{
	public int rank = -1;
	public int stageNo;
	public String title = "";
	public String sub = "";
	public String body = "";
	public int playerNum = 0;
	public ArrayList<ButtleHistory> buttleHistoryList;
	public GameManager.ACT_STATE prizeWeapon = GameManager.ACT_STATE.INIT;
	public boolean prizeUnitFlg = false;
	public boolean prizeStatusLvFlg = false;
	public boolean prizeVsModeFlg = false;
	public ArrayList<Unit> enemyUnitList = new ArrayList<Unit>();
	public int stdStageClearFrame;
	public float adjust;
	public int unitAddTime = 0;
	public Unit addUnit = null;
	public String tryCnt;
	public String challengerWinCnt;
	public String winRateRank;
	public int bgmId = R.raw.cyaermix_m2_loop1;
	public boolean isLastStage = false;
	public boolean isExtraVsStage = false;
}
