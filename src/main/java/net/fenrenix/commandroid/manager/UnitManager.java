/*
 * Holds every unit in one list in the order it was added, so a unit's index in that list is what
 * targets refer to. The static factories build units from status values and command lists. AddUnit
 * places each new unit on its side's start line, facing the other side, and resets its battle
 * state before appending it. The battle thread reads the same list through GetAllUnit and, after
 * each frame, checks IsPlayerRemainZero and IsEnemyRemainZero. GetUnitListForDebug4 builds test
 * teams from the fixed command table.
 */
package net.fenrenix.commandroid.manager;

import java.util.ArrayList;

import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;
import net.fenrenix.commandroid.manager.GameManager.SIDE;
import net.fenrenix.commandroid.model.Unit;

/***************************************************
* ユニット管理
****************************************************/
public class UnitManager
{
	/** 全ユニット(追加順。ターゲットはこのリストのインデックス) */
	private ArrayList<Unit> allUnit = new ArrayList<Unit>();

	/**
	 * デバッグ4のコマンド。定義index番目は索敵回転の後に DEBUG4_COMMANDS[index + 1]。
	 * ランダム編成ではこの全コマンドから選ぶ
	 */
	private static final ACT_STATE[] DEBUG4_COMMANDS = {
		ACT_STATE.COMMAND_SERCH_TURN, ACT_STATE.COMMAND_ATTACK_GUN, ACT_STATE.COMMAND_ATTACK_GATLING,
		ACT_STATE.COMMAND_ATTACK_LASER, ACT_STATE.COMMAND_ATTACK_BURST,
		ACT_STATE.COMMAND_MOVE_F, ACT_STATE.COMMAND_MOVE_B, ACT_STATE.COMMAND_MOVE_L, ACT_STATE.COMMAND_MOVE_R,
		ACT_STATE.COMMAND_MOVE_FL, ACT_STATE.COMMAND_MOVE_FR, ACT_STATE.COMMAND_MOVE_BL, ACT_STATE.COMMAND_MOVE_BR,
	};

	/**
	 * ユニット新規作成(旋回速度は速度の40%)
	 */
	public static Unit MakeNewUnit(String name, SIDE side, int speed, int attack, int maxHp, int size,
			ArrayList<ACT_STATE> commands, int color)
	{
		// The product is cast to int, so the fraction of the turn speed is dropped rather than
		// rounded.
		return MakeNewUnit(name, side, speed, attack, maxHp, size,
				(int) (speed * GameManager.TURN_SPEED_PARAM), commands, color);
	}

	/**
	 * ユニット新規作成(旋回速度指定。動かない砲台など)
	 */
	public static Unit MakeNewUnit(String name, SIDE side, int speed, int attack, int maxHp, int size,
			int turnSpeed, ArrayList<ACT_STATE> commands, int color)
	{
		// Position and angle start at zero; AddUnit later sets the real start spot and facing.
		return new Unit(name, side, speed, attack, maxHp, size, turnSpeed, commands, 0, 0, 0, color);
	}

	/**
	 * 1行につき1コマンド。候補が複数ある行はランダムに選ぶ
	 */
	public static ArrayList<ACT_STATE> MakeRundomCommandList(ACT_STATE[][] rows)
	{
		ArrayList<ACT_STATE> commands = new ArrayList<ACT_STATE>();
		for (ACT_STATE[] row : rows) {
			// Math.random() is below 1, so the index stays inside the row; for a 13-entry row a
			// draw of 0.5 picks index 6. An empty row would throw ArrayIndexOutOfBoundsException.
			commands.add(row[(int) (Math.random() * row.length)]);
		}
		return commands;
	}

	/**
	 * ユニットを戦場に追加する。陣営ごとに中央から左右交互に横並びし、相手陣営の方を向く。
	 * The parameters follow Buttle's call; the position depends only on the side and on how many
	 * units of that side are already in.
	 */
	public void AddUnit(int gameMode, Unit unit, int playerNum)
	{
		// Only the count of same-side units already added decides the slot, so adding units in
		// another order changes where each one stands.
		int sideIndex = 0;
		for (Unit u : allUnit) {
			if (u.GetSide() == unit.GetSide()) {
				sideIndex++;
			}
		}
		// 0, 1, 2, 3, 4 ... 番目は 中央, 左, 右, 左2, 右2 ...
		int column = (sideIndex + 1) / 2 * (sideIndex % 2 == 1 ? -1 : 1);
		float step = GameManager.GRID_SIZE / 10f;
		float center = GameManager.fieldSize / 2f;
		float lineDistance = GameManager.UNIT_START_POS_Y * step / 2;
		boolean isPlayer = unit.GetSide() == SIDE.PLAYER;

		// X moves column * UNIT_START_POS_X * step from the centre; for sideIndex 3 the column is
		// (3+1)/2 = 2, negated because 3 is odd, giving -2.
		unit.SetPosX(center + column * GameManager.UNIT_START_POS_X * step);
		// Players sit lineDistance toward larger y and enemies the same distance toward smaller y,
		// so the two lines are UNIT_START_POS_Y * step apart.
		unit.SetPosY(isPlayer ? center + lineDistance : center - lineDistance);
		unit.SetPrePosX(unit.GetPosX());
		unit.SetPrePosY(unit.GetPosY());
		// プレイヤーは上(90度)、敵は下(270度)を向く
		unit.TurnAngle((isPlayer ? 90 : 270) - unit.GetAngle());
		// プレイヤーは満タンのHPで出る。敵は(難易度で補正された)ステージのHPのまま
		if (isPlayer) {
			unit.SetHp(unit.GetMaxHp());
		}
		// Clears whatever a previous battle may have left: state, action counter, next-command
		// flag, command index and target, where -1 means none.
		unit.SetActState(ACT_STATE.INIT);
		unit.ClearActCnt();
		unit.ClearNextCommandFlg();
		unit.ClearCommandCnt();
		unit.SetTarget(-1);
		allUnit.add(unit);
	}

	/**
	 * Returns the live list, not a copy; the battle thread keeps this reference, so units added
	 * later by AddUnit show up in its loops.
	 */
	public ArrayList<Unit> GetAllUnit()
	{
		return allUnit;
	}

	/** プレイヤーユニット(追加順) */
	public ArrayList<Unit> GetPlayerUnit()
	{
		ArrayList<Unit> list = new ArrayList<Unit>();
		for (Unit unit : allUnit) {
			if (unit.GetSide() == SIDE.PLAYER) {
				list.add(unit);
			}
		}
		return list;
	}

	public boolean IsPlayerRemainZero()
	{
		return IsRemainZero(SIDE.PLAYER);
	}

	public boolean IsEnemyRemainZero()
	{
		return IsRemainZero(SIDE.ENEMY);
	}

	/**
	 * Only the DESTROYED state counts, so a unit at 0 HP still counts as present until its state
	 * changes. A side with no units at all also returns true.
	 */
	private boolean IsRemainZero(SIDE side)
	{
		for (Unit unit : allUnit) {
			if (unit.GetSide() == side && unit.GetActState() != ACT_STATE.DESTROYED) {
				return false;
			}
		}
		return true;
	}

	public void DeleteAllUnit()
	{
		allUnit.clear();
	}

	/**
	 * デバッグ4の試験編成。index番目の定義(索敵回転＋試すコマンド)をplayerNum体分。
	 * 定義の範囲外なら空のリスト。ランダムモードでは2体目以降のステータスとコマンドがランダム。
	 */
	public static ArrayList<Unit> GetUnitListForDebug4(int playerNum, int index, boolean random)
	{
		ArrayList<Unit> list = new ArrayList<Unit>();
		// The loop below reads index + 1, so the highest valid index is length - 2; with 13
		// commands that allows indices 0 to 11, twelve definitions.
		if (index < 0 || index >= DEBUG4_COMMANDS.length - 1) {
			return list;
		}
		for (int i = 0; i < playerNum; i++) {
			ArrayList<ACT_STATE> commands = new ArrayList<ACT_STATE>();
			int speed = 33;
			int attack = 34;
			if (i == 0 || !random) {
				commands.add(ACT_STATE.COMMAND_SERCH_TURN);
				commands.add(DEBUG4_COMMANDS[index + 1]);
			} else {
				commands = MakeRundomCommandList(new ACT_STATE[][] {
						DEBUG4_COMMANDS, DEBUG4_COMMANDS, DEBUG4_COMMANDS, DEBUG4_COMMANDS });
				// 各ステータス20以上で合計100
				speed = GameManager.STATUS_MIN_Lv1 + (int) (Math.random() * 41);
				// Speed is the minimum plus 0 to 40, and attack is the minimum plus 0 to 60 -
				// speed. A larger speed therefore leaves a smaller range for attack, and maxHp
				// takes what is left of STATUS_TOTAL.
				attack = GameManager.STATUS_MIN_Lv1 + (int) (Math.random() * (61 - speed));
			}
			// Every unit has size 10 and uses its loop index as its color.
			list.add(MakeNewUnit("DEBUG-" + (i + 1), SIDE.PLAYER, speed, attack,
					GameManager.STATUS_TOTAL - speed - attack, 10, commands, i));
		}
		return list;
	}
}
