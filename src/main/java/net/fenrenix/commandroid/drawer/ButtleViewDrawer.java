/*
 * Draws the battle field onto a SurfaceView: once the surface exists, each draw() call locks its
 * canvas, moves the camera (offset and zoom) toward a frame around the living units, then paints
 * the grid background, units, bullets, gimmicks and finally the on-screen HP gauges. World
 * coordinates pass through one transform, (world − offset) × zoom, applied in the
 * drawLineWithZoom, drawCircleWithZoom and drawImageWithZoom helpers, while HP gauges are drawn in
 * raw screen pixels. The unit, bullet and gimmick lists are taken from the GameManager's managers
 * in surfaceCreated, and draw() does nothing until that callback has run. The shared paint field
 * is rebuilt at the start of each frame and then mutated by the helpers, so a colour or stroke
 * width set by one drawing step carries into the next unless overwritten.
 */
package net.fenrenix.commandroid.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import net.fenrenix.commandroid.R;
import net.fenrenix.commandroid.lib.PosCalc;
import net.fenrenix.commandroid.manager.BulletManager;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.model.Bullet;
import net.fenrenix.commandroid.model.Gimmick;
import net.fenrenix.commandroid.model.Unit;

/**
 * Draws through the holder of the SurfaceView passed to the constructor, not through its own
 * surface.
 */
public class ButtleViewDrawer extends SurfaceView implements SurfaceHolder.Callback {

	// 全ユニットのリスト.
	private ArrayList<Unit> allUnit = null;
	// プレイヤーのユニットリスト.
    private ArrayList<Unit> playerUnitList = new ArrayList<Unit>();
    
    /**
     * Stay null until surfaceCreated runs; draw() checks each list for null before iterating it.
     */
    private ArrayList<Bullet> allBullet = null;
    private ArrayList<Gimmick> allGimmick = null;

    // 自軍のHPゲージ表示数カウント.
    int playerNum = 0;
    // 敵軍のHPゲージ表示数カウント.
    int enemyNum = 0;
	// GameManagerなどの対象をためておくための参照変数.
    private GameManager gameManager;
    
    /**
     * Camera state in world units: the world point shown at the screen's top-left corner, and the
     * screen-pixels-per-world-unit factor; these starting values hold only until the first
     * decideZoom call.
     */
    float fieldOffsetX = 550;
    float fieldOffsetY = 350;
    float fieldZoom = 0.3f;
    
    /**
     * Replaced with a fresh anti-aliased Paint at the start of every draw() call.
     */
    Paint paint = null;
    /**
     * Set by surfaceCreated; draw() treats null as "no surface yet" and returns without drawing.
     */
    SurfaceHolder createdHolder;
    private SurfaceHolder holder;
    /**
     * Frame counter supplied from outside through SetTotalFrame; it only drives the spin of the
     * target marks.
     */
    private int totalFrame;
    
	/**
	 * Registers this object as the callback of sv's holder, so sv's surface lifecycle is what
	 * triggers surfaceCreated and surfaceDestroyed here.
	 */
	public ButtleViewDrawer(GameManager gm, Context context, SurfaceView sv) {
		super(context);
		this.gameManager = gm;
		holder = sv.getHolder();
		holder.addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Kept so draw(), which is called from elsewhere, can lock and post canvases on this
		// surface.
		createdHolder = holder;
		// いらないかも
		Canvas canvas = holder.lockCanvas();
        canvas.drawColor(Color.WHITE);
        holder.unlockCanvasAndPost(canvas);	

		// The lists are fetched once per surface creation; later frames iterate whatever these
		// references contain.
		this.allUnit = gameManager.unitManager.GetAllUnit();
        // playerUnitList is built again here each time the surface is made; drawUnit uses it to
        // find markers.
        this.playerUnitList.clear();
        for (Unit unit : this.allUnit) {
			if(unit.GetSide() == GameManager.SIDE.PLAYER){
	            this.playerUnitList.add(unit);
			}
		}

        this.allBullet = gameManager.bulletManager.GetAllBullet();
        this.allGimmick = gameManager.gimmickManager.GetAllGimmick();

	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Sets the play speed to zero and hands that value to the calculation thread as its period
		// when the surface goes away.
		gameManager.speedView.playSpeed = 0;
		gameManager.GetCalcButtleThread().SetCalcPeriod(gameManager.speedView.playSpeed);
	}
	
	public void draw() {
		if (createdHolder != null) {
			paint = new Paint();
			paint.setAntiAlias(true);
			// lockCanvas can return null when the surface is not ready, in which case the whole
			// frame is skipped.
			Canvas canvas = createdHolder.lockCanvas();
			if (canvas != null) {
				// The camera is refit only while at least one side still has units; when both
				// sides are at zero it stays where it last was.
				if(this.allUnit != null && (!gameManager.unitManager.IsEnemyRemainZero() || !gameManager.unitManager.IsPlayerRemainZero())){
					decideZoom(allUnit);
				}
				// Background goes first because each later layer is painted over it.
				drawBackGround(canvas);
				if(allUnit != null){
					for(int i=0; i<allUnit.size(); i++){
						// The index i is passed on as unitNo because player units name their
						// target by its position in allUnit.
						if(this.allUnit.get(i).GetActState() != GameManager.ACT_STATE.DESTROYED){
							drawUnit(canvas, this.allUnit.get(i), i);
						}
					}
				}
				if (allBullet != null) {
					for (int i=0; i < allBullet.size(); i++) {
						drawBullet(canvas, allBullet.get(i));
					}
				}
				if (allGimmick != null) {
					for (int i=0; i < allGimmick.size(); i++) {
						drawGimmick(canvas, allGimmick.get(i));
					}
				}
				// Gauges are drawn last so they sit on top of the field; the counters are reset so
				// each frame stacks its gauges from the first slot again.
				if(allUnit != null){
					playerNum = 0;
					enemyNum = 0;
					for(int i=0; i<allUnit.size(); i++){
						boolean disp = true;
						// A destroyed unit keeps its gauge only while its own gimmick (compared by
						// reference) is still in the gimmick list; once it is gone the link is
						// cleared, so later frames hide the gauge.
						if (allUnit.get(i).GetActState() == GameManager.ACT_STATE.DESTROYED) {
							disp = false;
							for (Gimmick gimmick : allGimmick) {
								if (gimmick == allUnit.get(i).GetMyGimmick()) {
									disp = true;
								}
							}
							if (!disp) {
								allUnit.get(i).SetMyGimmick(null);
							}
						}
						if(disp){
							drawHpGauge(canvas, allUnit.get(i).GetName(), allUnit.get(i).GetSide(),
								allUnit.get(i).GetMaxHp(), allUnit.get(i).GetHp(), allUnit.get(i).GetColor());
						}
					}
				}
				// Posting happens only inside the non-null canvas branch, matching the lock above.
				createdHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * Fits the camera to the bounding box of all non-destroyed units, each widened by its size and
	 * then by an 80-unit margin, padded to the view's aspect ratio. Example: view 1000×500 (ratio
	 * 2) and a box from 100 to 500 on both axes gives width = height = 400, ratio 1 < 2, so zoom =
	 * 500/400 = 1.25, the padded width is 800 and offset X = 100 − (800 − 400)/2 = −100, offset Y
	 * = 100, which centres the box horizontally.
	 */
	private void decideZoom(ArrayList<Unit> allUnit) {
		float minPosX = Float.MAX_VALUE;
		float minPosY = Float.MAX_VALUE;
		float maxPosX = Float.MIN_VALUE;
		float maxPosY = Float.MIN_VALUE;
		
		SurfaceView view = gameManager.buttleSpaceView;
		float disp_w = view.getWidth();
		float disp_h = view.getHeight();
		
		for(int i=0; i < allUnit.size(); i++){
			if(allUnit.get(i).GetActState() != GameManager.ACT_STATE.DESTROYED){
				float candidate = allUnit.get(i).GetPosX() - allUnit.get(i).GetSize();
				if(minPosX > candidate){
					minPosX = candidate;
				}
				candidate = allUnit.get(i).GetPosY() - allUnit.get(i).GetSize();
				if(minPosY > candidate){
					minPosY = candidate;
				}
				candidate = allUnit.get(i).GetPosX() + allUnit.get(i).GetSize();
				if(maxPosX < candidate){
					maxPosX = candidate;
				}
				candidate = allUnit.get(i).GetPosY() + allUnit.get(i).GetSize();
				if(maxPosY < candidate){
					maxPosY = candidate;
				}
			}
		}
		// Margin of 80 world units on every side so units are not drawn flush with the screen
		// edge.
		minPosX -= 80;
		minPosY -= 80;
		maxPosX += 80;
		maxPosY += 80;
		
		float width = maxPosX - minPosX;
		float height = maxPosY - minPosY;
		
		// Compares shapes: a box relatively taller than the screen is fitted by height, otherwise
		// by width.
		float disp_ratio = disp_w/disp_h;
		float width_ratio = width / height;
		
		float target_zoom;
		float next_offset_x;
		float next_offset_y;
		// Height-limited case: zoom fits the height, and the extra width (height × screen ratio)
		// is split evenly to both sides.
		if(width_ratio < disp_ratio){
			target_zoom = disp_h / height;
			float width2 = height * disp_ratio;
			next_offset_x = minPosX - (width2 - width ) / 2;
			next_offset_y = minPosY;
		} else {
			// Width-limited case: zoom fits the width, and the extra height is split evenly above
			// and below.
			target_zoom = disp_w / (width);
			float height2 = width / disp_ratio;
			next_offset_x = minPosX;
			next_offset_y = minPosY - (height2 - height) / 2;
		}
		
		// At play speed 1 the camera eases: both offset branches move 1/15 of the remaining gap
		// per frame (550 toward 400 becomes 540), and zoom divides its gap by ZOOM_IN_PARAM or
		// ZOOM_OUT_PARAM depending on direction. At any other speed it jumps straight to the
		// target.
		if (gameManager.GetPlaySpeed() == 1) {
			if(fieldOffsetX < next_offset_x){
				fieldOffsetX += ((next_offset_x - fieldOffsetX)) / 15;
			} else {
				fieldOffsetX -= ((fieldOffsetX - next_offset_x)) / 15;
			}
			if(fieldOffsetY < next_offset_y){
				fieldOffsetY += ((next_offset_y - fieldOffsetY)) / 15;
			} else {
				fieldOffsetY -= ((fieldOffsetY - next_offset_y)) / 15;
			}
			
			if(fieldZoom < target_zoom){
				fieldZoom += ((target_zoom - fieldZoom)) / GameManager.ZOOM_IN_PARAM;
			} else {
				fieldZoom -= ((fieldZoom - target_zoom)) / GameManager.ZOOM_OUT_PARAM;
			}
		} else {
			fieldOffsetX = next_offset_x;
			fieldOffsetY = next_offset_y;
			fieldZoom = target_zoom;
		}

	}

	/**
	 * Canvas上に直線を引くラッパーメソッド。(ズーム込み)
	 * 
	 * @param canvas キャンバス。
	 * @param startX 始点のX座標。
	 * @param startY 始点のY座標。
	 * @param endX 終点のX座標。
	 * @param endY 終点のY座標。
	 * @param paint ペイント。
	 */
	private void drawLineWithZoom(Canvas canvas,
			float startX, float startY, float endX, float endY, Paint paint) {
		// A copy is drawn with so that scaling the stroke width leaves the caller's paint
		// unchanged.
		Paint zoomedPaint = new Paint(paint);
		
		startX = (startX - fieldOffsetX) * fieldZoom;
		startY = (startY - fieldOffsetY) * fieldZoom;
		endX = (endX - fieldOffsetX) * fieldZoom;
		endY = (endY - fieldOffsetY) * fieldZoom;
		// Stroke width is scaled too, so line thickness is expressed in world units.
		float zoomedStrokeWidth = paint.getStrokeWidth() * fieldZoom;
		zoomedPaint.setStrokeWidth(zoomedStrokeWidth);
		
		canvas.drawLine(startX, startY, endX, endY, zoomedPaint);
	}

	/**
	 * キャンバス上に円を描くラッパーメソッド。(フィールドのズーム込み)
	 * 
	 * @param canvas キャンバス。
	 * @param centerX 中心のX座標。
	 * @param centerY 中心のY座標。
	 * @param size 円のサイズ。
	 * @param paint ペイント。
	 */
	private void drawCircleWithZoom(Canvas canvas,
			float centerX, float centerY, float size, Paint paint) {
		// Same copy-and-scale approach as drawLineWithZoom, so the shared paint keeps its width.
		Paint zoomedPaint = new Paint(paint);
		
		centerX = (centerX - fieldOffsetX) * fieldZoom;
		centerY = (centerY - fieldOffsetY) * fieldZoom;
		float zoomedSize = size * fieldZoom;  // size=半径
		
		float zoomedStrokeWidth = paint.getStrokeWidth() * fieldZoom;
		zoomedPaint.setStrokeWidth(zoomedStrokeWidth);
		
		canvas.drawCircle(centerX, centerY, zoomedSize, zoomedPaint);
	}
	
	/**
	 * Canvas上に画像を回転して貼り付ける。(ズーム込み)
	 * 
	 * @param canvas キャンバス。
	 * @param bmp_arg 画像。
	 * @param x_arg 中心のX座標。
	 * @param y_arg 中心のY座標。
	 * @param angle 貼り付ける角度。
	 * @param size 画像のサイズ指定(矩形の一辺の長さの半分)。
	 */
	private void drawImageWithZoom(Canvas canvas, Bitmap bmp_arg,
			float x_arg, float y_arg, float angle, int size){

		Matrix matrix = new Matrix(); 
		
		// 与えられたBitmapオブジェクトの横と縦のサイズ
		float w = bmp_arg.getWidth();
		float h = bmp_arg.getHeight();
		// Screen position of the top-left corner of the 2·size square centred on (x_arg, y_arg).
		float x = (x_arg - fieldOffsetX - size) * fieldZoom;
		float y = (y_arg - fieldOffsetY - size) * fieldZoom;
		
		// Rotation used is 360 − angle, made positive if that goes negative: angle 30 gives 330,
		// angle 400 gives 40.
		float angleCnv = 360F-angle;
		if (angleCnv < 0) {
			angleCnv = angleCnv * -1F;
		} 
		matrix.postRotate(angleCnv);
		// Scales the bitmap so that, before rotation, it would cover a 2·size square in world
		// units at the current zoom.
		matrix.postScale(((size*2)/w) * fieldZoom, ((size*2)/h) * fieldZoom);
		
		// Rotating through the matrix yields a bitmap sized to the rotated bounding box, which at
		// non-right angles is wider than the unrotated image.
		Bitmap bmp = Bitmap.createBitmap(bmp_arg, 0, 0, bmp_arg.getWidth(), bmp_arg.getHeight(), matrix, true); //これで回転した画像Bitmapオブジェクト(bmp)が生成される。

		// Intended width minus actual width; when rotation enlarges the bitmap this is negative,
		// and half of it is added to both coordinates to keep the image centred. Example: intended
		// 100 px, rotated by 45° to about 141 px, gives −41, so the bitmap shifts about 20.5 px
		// left and up.
		float honrai = bmp_arg.getWidth() * ((size*2)/w) * fieldZoom;
		int jissai = bmp.getWidth();
		float zure = honrai - jissai;
		
		canvas.drawBitmap(bmp, x + zure/2, y + zure/2, null);
	}
	
	private void drawBackGround(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		paint.setColor(Color.rgb(0x99, 0x99, 0x99));
		paint.setStrokeWidth(1);
		// The field is a fieldSize square centred in a 2800-unit world; with fieldSize 2000 it
		// spans 400 to 2400 on both axes.
		int fieldStartXY = (2800 - GameManager.fieldSize) / 2;
		int fieldEndXY = (2800 + GameManager.fieldSize) / 2;

		int cnt;
		// Grid lines sit on multiples of GRID_SIZE counted from 0; only those strictly inside the
		// start edge are drawn, since the border is painted separately below.
		for(cnt=0; cnt<=fieldEndXY; cnt+=GameManager.GRID_SIZE){
			if(cnt > fieldStartXY){
				drawLineWithZoom(canvas, cnt, fieldStartXY, cnt, fieldEndXY, paint);
				drawLineWithZoom(canvas, fieldStartXY, cnt, fieldEndXY, cnt, paint);
			}
		}
		paint.setColor(Color.WHITE);
		// White bands 94 units wide, centred 50 units past each grid step, are painted over the
		// grey lines; only the grey left uncovered by a band stays visible.
		paint.setStrokeWidth(94);
		for(cnt=50; cnt<=fieldEndXY+50; cnt+=GameManager.GRID_SIZE){
			drawLineWithZoom(canvas, cnt, fieldStartXY, cnt, fieldEndXY, paint);
			drawLineWithZoom(canvas, fieldStartXY, cnt, fieldEndXY, cnt, paint);
		}

		// The border comes after the white bands so they cannot paint over it.
		paint.setColor(Color.rgb(0x66, 0x66, 0x66));
		paint.setStrokeWidth(2);
		// 枠線.
		drawLineWithZoom(canvas, fieldStartXY, fieldStartXY, fieldEndXY, fieldStartXY, paint);
		drawLineWithZoom(canvas, fieldEndXY, fieldStartXY, fieldEndXY, fieldEndXY, paint);
		drawLineWithZoom(canvas, fieldEndXY, fieldEndXY, fieldStartXY, fieldEndXY, paint);
		drawLineWithZoom(canvas, fieldStartXY, fieldEndXY, fieldStartXY, fieldStartXY, paint);
	}

    private void drawUnit(Canvas canvas, Unit unit, int unitNo) {
        
        // With either debug flag set, a unit is a plain circle plus a heading line; otherwise it
        // is drawn from bitmaps.
        if(GameManager.IsDebug1 || GameManager.IsDebug4){
        	// 円表示.
            if(unit.GetSide() == GameManager.SIDE.PLAYER){
            	//自機(PLAYER)は「橙」
            	paint.setColor(Color.rgb(0xff, 0x99, 0x00));
            } else {
            	//敵機(ENEMY)は「緑」
            	paint.setColor(Color.rgb(0x33, 0xcc, 0x33));
            }
            drawCircleWithZoom(canvas, unit.GetPosX(), unit.GetPosY() , unit.GetSize(), paint);
            
            paint.setStrokeWidth(unit.GetSize() / 2);
            // Heading line runs from the centre to 1.2 × size along the unit's angle, with stroke
            // width half the size.
            float endPosX = PosCalc.calcXabsoluteByAngle(unit.GetPosX(), unit.GetAngle(), unit.GetSize() * 1.2f);
            float endPosY = PosCalc.calcYabsoluteByAngle(unit.GetPosY(), unit.GetAngle(), unit.GetSize() * 1.2f);
            if(unit.GetSide() == GameManager.SIDE.PLAYER){
                paint.setColor(Color.rgb(0xff, 0xcc, 0x33));
            } else {
                paint.setColor(Color.rgb(0x66, 0xff, 0x66));
            }
            drawLineWithZoom(canvas, unit.GetPosX(), unit.GetPosY(), endPosX, endPosY, paint);
        } else {
        	// 絵表示.

        	Bitmap bmpBack;
        	Bitmap bmpLine;
            // Player colour picks only the body bitmap; enemies of the black or _VS colours also
            // get the boss outline, and any other enemy colour falls back to a red body with the
            // normal outline.
            if(unit.GetSide() == GameManager.SIDE.PLAYER){
            	switch (unit.GetColor()) {
				case GameManager.COLOR_TYPE_BLUE:
					bmpBack = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_blue);
					bmpLine = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_line);
					break;
				case GameManager.COLOR_TYPE_YELLOW:
					bmpBack = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_yellow);
					bmpLine = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_line);
					break;

				default:
					bmpBack = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_green);
					bmpLine = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_line);
					break;
				}
            } else {
            	switch (unit.GetColor()) {
				case GameManager.COLOR_TYPE_BLACK:
					bmpBack = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_black);
					bmpLine = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_line_boss);
					break;
				case GameManager.COLOR_TYPE_GREEN_VS:
					bmpBack = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_green);
					bmpLine = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_line_boss);
					break;
				case GameManager.COLOR_TYPE_BLUE_VS:
					bmpBack = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_blue);
					bmpLine = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_line_boss);
					break;
				case GameManager.COLOR_TYPE_YELLOW_VS:
					bmpBack = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_yellow);
					bmpLine = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_line_boss);
					break;

				default:
					bmpBack = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_red);
					bmpLine = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.unit_line);
					break;
				}
            }
            
            // Body is drawn unrotated; only the outline on top turns with the unit's angle.
            drawImageWithZoom(canvas, bmpBack, unit.GetPosX(), unit.GetPosY(), 0, unit.GetSize());
            drawImageWithZoom(canvas, bmpLine, unit.GetPosX(), unit.GetPosY(), unit.GetAngle(), unit.GetSize());
            
            // Marks an enemy for each player unit whose target index equals this enemy's index in
            // allUnit and which is attacking, moving or fetching, with one mark per such player.
            if(unit.GetSide() == GameManager.SIDE.ENEMY){
            	for(int i=0; i < playerUnitList.size(); i++){
            		if (unitNo == playerUnitList.get(i).GetTarget()
            				&& (playerUnitList.get(i).GetActState().isAttack()
            						|| playerUnitList.get(i).GetActState().isMove()
            						|| playerUnitList.get(i).GetActState() == GameManager.ACT_STATE.FETCH)) {

                		Bitmap targetMark;
                        switch (playerUnitList.get(i).GetColor()) {
        				case GameManager.COLOR_TYPE_BLUE:
        					targetMark = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.view_target_blue);
        					break;
        				case GameManager.COLOR_TYPE_YELLOW:
        					targetMark = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.view_target_yellow);
        					break;
        				default:
        					targetMark = gameManager.imageManager.getResourceBmp(getResources(), R.drawable.view_target_green);
        					break;
        				}

            			// Parsed as ((totalFrame × 5) % 360) − i × 30, so marks spin 5° per frame
            			// and each player's mark is offset by 30°: totalFrame 80 and i = 1 give
            			// 400 % 360 − 30 = 10.
            			float angle = (totalFrame * 5%360) - (i * 30);
            			int size;
            			// Mark size is 1.5 times the larger of the two unit sizes, truncated to an
            			// int.
            			if(unit.GetSize() > playerUnitList.get(i).GetSize()){
            				size = (int) (unit.GetSize()*1.5);
            			} else {
            				size = (int) (playerUnitList.get(i).GetSize()*1.5);
            			}
            			drawImageWithZoom(canvas, targetMark, unit.GetPosX(), unit.GetPosY(), angle, size);
            		}
            	}
            }
        }
    }

    private void drawBullet(Canvas canvas, Bullet bullet) {
        
        // GUN and GATLING share the circle drawing; a type not listed here is not drawn at all.
        switch (bullet.GetType()) {
            case GUN:
            case GATLING:
            	DrawBulletGun(canvas, bullet.GetPosX(), bullet.GetPosY(), bullet.GetSize(), bullet.GetType(), bullet.GetColor());
                break;
            case LASER:
            	DrawBulletLaser(canvas, bullet.GetUnit(), bullet.GetPosX(), bullet.GetPosY(), bullet.GetSize(), 
            			bullet.getNarrowType(), bullet.GetRemainLength(), bullet.GetAngle(), bullet.GetColor());
            	break;
            case BURST:
            	drawBulletBurst(canvas, bullet.GetPosX(), bullet.GetPosY(), bullet.GetSize(), bullet.GetRemainTime(), bullet.GetColor());
            	break;
			default:
				break;
        }
    }

    private void DrawBulletGun(Canvas canvas, float posX, float posY, float size, GameManager.BULLET_TYPE type, int color) {
    	
		switch (color) {
		case GameManager.COLOR_TYPE_BLUE:
		case GameManager.COLOR_TYPE_BLUE_VS:
			paint.setColor(GameManager.BULLET_COLOR_GUN_BLUE);
			break;
		case GameManager.COLOR_TYPE_YELLOW:
		case GameManager.COLOR_TYPE_YELLOW_VS:
			paint.setColor(GameManager.BULLET_COLOR_GUN_YELLOW);
			break;
		case GameManager.COLOR_TYPE_BLACK:
			paint.setColor(GameManager.BULLET_COLOR_GUN_BLACK);
			break;

		case GameManager.COLOR_TYPE_GREEN:
		case GameManager.COLOR_TYPE_GREEN_VS:
			paint.setColor(GameManager.BULLET_COLOR_GUN_GREEN);
			break;
		default:
			paint.setColor(GameManager.BULLET_COLOR_GUN_RED);
			break;
		}
		drawCircleWithZoom(canvas, posX, posY, size, paint);
    }

    private void DrawBulletLaser(Canvas canvas, Unit unit, float posX, float posY, float size,
    		GameManager.NARROW_BULLET_TYPE narrowType, float length, float angle, int color) {
        
        // The beam runs from the bullet position for its remaining length along its angle.
        float endPosX = PosCalc.calcXabsoluteByAngle(posX, angle, length);
        float endPosY = PosCalc.calcYabsoluteByAngle(posY, angle, length);
        
        // For the center type, two nested circles are also drawn at the origin, sized from the
        // firing unit's size through BulletManager, the inner one at 0.8 of that size.
        switch (narrowType) {
		case NARROW_LASER_CENTER:
	    	float laserSize  = BulletManager.CalcBulletSize(GameManager.BULLET_TYPE.LASER, unit.GetSize());
	        switch (color) {
			case GameManager.COLOR_TYPE_BLUE:
			case GameManager.COLOR_TYPE_BLUE_VS:
				paint.setColor(GameManager.BULLET_COLOR_LASER_OUTSIDE_BLUE);
				break;
			case GameManager.COLOR_TYPE_YELLOW:
			case GameManager.COLOR_TYPE_YELLOW_VS:
				paint.setColor(GameManager.BULLET_COLOR_LASER_OUTSIDE_YELLOW);
				break;
			case GameManager.COLOR_TYPE_BLACK:
				paint.setColor(GameManager.BULLET_COLOR_LASER_OUTSIDE_BLACK);
				break;

			case GameManager.COLOR_TYPE_GREEN:
			case GameManager.COLOR_TYPE_GREEN_VS:
				paint.setColor(GameManager.BULLET_COLOR_LASER_OUTSIDE_GREEN);
				break;
			default:
				paint.setColor(GameManager.BULLET_COLOR_LASER_OUTSIDE_RED);
				break;
			}
			drawCircleWithZoom(canvas, posX, posY, laserSize, paint);

	        switch (color) {
			case GameManager.COLOR_TYPE_BLUE:
			case GameManager.COLOR_TYPE_BLUE_VS:
				paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_BLUE);
				break;
			case GameManager.COLOR_TYPE_YELLOW:
			case GameManager.COLOR_TYPE_YELLOW_VS:
				paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_YELLOW);
				break;
			case GameManager.COLOR_TYPE_BLACK:
				paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_BLACK);
				break;

			case GameManager.COLOR_TYPE_GREEN:
			case GameManager.COLOR_TYPE_GREEN_VS:
				paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_GREEN);
				break;
			default:
				paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_RED);
				break;
			}
			drawCircleWithZoom(canvas, posX, posY, laserSize * 0.8f, paint);
            break;
        default:
        }
        
        // Beam colour: the inside colour for center and inside types, the outside colour for the
        // outside type.
        switch (color) {
		case GameManager.COLOR_TYPE_BLUE:
		case GameManager.COLOR_TYPE_BLUE_VS:
			switch (narrowType) {
	        case NARROW_LASER_CENTER:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_BLUE);
	        	break;
	        case NARROW_LASER_INSIDE:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_BLUE);
	        	break;
	        case NARROW_LASER_OUTSIDE:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_OUTSIDE_BLUE);
	        	break;
	        }
			break;
		case GameManager.COLOR_TYPE_YELLOW:
		case GameManager.COLOR_TYPE_YELLOW_VS:
			switch (narrowType) {
	        case NARROW_LASER_CENTER:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_YELLOW);
	        	break;
	        case NARROW_LASER_INSIDE:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_YELLOW);
	        	break;
	        case NARROW_LASER_OUTSIDE:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_OUTSIDE_YELLOW);
	        	break;
	        }
			break;
		case GameManager.COLOR_TYPE_BLACK:
			switch (narrowType) {
	        case NARROW_LASER_CENTER:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_BLACK);
	        	break;
	        case NARROW_LASER_INSIDE:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_BLACK);
	        	break;
	        case NARROW_LASER_OUTSIDE:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_OUTSIDE_BLACK);
	        	break;
	        }
			break;

		case GameManager.COLOR_TYPE_GREEN:
		case GameManager.COLOR_TYPE_GREEN_VS:
			switch (narrowType) {
	        case NARROW_LASER_CENTER:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_GREEN);
	        	break;
	        case NARROW_LASER_INSIDE:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_GREEN);
	        	break;
	        case NARROW_LASER_OUTSIDE:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_OUTSIDE_GREEN);
	        	break;
	        }
			break;
		default:
			switch (narrowType) {
	        case NARROW_LASER_CENTER:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_RED);
	        	break;
	        case NARROW_LASER_INSIDE:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_INSIDE_RED);
	        	break;
	        case NARROW_LASER_OUTSIDE:
	        	paint.setColor(GameManager.BULLET_COLOR_LASER_OUTSIDE_RED);
	        	break;
	        }
			break;
		}
        // Beam thickness is 2.2 × the bullet size in world units, scaled by zoom inside
        // drawLineWithZoom.
        paint.setStrokeWidth(size * 2.2f);
        drawLineWithZoom(canvas, posX, posY, endPosX, endPosY, paint);
    }
	 
    private void drawBulletBurst(Canvas canvas, float posX, float posY, float size, int remainTime, int color) {
    	// Fades with remaining time: alpha = remainTime × 4 + 16, clamped to 1..255. Example:
    	// remainTime 10 gives 56, 60 gives 256 → 255, −5 gives −4 → 1.
    	int alpha_f = remainTime*4 + 16;
		if(alpha_f > 255){
    		alpha_f = 255;
    	} else if(alpha_f <= 0){
    		alpha_f = 1;
    	}
		// Shifted into the top byte and added to the base colour, which yields the intended ARGB
		// value only when the base colour's alpha byte is zero.
		int alpha = alpha_f << 24;
		switch (color) {
		case GameManager.COLOR_TYPE_BLUE:
		case GameManager.COLOR_TYPE_BLUE_VS:
			paint.setColor(GameManager.BULLET_COLOR_GUN_BLUE+alpha);
			break;
		case GameManager.COLOR_TYPE_YELLOW:
		case GameManager.COLOR_TYPE_YELLOW_VS:
			paint.setColor(GameManager.BULLET_COLOR_GUN_YELLOW+alpha);
			break;
		case GameManager.COLOR_TYPE_BLACK:
			paint.setColor(GameManager.BULLET_COLOR_GUN_BLACK+alpha);
			break;

		case GameManager.COLOR_TYPE_GREEN:
		case GameManager.COLOR_TYPE_GREEN_VS:
			paint.setColor(GameManager.BULLET_COLOR_GUN_GREEN+alpha);
			break;
		default:
			paint.setColor(GameManager.BULLET_COLOR_GUN_RED+alpha);
			break;
		}
		drawCircleWithZoom(canvas, posX, posY, size, paint);
	}


	/**
	 * Drawn as a filled circle in the gimmick's own colour and size, transformed like other world
	 * objects.
	 */
	private void drawGimmick(Canvas canvas, Gimmick gimmick){
    	paint.setColor(gimmick.GetColor());
    	drawCircleWithZoom(canvas, gimmick.GetPosX(), gimmick.GetPosY(), gimmick.GetSize(), paint);
    }
    
	/**
	 * Works in screen pixels with no camera transform, and uses its own paints so the shared paint
	 * is not touched.
	 */
	private void drawHpGauge(Canvas canvas, String name, GameManager.SIDE side, int maxHp, float hp, int color) {
		Paint linePaint = new Paint();
		Paint textPaint = new Paint();
		linePaint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		linePaint.setStrokeWidth(GameManager.HP_GAUGE_SIZE);
		textPaint.setTextSize(GameManager.NAME_SIZE);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		
		SurfaceView view = gameManager.buttleSpaceView;

		switch (color) {
		case GameManager.COLOR_TYPE_BLUE:
		case GameManager.COLOR_TYPE_BLUE_VS:
			// Adding 0x66000000 sets a partial alpha, on the same condition that the base colour's
			// alpha byte is zero.
			linePaint.setColor(GameManager.HP_GAUGE_COLOR_BLUE+0x66000000);
			break;
		case GameManager.COLOR_TYPE_YELLOW:
		case GameManager.COLOR_TYPE_YELLOW_VS:
			linePaint.setColor(GameManager.HP_GAUGE_COLOR_YELLOW+0x66000000);
			break;
		case GameManager.COLOR_TYPE_BLACK:
			linePaint.setColor(GameManager.HP_GAUGE_COLOR_BLACK+0x66000000);
			break;

		case GameManager.COLOR_TYPE_GREEN:
		case GameManager.COLOR_TYPE_GREEN_VS:
			linePaint.setColor(GameManager.HP_GAUGE_COLOR_GREEN+0x66000000);
			break;
		default:
			linePaint.setColor(GameManager.HP_GAUGE_COLOR_RED+0x66000000);
			break;
		}
		float x0; // バーの左端X座標
		float x1; // 名前の左端X座標
		float y; // 基準Y座標
		// Player gauges stack downward from the top-left in 40 px rows (third player: y = 80);
		// enemy gauges stack upward from the bottom-right (second enemy: height − 80), with bar
		// and name right-aligned so the bar shrinks toward the right edge.
		if (side == GameManager.SIDE.PLAYER) {
			playerNum++;
			y = 40f * (playerNum - 1);
			x0 = GameManager.HP_GAUGE_INDENT;
			x1 = GameManager.HP_GAUGE_INDENT;
		} else {
			enemyNum++;
			y = view.getHeight() - (40 * (enemyNum));
			x0 = view.getWidth() - GameManager.HP_GAUGE_SCALE*hp - GameManager.HP_GAUGE_INDENT;
			x1 = view.getWidth() - textPaint.measureText(name) - GameManager.HP_GAUGE_INDENT;
		}
		// Ascent is negative, so this moves the row down by 0.6 of the text ascent, keeping the
		// first row clear of the top edge.
		y = y-fm.ascent*0.6f;
		// Defeated units (hp ≤ 0) get a lighter name.
		if (hp > 0) {
			textPaint.setColor(Color.argb(0x33, 0x66, 0x66, 0x66));
		} else {
			textPaint.setColor(Color.argb(0x33, 0xcc, 0xcc, 0xcc));
		}
		// Bar length is HP_GAUGE_SCALE × hp, so it shrinks to zero length when hp reaches 0.
		canvas.drawLine(x0, y, x0 + GameManager.HP_GAUGE_SCALE*hp, y, linePaint); // バー (HPによって減る)
		canvas.drawText(name, x1, y-fm.ascent*0.2f, textPaint); // 名前
	}
	
	/**
	 * Returns the current eased zoom, not the target that decideZoom computed.
	 */
	public float GetFieldZoom(){
		return fieldZoom;
	}
	/**
	 * Nothing in this class advances the counter; without outside calls the target marks stay
	 * still.
	 */
	public void SetTotalFrame(int totalFrame){
		this.totalFrame = totalFrame;
	}
}
