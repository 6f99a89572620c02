/*
 * Shows a frame rate, the total frame count and, in debug mode 4, result counts in a TextView.
 * drawFps saves its arguments in fields and posts a Runnable to the UI thread, which reads those
 * fields when it runs.
 */
package net.fenrenix.commandroid.drawer;

import android.widget.TextView;

import java.util.ArrayList;

import net.fenrenix.commandroid.Buttle;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.model.Unit;

public class DebugViewDrawer
{
	private Buttle activity;
	private TextView fps;
	private int totalFrame;
	private ArrayList<Unit>  unitList;


	public DebugViewDrawer(Buttle act, TextView tv) {
		activity	 	= act;
		fps 			= tv;
		fps.setText("fps");
		// With MAX_VALUE here the first elapsed time is hugely negative, so the first reading
		// shows 0.0fps.
		prevDrawTime 	= Long.MAX_VALUE;
	}

	public void drawFps(int prmTotalFrame, ArrayList<Unit>  prmUnitList ) {
		totalFrame = prmTotalFrame;
		unitList = prmUnitList;
		activity.runOnUiThread(drawFpsRunner);
	}

	private long prevDrawTime;
	private Runnable drawFpsRunner = new Runnable() {
		@Override
		public void run() {
			//HP集計-----------------------------
			float playerHpRatio=0; int playerCnt=0;
			float enemyHpRatio=0; int enemyCnt=0;

			for(Unit unit:unitList) {
				if (unit.GetSide() == GameManager.SIDE.PLAYER) {
					playerHpRatio += unit.GetRemainHpRatio();
					playerCnt++;
				} else {
					enemyHpRatio += unit.GetRemainHpRatio();
					enemyCnt++;
				}
			}			//FPS表示-----------------------------------------
			long now = System.currentTimeMillis();
			// Equal timestamps are skipped because they would divide by zero.
			if(now != prevDrawTime){
				// FPSの計算、表示
				int ave_fps = (int)(10000 / (now - prevDrawTime));
				String debug4number="";
				if(GameManager.IsDebug4){
					int cntS=0;
					int cntA_C=0;
					try {
						// The seventh column of each result row is compared as text with the S and
						// win ranks; an exception stops the count but keeps the totals reached so
						// far.
						for (String[] res : GameManager.Debug4Result) {
							boolean isS = Integer.toString(GameManager.RANK_S).equals(res[6]);
							boolean isWin = Integer.toString(GameManager.RANK_WIN).equals(res[6]);
							if (isS) cntS++;
							if (isWin) cntA_C++;
						}
					} catch (Exception e) {
					}
					debug4number= "No:" + GameManager.Debug4CommandIdx + "/" + GameManager.Debug4DefinedUnitsCount+","
							+"S=" + cntS + " A-C=" + cntA_C;
				}
				fps.setText(Float.toString(((float) ave_fps)/10) + "fps"
						+ " Frame:" + Integer.toString(totalFrame)
						+ " "+debug4number
				);
			}
			prevDrawTime = System.currentTimeMillis();

		}
	};

}
