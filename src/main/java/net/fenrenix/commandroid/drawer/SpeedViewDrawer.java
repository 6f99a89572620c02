/*
 * Lets the player choose the battle speed with two image buttons and shows it as text such as
 * "x2". The normal button sets the speed back to 1, the fast button steps it up, and each click
 * passes the new value to the battle calculation thread through SetCalcPeriod.
 */
package net.fenrenix.commandroid.drawer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.fenrenix.commandroid.R;
import net.fenrenix.commandroid.manager.GameManager;

public class SpeedViewDrawer
{
	private GameManager gm;
	private TextView playSpeedView;
	/**
	 * Holds only 1, 2, 4 or 8 when set by these buttons.
	 */
	public int	playSpeed;
	private ImageView imgNormal;
	private ImageView imgFast;

	public SpeedViewDrawer(GameManager gm_arg, Activity activity)
	{
		gm = gm_arg;
		playSpeed = 1;
		playSpeedView = (TextView) activity.findViewById(R.id.playSpeed);
		playSpeedView.setText("x1");
		imgNormal = (ImageView)activity.findViewById(R.id.playNormal);
		imgNormal.setOnClickListener(playNormal_OnClick);
		imgFast = (ImageView)activity.findViewById(R.id.playFast);
		imgFast.setOnClickListener(playFast_OnClick);
	}


	View.OnClickListener playNormal_OnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			playSpeed = 1;
			playSpeedView.setText("x1");
			gm.GetCalcButtleThread().SetCalcPeriod(playSpeed);
		}
	};

	View.OnClickListener playFast_OnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each click doubles the speed up to 8, and it stays at 8; any other value returns to
			// 1 without changing the label.
			switch(playSpeed){
				case 1:
					playSpeed = 2;
					playSpeedView.setText("x2");
					break;
				case 2:
					playSpeed = 4;
					playSpeedView.setText("x4");
					break;
				case 4:
				case 8:
					playSpeed = 8;
					playSpeedView.setText("x8");
					break;
				default:
					playSpeed = 1;
					break;
			}
			gm.GetCalcButtleThread().SetCalcPeriod(playSpeed);
		}
	};

}
