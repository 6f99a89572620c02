/*
 * Runs a battle frame by frame on its own thread. Each frame moves units, bullets and gimmicks,
 * applies damage and redraws the views. It then checks for a win, a loss or the time limit,
 * reports the result to the Buttle activity and leaves the loop. Other threads steer it through
 * the volatile loopEnd and playSpeed fields, which the loop reads on every pass. Frames are paced
 * by sleeping what remains of CALC_PERIOD divided by the speed, except in the debug modes, which
 * never sleep.
 */
package net.fenrenix.commandroid.thread;

import java.util.ArrayList;

import net.fenrenix.commandroid.Buttle;
import net.fenrenix.commandroid.DamageAction;
import net.fenrenix.commandroid.ctrl.BulletCalc;
import net.fenrenix.commandroid.ctrl.GimmickCalc;
import net.fenrenix.commandroid.ctrl.UnitCalc;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;

/***************************************************
* バトル計算スレッド(1フレームごとに計算→描画→勝敗判定)
****************************************************/
public class CalcButtleThread extends Thread
{
	/** trueでループ終了 */
	public volatile boolean loopEnd = false;
	/** 再生速度(1,2,4,8倍。0は一時停止) */
	public volatile int playSpeed = 1;

	private GameManager gameManager;
	private Buttle buttleActivity;
	private int gameMode;
	private StageItem stage;
	/**
	 * Counts computed frames only, so paused passes do not use up the time limit or worsen the
	 * time rank.
	 */
	private int totalFrame = 0;

	public CalcButtleThread(GameManager gm, Buttle act, int gameMode_arg, StageItem stage_arg)
	{
		gameManager = gm;
		buttleActivity = act;
		gameMode = gameMode_arg;
		stage = stage_arg;
	}

	/** 再生速度を変える。1フレームは CALC_PERIOD / 速度 ミリ秒 */
	public void SetCalcPeriod(int speed)
	{
		// Only stores the value; run works out the sleep from it on its next pass.
		playSpeed = speed;
	}

	@Override
	public void run()
	{
		ArrayList<Unit> allUnit = gameManager.unitManager.GetAllUnit();
		// デバッグ実行は全速力
		boolean fullSpeed = GameManager.IsDebug1 || GameManager.IsDebug4;

		gameManager.soundManager.playBgm();

		// デバッグ2:敵は戦闘開始直後に破壊される
		if (GameManager.IsDebug2) {
			for (Unit unit : allUnit) {
				if (unit.GetSide() == GameManager.SIDE.ENEMY) {
					unit.SetHp(0);
				}
			}
		}

		while (!loopEnd) {
			long frameStart = System.currentTimeMillis();
			// At playSpeed 0 nothing is computed, but the wait below still runs with a divisor of
			// 1, so a paused battle checks loopEnd once per CALC_PERIOD.
			if (playSpeed > 0 || fullSpeed) {
				totalFrame++;

				// 増援
				if (stage.addUnit != null && totalFrame == stage.unitAddTime) {
					gameManager.unitManager.AddUnit(gameMode, stage.addUnit, 1);
				}

				UnitCalc.ctrl(gameManager, allUnit);
				BulletCalc.exeAll(gameManager.bulletManager, gameManager.bulletManager.GetAllBullet());
				GimmickCalc.ctrl(gameManager.gimmickManager.GetAllGimmick());
				// Damage runs after units, bullets and gimmicks are updated for this frame, and
				// drawing comes after damage.
				DamageAction.ctrl(gameManager, allUnit, gameManager.bulletManager.GetAllBullet());

				gameManager.GetButtleView().SetTotalFrame(totalFrame);
				gameManager.GetButtleView().draw();
				gameManager.GetCommandView().draw();
				gameManager.GetDebugView().drawFps(totalFrame, allUnit);

				// 勝敗判定
				if (gameManager.unitManager.IsEnemyRemainZero()) {
					Win();
					break;
				}
				if (gameManager.unitManager.IsPlayerRemainZero() || totalFrame >= GameManager.BUTTLE_TIME_LIMIT) {
					buttleActivity.LoseCallback(totalFrame);
					break;
				}
				if (fullSpeed) {
					continue;
				}
			}
			// The frame's own run time is subtracted, so at x4 a frame that took t ms sleeps
			// CALC_PERIOD / 4 - t ms, and does not sleep at all if it ran longer.
			long wait = GameManager.CALC_PERIOD / Math.max(playSpeed, 1) - (System.currentTimeMillis() - frameStart);
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					// An interrupt ends the loop without calling either callback.
					break;
				}
			}
		}
	}

	/**
	 * 勝利時のランク計算。残りHP率と、標準クリアフレームに対する経過フレームでそれぞれC～Sを出し、
	 * その平均(切り捨て)を総合ランクとする。SUPER HARDは総合ランクなし(RANK_WIN)。
	 */
	private void Win()
	{
		// Sums clamped HP over player units; with no player units both sums are 0, the ratio is
		// NaN and the int cast gives 0, which is rank C.
		float hp = 0;
		float maxHp = 0;
		for (Unit unit : gameManager.unitManager.GetPlayerUnit()) {
			hp += Math.max(unit.GetHp(), 0);
			maxHp += unit.GetMaxHp();
		}
		// Truncated: 45.9 HP of 100 gives 45, which is rank B.
		int remainHpRatioInt = (int) (hp * 100 / maxHp);
		int hpRank = remainHpRatioInt >= 80 ? GameManager.RANK_S
				: remainHpRatioInt >= 60 ? GameManager.RANK_A
				: remainHpRatioInt >= 30 ? GameManager.RANK_B : GameManager.RANK_C;
		// For example, 1200 frames against a standard of 1000 gives 1.2, which is rank A.
		float timeRatio = (float) totalFrame / stage.stdStageClearFrame;
		int timeRank = timeRatio <= 1.0f ? GameManager.RANK_S
				: timeRatio <= 1.5f ? GameManager.RANK_A
				: timeRatio <= 2.0f ? GameManager.RANK_B : GameManager.RANK_C;
		// Ranks double as indices into RankStr's C, B, A, S table, so S (3) with B (1) averages to
		// 2, A, and S with A truncates 2.5 to A as well.
		int totalRank = (hpRank + timeRank) / 2;
		String totalRankStr = RankStr(totalRank);
		if (gameManager.Level == GameManager.LEVEL_HARD2) {
			totalRank = GameManager.RANK_WIN;
			totalRankStr = "";
		}
		buttleActivity.WinCallback(gameManager.Level, stage.stageNo, remainHpRatioInt,
				RankStr(hpRank), RankStr(timeRank), totalRankStr, totalRank, totalFrame);
	}

	private static String RankStr(int rank)
	{
		return new String[] { "C", "B", "A", "S" }[rank];
	}
}
