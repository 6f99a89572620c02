/*
 * Converts between angles in degrees and screen positions where y grows downward, so 90 degrees
 * points up the screen. Also gives distances, headings toward a target, the shorter turning
 * direction and the midpoint of two angles, keeping results in 0 to under 360 through
 * CorrectAngle.
 */
package net.fenrenix.commandroid.lib;

public class PosCalc {
	public static float calcXabsoluteByAngle(float startX,  float angle, float length) {
		return (float) (startX + Math.cos(Math.toRadians(angle)) * length);
	}
	
	public static float calcYabsoluteByAngle(float startY, float angle, float length) {
		// Subtracting the sine flips y for the screen: angle 90, length 10 from y=50 gives y=40.
		return (float) (startY - Math.sin(Math.toRadians(angle)) * length);
	}
	
	public static float calcXrelativeByAngle(float angle, float length) {
		return (float) (Math.cos(Math.toRadians(angle)) * length);
	}
	
	public static float calcYrelativeByAngle(float angle, float length) {
		return (float) (Math.sin(Math.toRadians(angle)) * length * -1.0);
	}
	
	public static float CalcDistance(float startPosX, float startPosY, float endPosX, float endPosY){
		return (float) (Math.sqrt( Math.pow(startPosX - endPosX, 2) + Math.pow(startPosY - endPosY, 2) ));
	}
	
	public static float CalcTargetAngle(float myPosX, float myPosY, float targetPosX, float targetPosY) {
		// The y difference is negated for the same screen flip; atan2 gives -180 to 180, so a
		// target straight below gives -90, corrected to 270.
		return PosCalc.CorrectAngle((float) Math.toDegrees((float) Math.atan2((targetPosY - myPosY) * -1 , targetPosX - myPosX)));
	}
	
	public static int NearDirection(float myAngle, float targetAngle){
		int direct;
		
		// Returns +1 to turn by adding degrees and -1 to subtract, picking the shorter way: from
		// 350 to 10 the gap is 340, over 180, so +1.
		if(myAngle >= targetAngle){
			// 指定角度のほうが小さい値の場合
			if((myAngle - targetAngle) <= 180){
				// 差が180を超えていない場合 →減算すべき
				direct = -1;
			} else {
				// 差が180を超えている場合 →加算すべき
				direct = 1;
			}
		} else {
			// 指定角度のほうが大きい値の場合
			if((targetAngle - myAngle) <= 180){
				// 差が180を超えていない場合 →加算すべき
				direct = 1;
			} else {
				// 差が180を超えている場合 →減算すべき
				direct = -1;
			}
		}
		
		return direct;
	}
	
	public static float HalfAngle(float myAngle, float targetAngle){
		float gap;
		
		// 差を-180～180に収め、その半分だけ進めた角度が中間(10と30なら20、350と10なら0)
		gap = targetAngle - myAngle;
		
		if(gap > 180) gap = gap - 360;
		else if(gap < -180) gap = gap + 360;
		
		return CorrectAngle(myAngle + gap / 2);
	}
	
	/**
	 * Shifts by 360 only once, so only inputs from -360 up to under 720 land in range; -30 becomes
	 * 330.
	 */
	public static float CorrectAngle(float angle){
		// 360度未満に補正
		if(angle < 0.0f) angle += 360.0f;
		else if(angle >= 360.0f) angle -= 360.0f;
		
		return angle;
	}
}
