/*
 * Draws the first unit's command sequence as a row of icons on a surface, redrawing only when that
 * unit's command index or action state has changed. surfaceCreated keeps the holder and clears it
 * to white, and draw does nothing until that has happened. The icon of the command now running is
 * drawn at full size while the unit attacks or moves; every other icon is shrunk and centred in
 * its block.
 */
package net.fenrenix.commandroid.drawer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;
import net.fenrenix.commandroid.model.Unit;

public class CommandViewDrawer extends SurfaceView implements
		SurfaceHolder.Callback
{
	private Activity		activity;	// メインActivityの参照
	private GameManager		gameManager;
	private SurfaceHolder 	holder;
	private SurfaceHolder	createdHolder;
	private Canvas 			canvas;
	private ArrayList<ACT_STATE> playerCommand = null;
	/**
	 * Starts at -1 so that the first draw after the surface exists always paints.
	 */
	private int prevCommandCnt = -1;
	private ACT_STATE prevAct = ACT_STATE.INIT;

	public CommandViewDrawer(GameManager game, Activity act, SurfaceView surfaceView)
	{
		super(act);
		activity = act;
		gameManager = game;
		holder = surfaceView.getHolder();
		holder.addCallback(this);
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
    		int width, int height) {
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // drawering start.
		createdHolder = holder;
        canvas = holder.lockCanvas();
        canvas.drawColor(Color.WHITE);
        holder.unlockCanvasAndPost(canvas);
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


	public void draw() {
		if(createdHolder == null || gameManager.unitManager.GetAllUnit() == null) return;

		int nowCommandCnt = gameManager.unitManager.GetAllUnit().get(0).GetCommandCnt();
		ACT_STATE nowAct = gameManager.unitManager.GetAllUnit().get(0).GetActState();
		// The previous values are updated only once a canvas was locked, so a failed lock is
		// retried on the next call.
		if (prevCommandCnt != nowCommandCnt || prevAct != nowAct) {
			// 背景手動設定
			canvas = createdHolder.lockCanvas();
			if (canvas != null) {
				canvas.drawColor(Color.WHITE);
				playerCommand = gameManager.unitManager.GetAllUnit().get(0)
						.GetCommand();
				if (playerCommand != null) {
					int width = canvas.getWidth();
					int height = canvas.getHeight();
					int cmdLen = playerCommand.size();
					int blkWidth;
					int drawAllWidth;

					// Blocks are square with side equal to the height when they all fit: width
					// 800, height 100 and 5 commands give blocks of 100 starting at x 150.
					// Otherwise the width is split, so width 400 with 5 commands gives blocks of
					// 80 starting at 0.
					if (height * cmdLen < width) {
						blkWidth = height;
						drawAllWidth = blkWidth * cmdLen;
					} else {
						blkWidth = width / cmdLen;
						drawAllWidth = width;
					}

					int nowX = (width - drawAllWidth) / 2;
					for (int i = 0; i < cmdLen; i++) {
						Bitmap srcImage = gameManager.imageManager
								.getCommandIconBmp(playerCommand.get(i),
										activity);
						int orgW = srcImage.getWidth();
						int orgH = srcImage.getHeight();

						// 縦横とも画像の高さを基準に縮小する
						float scale = ((float) blkWidth) / orgH;
						int now_y = 0;
						int markSizeAdj = 0;
						Matrix matrix = new Matrix();

						if (i != nowCommandCnt
								|| (!(nowAct.isAttack() || nowAct.isMove()))) {
							scale *= GameManager.COMMAND_SCALE_DOWN;
							// Half of the space freed by shrinking is added to x and y, which
							// centres the smaller icon in its block.
							markSizeAdj = (int) (blkWidth * (1.0f - GameManager.COMMAND_SCALE_DOWN) / 2.0f);
						}

						matrix.postScale(scale, scale);
						Bitmap resizedBitmap = Bitmap.createBitmap(srcImage, 0,
								0, orgW, orgH, matrix, true);
						canvas.drawBitmap(resizedBitmap, nowX + markSizeAdj,
								now_y + markSizeAdj, null);
						nowX += blkWidth;
					}
				}
				prevCommandCnt = nowCommandCnt;
				prevAct = nowAct;
				createdHolder.unlockCanvasAndPost(canvas); // 描画を実行
			}
		}
	}

}
