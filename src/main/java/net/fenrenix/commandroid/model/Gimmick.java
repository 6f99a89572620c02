/*
 * Models one short visual effect, such as a spark, smoke puff or laser charge, with position, size
 * and an ARGB color whose alpha drives its fade. The constructor picks speed, fade rate, direction
 * and start alpha by type. Each frame a caller either uses SimpleMoveAndFadeout to drift and fade
 * out, or IncCnt with ReductionAndFadein to shrink and fade in. Both remove the gimmick through
 * the GameManager's gimmickManager when done.
 */
package net.fenrenix.commandroid.model;

import net.fenrenix.commandroid.lib.PosCalc;
import net.fenrenix.commandroid.manager.GameManager;

public class Gimmick{
	private GameManager gameManager;
	private float size;
	private float posX;
	private float posY;
	private float angle;
	private GameManager.GIMMICK_TYPE type;
	private int cnt;
	private float moveSpeed; 
	private float fadeSpeed; 
	private int color;

	//初期化コンストラクタ
	public Gimmick(GameManager gm, float size_arg, float posX_arg, float posY_arg, float angle_arg, GameManager.GIMMICK_TYPE type_arg, int color_arg){
		gameManager = gm;
		size = size_arg;
		posX = posX_arg;
		posY = posY_arg;
		type = type_arg;
		cnt = 0;

		//ギミック別設定
		switch(type){

			case SPARK:
					moveSpeed = GameManager.SPARK_MOVE_SPEED * (float)Math.random();
					fadeSpeed = GameManager.SPARK_FADE_SPEED;
					angle = 360 * (float)Math.random();
				    color = color_arg;
				    color = setAlpha(color, 63);
					break;

			case FIRE_SMOKE:
					moveSpeed = GameManager.FIRE_SMOKE_MOVE_SPEED;
					fadeSpeed = GameManager.FIRE_SMOKE_FADE_SPEED;
					angle = angle_arg;
				    color = color_arg;
				    color = setAlpha(color, 127);
					break;

			case DESTRUCTION_SMOKE:
				moveSpeed = GameManager.DESTRUCTION_SMOKE_MOVE_SPEED;
				fadeSpeed = GameManager.DESTRUCTION_SMOKE_FADE_SPEED;
				angle = angle_arg;
			    color = color_arg;
			    color = setAlpha(color, 127);
				break;

			// Shrinks by a tenth of the starting size per step and starts fully transparent, so it
			// fades in as it tightens.
			case LASER_SET:
					moveSpeed = size_arg / 10.0f;
					fadeSpeed = GameManager.LASER_SET_FADE_SPEED;
					angle = angle_arg;
					color_arg = setAlpha(color_arg, 0);
				    color     = color_arg;
					break;

			// Other types get zero speed, zero fade and a transparent color, so they neither move
			// nor fade.
			default:
					moveSpeed = 0;
					fadeSpeed = 0;
					angle = 0;
					color = 0;
					break;
		}
	}

	public float GetSize(){
		return size;
	}

	public GameManager.GIMMICK_TYPE GetType(){
		return type;
	}

	public float GetPosX(){
		return posX;
	}

	public float GetPosY(){
		return posY;
	}
	public void MovePosX(float movePosX){
		posX += movePosX;
	}
	public void MovePosY(float movePosY){
		posY += movePosY;
	}

	public void SimpleMoveAndFadeout(){
	  float movePosX = PosCalc.calcXrelativeByAngle(angle, moveSpeed);
	  float movePosY = PosCalc.calcYrelativeByAngle(angle, moveSpeed);
	  posX += movePosX;
	  posY += movePosY; 

      int alpha = getAlpha(color);
	  alpha = (int)(alpha - fadeSpeed);
	  // Removed only once alpha goes negative: with alpha 10 and fade 4 it draws at 6, then 2,
	  // then is deleted.
	  if(alpha < 0){
		  gameManager.gimmickManager.DeleteGimmick(this);
	  } else {
		  color = setAlpha(color, alpha);
	  }
	}

	public void ReductionAndFadein(){
		if(cnt < 18){ //18カウントの間だけ縮小しつつ表示
			size -= moveSpeed;
			int alpha = getAlpha(color);
			alpha = (int)(alpha + fadeSpeed); //色を徐々にフェードさせつつ表示
			if(alpha > 255){
				alpha = 255;
			}
			color = setAlpha(color, alpha);
		 }else{
			// Deletion happens on the first call after cnt reaches 18, so it depends on IncCnt
			// being called between steps.
			gameManager.gimmickManager.DeleteGimmick(this);
		 }

	}

	private int getAlpha(int color){
	    return color >>> 24;
	  }
	/**
	 * Keeps the low 24 RGB bits and puts alpha in the top byte: color 0xFF112233 with alpha 63
	 * gives 0x3F112233. Alpha must be 0 to 255.
	 */
	private int setAlpha(int color, int alpha){
		    int result = (color & 0xFFFFFF);
		    return (result + (alpha << 24));
		  }
	public int GetColor(){
		return color;
	}
	public void IncCnt() {
		cnt++;
	}
}
