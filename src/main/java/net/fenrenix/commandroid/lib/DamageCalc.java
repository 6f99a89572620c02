package net.fenrenix.commandroid.lib;

import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.model.Unit;

public class DamageCalc {
	public static float calc(GameManager.BULLET_TYPE bulletType, float attack){
		float rate = 0.0f;
		
		switch (bulletType) {
		case GUN:
			rate = 0.10f;	// 銃弾
			break;
		case GATLING:
			rate = 0.10f;	// ガトリング
			break;
		case LASER:
			rate = 0.004f;	// レーザー
			break;
		case BURST:
			rate = 0.015f;	// 爆風
			break;
		default:
			break;
		}
		
		return attack * rate;
	}
	
	public static void BulletDamageSet(Unit target, float damage){
		target.SubHp(damage);
	}
	
	public static void UnitDamageSet(Unit target){
		target.SubHp(0.3f);
	}
}
