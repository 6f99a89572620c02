/*
 * Resolves collisions and damage for one frame. ctrl drops destroyed units and splits the rest
 * into player and enemy lists, then runs four passes in order: field walls, laser reach, bullet
 * hits, and unit-to-unit contact. Lasers are shortened before bullet hits are tested, so a laser
 * only damages units within its cut-down reach. Every pushback goes through back, which also
 * shifts the unit's laser, burst bullet and laser-set gimmick by the same offset. It also resets
 * the unit's start-of-frame position, which later contact checks measure from.
 */
package net.fenrenix.commandroid;

import java.util.ArrayList;

import net.fenrenix.commandroid.lib.DamageCalc;
import net.fenrenix.commandroid.lib.PosCalc;
import net.fenrenix.commandroid.manager.BulletManager;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;
import net.fenrenix.commandroid.manager.GameManager.BULLET_TYPE;
import net.fenrenix.commandroid.manager.GameManager.GIMMICK_TYPE;
import net.fenrenix.commandroid.manager.GameManager.SIDE;
import net.fenrenix.commandroid.model.Bullet;
import net.fenrenix.commandroid.model.Unit;

public class DamageAction {

	/**
	 * A null allUnit does nothing at all. A null allBullet skips only the laser and bullet passes,
	 * so wall clamping and unit contact still run.
	 */
	public static void ctrl(GameManager gameManager, ArrayList<Unit> allUnit, ArrayList<Bullet> allBullet){

		if(allUnit == null){
			return;

		} else{
			ArrayList<Unit> activeAllUnitList = new ArrayList<Unit>();
			ArrayList<Unit> activePlayerUnitList = new ArrayList<Unit>();
			ArrayList<Unit> activeEnemyUnitList = new ArrayList<Unit>();

			// Any side other than PLAYER is filed as enemy, so only these two groups ever test
			// against each other.
			for(Unit u : allUnit){
				if(u.GetActState() == ACT_STATE.DESTROYED){
					continue;

				} else{
					activeAllUnitList.add(u);

					if(u.GetSide() == SIDE.PLAYER){
						activePlayerUnitList.add(u);

					} else{
						activeEnemyUnitList.add(u);
					}
				}
			}

			//ユニットと壁の当たり判定
			for(Unit unit : activeAllUnitList){
				unitAndWall(unit);
			}

			//全レーザーで敵に阻まれて短くなるか判定
			if(allBullet != null){
				// This pass is given the full unit list, not the active one, because
				// decideLaserLength filters out destroyed units itself.
				for(int j = 0; j < allBullet.size(); j++){
					if(allBullet.get(j).GetType() == BULLET_TYPE.LASER){
						decideLaserLength(allBullet.get(j), allUnit);
					}
				}
			}

			//ユニットと弾の当たり判定
			ArrayList<Bullet> cloneBulletList = (allBullet == null) ? new ArrayList<Bullet>() : (ArrayList<Bullet>) allBullet.clone();

			// The loop runs over a shallow copy. A bullet deleted on a hit is detected by the
			// contains check on the manager's list, not by this copy.
			for(Bullet bullet : cloneBulletList){
				// Enemy bullets are tested only against player units, and every other bullet only
				// against enemy units, so no side hits itself. A bullet deleted by its hit tests
				// no further unit.
				if(bullet.GetSide() == SIDE.ENEMY){
					for(Unit unit : activePlayerUnitList){
						if(!gameManager.bulletManager.GetAllBullet().contains(bullet)) break;
						unitAndBullet(gameManager, unit, bullet);
					}

				} else{
					for(Unit unit : activeEnemyUnitList){
						if(!gameManager.bulletManager.GetAllBullet().contains(bullet)) break;
						unitAndBullet(gameManager, unit, bullet);
					}
				}
			}

			//残存ユニット同士の当たり判定
			for(Unit u1 : activePlayerUnitList){
				// Only player-enemy pairs are tested, so two units on the same side never push or
				// damage each other.
				for(Unit u2 : activeEnemyUnitList){
					//大雑把な当たり判定
					int sizeSum = u1.GetSize() + u2.GetSize();

					// This box check on each axis skips far pairs cheaply before judgeUnitHit's
					// distance test. With sizes 10 and 15 the limit is 25, so dx 30 skips the
					// pair.
					if(Math.abs(u1.GetPosX() - u2.GetPosX()) > sizeSum) continue;

					if(Math.abs(u1.GetPosY() - u2.GetPosY()) > sizeSum) continue;

					unitAndUnit(gameManager, u1, u2);
				}
			}
		}
	}

	//ユニットと壁の判定
	private static void unitAndWall(Unit unit){

		//接触で反射移動
		// そのうち斜めにも対応させるか
		// 壁の出っ張り分も調べるか

		float unitX = unit.GetPosX();
		float unitY = unit.GetPosY();
		float unitSize = unit.GetSize();

		// The field is a square of side fieldSize centred in a 2800 span. For fieldSize 2000, the
		// left and top walls sit at 400 and the right and bottom walls at 2400.
		float leftWallX = (2800 - GameManager.fieldSize)/2;
		float topWallY = leftWallX;
		float rightWallX = (GameManager.fieldSize + 2800)/2;
		float bottomWallY = rightWallX;

		//ユニットを四角で見た時の四辺の座標
		float unitLeftEdge = unitX - unitSize;
		float unitTopEdge = unitY - unitSize;
		float unitRightEdge = unitX + unitSize;
		float unitBottomEdge = unitY + unitSize;

		//壁を超える部分があるか調べる
		float adjustLeft = leftWallX - unitLeftEdge;
		float adjustTop = topWallY - unitTopEdge;
		float adjustRight = unitRightEdge - rightWallX;
		float adjustBottom = unitBottomEdge - bottomWallY;

		//壁より外に出ている分だけ押し戻す
		if(adjustLeft > 0) back(unit, 0, adjustLeft);
		if(adjustTop > 0) back(unit, 270f, adjustTop);
		if(adjustRight > 0) back(unit, 180f, adjustRight);
		if(adjustBottom > 0) back(unit, 90f, adjustBottom);
	}

	//レーザーの射程が他ユニットとの当たり判定でどうなるか
	private static void decideLaserLength(Bullet bullet, ArrayList<Unit> allUnit){
		// The loop keeps the smallest cut-off found, so only hits closer than full range shorten
		// the laser.
		float nearestHit = GameManager.LASER_LENGTH;
		// The length is reset to full range first, so judgeLaserHit tests the whole length rather
		// than last frame's shortened length.
		bullet.SetRemainLength(GameManager.LASER_LENGTH);

		for(int i = 0; i < allUnit.size(); i++){
			//レーザー自身のユニットや味方と当たる心配はしない
			if((bullet.GetSide() == allUnit.get(i).GetSide()) || (allUnit.get(i).GetActState() == ACT_STATE.DESTROYED)){
				continue;
			}
			float distance = calcLaserDistance(allUnit.get(i), bullet);

			// Because the length was just reset, this tests the whole full-range beam against each
			// opposing unit.
			boolean hit = judgeLaserHit(allUnit.get(i), bullet, distance);
			if(hit){
				//距離から敵ユニットのサイズと弾のサイズを引いた地点が実際の判定距離
				distance = distance - allUnit.get(i).GetSize() - bullet.GetSize();

				// The cut-off stops short of the unit's rim by both radii. For a distance of 300,
				// unit size 20 and bullet size 5, the laser ends at 275.
				if(distance < nearestHit){
					nearestHit = distance;
				}
			}
		}

		// If nothing was hit, the laser keeps the full length.
		bullet.SetRemainLength(nearestHit);
	}

	//ユニットと弾の当たり判定
	private static void unitAndBullet(GameManager gameManager, Unit unit, Bullet bullet){
		float distance;
		float hitPosX, hitPosY;
		boolean hit;
		boolean circlehit;
		float adjustAngle;

		// GUN and GATLING differ only in spark count, and both delete the bullet on a hit. LASER
		// and BURST keep their bullet, so they deal damage again every frame they still overlap a
		// unit.
		switch(bullet.GetType()){
		case GUN:
			//着弾判定：距離が一定の範囲内ならヒット
			hit = judgeGunHit(unit, bullet);
			// A missed bullet is left untouched, so it can still be tested against the next unit.
			if(!hit) break;

			//ダメージ計算
			DamageCalc.BulletDamageSet(unit, bullet.GetDamage());

			//着弾点を求め、パーティクルを生成
			//着弾点とは、弾の中心からユニットの中心へ線を引いて、その線がユニットの円位と交わる点にする
			// 同心円ならズレるので角度を修正するか
			
			//とりまユニットの中心から弾の中心を見たとしてその角度から着弾点を算出する
			adjustAngle = PosCalc.CalcTargetAngle(unit.GetPosX(), unit.GetPosY(), bullet.GetPosX(), bullet.GetPosY());
			// The hit point lies on the unit's circle, in the direction of the bullet's centre.
			hitPosX = PosCalc.calcXabsoluteByAngle(unit.GetPosX(), adjustAngle, unit.GetSize());
			hitPosY = PosCalc.calcYabsoluteByAngle(unit.GetPosY(), adjustAngle, unit.GetSize());
			
			// All the sparks start at the same point with the same size and colour.
			for(int i = 0; i < GameManager.SPARK_NUM_GUN; i++){
				gameManager.gimmickManager.MakeNewGimmick(GameManager.SPARK_SIZE, hitPosX, hitPosY, 0, GIMMICK_TYPE.SPARK, GameManager.SPARK_COLOR);
			}

			//弾が消える
			gameManager.bulletManager.DeleteBullet(bullet);
			break;

		case GATLING:
			//着弾判定：距離が一定の範囲内ならヒット
			hit = judgeGunHit(unit, bullet);
			if(!hit) break;

			//ダメージ計算
			DamageCalc.BulletDamageSet(unit, bullet.GetDamage());

			//着弾点を求め、パーティクルを生成
			//着弾点とは、弾の中心からユニットの中心へ線を引いて、その線がユニットの円位と交わる点にする
			// 同心円ならズレるので角度を修正するか
			
			//とりまユニットの中心から弾の中心を見たとしてその角度から着弾点を算出する
			adjustAngle = PosCalc.CalcTargetAngle(unit.GetPosX(), unit.GetPosY(), bullet.GetPosX(), bullet.GetPosY());
			hitPosX = PosCalc.calcXabsoluteByAngle(unit.GetPosX(), adjustAngle, unit.GetSize());
			hitPosY = PosCalc.calcYabsoluteByAngle(unit.GetPosY(), adjustAngle, unit.GetSize());
			
			for(int i = 0; i < GameManager.SPARK_NUM_GATLING; i++){
				gameManager.gimmickManager.MakeNewGimmick(GameManager.SPARK_SIZE, hitPosX, hitPosY, 0, GIMMICK_TYPE.SPARK, GameManager.SPARK_COLOR);
			}

			//弾が消える
			gameManager.bulletManager.DeleteBullet(bullet);
			break;

		case LASER:
			//着弾判定：距離と角度で判定
			distance = calcLaserDistance(unit, bullet);

			// This uses the remaining length set by decideLaserLength this frame. A unit beyond
			// the nearest blocker fails the reach test.
			hit = judgeLaserHit(unit, bullet, distance);

			//着弾判定2
			//レーザーの発射点付近の円の範囲に入っていれば着弾ありと判定
			circlehit = judgeLaserCircleHit(unit, bullet, distance);

			// Either test is enough. The circle test catches units close to the emitter that the
			// angle test may miss.
			if(!hit && !circlehit) break;

			//ダメージ計算
			DamageCalc.BulletDamageSet(unit, bullet.GetDamage());

			//着弾点を求め、パーティクルを生成
			if(Math.random() >= 0.8f){
				//弾の中心位置＋角度＋着弾距離で求める

				//今の着弾点
				hitPosX = PosCalc.calcXabsoluteByAngle(bullet.GetPosX(), bullet.GetAngle(),
						bullet.GetRemainLength());
				// This is the point at the laser's tip, which is then moved onto the unit's
				// surface toward the tip. Only about one frame in five makes a spark.
				hitPosY = PosCalc.calcYabsoluteByAngle(bullet.GetPosY(), bullet.GetAngle(),
						bullet.GetRemainLength());

				//↑の着弾点からユニットの中心への角度
				adjustAngle = PosCalc.CalcTargetAngle(unit.GetPosX(), unit.GetPosY(), hitPosX, hitPosY);

				//↑の角度からユニットのサイズ距離で角度補正後の新しい着弾点
				hitPosX = PosCalc.calcXabsoluteByAngle(unit.GetPosX(), adjustAngle, unit.GetSize());
				hitPosY = PosCalc.calcYabsoluteByAngle(unit.GetPosY(), adjustAngle, unit.GetSize());

				gameManager.gimmickManager.MakeNewGimmick(GameManager.SPARK_SIZE, hitPosX, hitPosY, 0, GIMMICK_TYPE.SPARK, GameManager.SPARK_COLOR);
			}
			break;

		// This uses the same distance test as GUN, but since the bullet is never deleted, it can
		// hit every overlapping enemy unit in the same pass.
		case BURST://バースト（接触式）
			//着弾処理もどきを行う。ただし弾は消さない

			//着弾判定：距離が一定の範囲内ならヒット
			hit = judgeGunHit(unit, bullet);
			if(!hit) break;

			//ダメージ計算
			DamageCalc.BulletDamageSet(unit, bullet.GetDamage());

			//着弾点を求め、パーティクルを生成
			if(Math.random() >= 0.5f){
				//弾の中心位置＋角度＋着弾距離で求める

				//今の着弾点
				hitPosX = PosCalc.calcXabsoluteByAngle(bullet.GetPosX(), bullet.GetAngle(),
						bullet.GetRemainLength());
				// The spark position is built the same way as the laser's, from the bullet's
				// remaining length and angle. A spark appears about half the time.
				hitPosY = PosCalc.calcYabsoluteByAngle(bullet.GetPosY(), bullet.GetAngle(),
						bullet.GetRemainLength());

				//↑の着弾点からユニットの中心への角度
				adjustAngle = PosCalc.CalcTargetAngle(unit.GetPosX(), unit.GetPosY(), hitPosX, hitPosY);

				//↑の角度からユニットのサイズ距離で角度補正後の新しい着弾点
				hitPosX = PosCalc.calcXabsoluteByAngle(unit.GetPosX(), adjustAngle, unit.GetSize());
				hitPosY = PosCalc.calcYabsoluteByAngle(unit.GetPosY(), adjustAngle, unit.GetSize());

				gameManager.gimmickManager.MakeNewGimmick(GameManager.SPARK_SIZE, hitPosX, hitPosY, 0, GIMMICK_TYPE.SPARK, GameManager.SPARK_COLOR);
			}

			break;

		default://それ以外の弾は判定しない
			break;
		}
	}

	//GUN、GATLING、BURSTの判定をまとめるためのメソッド
	private static boolean judgeGunHit(Unit unit, Bullet bullet){
		boolean result = false;

		float distance = PosCalc.CalcDistance(unit.GetPosX(), unit.GetPosY(),bullet.GetPosX(), bullet.GetPosY());

		//とりま距離だけで判定
		if(distance <= unit.GetSize() + bullet.GetSize()){
			result = true;
		}

		return result;
	}

	//レーザーと敵ユニットの距離を求める
	private static float calcLaserDistance(Unit unit, Bullet bullet){
		return PosCalc.CalcDistance(unit.GetPosX(), unit.GetPosY(), bullet.GetPosX(), bullet.GetPosY());
	}

	//レーザーが敵ユニットに当たるか判定する
	private static boolean judgeLaserHit(Unit unit, Bullet bullet, float distance){
		boolean result = false;

		//レーザーの射出角度の影響を出すため、弾の位置と敵ユニットの位置を対比させて角度としたものと、レーザーの射出角度を差分する
		float angle = PosCalc.CalcTargetAngle(bullet.GetPosX(), bullet.GetPosY(),
				unit.GetPosX(), unit.GetPosY());
		// This is the gap between the beam direction and the direction to the unit. Values above
		// 270 count as near the beam too, covering the wrap past 360.
		angle = Math.abs(angle - bullet.GetAngle());

		//レーザーと角度が90度以内の座標にユニットがあればヒットとする
		//座標差が敵ユニットサイズより小さかったら敵に当たり
		if((angle < 90 || 270 < angle )
				&& distance - unit.GetSize() <= bullet.GetRemainLength() + bullet.GetSize()
				&& Math.abs((float)(distance * Math.sin(Math.toRadians(angle)))) <= unit.GetSize() + bullet.GetSize()){
			result = true;
		}

		return result;
	}

	//レーザーの発射点付近の円の範囲にユニットが入っているかの判定を行う
	private static boolean judgeLaserCircleHit(Unit unit, Bullet bullet, float distance){
		boolean result = false;

		//レーザーと敵ユニットの距離からユニットのサイズの半分を引いたものを
		//弾のサイズ（自ユニットの0.8f）、と比較する
		//弾のサイズがユニットサイズを超えてるときは・・・（保留）

		if(distance - (unit.GetSize() / 2) <=
				BulletManager.CalcBulletSize(BULLET_TYPE.LASER, bullet.GetUnit().GetSize() * 0.8f)){
			result = true;
		}

		return result;
	}

	//ユニット同士の判定
	private static void unitAndUnit(GameManager gameManager, Unit unit, Unit target){
		float unitToTargetAngle;//unit→targetの座標角度
		float unitToTargetDistance;//unit→targetの座標距離（2つのユニットのサイズは計算に含まない本来の距離)
		float surfaceDistance;//2つのユニットの表面同士の距離
		float moveRatio;//2つのユニットが押し戻される時に、unitが総移動距離に対して移動した距離の割合
		float unitPosX, unitPosY;
		float targetPosX, targetPosY;
		float hitPosX, hitPosY;
		float reposDis;
		float targetReposDis;

		// The exact circle test runs here; ctrl's box check only filters out far pairs.
		boolean hit = judgeUnitHit(unit, target);
		if(!hit) return;

		//接触痛ダメージ計算
		DamageCalc.UnitDamageSet(unit);
		DamageCalc.UnitDamageSet(target);

		//2つのユニットが重なった時の、どちらが前に押し戻されるかは移動量を考慮する

		//今フレームの開始時点の位置から角度と距離を求める
		//現状は、接触した既定の結果として毎回距離と角度を計算しなおしてる
		unitToTargetAngle = PosCalc.CalcTargetAngle(unit.GetPrePosX(), unit.GetPrePosY(),
				target.GetPrePosX(), target.GetPrePosY());
		// The direction and gap are taken from the start-of-frame positions, not the overlapping
		// ones.
		unitToTargetDistance = PosCalc.CalcDistance(unit.GetPrePosX(), unit.GetPrePosY(),
				target.GetPrePosX(), target.GetPrePosY());

		surfaceDistance = unitToTargetDistance - unit.GetSize() - target.GetSize();
		//				↑マイナスになっていたら押し戻し量を0にする？

		float unitMoveDistance = unit.GetMoveDistance();
		float targetMoveDistance = target.GetMoveDistance();
		float sumDistance = unitMoveDistance + targetMoveDistance;
		//どちらも動いていない場合は半分ずつにする
		if(sumDistance == 0){
			moveRatio = 0.5f;
		} else{
			// The unit that moved further covers more of the gap. If the unit moved 6 and the
			// target 2, the ratio is 0.75, so the unit advances 75% of the start gap and the
			// target 25%.
			moveRatio = unitMoveDistance / sumDistance;
		}

		reposDis = surfaceDistance * moveRatio;
		//unitを開始位置からtarget方向へ移動量の割合分だけ移動させる
		unitPosX = PosCalc.calcXabsoluteByAngle(unit.GetPrePosX(), unitToTargetAngle, reposDis);
		unitPosY = PosCalc.calcYabsoluteByAngle(unit.GetPrePosY(), unitToTargetAngle, reposDis);

		// The unit is set relative to its start position, so this replaces this frame's movement
		// rather than adding to it.
		unit.SetPosX(unitPosX);
		unit.SetPosY(unitPosY);

		targetReposDis = surfaceDistance * (1-moveRatio);
		// targetを開始位置からunit方向へ残りの割合分だけ移動させる
		targetPosX = PosCalc.calcXabsoluteByAngle(target.GetPrePosX(), PosCalc.CorrectAngle(unitToTargetAngle - 180), targetReposDis);
		targetPosY = PosCalc.calcYabsoluteByAngle(target.GetPrePosY(), PosCalc.CorrectAngle(unitToTargetAngle - 180), targetReposDis);

		// The target moves the other way along the reversed angle, which CorrectAngle brings back
		// into range.
		target.SetPosX(targetPosX);
		target.SetPosY(targetPosY);

		//接触点を算出してパーティクルを生成
		hitPosX = PosCalc.calcXabsoluteByAngle(unit.GetPosX(), unitToTargetAngle, unit.GetSize() + reposDis);
		hitPosY = PosCalc.calcYabsoluteByAngle(unit.GetPosY(), unitToTargetAngle, unit.GetSize() + reposDis);
		// The spark is placed along the pair's direction, at the unit's size plus reposDis from
		// its new position.
		gameManager.gimmickManager.MakeNewGimmick(GameManager.SPARK_SIZE, hitPosX, hitPosY, 0, GIMMICK_TYPE.SPARK, GameManager.SPARK_COLOR);


		//お互いの後退距離を開始前の角度から調べる
		if(unit.GetMoveDistance() == target.GetMoveDistance()){
			//任意の距離だけ、お互いを離す
			back(unit, unitToTargetAngle - 180, 5);
			back(target, unitToTargetAngle, 5);

		} else{//移動量の差がある場合
			//移動量の小さい方を押し戻す

			if(unit.GetMoveDistance() > target.GetMoveDistance()){
				back(target, unitToTargetAngle, 10);

			} else{
				back(unit, unitToTargetAngle - 180, 5);
			}

			//殴り合いの時は移動手段による差はどうするか
			// 重量で比べてもいいと思う
		}
	}

	//ユニット同士の当たり判定
	private static boolean judgeUnitHit(Unit unit, Unit target){
		boolean result = false;

		float distance = PosCalc.CalcDistance(unit.GetPosX(), unit.GetPosY(),
				target.GetPosX(), target.GetPosY());

		//とりま距離だけで判定
		//両ユニットの大きさを考慮して当たり判定の有無を判断
		if(distance <= unit.GetSize() + target.GetSize()){
			result = true;
		}

		return result;
	}

	/**
	 * The offset is relative to the current position. The start position is then reset, so any
	 * later contact check in this frame measures from the pushed spot.
	 */
	private static void back(Unit unit, float moveAngle, float moveDistance){
		float movePosX;
		float movePosY;

		movePosX = PosCalc.calcXrelativeByAngle(moveAngle, moveDistance);
		movePosY = PosCalc.calcYrelativeByAngle(moveAngle, moveDistance);
		unit.MovePos(movePosX, movePosY);

		//後退させたので開始地点は後退後の点となる
		unit.SetPrePosX(unit.GetPosX());
		unit.SetPrePosY(unit.GetPosY());

		// The unit's attached laser, burst bullet and laser-set gimmick shift by the same offset
		// so they stay aligned with it.
		moveLaser(unit, movePosX, movePosY);
		moveBurst(unit, movePosX, movePosY);
		moveGimmick(unit, movePosX, movePosY);

		// 移動量がmoveDistanceより大きいのであれば、その値をmoveDistanceに設定する
		if(unit.GetMoveDistance() < moveDistance){
			unit.SetMoveDistance(moveDistance);
		}
	}

	/**
	 * Only entries of type LASER in the unit's laser list are shifted.
	 */
	private static void moveLaser(Unit unit, float movePosX, float movePosY){
		if(unit.GetMyLaser() != null){
			for(Bullet laser : unit.GetMyLaser()){
				if(laser.GetType() == BULLET_TYPE.LASER){
					laser.MovePosX(movePosX);
					laser.MovePosY(movePosY);
				}
			}
		}
	}

	/**
	 * Only a held bullet of type BURST is moved; other held bullets stay where they are.
	 */
	private static void moveBurst(Unit unit, float movePosX, float movePosY){
		Bullet bullet = unit.GetMyBullet();

		if(bullet != null){
			if(bullet.GetType() == BULLET_TYPE.BURST){
				bullet.MovePosX(movePosX);
				bullet.MovePosY(movePosY);
			}
		}
	}

	/**
	 * Only a gimmick of type LASER_SET follows the unit.
	 */
	private static void moveGimmick(Unit unit, float movePosX, float movePosY){
		if(unit.GetMyGimmick() != null){
			if(unit.GetMyGimmick().GetType() == GIMMICK_TYPE.LASER_SET){
				unit.GetMyGimmick().MovePosX(movePosX);
				unit.GetMyGimmick().MovePosY(movePosY);
			}
		}
	}
}
