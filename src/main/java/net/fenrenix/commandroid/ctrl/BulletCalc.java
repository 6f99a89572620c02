/*
 * Advances every live bullet by one step: exeAll walks the list and hands each bullet to a handler
 * chosen by its type. Gatling and gun rounds travel in a straight line until their remaining range
 * is used up, while burst rounds stay in place and grow until their remaining time runs out.
 * Either handler removes a finished bullet through BulletManager.
 */
package net.fenrenix.commandroid.ctrl;

import java.util.ArrayList;

import net.fenrenix.commandroid.manager.BulletManager;
import net.fenrenix.commandroid.model.Bullet;

/**
 * 銃の弾の移動計算
 */
public class BulletCalc
{
	/**
	 * 弾の移動計算
	 */
	public static void exeAll(BulletManager bulletManager, ArrayList<Bullet> bullet){
		if(bullet!=null)
		{
			for(int i=0; i<bullet.size(); i++){
				exeOne(bulletManager, bullet.get(i));
			}
		}
	}

	/**
	 * Types other than GATLING, GUN and BURST are left untouched for this step.
	 */
	private static void exeOne(BulletManager bulletManager, Bullet singleBullet)
	{
		// 弾の移動処理
		switch(singleBullet.GetType()){
			case GATLING:	//機関銃弾
			case GUN:	//直射砲弾
				gunCtrl(bulletManager, singleBullet);
				break;
			case BURST:
				burstCtrl(bulletManager,singleBullet);
				break;
			default:
				break;
		}
	}

	/**
	 * Range falls by the speed on each call, so with 25 remaining and speed 10 the bullet is
	 * deleted on the third call, when range reaches -5.
	 */
	public static void gunCtrl(BulletManager bulletManager, Bullet singleBullet)
	{
		singleBullet.SimpleMove();
		singleBullet.SubRemainLength(singleBullet.GetSpeed());
		if (singleBullet.GetRemainLength () <= 0)
		{
			//ゲームメモリから削除
			bulletManager.DeleteBullet(singleBullet);
		}
	}

	/**
	 * The remaining length is spread evenly over the remaining time: with 30 left and time 3, each
	 * call grows the size by 10 and takes 10 off the length.
	 */
	public static void burstCtrl(BulletManager bulletManager, Bullet singleBullet)
	{
		float nowRemainLength = singleBullet.GetRemainLength();
		float nowSize = singleBullet.GetSize();
		float nowRemainTime = singleBullet.GetRemainTime();
		// 弾が残っているとき
		if (nowRemainTime > 0)
		{
			// 残エフェクト寿命が0でないなら、短くする
			float expansion = ((nowRemainLength) / (nowRemainTime));
 			nowSize = nowSize + expansion;
			singleBullet.setSize(nowSize);
			singleBullet.SubRemainTime();
			singleBullet.SubRemainLength(expansion);
		}
		//残りTimeが0になった
		else
		{
			//ゲームメモリから削除
			bulletManager.DeleteBullet(singleBullet);
		}

	}
}
