/*
 * Holds the state of one projectile: owner, side, damage, position, heading and two limits that
 * end it, remaining length and remaining time. Callers advance it with SimpleMove or direct
 * position changes. They count the limits down with SubRemainLength and SubRemainTime. No method
 * here removes the bullet itself.
 */
package net.fenrenix.commandroid.model;

import net.fenrenix.commandroid.lib.PosCalc;
import net.fenrenix.commandroid.manager.GameManager;

//弾丸構造体
public class Bullet{
	private Unit unit;
	private GameManager.SIDE side;
	private float damage;
	private float remainLength;
	private int remainTime;
	private float posX;
	private float posY;
	private int speed;
	private float angle;
	private float size;
	private GameManager.BULLET_TYPE type;
	private GameManager.NARROW_BULLET_TYPE narrowType;
	private int color;
	
	public Bullet(Unit unit_arg,GameManager.SIDE side_arg, int speed_arg, float damage_arg, float size_arg, float len_arg, float posX_arg, float posY_arg, float angle_arg, GameManager.BULLET_TYPE type_arg, int time, int color_arg){
		unit = unit_arg;
		side = side_arg;
		speed = speed_arg;
		damage = damage_arg;
		size = size_arg;
		remainLength = len_arg;
		remainTime = time;
		posX = posX_arg;
		posY = posY_arg;
		angle = angle_arg;
		type = type_arg;
		// Every bullet starts with no narrowing; setNarrowType changes it later.
		narrowType = GameManager.NARROW_BULLET_TYPE.NONE;
		color = color_arg;
	}
	public Unit GetUnit(){
		return unit;
	}
	public GameManager.SIDE GetSide(){
		return side;
	}
	public float GetPosX(){
		return posX;
	}
	public float GetPosY(){
		return posY;
	}
	/**
	 * Moves speed units along angle, with the x and y steps computed by PosCalc; one call is one
	 * step.
	 */
	public void SimpleMove(){
		float movePosX = PosCalc.calcXrelativeByAngle(angle, speed);
		float movePosY = PosCalc.calcYrelativeByAngle(angle, speed);
		posX += movePosX;
		posY += movePosY; 
	}
	
	public void MovePosX(float movePosX){
		posX += movePosX;
	}
	public void MovePosY(float movePosY){
		posY += movePosY;
	}
	public void SetPosX(float x){
		posX = x;
	}
	public void SetPosY(float y){
		posY = y;
	}

	public float GetAngle(){
		return angle;
	}
	public float GetSize(){
		return size;
	}
	public int GetSpeed(){
		return speed;
	}
	public float GetDamage(){
		return damage;
	}
	public GameManager.BULLET_TYPE GetType(){
		return type;
	}
	public float GetRemainLength(){
		return remainLength;
	}
	/**
	 * Clamps at zero instead of going negative: with 5 left, subtracting 8 leaves 0, and
	 * subtracting exactly 5 also gives 0.
	 */
	public void SubRemainLength(float len){
		if(remainLength > len){
			remainLength -= len;
		}else{
			remainLength = 0;
		}
	}
	public void SetRemainLength(float len){
		remainLength = len;
	}
	public int GetRemainTime(){
		return remainTime;
	}
	public void SubRemainTime(){
		// Stops at zero, so a caller can test for 0 without the count going below it.
		if(remainTime > 0) remainTime--;
	}
	public GameManager.NARROW_BULLET_TYPE getNarrowType() {
		return narrowType;
	}
	public void setNarrowType(GameManager.NARROW_BULLET_TYPE narrowType) {
		this.narrowType = narrowType;
	}
	public void setSize(float size_arg) {
		this.size = size_arg;
	}
	public int GetColor() {
		return color;
	}
	
}
