/*
 * Holds one unit's status, position, facing, action state and command program for battle and
 * garage code. The command list runs as a loop: GetNowCommand reads the entry at commandCnt, and
 * IncCommandCnt moves on and wraps back to the start. HP is a float that SubHp can push below
 * zero, and GetRemainHpRatio clamps it at zero when it is read. The bullet, laser and gimmick
 * fields only hold references that other code sets and reads.
 */
package net.fenrenix.commandroid.model;

import java.util.ArrayList;

import net.fenrenix.commandroid.lib.PosCalc;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;

/**
 * One unit, in the garage and in battle. Status values run 0 to 100; a player unit's speed,
 * attack and maxHp add up to 100.
 */
public class Unit {
	private String name = "";
	private GameManager.SIDE side = GameManager.SIDE.PLAYER;
	private int color;

	private int speed;
	private int attack;
	private int maxHp;
	private float hp;
	private int size;
	private int turnSpeed;

	private float posX;
	private float posY;
	private float prePosX;
	private float prePosY;
	private float angle;
	private float moveAngle;
	private float moveDistance;
	private float remainDistance;

	private ACT_STATE actState = ACT_STATE.INIT;
	private int actCnt;
	private boolean nextCommandFlg;

	// コマンドリスト
	public ArrayList<ACT_STATE> command = new ArrayList<ACT_STATE>();
	/**
	 * Index of the current step in command; it must stay below command.size() for GetNowCommand to
	 * work.
	 */
	private int commandCnt;
	// 攻撃対象(全ユニットリストのインデックス、-1はなし)
	private int target = -1;

	private Bullet myBullet;
	private ArrayList<Bullet> myLaser;
	private Gimmick myGimmick;

	public Unit() {
	}

	/**
	 * The list passed in is kept as the same object, not copied, so later changes by the caller
	 * appear in this unit's program. HP starts full, and the previous position starts equal to the
	 * start position.
	 */
	public Unit(String name_arg, GameManager.SIDE side_arg, int speed_arg, int attack_arg, int maxHp_arg,
			int size_arg, int turnSpeed_arg, ArrayList<ACT_STATE> commands, float x, float y, float angle_arg,
			int color_arg) {
		name = name_arg;
		side = side_arg;
		speed = speed_arg;
		attack = attack_arg;
		maxHp = maxHp_arg;
		hp = maxHp_arg;
		size = size_arg;
		turnSpeed = turnSpeed_arg;
		command = commands;
		posX = prePosX = x;
		posY = prePosY = y;
		angle = angle_arg;
		color = color_arg;
	}

	/** 新しいプレイヤーユニットの初期値(バランス型) */
	public void SetPlayerDefault() {
		// 33 + 34 + 33 makes 100, and turn speed is recomputed from the new speed. Name, side,
		// color and position are left unchanged.
		speed = 33;
		attack = 34;
		maxHp = 33;
		hp = maxHp;
		turnSpeed = (int) (speed * GameManager.TURN_SPEED_PARAM);
		// A new list replaces the old one rather than editing it, and commandCnt is not reset
		// here.
		command = new ArrayList<ACT_STATE>();
		command.add(ACT_STATE.COMMAND_SERCH_TURN);
		command.add(ACT_STATE.COMMAND_ATTACK_GUN);
	}

	public String GetName() { return name; }
	public void SetName(String name_arg) { name = name_arg; }
	public GameManager.SIDE GetSide() { return side; }
	public int GetColor() { return color; }

	public int GetSpeed() { return speed; }
	public void SetSpeed(int speed_arg) { speed = speed_arg; }
	public int GetAttack() { return attack; }
	public void SetAttack(int attack_arg) { attack = attack_arg; }
	public int GetMaxHp() { return maxHp; }
	public void SetMaxHp(int maxHp_arg) { maxHp = maxHp_arg; }
	public float GetHp() { return hp; }
	public void SetHp(float hp_arg) { hp = hp_arg; }
	public void SubHp(float damage) { hp -= damage; }

	/** 残りHPの割合(0以上) */
	public float GetRemainHpRatio() {
		// Negative HP reads as 0: hp -5 of maxHp 40 gives 0, and hp 10 gives 0.25. With maxHp 0
		// the float division gives NaN or infinity instead of throwing.
		return Math.max(hp, 0) / maxHp;
	}

	public int GetSize() { return size; }
	public int GetTurnSpeed() { return turnSpeed; }
	public void SetTurnSpeed(int turnSpeed_arg) { turnSpeed = turnSpeed_arg; }

	public float GetPosX() { return posX; }
	public void SetPosX(float x) { posX = x; }
	public float GetPosY() { return posY; }
	public void SetPosY(float y) { posY = y; }
	public float GetPrePosX() { return prePosX; }
	public void SetPrePosX(float x) { prePosX = x; }
	public float GetPrePosY() { return prePosY; }
	public void SetPrePosY(float y) { prePosY = y; }

	public void MovePos(float movePosX, float movePosY) {
		posX += movePosX;
		posY += movePosY;
	}

	public float GetAngle() { return angle; }

	/** 角度を回転させる(0以上360未満に補正) */
	public void TurnAngle(float turn) {
		// AddUnit passes the target angle minus the current angle, so this call ends at an
		// absolute facing.
		angle = PosCalc.CorrectAngle(angle + turn);
	}

	public void SetMoveAngle(float moveAngle_arg) { moveAngle = moveAngle_arg; }
	public float GetMoveDistance() { return moveDistance; }
	public void SetMoveDistance(float distance) { moveDistance = distance; }
	public float GetRemainDistance() { return remainDistance; }
	public void SetRemainDistance(float distance) { remainDistance = distance; }
	public void SubRemainDistance(float distance) { remainDistance -= distance; }

	public ACT_STATE GetActState() { return actState; }
	public void SetActState(ACT_STATE state) { actState = state; }
	public int GetActCnt() { return actCnt; }
	public void IncActCnt() { actCnt++; }
	public void ClearActCnt() { actCnt = 0; }
	public boolean GetNextCommandFlg() { return nextCommandFlg; }
	public void SetNextCommandFlg() { nextCommandFlg = true; }
	public void ClearNextCommandFlg() { nextCommandFlg = false; }

	public ArrayList<ACT_STATE> GetCommand() { return command; }
	public void SetCommand(ArrayList<ACT_STATE> commands) { command = commands; }
	/**
	 * Throws IndexOutOfBoundsException on an empty list, or when commandCnt points past the end of
	 * a shorter list set later; calling ClearCommandCnt after SetCommand keeps the index in range.
	 */
	public ACT_STATE GetNowCommand() { return command.get(commandCnt); }
	public int GetCommandCnt() { return commandCnt; }
	public void ClearCommandCnt() { commandCnt = 0; }

	/** 次のコマンドへ(最後のコマンドの次は最初に戻る) */
	public void IncCommandCnt() {
		// With two commands the index runs 0, 1, 0, 1; the >= check also brings an index already
		// past the end back to 0.
		commandCnt++;
		if (commandCnt >= command.size()) {
			commandCnt = 0;
		}
	}

	/** コマンドをカンマ区切りで返す(VSサーバーへの登録用) */
	public String GetCommandCsvStr() {
		String str = "";
		for (ACT_STATE act : command) {
			// A comma goes before every entry except the first, so an empty list gives an empty
			// string.
			str += ("".equals(str) ? "" : ",") + act.toString();
		}
		return str;
	}

	public int GetTarget() { return target; }
	public void SetTarget(int target_arg) { target = target_arg; }

	public Bullet GetMyBullet() { return myBullet; }
	public void SetMyBullet(Bullet bullet) { myBullet = bullet; }
	public ArrayList<Bullet> GetMyLaser() { return myLaser; }
	public void SetMyLaser(ArrayList<Bullet> lasers) { myLaser = lasers; }
	public Gimmick GetMyGimmick() { return myGimmick; }
	public void SetMyGimmick(Gimmick gimmick) { myGimmick = gimmick; }
}
