/*
 * Lets the player split a fixed stat total among attack, speed and max HP by dragging a pointer
 * inside a triangle whose top corner stands for attack, bottom-left for speed and bottom-right for
 * max HP. onCreate fetches the context, unit and unit number from ParamManager using keys passed
 * in the intent. onResume rebuilds the layout and loads the unit's saved stats. The first focus
 * change after that measures the triangle and puts the pointer back at its saved position. Touches
 * move the pointer and recompute the values, OK writes stats and pointer position back in story or
 * versus form, and Cancel just closes.
 */
package net.fenrenix.commandroid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.manager.SoundManager;
import net.fenrenix.commandroid.manager.StageManager;
import net.fenrenix.commandroid.model.Unit;

public class CustomizeStatus  extends Activity {
	private Context context;
	private Unit unit;
	private int unitNum;
	private ImageView selectPoint;
	private ImageView ImgOk;
	private ImageView ImgCancel;
	private FrameLayout touchLayout;
	private LinearLayout touchLayoutParent;
	private ImageView touchSpace = null;
	private TextView attackVal;
	private TextView speedVal;
	private TextView maxhpVal;

	/** ステータスカスタマイズのX要素Maxの座標 */
	public float attackPeakX;
	/** ステータスカスタマイズのY要素Maxの座標 */
	public float attackPeakY;
	/**
	 * Bottom-left corner, where speed peaks; the max HP corner is not stored and is taken as
	 * speedPeakX + triangleW on the same row.
	 */
	public float speedPeakX;
	public float speedPeakY;
	/**
	 * Approximates √3: with 60-degree sides, a point d pixels below the apex is inside when its
	 * horizontal offset from the apex is at most d / R3.
	 */
	final float R3 = 1.732f;

	public float triangleH; // 三角形の高さ
	public float triangleW; // 三角形の幅

	/** SE */
	private SoundManager soundManager;

	public int attack;
	public int speed;
	public int maxhp;

	/**
	 * Pool the pointer shares out: STATUS_TOTAL minus statusMin for each of the three stats, so no
	 * stat drops below statusMin.
	 */
	public int statusCustomizeSize;
	public int statusMin;

	private int gameMode;

	/** ステータスカスタマイズをフォーカスしたかどうかの判定フラグ */
	boolean focusChangeFlg;

	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// スリープモードにならないようにする処理
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Bundle extras = getIntent().getExtras();
		// The extras carry only ParamManager keys, so all three keys and the GameMode int must be
		// present in the launching intent.
		context = ParamManager.get(extras.getString("contextKey"));
		unit = ParamManager.get(extras.getString("playerUnitKey"));
		unitNum = ParamManager.get(extras.getString("unitNumKey"));
		gameMode = extras.getInt("GameMode");

		focusChangeFlg = false;
		soundManager = new SoundManager(this, 0);
	}

	private Context getContext () {
		return this;
	}

	protected void onResume () {
		super.onResume();
		setContentView(R.layout.customize_status);
		// Reset here because setContentView replaces the views, so the new ones must be measured
		// and the pointer placed again.
		focusChangeFlg = false;

		touchLayout = (FrameLayout) findViewById(R.id.customize_status_touch_space);
		touchLayoutParent = (LinearLayout) findViewById(R.id.customize_status_touchSpace_withtext );
		ImgOk = (ImageView) findViewById(R.id.customize_status_ok);
		ImgCancel = (ImageView) findViewById(R.id.customize_status_cancel);
		touchSpace = (ImageView) findViewById(R.id.customize_status_touch);
		selectPoint = (ImageView) findViewById(R.id.customize_status_selected_point);

		Bitmap pointBitmap = null;
		// Any color other than blue or yellow gets the green pointer.
		switch (unit.GetColor()) {
		default: // 緑
			pointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.status_pointer_green);
			break;
		case GameManager.COLOR_TYPE_BLUE: // 青
			pointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.status_pointer_blue);
			break;
		case GameManager.COLOR_TYPE_YELLOW: // 黄色
			pointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.status_pointer_yellow);
			break;
		}
		selectPoint.setImageBitmap(pointBitmap);

		ImgOk.setOnClickListener(ok_OnClick);
		ImgCancel.setOnClickListener(cancel_OnClick);
		touchLayout.setOnTouchListener(status_OnTouch);

		Bitmap bitmap = null;
		// The same level-up check picks statusMin in onWindowFocusChanged, so the image and the
		// minimum always match.
		if (!StageManager.isAlreadyStatusLvUp(this)) {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.view_status_big_1);
		} else {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.view_status_big_2);
		}

		touchSpace.setImageBitmap(bitmap);

		// gameMode picks story or versus storage; loading, pointer restore and saving all follow
		// the same choice.
		if (gameMode == GameManager.GAME_MODE_STORY) {
			ParamManager.LoadUnitInfo(context, unitNum, unit);
		} else {
			ParamManager.LoadVsUnitInfo(context, unitNum, unit);
		}

		attackVal = (TextView) findViewById(R.id.customize_attack_value);
		attackVal.setText(Integer.toString(unit.GetAttack()));
		speedVal = (TextView)findViewById(R.id.customize_speed_value);
		speedVal.setText(Integer.toString(unit.GetSpeed()));
		maxhpVal = (TextView)findViewById(R.id.customize_maxhp_value);
		maxhpVal.setText(Integer.toString(unit.GetMaxHp()));

		// Fields start from the loaded stats, so pressing OK without touching keeps them.
		attack = unit.GetAttack();
		speed = unit.GetSpeed();
		maxhp = unit.GetMaxHp();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Views have no size until they are laid out, so the geometry is measured and the pointer
		// placed on the first focus change after each onResume, which builds the views again.
		if (!focusChangeFlg) {
			// Height of an equilateral triangle whose side is the image width: w / 2 × √3.
			triangleH = touchSpace.getWidth() / 2 * R3; // 三角形の高さ
			triangleW = touchSpace.getWidth(); // 三角形の幅
			attackPeakX = touchLayout.getWidth() / 2;
			// Centers the triangle vertically in touchLayout, with the apex on its horizontal
			// middle.
			attackPeakY = (touchLayout.getHeight() - triangleH) / 2.0f;
			speedPeakX = attackPeakX - triangleW / 2.0f;
			speedPeakY = attackPeakY + triangleH;
			if (!StageManager.isAlreadyStatusLvUp(this)) {
				statusMin = GameManager.STATUS_MIN_Lv1;
			} else {
				statusMin = GameManager.STATUS_MIN_Lv2;
			}
			statusCustomizeSize = GameManager.STATUS_TOTAL - (statusMin * 3);

			final Handler handler = new Handler();

			// スレッドを作成し、開始する。
			new Thread(new Runnable() {
				public void run() {
					handler.post(new Runnable() {
						public void run() {

							int x,y;
							if (gameMode == GameManager.GAME_MODE_STORY) {
								// Saved X is a fraction of the base width from the left corner and
								// Y a fraction of triangleH from touchLayout's top, so an X of 0.5
								// sits under the apex.
								x = (int)(
										touchLayoutParent.getLeft() +
										speedPeakX + triangleW * ParamManager.LoadStatusX(getContext(), unitNum));
								y = touchLayout.getTop() +
										(int)(triangleH * ParamManager.LoadStatusY(getContext(), unitNum));
							} else {
								x = (int)(
										touchLayoutParent.getLeft() +
										speedPeakX + triangleW * ParamManager.LoadVsStatusX(getContext(), unitNum));
								y = touchLayout.getTop() +
										(int)(triangleH * ParamManager.LoadVsStatusY(getContext(), unitNum));
							}

					// Lays the pointer out centered on (x, y).
					selectPoint.layout(x - selectPoint.getWidth() / 2, y - selectPoint.getHeight() / 2,
					        selectPoint.getWidth() / 2 + x, selectPoint.getHeight() / 2 + y);	//  View を画面上に表示させる
							selectPoint.invalidate();	// UI 上での再描画処理
							selectPoint.setVisibility(View.VISIBLE);
						}
					});
				}
			}).start();

			focusChangeFlg = true;
		}
	}

	/**
	 *  ポイント座標内側判別
	 *   三角形の座標内の場合trueを返す
	 */
	private boolean jdgInside(float x, float y) {
		// Above the apex or below the base is outside regardless of x.
		if (y > speedPeakY || y < attackPeakY) {
			return false;
		} else {
			// The half-width is measured from the apex, as the drag clamp does.
			float min_x = attackPeakX - (y - attackPeakY) / R3;
			float max_x = attackPeakX + (y - attackPeakY) / R3;
			if (x < min_x || x > max_x) {
				return false;
			}
		}
		return true;
	}

	/**
	 *   ステータス選択のTouchイベント
	 */
	View.OnTouchListener status_OnTouch = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent motion) {
			boolean rtnFlag = true;
			float x, y;

			x = motion.getX();
			y = motion.getY();

			switch (motion.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Returning false for a down outside the triangle means this listener gets no
				// later events of that gesture; an inside down falls through and moves the pointer
				// at once.
				if (!jdgInside(x, y)) {
					rtnFlag = false;
					break;
				}
				//$FALL-THROUGH$
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// Drags past the edges are clamped: y to the apex–base range, then x to the
				// triangle's width at that y, so the pointer slides along the border.
				if (y < attackPeakY) {
					y = attackPeakY;
				} else if (speedPeakY < y) {
					y = speedPeakY;
				}

				if (x < (attackPeakX - (y - attackPeakY) / R3)) {
					x = attackPeakX - (y - attackPeakY) / R3;
				} else if ((attackPeakX + (y - attackPeakY) / R3) < x) {
					x = attackPeakX + (y - attackPeakY) / R3;
				}

				int tx = (int) x + touchLayoutParent.getLeft();
				int ty = (int) y + touchLayout.getTop();

				selectPoint.layout(tx - selectPoint.getWidth() / 2, ty - selectPoint.getHeight() / 2,
				        selectPoint.getWidth() / 2 + tx, selectPoint.getHeight() / 2 + ty);	//  View を画面上に表示させる

				// Each length is the side minus the distance to that corner. At the attack apex,
				// attackLen is W, while speedLen and maxhpLen are 0 because both bottom corners
				// are W away.
				float attackLen = triangleW -
						(float) Math.sqrt(Math.pow(attackPeakX - x, 2) + Math.pow(attackPeakY - y, 2));
				float speedLen = triangleW -
						(float) Math.sqrt(Math.pow(speedPeakX - x, 2) + Math.pow(speedPeakY - y, 2));
				float maxhpLen = triangleW -
						(float) Math.sqrt(Math.pow((speedPeakX + triangleW) - x, 2) + Math.pow(speedPeakY - y, 2));
				// Speed and max HP are rounded on their own and attack takes the rest, so the
				// three always sum to STATUS_TOTAL. At the apex speed and maxhp equal statusMin
				// and attack gets statusMin plus the whole pool.
				speed = Math.round((speedLen / (attackLen + speedLen + maxhpLen)) * statusCustomizeSize) + statusMin;
				maxhp = Math.round((maxhpLen / (attackLen + speedLen + maxhpLen)) * statusCustomizeSize) + statusMin;
				attack = GameManager.STATUS_TOTAL - speed - maxhp;
				attackVal.setText(Integer.toString(attack));
				speedVal.setText(Integer.toString(speed));
				maxhpVal.setText(Integer.toString(maxhp));

				break;
			}

			return rtnFlag;
		}
	};

	/**
	 *   ステータスカスタマイズ画面：OKボタンのClickイベント
	 */
	View.OnClickListener ok_OnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// 決定音を鳴らす
			soundManager.play(soundManager.decide);

			//プレイヤーステータスのパラメータセット
			unit.SetAttack(attack);
			unit.SetSpeed(speed);
			unit.SetMaxHp(maxhp);

			//ユニット情報を保存
			if (gameMode == GameManager.GAME_MODE_STORY) {
				ParamManager.SaveUnitInfo(context, unitNum, unit);
			} else {
				ParamManager.SaveVsUnitInfo(context, unitNum, unit);
			}

			// 保存用x座標の計算
			float x = (selectPoint.getLeft() + selectPoint.getWidth() / 2
					- touchLayoutParent.getLeft() - speedPeakX) / triangleW;
			// 保存用y座標の計算
			float y = (selectPoint.getTop() + selectPoint.getHeight() / 2
					- touchLayout.getTop()) / triangleH;

			//ステータス画像の地点を保存(XY座標)
			if (gameMode == GameManager.GAME_MODE_STORY) {
				ParamManager.SaveStatusXY(context, unitNum, x, y);
			} else {
				ParamManager.SaveVsStatusXY(context, unitNum, x, y);
			}

			// Set only on OK; Cancel finishes without saving stats or position.
			VsSelectStage.customizeFlg = true;
			finish();
		}
	};

	/**
	 *   ステータスカスタマイズ画面：CANCELボタンのClickイベント
	 */
	View.OnClickListener cancel_OnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// キャンセル音を鳴らす
			soundManager.play(soundManager.cancel);

			finish();
		}
	};

	/**
	 * ステータスレベルアップ時のX座標を変換
	 */
	public static float statusLvUpConvX(float x) {
		// Pulls X toward 0.5 by a factor of 0.515: 0 becomes 0.2425 and 1 becomes 0.7575.
		float returnRate = x;
		if (x < 0.5) {
			returnRate = (float) (0.5 - (0.5 - x) * 0.515);
		} else if (x > 0.5) {
			returnRate = (float) ((x - 0.5) * 0.515 + 0.5);
		}
		return returnRate;
	}

	/**
	 * ステータスレベルアップ時のY座標を変換
	 */
	public static float statusLvUpConvY(float y) {
		// Scales Y's distance from 0.8433 by 0.48 around 0.8573: 0 becomes about 0.4525.
		float returnRate = y;
		if (y < 0.8433) {
			returnRate = (float) (0.8573 - (0.8433 - y) * 0.48);
		} else if (y > 0.8433) {
			returnRate = (float) ((y - 0.8433) * 0.48 + 0.8573);
		}
		return returnRate;
	}
}
