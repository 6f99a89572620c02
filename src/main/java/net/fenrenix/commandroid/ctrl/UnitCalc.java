/*
 * Runs one tick of unit behaviour as a two-stage state machine per unit: ctrl visits units in list
 * order, and exe first records the previous state and position, handles a unit whose HP has run
 * out, then runs a transition switch that picks the next ACT_STATE and an action switch that does
 * that state's work (turning, moving, firing). The two switches talk through the unit's
 * next-command flag: action code sets it when a step is done, and the transition switch reads it
 * on the next tick to advance the command counter and go back to FETCH. A target is stored as an
 * index into the same unit list, so that list must keep its order between calls. Bullets and
 * gimmicks are made through GameManager's managers, and the unit keeps references to its burst
 * bullet, lasers and gimmick so stopAction can remove them.
 */
package net.fenrenix.commandroid.ctrl;

import java.util.ArrayList;

import net.fenrenix.commandroid.lib.DamageCalc;
import net.fenrenix.commandroid.lib.PosCalc;
import net.fenrenix.commandroid.manager.BulletManager;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;
import net.fenrenix.commandroid.manager.GameManager.BULLET_TYPE;
import net.fenrenix.commandroid.manager.GameManager.GIMMICK_TYPE;
import net.fenrenix.commandroid.manager.GameManager.NARROW_BULLET_TYPE;
import net.fenrenix.commandroid.manager.GameManager.SIDE;
import net.fenrenix.commandroid.model.Bullet;
import net.fenrenix.commandroid.model.Gimmick;
import net.fenrenix.commandroid.model.Unit;

/**
 * Holds no fields; every method is static and all per-unit state lives on the Unit objects passed
 * in.
 */
public class UnitCalc {

	/*==================================================================================================*/
	/* メインメソッド *****************************************************************************/
	/*
	 * 機能概要：全てのユニットを制御する
	 */
	
	
	public static void ctrl(GameManager gameManager, ArrayList<Unit> unitList) {
		
		// A null list skips the tick entirely; an empty list runs no iterations.
		if (unitList != null){
			// 全てのユニットを制御
			for ( int i = 0; i < unitList.size(); i++) {
				// Units are updated in index order, so a unit later in the list already sees the
				// new positions and states of earlier units in the same tick.
				exe(unitList.get(i), unitList, gameManager);
			}
		}
	}
	
	/*==================================================================================================*/
	/* ミニメソッド *****************************************************************************/
	/*
	 * 機能概要：１つのユニットを制御
	 */
	private static void exe(Unit unit, ArrayList<Unit> unitList, GameManager gameManager) {

		// Only move sets a non-zero distance, so any state that does not move reports zero for
		// this tick.
		unit.SetMoveDistance(0);
		//今の状態を保存しておく
		ACT_STATE preMode = unit.GetActState();
		
		// Saved before either switch runs, so the previous position is the one from before any
		// movement this tick.
		unit.SetPrePosX(unit.GetPosX());
		unit.SetPrePosY(unit.GetPosY());
		//カウントをインクリメント
		unit.IncActCnt();
		
		if (unit.GetSide() == SIDE.PLAYER) {
			//プレイヤーに回す場合は制御を入れる
		} else {
			//敵には制御どおりの行動をさせる
		}
		
		// ユニットのＨＰが０以下になった時に行動を停止させる
		if (unit.GetHp() <= 0) {
			// After stopAction the state is DESTROYED, so on later ticks preMode is DESTROYED and
			// the teardown and destroy sound happen only once.
			if (preMode != ACT_STATE.DESTROYED) {

				// Because stopAction sets DESTROYED here, the transition switch below lands in the
				// DESTROYED case and the unit does nothing more.
				stopAction(gameManager, unit);
				
				gameManager.soundManager.play(gameManager.soundManager.destroy);
			}
		}
		
		// 基本行動
		float targetDistance;
		switch(unit.GetActState()) {
			//初期化のみ
			case INIT:
				//敵探しへ行く
				unit.SetActState(ACT_STATE.SERCH_ENEMY);
				// The action switch runs searchTarget in this same tick, so the next tick's
				// SERCH_ENEMY case already sees the search result.
				break;

			// 敵探し
			case SERCH_ENEMY:
					
				// 見つからない場合は停止
				if (unit.GetTarget() == -1) {
					// A target of -1 means searchTarget found no living unit of another side;
					// PAUSE has no exit in this switch.
					unit.SetActState(ACT_STATE.PAUSE);
				} else {
					// 見つかった場合は、ターンするモードへ
					unit.SetActState(ACT_STATE.SERCH_TURN);
				}
				break;
				
			// 照準を敵に合わせる－通常
			case SERCH_TURN:
				// 処理中切り替え
				if (unit.GetNextCommandFlg()) {
					// 接近中へ切り替え
					targetDistance = PosCalc.CalcDistance(
						unit.GetPosX(),
						unit.GetPosY(),
						unitList.get(unit.GetTarget()).GetPosX(),
						unitList.get(unit.GetTarget()).GetPosY())
						- unitList.get(unit.GetTarget()).GetSize();
				
					// The gap is measured edge to edge: centre distance minus target size, then
					// minus own size. For example, centres 100 apart with target size 10 and own
					// size 8 give a gap of 82, which is compared with ACT_DISTANCE.
					if (targetDistance - unit.GetSize() <= GameManager.ACT_DISTANCE) {
						//攻撃モードへ
						unit.SetActState(ACT_STATE.FETCH);
					} else {
						//接近するモードへ
						unit.SetActState(ACT_STATE.APPROACH);
						// This budget is reduced by each move step; move sets the next-command
						// flag when it reaches zero or below.
						unit.SetRemainDistance(GameManager.MOVE_DISTANCE_APPROACH);
					}
				}
			
				break;
				
			// 近づく
			case APPROACH:
				// Uses the stored target index without searching again, so the distance is to the
				// same unit chosen when the approach began.
				targetDistance = PosCalc.CalcDistance(
						unit.GetPosX(),
						unit.GetPosY(),
						unitList.get(unit.GetTarget()).GetPosX(),
						unitList.get(unit.GetTarget()).GetPosY())
						- unitList.get(unit.GetTarget()).GetSize();
				
				if (targetDistance - unit.GetSize()<= GameManager.ACT_DISTANCE) {
					//敵が近づいた場合は、攻撃モードへ
					unit.SetActState(ACT_STATE.FETCH);
				} else {
					// The action counter is cleared on each state change, so it counts ticks spent
					// in APPROACH; going to INIT leads to a fresh target search.
					if ((unit.GetRemainDistance() <=0) || (unit.GetActCnt() >= GameManager.APPROACH_TIME)) {
						//移動しきっても届かない場合はリセット
						unit.SetActState(ACT_STATE.INIT);
					}
				}
				break;

			// 攻撃準備 or 攻撃
			case FETCH:
				targetDistance = PosCalc.CalcDistance(
						unit.GetPosX(),
						unit.GetPosY(),
						unitList.get(unit.GetTarget()).GetPosX(),
						unitList.get(unit.GetTarget()).GetPosY())
						- unitList.get(unit.GetTarget()).GetSize();
				
				
				// Retargets when the edge gap reaches ACT_STOP_DISTANCE or the current target is
				// destroyed.
				if ((targetDistance - unit.GetSize())>= GameManager.ACT_STOP_DISTANCE
						|| (unitList.get(unit.GetTarget()).GetActState()== ACT_STATE.DESTROYED)) {
					searchTarget(unit, unitList);

					//ターゲットが遠すぎるか破壊された場合は再検索
					if (unit.GetTarget() == -1) {
						//見つからない場合は停止
						unit.SetActState(ACT_STATE.PAUSE);
						// Leaves the switch before the command dispatch below, so a paused unit
						// does not start its next command.
						break;
					} else {
						targetDistance = PosCalc.CalcDistance(
								unit.GetPosX(),
								unit.GetPosY(),
								unitList.get(unit.GetTarget()).GetPosX(),
								unitList.get(unit.GetTarget()).GetPosY())
								- unitList.get(unit.GetTarget()).GetSize();

						//遠すぎる場合は、計画をリセットして、INITに戻す
						if (targetDistance - unit.GetSize() >= GameManager.ACT_STOP_DISTANCE) {
							// Clearing the command counter restarts the command sequence from its
							// start once a target is found again.
							unit.SetActState(ACT_STATE.INIT);
							
							//コマンドカウンタをクリア
							unit.ClearCommandCnt();
							break;
						}
					}
				}
				//次のコマンドへ
				unit.SetActState(unit.GetNowCommand());
				
				// Only move commands get a fresh distance budget; attack and turn commands end
				// through their own timing instead.
				if (unit.GetNowCommand().isMove()) {
					unit.SetRemainDistance(GameManager.MOVE_DISTANCE_COMMAND);
				}
				
				break;

			// ターンするだけのつもり
			case COMMAND_SERCH_TURN:
				// Each finished command returns to FETCH, so every command is followed by one
				// FETCH tick that checks the target and dispatches the next command.
				if (unit.GetNextCommandFlg()) {
					//次コマンド
					unit.IncCommandCnt();
					//FETCHへ
					unit.SetActState(ACT_STATE.FETCH);
				}
					
				break;
				
			//移動
			case COMMAND_MOVE_L:
			case COMMAND_MOVE_R:
			case COMMAND_MOVE_F:
			case COMMAND_MOVE_B:
			case COMMAND_MOVE_FL:
			case COMMAND_MOVE_FR:
			case COMMAND_MOVE_BL:
			case COMMAND_MOVE_BR:
				// For move commands the flag is set by move once the distance budget is used up.
				if (unit.GetNextCommandFlg()) {
					//次コマンド
					unit.IncCommandCnt();
					//FETCHへ
					unit.SetActState(ACT_STATE.FETCH);
				}
					
				break;
					
			// ガン攻撃
			case COMMAND_ATTACK_GUN:
			// ガトリング攻撃
			case COMMAND_ATTACK_GATLING:
			//レーザー
			case COMMAND_ATTACK_LASER:
			//バースト
			case COMMAND_ATTACK_BURST:
				// For attacks the flag is set by the action switch once each weapon's timing has
				// run out.
				if (unit.GetNextCommandFlg()) {
					unit.IncCommandCnt();
					
					//FETCHへ
					unit.SetActState(ACT_STATE.FETCH);
				}
				break;

			// 停止
			case PAUSE:
				// なにもしない
				break;

			//破壊中
			case DESTROYED:
				//なにもしない
				
				break;

			// Any state not listed above is sent back to INIT.
			default:
				// 初期化のみ
				unit.SetActState(ACT_STATE.INIT);
				break;
		}

		// モード変更があった場合
		if (preMode != unit.GetActState()) {
			// Restarting the counter makes the per-weapon counts below run from the state change;
			// clearing the flag stops a flag left over from the previous state from ending the new
			// state at once.
			unit.ClearActCnt();
			unit.ClearNextCommandFlg();
		}
		
		
		// 行動
		float targetAngle;
		int turnDirect;
		int turnableAngle;
		// Performs the work for the state chosen above, including a state entered on this same
		// tick.
		switch(unit.GetActState()) {
			
		// 敵探し
		case SERCH_ENEMY:
			searchTarget(unit, unitList);
			
			break;
		
		// -------
		// 照準を敵に合わせる－－通常＆コマンド
		case SERCH_TURN:
		case COMMAND_SERCH_TURN:
			targetAngle = PosCalc.CalcTargetAngle(
				unit.GetPosX(),
				unit.GetPosY(),
				unitList.get(unit.GetTarget()).GetPosX(),
				unitList.get(unit.GetTarget()).GetPosY());
			
			// 最短方向を検索
			turnDirect = PosCalc.NearDirection(unit.GetAngle(), targetAngle);
			//方向を乗算
			turnableAngle = unit.GetTurnSpeed() * turnDirect;
			
			// When the remaining difference fits within one turn step the unit snaps exactly onto
			// the target angle and signals completion. For example, with turn speed 5 and a
			// difference of 2, it turns by 2 and sets the flag; with a difference of 30 it turns
			// by 5 in the chosen direction.
			if(Math.abs(targetAngle - unit.GetAngle()) > Math.abs(turnableAngle) ){
				//照準中途中。ゆっくり
				unit.TurnAngle(turnableAngle);
				
			} else {
				//完了。誤差調節して、完了を伝える
				unit.TurnAngle(targetAngle - unit.GetAngle());
				
				//照準完了
				unit.SetNextCommandFlg();
			}

			break;
		
		//移動---------------------------------------------------------------------------------------------
		case APPROACH:
		case COMMAND_MOVE_F:
			// The offset is relative to the unit's facing: 0 forward, 180 back, 90 for L, 270 for
			// R and the diagonals in between.
			move(unit, 0);
			break;

		case COMMAND_MOVE_B:
			move(unit, 180);
			break;
			
		case COMMAND_MOVE_L:
			move(unit, 90);
			break;
			
		case COMMAND_MOVE_R:
			move(unit, 270);
			break;

		case COMMAND_MOVE_FL:
			move(unit, 45);
			break;

		case COMMAND_MOVE_FR:
			move(unit, 315);
			break;

		case COMMAND_MOVE_BL:
			move(unit, 135);
			break;
			
		case COMMAND_MOVE_BR:
			move(unit, 225);
			break;
			
		// ガン攻撃---------------------------------------------------------------------------------------------
		//--カウントが１の場合は１回目の動作のみ行う（動作命令等）
		//--２以上の場合は２回目以降の処理を行う（動作申請等）
		case COMMAND_ATTACK_GUN:
			// Count 1 does nothing, one bullet is fired at count 2, and the flag is set once the
			// count passes 5.
			switch (unit.GetActCnt()) {
				case 1:
					break;
					
				case 2:
					shoot(gameManager, unit, BULLET_TYPE.GUN);
					break;
					
			}
			
			if (unit.GetActCnt() > 5) {
				//次の手へ。
				unit.SetNextCommandFlg();
			}
			
			break;
			
		// ガトリング攻撃---------------------------------------------------------------------------------------------
		//--カウントが１の場合は１回目の動作のみ行う（動作命令等）
		//--２以上の場合は２回目以降の処理を行う（動作申請等）
		case COMMAND_ATTACK_GATLING:
			// Fires at count 1 with the sound and then at each odd count from 3 to 15, eight shots
			// in all; other counts up to 16 re-aim at the target, and count 17 or more sets the
			// flag.
			switch (unit.GetActCnt()) {
				case 1:
					gameManager.soundManager.play(gameManager.soundManager.gatling);
					shoot(gameManager, unit, BULLET_TYPE.GATLING);
					break;
					
				case 3:
				case 5:
				case 7:
				case 9:
				case 11:
				case 13:
				case 15:
					//射撃タイミング
					shoot(gameManager, unit, BULLET_TYPE.GATLING);
					break;
					
				default:
					
					// The break inside the if skips the re-aim on the tick that ends the attack.
					if (unit.GetActCnt() > 16) {
						//次の手へ。
						unit.SetNextCommandFlg();
						
						break;
					}
					
					targetAngle = PosCalc.CalcTargetAngle(
						unit.GetPosX(),
						unit.GetPosY(),
						unitList.get(unit.GetTarget()).GetPosX(),
						unitList.get(unit.GetTarget()).GetPosY());

					// 最短方向を検索
					turnDirect = PosCalc.NearDirection(unit.GetAngle(), targetAngle);
					//方向を乗算
					turnableAngle = unit.GetTurnSpeed() * turnDirect;
					
					if(Math.abs(targetAngle - unit.GetAngle()) > Math.abs(turnableAngle) ){

						//照準中途中。ゆっくり
						unit.TurnAngle(turnableAngle);
					} else {
						
						
						//完了。誤差調節して、完了を伝える
						unit.TurnAngle(targetAngle - unit.GetAngle());
					}
				break;

			}
			break;
			
		// レーザー攻撃---------------------------------------------------------------------------------------------
		//--カウントが１の場合は１回目の動作のみ行う（動作命令等）
		//--２以上の場合は２回目以降の処理を行う（動作申請等）
		case COMMAND_ATTACK_LASER:
			// Count 1 places the set-up gimmick, LASER_SET_TIME fires the beam, and after
			// LASER_SET_TIME plus LASER_TIME ticks all laser bullets are deleted and the flag set.
			switch (unit.GetActCnt()) {
				case 1:
					//レーザーセットギミックを設置
					Gimmick myGimmick = laserSetGimmick(gameManager, unit);
					//ギミックを保存しておく
					unit.SetMyGimmick(myGimmick);
					
					break;
					
				case GameManager.LASER_SET_TIME:
					//発射
					shoot(gameManager, unit, BULLET_TYPE.LASER);
					break;

				default:
					if (unit.GetActCnt() > GameManager.LASER_SET_TIME + GameManager.LASER_TIME) {
						//削除
						for(Bullet delLaser : unit.GetMyLaser()) {
							gameManager.bulletManager.DeleteBullet(delLaser);
						}
						
						//参照解除
						unit.SetMyLaser(null);

						unit.SetNextCommandFlg();
					}
					
					break;
					
			}
			
			break;

		// バースト攻撃---------------------------------------------------------------------------------------------
		//--カウントが１の場合は１回目の動作のみ行う（動作命令等）
		//--２以上の場合は２回目以降の処理を行う（動作申請等）
		case COMMAND_ATTACK_BURST:
			// Fires at count 2 and ends at BURST_TIME; here only the reference is dropped, the
			// bullet itself is not deleted by this method.
			switch (unit.GetActCnt()) {
				case 1:
					//なにもしない
					break;
					
				case 2:
					//バーストを起動
					shoot(gameManager, unit, BULLET_TYPE.BURST);
					break;

				default:
					if (unit.GetActCnt() >= GameManager.BURST_TIME) {
						//参照解除
						unit.SetMyBullet(null);

						unit.SetNextCommandFlg();
					}
					
					break;
					
			}
			
			break;

		//===============================================
		// その他の状態ではなにもしない
		default:
			break;
		}	
	}	

	
	// 移動
	private static void move(Unit unit, float moveAngleFromUnit) {
		
		float prePosX = unit.GetPosX();
		float prePosY = unit.GetPosY();
		//進む角度を算出
		float angle = unit.GetAngle() + moveAngleFromUnit;
		angle = PosCalc.CorrectAngle(angle);

		// The step per tick is speed divided by six; for example, speed 30 moves 5 units along
		// facing plus offset.
		float distance = unit.GetSpeed() / 6.0f;
			
		// The budget drops by the requested step, not by the measured distance below.
		unit.SubRemainDistance(distance);;
		
		float	moveTargetPosX,
			moveTargetPosY;	
		
		moveTargetPosX = PosCalc.calcXabsoluteByAngle(unit.GetPosX(), angle, distance);
		moveTargetPosY = PosCalc.calcYabsoluteByAngle(unit.GetPosY(), angle, distance);
		
		unit.SetPosX(moveTargetPosX);
		unit.SetPosY(moveTargetPosY);

		// The reported move distance is measured from the old and new positions.
		distance = PosCalc.CalcDistance(prePosX, prePosY,unit.GetPosX(), unit.GetPosY());
		
		PosCalc.CalcTargetAngle(prePosX, prePosY,unit.GetPosX(), unit.GetPosY());

		// The stored move angle is the facing plus the offset, passed through CorrectAngle.
		unit.SetMoveAngle(PosCalc.CorrectAngle(unit.GetAngle() + moveAngleFromUnit));
		unit.SetMoveDistance(distance);
		
		// For example, a budget of 12 with steps of 5 goes 7, 2, -3, so the flag is set on the
		// third call.
		if(unit.GetRemainDistance() <= 0){
			//移動完了
			
			//次の手へ
			unit.SetNextCommandFlg();
			return;
		}
		
	}
	
	// 発射
	private static void shoot(GameManager gameManager, Unit unit, BULLET_TYPE type) {
		
		// The muzzle point sits one unit size ahead along the facing.
		float 	startPosX = PosCalc.calcXabsoluteByAngle(unit.GetPosX(), unit.GetAngle(), unit.GetSize()),
				startPosY = PosCalc.calcYabsoluteByAngle(unit.GetPosY(), unit.GetAngle(), unit.GetSize());

		// Damage is computed once per shot and shared by every bullet the shot creates.
		float damage = DamageCalc.calc(type, unit.GetAttack());

		//射撃の種類ごとに処理
		switch(type) {
			case GUN:
				{
					float bulletSize =  BulletManager.CalcBulletSize(type, unit.GetSize());

					// One bullet along the facing; gunGimmick then spawns two smoke puffs at the
					// muzzle drifting to facing plus and minus 90, sized from this bullet.
					Bullet newBullet = gameManager.bulletManager.MakeNewBullet(
							unit,
							unit.GetSide(),
							startPosX,
							startPosY,
							unit.GetAngle(),
							type,
							bulletSize, 
							damage,
							unit.GetColor());
							
					//銃演出ギミック射出
					gunGimmick(gameManager, newBullet, unit, startPosX, startPosY);

					//音を鳴らす
					gameManager.soundManager.play(gameManager.soundManager.gun);

				}
				break;
					
			case GATLING:
				{
					float bulletSize =  BulletManager.CalcBulletSize(type, unit.GetSize());

					//角度をずらして弾道安定を回避
					float angle = unit.GetAngle() + ((unit.GetActCnt() * 7) % GameManager.GATLING_SCAT_ANGLE - GameManager.GATLING_SCAT_ANGLE / 2);

					Bullet newBullet = gameManager.bulletManager.MakeNewBullet(
							unit,
							unit.GetSide(),
							startPosX,
							startPosY,
							angle,
							type,
							bulletSize, 
							damage,
							unit.GetColor());

					//銃演出ギミック射出
					gunGimmick(gameManager, newBullet, unit, startPosX, startPosY);
				}
				break;
					
			case LASER:
			{
				// Builds the beam from LASER_NARROW_COUNT parallel strips, each laserSize divided
				// by that count wide, starting one unit size plus laserSize ahead; the set-up
				// gimmick reference is then dropped, though the gimmick is not deleted here.
				ArrayList<Bullet> myLasers = new ArrayList<Bullet>();

				float laserSize = BulletManager.CalcBulletSize(type, unit.GetSize());

				float narrowLaserSize = laserSize / GameManager.LASER_NARROW_COUNT;
				
				float laserStartPosX = PosCalc.calcXabsoluteByAngle(unit.GetPosX(), unit.GetAngle(), unit.GetSize() + laserSize);
				float laserStartPosY = PosCalc.calcYabsoluteByAngle(unit.GetPosY(), unit.GetAngle(), unit.GetSize() + laserSize);

				float narrowLaserStartPosX,
				narrowLaserStartPosY;

				NARROW_BULLET_TYPE narrowType = NARROW_BULLET_TYPE.NONE;
				//レーザーの弾を作成。
				for (int i = 0; i< GameManager.LASER_NARROW_COUNT; i++) {
					narrowLaserStartPosX = 0;
					narrowLaserStartPosY = 0;
					
					// Strip 0 is the centre; odd i goes to the facing minus 90 side at (i+1) strip
					// widths and even i to the plus 90 side at i widths, so strips 1 and 2 sit two
					// widths out on opposite sides and 3 and 4 sit four widths out. Strips above
					// index 6 are OUTSIDE, the rest INSIDE.
					if (i == 0) {
						narrowLaserStartPosX = laserStartPosX;
						narrowLaserStartPosY = laserStartPosY;
						
						narrowType = NARROW_BULLET_TYPE.NARROW_LASER_CENTER;
					} else if (i % 2 == 1) {
						
						narrowLaserStartPosX = PosCalc.calcXabsoluteByAngle(
								laserStartPosX,
								PosCalc.CorrectAngle(unit.GetAngle() - 90),
								(i + 1) * narrowLaserSize);

						narrowLaserStartPosY = PosCalc.calcYabsoluteByAngle(
								laserStartPosY,
								PosCalc.CorrectAngle(unit.GetAngle() - 90),
								(i + 1) * narrowLaserSize);
						
						if (i > 6) {
							narrowType = NARROW_BULLET_TYPE.NARROW_LASER_OUTSIDE;
						} else {
							narrowType = NARROW_BULLET_TYPE.NARROW_LASER_INSIDE;
						}
						
					} else if (i % 2 == 0) {

						narrowLaserStartPosX = PosCalc.calcXabsoluteByAngle(
								laserStartPosX,
								PosCalc.CorrectAngle(unit.GetAngle() + 90),
								((i - 1) + 1) * narrowLaserSize);

						narrowLaserStartPosY = PosCalc.calcYabsoluteByAngle(
								laserStartPosY,
								PosCalc.CorrectAngle(unit.GetAngle() + 90),
								((i - 1) + 1) * narrowLaserSize);
						
						if (i > 6) {
							narrowType = NARROW_BULLET_TYPE.NARROW_LASER_OUTSIDE;
						} else {
							narrowType = NARROW_BULLET_TYPE.NARROW_LASER_INSIDE;
						}
						
					}
					
					//レーザーを作成
					Bullet newLaser = gameManager.bulletManager.MakeNewBullet(
						unit,
						unit.GetSide(),
						narrowLaserStartPosX,
						narrowLaserStartPosY,
						unit.GetAngle(),
						type,
						narrowLaserSize, 
						damage,
						unit.GetColor());
					
					// The narrow type is set after creation, once the strip's place in the beam is
					// known.
					newLaser.setNarrowType(narrowType);
					
					//ユニット自身に装備させる
					myLasers.add(newLaser);
				}
				
				//ギミック解放
				unit.SetMyGimmick(null);		
				
				//ユニットに装備
				unit.SetMyLaser(myLasers);		
				
				//音を鳴らす
				gameManager.soundManager.play(gameManager.soundManager.laser);
				
			}
			break;
				
			// The burst is placed at the unit's centre with angle 0 and size 0; the unit keeps it
			// so stopAction can remove it.
			case BURST:
			{
				//設置
				Bullet newBullet = gameManager.bulletManager.MakeNewBullet(
						unit,
						unit.GetSide(),
						unit.GetPosX(),
						unit.GetPosY(),
						0,
						type,
						0, 
						damage,
						unit.GetColor());
				
				//ユニット自身にアイテムを所有させる
				unit.SetMyBullet(newBullet);
					
				//音を鳴らす
				gameManager.soundManager.play(gameManager.soundManager.burst);
			}
			break;

			default:
				break;
		}
	}
	
	// 銃演出ギミック
	private static void gunGimmick(
			GameManager gameManager,
			Bullet bullet,
			Unit unit,
			float startPosX, float startPosY) {
		
		//発射煙作成（灰色）
		gameManager.gimmickManager.MakeNewGimmick(
				bullet.GetSize()*GameManager.FIRE_SMOKE_SIZE,
				startPosX,
				startPosY,
				PosCalc.CorrectAngle(unit.GetAngle() + 90),
				GIMMICK_TYPE.FIRE_SMOKE,
				GameManager.FIRE_SMOKE_COLOR);

		//発射煙作成（灰色）
		gameManager.gimmickManager.MakeNewGimmick(
				bullet.GetSize()*GameManager.FIRE_SMOKE_SIZE,
				startPosX,
				startPosY,
				PosCalc.CorrectAngle(unit.GetAngle() - 90),
				GIMMICK_TYPE.FIRE_SMOKE,
				GameManager.FIRE_SMOKE_COLOR);
		
	}
	
	//レーザーのセット演出
	private static Gimmick laserSetGimmick(GameManager gameManager, Unit unit) {
		//ユニットの色からギミックの色を決定
		int gimmickColor;
		// A colour and its VS variant share one laser colour, black has its own, and any other
		// colour falls back to red.
		switch(unit.GetColor()) {
		case GameManager.COLOR_TYPE_GREEN:
		case GameManager.COLOR_TYPE_GREEN_VS:
			gimmickColor = GameManager.BULLET_COLOR_LASER_OUTSIDE_GREEN;
			break;

		case GameManager.COLOR_TYPE_BLUE:
		case GameManager.COLOR_TYPE_BLUE_VS:
			gimmickColor = GameManager.BULLET_COLOR_LASER_OUTSIDE_BLUE;
			break;

		case GameManager.COLOR_TYPE_YELLOW:
		case GameManager.COLOR_TYPE_YELLOW_VS:
			gimmickColor = GameManager.BULLET_COLOR_LASER_OUTSIDE_YELLOW;
			break;

		case GameManager.COLOR_TYPE_BLACK:
			gimmickColor = GameManager.BULLET_COLOR_LASER_OUTSIDE_BLACK;
			break;

		default:
			gimmickColor = GameManager.BULLET_COLOR_LASER_OUTSIDE_RED;
			break;
		}

		//ユニットの前方にレーザーを仮設定
		float laserSize = BulletManager.CalcBulletSize(BULLET_TYPE.LASER, unit.GetSize());
		// Uses the same start point shoot uses for the laser, so the set-up gimmick appears where
		// the beam will start.
		float 	startPosX = PosCalc.calcXabsoluteByAngle(
				unit.GetPosX(),
				unit.GetAngle(),
				unit.GetSize() + laserSize),
			startPosY = PosCalc.calcYabsoluteByAngle(
				unit.GetPosY(),
				unit.GetAngle(),
				unit.GetSize() + laserSize);
		
		Gimmick newGimmick = gameManager.gimmickManager.MakeNewGimmick(
				unit.GetSize()*GameManager.LASER_SET_SIZE,
				startPosX,
				startPosY,
				0,
				GIMMICK_TYPE.LASER_SET,
				gimmickColor);

		return newGimmick;
			
	}

	
	// 破壊時の演出
	private static void makeDestructionSmoke(GameManager gameManager, Unit unit) {

		// Each coordinate uses its own random angle, so X and Y come from two unrelated directions
		// at one unit size.
		float 	posX = PosCalc.calcXabsoluteByAngle(unit.GetPosX(), (float)Math.random() * 360, unit.GetSize()),
				posY = PosCalc.calcYabsoluteByAngle(unit.GetPosY(), (float)Math.random() * 360, unit.GetSize());

		float smokeMoveAngle;
		
		// The smoke gets angle 0 when its point is on the larger-X side of the centre, otherwise
		// 180.
		if (unit.GetPosX() < posX) {
			smokeMoveAngle = 0;
		} else {
			smokeMoveAngle = 180;
		}
		
		// Size is random between zero and the unit's size.
		float size = (float) (unit.GetSize() * Math.random());
		
		Gimmick smoke = gameManager.gimmickManager.MakeNewGimmick(
				size, 
				posX, posY, 
				smokeMoveAngle, 
				GIMMICK_TYPE.DESTRUCTION_SMOKE,
				GameManager.DESTRUCTION_SMOKE_COLOR);
		// Each call overwrites the unit's gimmick, so after the smoke loop only the last puff is
		// held.
		unit.SetMyGimmick(smoke);
	}

	// 行動を停止
	private static void stopAction(GameManager gameManager, Unit unit) {
		
		unit.SetActState(ACT_STATE.DESTROYED);
		
		Bullet bullet = unit.GetMyBullet();
		if (bullet != null) {
			// Only a BURST bullet is removed; other held bullets are left alone.
			if (bullet.GetType() == BULLET_TYPE.BURST) {
				gameManager.bulletManager.DeleteBullet(bullet);
				unit.SetMyBullet(null);
			}
		}
		
		if (unit.GetMyLaser() != null) {
			// The for-each holds the list's iterator, so setting the unit's laser list to null
			// inside the loop still lets every entry be visited.
			for (Bullet laser : unit.GetMyLaser()) {
				if (laser.GetType() == BULLET_TYPE.LASER) {
					gameManager.bulletManager.DeleteBullet(laser);
					unit.SetMyLaser(null);
				}
			}
		}
			
		
		if (unit.GetMyGimmick() != null) {
			// This runs before the smoke loop because makeDestructionSmoke overwrites the unit's
			// gimmick; done later, the set-up gimmick reference would be lost.
			if (unit.GetMyGimmick().GetType() == GIMMICK_TYPE.LASER_SET) {
				gameManager.gimmickManager.DeleteGimmick(unit.GetMyGimmick());
				unit.SetMyGimmick(null);
			}
		}

		for(int i = 0; i < GameManager.DESTRUCTION_SMOKE_NUM; i++) {
			makeDestructionSmoke(gameManager, unit);
		}		
		
	}
	
	// ターゲットの検索
	private static void searchTarget(Unit unit, ArrayList<Unit> unitList) {
		// ひとまず敵を探す
		float 	targetDistance = Float.MAX_VALUE,
				compareDistance;
	
		// ターゲットをクリア
		unit.SetTarget(-1);

		// 全てのユニットを検査
		for (int i = 0; i < unitList.size(); i++) {
			// 自分と違う陣営のユニットの場合のみ処理
			if (unit.GetSide() != unitList.get(i).GetSide()) {
				// Units of the same side, the unit itself included, and destroyed units are
				// skipped; distance is centre to centre, the strict comparison keeps the lower
				// index on a tie, and the target stays -1 when no unit passes.
				if (unitList.get(i).GetActState() != ACT_STATE.DESTROYED) {
		
					// 距離を算出
					compareDistance = PosCalc.CalcDistance(
						unit.GetPosX(),
						unit.GetPosY(),
						unitList.get(i).GetPosX(),
						unitList.get(i).GetPosY());

					// 距離がより短い場合は更新
					if (compareDistance < targetDistance) {

						// ターゲットを更新
						unit.SetTarget(i);

						// 距離も更新しておく
						targetDistance = compareDistance;
					}
				}
			}
		}
	}
} //End Class
