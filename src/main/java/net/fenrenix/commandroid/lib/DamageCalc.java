/*
 * Turns a bullet type and an attack value into a damage amount, and applies damage to a Unit
 * through SubHp.
 */
package net.fenrenix.commandroid.lib;

import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.model.Unit;

public class DamageCalc {
	public static float calc(GameManager.BULLET_TYPE bulletType, float attack){
		float rate = 0.0f;
		
		switch (bulletType) {
		case GUN:
			rate = GameManager.DAMAGE_GUN;	// 銃弾
			break;
		case GATLING:
			rate = GameManager.DAMAGE_GATLING;	// ガトリング
			break;
		case LASER:
			rate = GameManager.DAMAGE_LASER;	// レーザー
			break;
		case BURST:
			rate = GameManager.DAMAGE_BURST;	// 爆風
			break;
		// Any other bullet type leaves rate at 0, so calc returns 0.
		default:
			break;
		}
		
		// For instance, attack 20 at a rate of 0.5 yields 10.
		return attack * rate;
	}
	
	public static void BulletDamageSet(Unit target, float damage){
		target.SubHp(damage);
	}
	
	public static void UnitDamageSet(Unit target){
		// Contact damage is the fixed DAMAGE_UNIT amount, whatever the unit's attack.
		target.SubHp(GameManager.DAMAGE_UNIT);
	}
}
