/*
 * Runs one battle screen. onCreate reads the unit lists, level, stage and mode through keys in the
 * intent extras, then registers every unit with a GameManager and starts the game. WinCallback and
 * LoseCallback take the results. A win can add a ranked record to the stage history, which is
 * capped at ten entries and saved per mode. Outside the debug modes, each result dialog is posted
 * through the handler. Dialog buttons, the back-key prompt, onSaveInstanceState and onDestroy call
 * ExitSafe, which stops and waits for the calc thread before game objects are deleted.
 */
package net.fenrenix.commandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;

import net.fenrenix.commandroid.lib.WebServiceHelper;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.manager.StageManager;
import net.fenrenix.commandroid.model.ButtleHistory;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;
import net.fenrenix.commandroid.model.UnitStructure;

public class Buttle extends Activity {
	public Buttle getThis()
	{
		return this;
	}

	/**
	 * Holds the unit, bullet and gimmick managers, the optional sound manager and the calc thread
	 * that this activity stops and clears.
	 */
	private GameManager gameManager;

	private ArrayList<Unit> playerUnitList;
	private ArrayList<Unit> enemyUnitList;

	/**
	 * Passed to AddUnit for player units and compared with GAME_MODE_STORY to choose the history
	 * store and which saved status values to load.
	 */
	private int gameMode;

	/**
	 * Its buttleHistoryList, when not null, is changed in place on each new win record.
	 */
	public StageItem stageItem;

	/**
	 * Created in onCreate, so runnables posted to it run on the thread that ran onCreate; both
	 * callbacks show their dialogs this way.
	 */
	public Handler handler;

	/**
	 * Both dialogs start with an empty message; SetupWinMessage fills the win text before it is
	 * shown.
	 */
	private AlertDialog winDialog;
	private AlertDialog loseDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.buttle);

		final Bundle bundle = this.getIntent().getExtras();

		// The extras carry only keys; the lists and stage item are fetched from ParamManager, so
		// onCreate needs a non-null extras bundle.
		this.playerUnitList = ParamManager.get(bundle.getString("playerUnitKey"));
		this.enemyUnitList = ParamManager.get(bundle.getString("enemyUnitListKey"));
		int lv = bundle.getInt("lv");
		this.stageItem = ParamManager.get(bundle.getString("stageItem"));
		this.gameMode = bundle.getInt("GameMode");

		// The manager must exist before units are added, and GameStart runs only after both
		// dialogs are built, so a result callback never finds them null.
		this.gameManager = new GameManager(this, this.stageItem, lv);

		for (Unit unit : this.playerUnitList) {
			// Player units use the chosen mode and the stage's playerNum; enemy units below always
			// pass 1 as the last argument.
			this.gameManager.unitManager.AddUnit(this.gameMode, unit, this.stageItem.playerNum);
		}
		for (Unit unit : this.enemyUnitList) {
			if (this.stageItem.isExtraVsStage) {
				// エクストラVSステージは必ずステータス1のCPU
				this.gameManager.unitManager.AddUnit(1, unit, 1);
			} else {
				// それ以外は常に同じ難易度
				this.gameManager.unitManager.AddUnit(this.gameMode, unit, 1);
			}			
		}
		if (this.playerUnitList.size() > 1) {
			// ２キャラ以上のステージでは、オートコマンドのみ
			this.gameManager.DeleteCommandView();
		}

		this.handler = new Handler();

		// 勝利画面
		this.winDialog = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(R.string.winDialogTitle)
		.setMessage("")
		.setPositiveButton(R.string.backToGarage,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Game objects are cleared only after the calc thread has ended; the BGM is
				// stopped only when a sound manager exists.
				ExitSafe();
				finish();
				if(gameManager.soundManager != null) {
					gameManager.soundManager.stopBgm();
				}
			}
		})
		.create();

		// 敗北画面
		this.loseDialog = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(R.string.loseDialogTitle)
		.setMessage("")
		.setPositiveButton(R.string.backToGarage,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ExitSafe();
				finish();
				if(gameManager.soundManager != null) {
					gameManager.soundManager.stopBgm();
				}
			}
		})
		.create();

		this.gameManager.GameStart(this.gameMode, this.stageItem);
	}

	/**
	 * Fills the win message first, may record a history entry, then either stores debug results
	 * and finishes, or shows the win dialog.
	 */
	public void	WinCallback(
			int lv, int stageNo, int remainHpRatioInt, String hpRank, String timeRank,
			String totalRankStr, int totalRank, int totalFrame)
	{
		// 勝利メッセージ
		this.SetupWinMessage(
				this.winDialog, this.stageItem, remainHpRatioInt, hpRank, timeRank, totalRankStr);

		// The challenge count and history update run only for stages that carry a history list.
		if (this.stageItem.buttleHistoryList != null) {
			// カウンタアップ
			if(VsSelectStage.regTryInfoFlg){
				// チャレンジ完了を記録
				WebServiceHelper.CountUpChallengerWinForVsUnitOrg(Integer.toString(this.stageItem.stageNo));
			}
			// 履歴作成
			ButtleHistory bh = MakeButtleHistory(
					remainHpRatioInt, hpRank, timeRank,
					totalRankStr, totalRank, totalFrame, this.gameManager.unitManager.GetPlayerUnit());

			// 履歴の更新
			boolean existSame = false;
			for (ButtleHistory oldBh : this.stageItem.buttleHistoryList) {
				// Equality here means the same totalRank, totalFrame and remainHpRatioInt; unit
				// setups are not compared, so a different build with equal scores is not recorded.
				if (new ButtleHistoryComparator(ButtleHistoryComparator.ASC).compare(bh, oldBh) == 0) {
					// 既に履歴にある場合は、更新しない
					existSame = true;
				}
			}
			if (!existSame) {
				// 履歴に登録
				this.stageItem.buttleHistoryList.add(bh);
				// ソート
				Collections.sort(this.stageItem.buttleHistoryList, new ButtleHistoryComparator(ButtleHistoryComparator.ASC));
				// 最下位の削除（履歴は１０件）
				if (this.stageItem.buttleHistoryList.size() >= 11) {
					// After the ASC sort the best entry is first (higher totalRank, then fewer
					// frames, then more HP), so removing the last entry drops the worst; one add
					// per win takes 11 entries back to 10.
					this.stageItem.buttleHistoryList.remove(this.stageItem.buttleHistoryList.size() - 1);
				}
				// Story histories are saved by level and stage number, other modes by stage number
				// only.
				if (this.gameMode == GameManager.GAME_MODE_STORY) {
					// 履歴保存
					ParamManager.SaveButtleHistory(this, lv, stageNo, this.stageItem.buttleHistoryList);
				} else {
					// 履歴保存
					ParamManager.SaveVsButtleHistory(this, stageNo, this.stageItem.buttleHistoryList);
				}
			}
		}

		// Debug runs store results in GameManager's static lists, advance their index, end the
		// calc thread and finish without any dialog.
		if (GameManager.IsDebug1) {
			// 結果表示
			int[] result = { remainHpRatioInt, totalFrame };
			GameManager.Debug1Result.add(result);
			GameManager.Debug1StageIdx ++;
			gameManager.calcThread.loopEnd = true;
			finish();
			if(gameManager.soundManager != null) {
				gameManager.soundManager.stopBgm();
			}
		} else if (GameManager.IsDebug4) {
			// 結果表示
			String comStr = Integer.toString(GameManager.Debug4CommandIdx) 
					+ (GameManager.Debug4Command2Idx != -1 ? "," + GameManager.Debug4Command2Idx : "")
					+ (GameManager.Debug4Command3Idx != -1 ? "," + GameManager.Debug4Command3Idx : "");
			String statusStr = Integer.toString(GameManager.Debug4Status1Idx)
					+ (GameManager.Debug4Status2Idx != -1 ? "," + GameManager.Debug4Status2Idx : "")
					+ (GameManager.Debug4Status3Idx != -1 ? "," + GameManager.Debug4Status3Idx : "");
			String[] result = {
					comStr, statusStr, Integer.toString(remainHpRatioInt), hpRank, timeRank,
					totalRankStr, Integer.toString(totalRank), Integer.toString(totalFrame) };
			GameManager.Debug4Result.add(result);
			GameManager.Debug4CommandIdx ++;
			gameManager.calcThread.loopEnd = true;
			finish();
			if(gameManager.soundManager != null) {
				gameManager.soundManager.stopBgm();
			}
		} else {
			// The new thread only posts the show call to the handler, so the dialog itself is
			// shown on the handler's thread.
			new Thread(new Runnable() {
				public void run() {
					handler.post(new Runnable() {
						public void run() {
							winDialog.show();
						}
					});
				}
			}).start();
		}
	}

	/**
	 * Copies the scores and, for each player unit, speed, attack, max HP, commands and status X/Y
	 * into a new record; unitNum is the unit's position in the list and indexes the saved status
	 * values.
	 */
	private ButtleHistory MakeButtleHistory(
			int remainHpRatioInt, String hpRank, String timeRank,
			String totalRankStr, int totalRank, int totalFrame, ArrayList<Unit> playerUnitList)
	{
		ButtleHistory bh = new ButtleHistory();
		bh.remainHpRatioInt = remainHpRatioInt;
		bh.hpRank = hpRank;
		bh.timeRank = timeRank;
		bh.totalRankStr = totalRankStr;
		bh.totalRank = totalRank;
		bh.totalFrame = totalFrame;
		bh.unitStructureList = new ArrayList<UnitStructure>();

		int unitNum = 0;
		for (Unit unit : playerUnitList) {
			UnitStructure us = new UnitStructure();
			us.speed = unit.GetSpeed();
			us.attack = unit.GetAttack();
			us.maxHp = unit.GetMaxHp();
			// Before the status level-up, saved values count as level 1 and the level 2 values are
			// converted from them; afterwards level 1 is zero and level 2 is loaded from story or
			// VS storage by mode.
			if(!StageManager.isAlreadyStatusLvUp(this)) {
				us.statusXlv1 = ParamManager.LoadStatusX(this, unitNum);
				us.statusYlv1 = ParamManager.LoadStatusY(this, unitNum);
				us.statusXlv2 = CustomizeStatus.statusLvUpConvX(us.statusXlv1);
				us.statusYlv2 = CustomizeStatus.statusLvUpConvY(us.statusYlv1);
			} else {
				us.statusXlv1 = 0;
				us.statusYlv1 = 0;
				if(this.gameMode == GameManager.GAME_MODE_STORY) {
					us.statusXlv2 = ParamManager.LoadStatusX(this, unitNum);
					us.statusYlv2 = ParamManager.LoadStatusY(this, unitNum);
				} else {
					us.statusXlv2 = ParamManager.LoadVsStatusX(this, unitNum);
					us.statusYlv2 = ParamManager.LoadVsStatusY(this, unitNum);
				}
			}
			us.commands = unit.GetCommand();
			bh.unitStructureList.add(us);

			unitNum ++;
		}

		return (bh);
	}

	/**
	 * In story mode an empty totalRankStr selects the super-hard text, and any other value selects
	 * the score summary; for example, 80% HP with rank "A" shows as "A(80%)". Other modes get an
	 * empty message.
	 */
	private void SetupWinMessage(
			AlertDialog winDlg, StageItem stgItem, 
			int remainHpRatioInt, String hpRank, String timeRank, String totalRankStr)
	{
		String scoreStr = "";
		if (this.gameMode == GameManager.GAME_MODE_STORY) {
			if ("".equals(totalRankStr)) {
				// 超ベリーハードステージのメッセージ
				scoreStr = getString(R.string.winMessageSuperHard);
			} else {
				// ノーマルステージ、エクストラステージのメッセージ
				scoreStr = "[" + getString(R.string.score) + "]\n  "
						+ getString(R.string.remainHP) + ":" + hpRank + "(" + remainHpRatioInt + "%)\n  "
						+ getString(R.string.lapsedTime) + ":" + timeRank + "\n\n  "
						+ getString(R.string.rank) + ":" + totalRankStr;
			}
		} else {
			// バーサス
			scoreStr = new String("");
		}

		winDlg.setMessage(scoreStr);
	}

	/**
	 * Gets only the frame count; debug runs record zero HP (Debug4 stores the command index, "0"
	 * and six empty strings), otherwise the lose dialog is posted.
	 */
	public void LoseCallback(int totalFrame)
	{
		if (GameManager.IsDebug1) {
			// 結果表示
			int[] result = { 0, totalFrame };
			GameManager.Debug1Result.add(result);
			GameManager.Debug1StageIdx ++;
			gameManager.calcThread.loopEnd = true;
			finish();
			if(gameManager.soundManager != null) {
				gameManager.soundManager.stopBgm();
			}
		} else if (GameManager.IsDebug4) {
			// 結果表示
			String[] result = {
					Integer.toString(GameManager.Debug4CommandIdx), "0", "", "", "", "", "", "" };
			GameManager.Debug4Result.add(result);
			GameManager.Debug4CommandIdx ++;
			gameManager.calcThread.loopEnd = true;
			finish();
			if(gameManager.soundManager != null) {
				gameManager.soundManager.stopBgm();
			}
		} else {
			new Thread(new Runnable() {
				public void run() {
					handler.post(new Runnable() {
						public void run() {
							loseDialog.show();
						}
					});
				}
			}).start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		switch (keyCode) {
		// Back opens a confirmation instead of leaving at once; returning true consumes the key so
		// the default back handling does not run.
		case KeyEvent.KEYCODE_BACK:
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.secede)
			.setMessage(R.string.backToGarage)
			.setPositiveButton( "YES",
					new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton) {
					// YESボタンをクリックした時の処理
					ExitSafe();
					finish();
					if(gameManager.soundManager != null) {
						gameManager.soundManager.stopBgm();
					}
				}
			}
					)
					.setNegativeButton( "NO", null
							)
							.show();
			ret = true; // バックキーが押されたときの処理
			break;
		default: 
			ret = super.onKeyDown(keyCode, event); // 上記以外のキーが押されたときの処理
		}
		return ret;
	}

	/**
	 * Sets loopEnd, then polls every 5 ms until the calc thread reaches TERMINATED, so no game
	 * step runs while the managers are cleared; an interrupt is only logged, and polling goes on,
	 * blocking the caller until then.
	 */
	private void ExitSafe()
	{
		this.gameManager.calcThread.loopEnd = true;
		while (this.gameManager.calcThread.getState() != Thread.State.TERMINATED) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		this.gameManager.unitManager.DeleteAllUnit();
		this.gameManager.bulletManager.DeleteAllBullet();
		this.gameManager.gimmickManager.DeleteAllGimmick();
	}

	/**
	 * Stops the game and ends the whole process instead of saving state, so the battle is never
	 * restored.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		ExitSafe();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onDestroy() {
		// Waits for the calc thread to end before anything it uses is deleted.
		ExitSafe();
		this.gameManager.unitManager.DeleteAllUnit();
		this.gameManager.bulletManager.DeleteAllBullet();
		this.gameManager.gimmickManager.DeleteAllGimmick();

		this.gameManager.calcThread.loopEnd = true;
		// Thread.interrupted clears and returns the calling thread's interrupted status, not the
		// calc thread's; the result is not used.
		Thread.interrupted();
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
