/*
 * Lets the player edit a unit's ordered command list, which is shown as a strip of icons. onCreate
 * takes the context, unit, slot number and game mode from ParamManager using keys passed in the
 * intent extras. onResume rebuilds the whole layout, wires the buttons, and shows only the prize
 * weapons already won. onWindowFocusChanged sizes the strip from the screen width and then loads
 * the unit's stored commands. Taps append or remove icons, OK writes the list back to the unit and
 * saves it for the current mode, and Cancel leaves without saving.
 */
package net.fenrenix.commandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import net.fenrenix.commandroid.lib.FileHelper;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.ImageManager;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.manager.SoundManager;
import net.fenrenix.commandroid.manager.StageManager;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;

public class CustomizeCommand extends Activity {

	private Context context;
	private SoundManager soundManager;
	private ImageManager imageManager;
	private ImageView ImgGun;
	private ImageView ImgGatling;
	private ImageView ImgLaser;
	private ImageView ImgBurst;
	private ImageView ImgFL;
	private ImageView ImgF;
	private ImageView ImgFR;
	private ImageView ImgL;
	private ImageView ImgTurn;
	private ImageView ImgR;
	private ImageView ImgBL;
	private ImageView ImgB;
	private ImageView ImgBR;
	private ImageView ImgDel;
	private ImageView ImgOk;
	private ImageView ImgCancel;
	private TextView txtGatling;
	private TextView txtLaser;
	private TextView txtBurst;
	// コマンド選択枠
	private LinearLayout llSelect = null;
	/**
	 * Working copy of the command sequence. Entry i always matches child i of llSelect, because
	 * setCommand and cancelCommand change both together.
	 */
	private ArrayList<GameManager.ACT_STATE> commands = new ArrayList<GameManager.ACT_STATE>();
	/**
	 * Both sizes stay 0 until onWindowFocusChanged measures the base layout.
	 */
	private int selectIconMargin = 0;
	/** 機体のコマンドを選択枠に読み込み済みか(onResumeで選択枠を作り直すたびに読み込む) */
	private boolean commandLoaded;
	private int selectIconSize = 0;

	private Unit unit;
	// 対人戦、シングルプレイの機体ベース画面を区別する為の値
	private int gameMode;
	// シングルプレイ＞機体ベース画面＞２、３体目の機体が変更対象の場合のSharedPreferencesキー項目の番号
	private Integer unitNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// スリープ無効
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Bundle bundle = getIntent().getExtras();
		// The extras carry only lookup keys; the actual objects are fetched from ParamManager.
		context = ParamManager.get(bundle.getString("contextKey"));
		unit = ParamManager.get(bundle.getString("playerUnitKey"));
		// 機体ベース画面＞２、３体目の機体のカスタマイズの場合、変更対象の機体設定の番号を引数で受け取る
		unitNum = ParamManager.get(bundle.getString("unitNumKey"));
		// 対人戦、シングルプレイの機体ベース画面を区別する為の値
		gameMode = bundle.getInt("GameMode");

		soundManager = new SoundManager(this, 0);
		imageManager = new ImageManager();

		// 初回起動時のみヘルプ表示
		if (FileHelper.ReadFileStr(this, "FirstCustomizeCommandLaunch") == "") {
			// Builds the guide dialog from the shared imagedialog layout, fills it with the
			// command guide image and text, and then writes the current time under the marker
			// name.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			View imageDialogContent = inflater.inflate(R.layout.imagedialog,
					null);
			ImageView imgView = (ImageView) imageDialogContent
					.findViewById(R.id.mainImage);
			imgView.setImageResource(R.drawable.view_guide_command);
			imgView.setScaleType(ScaleType.CENTER_INSIDE);

			TextView bodyText = (TextView) imageDialogContent
					.findViewById(R.id.bodyText);
			bodyText.setText(R.string.guide_command);

			dialog.setView(imageDialogContent);
			dialog.setTitle(R.string.guide_command_h);
			dialog.setPositiveButton("OK", null);
			dialog.show();
			FileHelper.WriteFileStr(this, "FirstCustomizeCommandLaunch",
					new Date().toLocaleString());
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The layout is inflated again on every resume, so every view reference and listener below
		// is rebound to the new views.
		setContentView(R.layout.customize_command);
		ImgGun = (ImageView) findViewById(R.id.btnAttackGun);
		ImgGun.setOnClickListener(command_OnClick);
		ImgGatling = (ImageView) findViewById(R.id.btnAttackGatling);
		ImgGatling.setOnClickListener(command_OnClick);
		ImgLaser = (ImageView) findViewById(R.id.btnAttackLaser);
		ImgLaser.setOnClickListener(command_OnClick);
		ImgBurst = (ImageView) findViewById(R.id.btnAttackBurst);
		ImgBurst.setOnClickListener(command_OnClick);
		ImgFL = (ImageView) findViewById(R.id.btnMoveFrontLeft);
		ImgFL.setOnClickListener(command_OnClick);
		ImgF = (ImageView) findViewById(R.id.btnMoveFront);
		ImgF.setOnClickListener(command_OnClick);
		ImgFR = (ImageView) findViewById(R.id.btnMoveFrontRight);
		ImgFR.setOnClickListener(command_OnClick);
		ImgL = (ImageView) findViewById(R.id.btnMoveLeft);
		ImgL.setOnClickListener(command_OnClick);
		ImgTurn = (ImageView) findViewById(R.id.btnTurnEnemy);
		ImgTurn.setOnClickListener(command_OnClick);
		ImgR = (ImageView) findViewById(R.id.btnMoveRight);
		ImgR.setOnClickListener(command_OnClick);
		ImgBL = (ImageView) findViewById(R.id.btnMoveBackLeft);
		ImgBL.setOnClickListener(command_OnClick);
		ImgB = (ImageView) findViewById(R.id.btnMoveBack);
		ImgB.setOnClickListener(command_OnClick);
		ImgBR = (ImageView) findViewById(R.id.btnMoveBackRight);
		ImgBR.setOnClickListener(command_OnClick);
		ImgDel = (ImageView) findViewById(R.id.btnDelete);
		ImgDel.setOnClickListener(command_OnClick);
		ImgOk = (ImageView) findViewById(R.id.customize_command_ok);
		ImgOk.setOnClickListener(ok_OnClick);
		ImgCancel = (ImageView) findViewById(R.id.customize_command_cancel);
		ImgCancel.setOnClickListener(cancel_OnClick);
		txtGatling = (TextView) findViewById(R.id.text_gatling);
		txtLaser = (TextView) findViewById(R.id.text_laser);
		txtBurst = (TextView) findViewById(R.id.text_burst);

		llSelect = (LinearLayout) findViewById(R.id.llSelect);
		// The new llSelect starts empty, so this flag makes the next focus change reload the
		// unit's commands and rebuild their icons. Any edits made before the activity paused are
		// replaced by the unit's stored list.
		commandLoaded = false;

		// タップしたコマンドが追加される枠にグレーの背景を敷く
		llSelect.setBackgroundColor(Color.GRAY);

		// 獲得済みステージの賞品武器のみ表示する
		ArrayList<StageItem> lst = StageManager.getAlreadyWinStageItemList(
				this, GameManager.LEVEL_NORMAL);
		// All three prize weapons are hidden first, and the loop below shows only those won, so a
		// button for an unwon weapon never stays visible after a rebuild.
		ImgGatling.setVisibility(android.view.View.INVISIBLE);
		txtGatling.setVisibility(android.view.View.INVISIBLE);
		ImgLaser.setVisibility(android.view.View.INVISIBLE);
		txtLaser.setVisibility(android.view.View.INVISIBLE);
		ImgBurst.setVisibility(android.view.View.INVISIBLE);
		txtBurst.setVisibility(android.view.View.INVISIBLE);

		// If several won stages give the same weapon, it is simply shown again; weapon kinds not
		// listed in the switch change nothing.
		for (StageItem item : lst) {
			// ステージで獲得する武器に応じて表示・非表示を分ける
			switch (item.prizeWeapon) {
			case COMMAND_ATTACK_GATLING:
				ImgGatling.setVisibility(android.view.View.VISIBLE);
				txtGatling.setVisibility(android.view.View.VISIBLE);
				break;
			case COMMAND_ATTACK_LASER:
				ImgLaser.setVisibility(android.view.View.VISIBLE);
				txtLaser.setVisibility(android.view.View.VISIBLE);
				break;
			case COMMAND_ATTACK_BURST:
				ImgBurst.setVisibility(android.view.View.VISIBLE);
				txtBurst.setVisibility(android.view.View.VISIBLE);
				break;
			default:
				break;
			}

		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs both when focus is gained and when it is lost, so the sizes are recalculated each
		// time.
		LinearLayout layout = (LinearLayout) findViewById(R.id.base_layout);

		// 画面幅から相対的に算出
		selectIconSize = (int) (layout.getWidth() * 0.8 / GameManager.COMMAND_MAX);
		// For example, a width of 800 with a COMMAND_MAX of 8 gives 80-pixel icons and 10-pixel
		// margins. Eight icons then take 8 × (80 + 2×10) = 800, the full width.
		selectIconMargin = (int) (layout.getWidth() * 0.2 / 16);

		// The strip height is one icon plus a margin above and below it.
		LinearLayout.LayoutParams lnrparams = new LinearLayout.LayoutParams(
				layout.getWidth(), selectIconSize + selectIconMargin * 2);

		llSelect.setLayoutParams(lnrparams);

		// 指定機体の選択コマンドを読み込む(フォーカスが変わるたびに追加しない)
		if (!commandLoaded) {
			commands.clear();
			// setCommand ignores anything beyond COMMAND_MAX, so a longer stored list is cut
			// short.
			for (int i = 0; i < unit.GetCommand().size(); i++) {
				setCommand(unit.GetCommand().get(i));
			}
			commandLoaded = true;
		}

	}

	/**
	 * 指定コマンド押下後の挙動
	 */
	View.OnClickListener command_OnClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// 射撃コマンド
			case R.id.btnAttackGun:
				// The sound is chosen before adding: once the list is full, the cancel sound plays
				// and setCommand adds nothing.
				soundPlayWithJdgReject(soundManager.gun);
				setCommand(GameManager.ACT_STATE.COMMAND_ATTACK_GUN);
				break;
			case R.id.btnAttackGatling:
				soundPlayWithJdgReject(soundManager.gatling);
				setCommand(GameManager.ACT_STATE.COMMAND_ATTACK_GATLING);
				break;

			case R.id.btnAttackLaser:
				soundPlayWithJdgReject(soundManager.laser);
				setCommand(GameManager.ACT_STATE.COMMAND_ATTACK_LASER);
				break;

			case R.id.btnAttackBurst:
				soundPlayWithJdgReject(soundManager.burst);
				setCommand(GameManager.ACT_STATE.COMMAND_ATTACK_BURST);
				break;

			// 移動コマンド
			case R.id.btnMoveFrontLeft:
				soundPlayWithJdgReject(soundManager.cursor);
				setCommand(GameManager.ACT_STATE.COMMAND_MOVE_FL);
				break;
			case R.id.btnMoveFront:
				soundPlayWithJdgReject(soundManager.cursor);
				setCommand(GameManager.ACT_STATE.COMMAND_MOVE_F);
				break;
			case R.id.btnMoveFrontRight:
				soundPlayWithJdgReject(soundManager.cursor);
				setCommand(GameManager.ACT_STATE.COMMAND_MOVE_FR);
				break;
			case R.id.btnMoveLeft:
				soundPlayWithJdgReject(soundManager.cursor);
				setCommand(GameManager.ACT_STATE.COMMAND_MOVE_L);
				break;
			case R.id.btnTurnEnemy:
				soundPlayWithJdgReject(soundManager.cursor );
				setCommand(GameManager.ACT_STATE.COMMAND_SERCH_TURN);
				break;
			case R.id.btnMoveRight:
				soundPlayWithJdgReject(soundManager.cursor);
				setCommand(GameManager.ACT_STATE.COMMAND_MOVE_R);
				break;
			case R.id.btnMoveBackLeft:
				soundPlayWithJdgReject(soundManager.cursor);
				setCommand(GameManager.ACT_STATE.COMMAND_MOVE_BL);
				break;
			case R.id.btnMoveBack:
				soundPlayWithJdgReject(soundManager.cursor);
				setCommand(GameManager.ACT_STATE.COMMAND_MOVE_B);
				break;
			case R.id.btnMoveBackRight:
				soundPlayWithJdgReject(soundManager.cursor);
				setCommand(GameManager.ACT_STATE.COMMAND_MOVE_BR);
				break;
			case R.id.btnDelete:
				// Delete always plays the cancel sound, even when the list is already empty.
				soundManager.play(soundManager.cancel);
				cancelCommand();
				break;
			}
		}
	};

	/**
	 * コマンド確定押下時の挙動
	 */
	View.OnClickListener ok_OnClick = new View.OnClickListener() {
		public void onClick(View v) {
			soundManager.play(soundManager.decide);
			// The unit is changed only here, so Cancel and the back button leave it as it was.
			unit.SetCommand(commands);
			// シングルプレイと対人戦で保存先を分ける
			if (gameMode == GameManager.GAME_MODE_STORY)
				ParamManager.SaveUnitInfo(context, unitNum, unit);
			else
				ParamManager.SaveVsUnitInfo(context, unitNum, unit);

            // Sets the static flag on VsSelectStage to record that a customization was confirmed.
            VsSelectStage.customizeFlg = true;

			CustomizeCommand.this.finish();
		}

	};

	/**
	 * キャンセル押下時の挙動
	 */
	View.OnClickListener cancel_OnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// Closes the screen without saving; the working list is dropped along with the
			// activity.
			soundManager.play(soundManager.cancel);
			CustomizeCommand.this.finish();
		}

	};

	/**
	 * コマンド選択で追加できるコマンド数を超えているかを判定し、超えている場合はキャンセル音を鳴らす
	 * 
	 * @param soundPlayNumber
	 */
	private void soundPlayWithJdgReject(int soundPlayNumber) {
		// 追加できない場合はキャンセル音を鳴らす
		if (commands.size() >= GameManager.COMMAND_MAX) {
			soundManager.play(soundManager.cancel);
		} else
			// 追加できる場合は指定の音を鳴らす
			soundManager.play(soundPlayNumber);

	}

	/**
	 * コマンド選択枠にアイコンを追加 ※数オーバーの場合は追加されない
	 */
	private boolean setCommand(GameManager.ACT_STATE command) {
		// Returns false when the list is full. The callers in this class ignore the result and
		// rely on the size check instead.
		if (commands.size() >= GameManager.COMMAND_MAX) {
			return false;
		}
		commands.add(command);
		LinearLayout.LayoutParams prm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
        // These fixed sizes replace the WRAP_CONTENT values given to the constructor.
        prm.height = selectIconSize;
        prm.width = selectIconSize;
		prm.setMargins(selectIconMargin, selectIconMargin, selectIconMargin,
				selectIconMargin);

		// A new ImageView is made for each entry, so the same command can appear several times in
		// the strip.
		ImageView command_icon = getCommandIcon(command);
		llSelect.addView(command_icon, prm);
		return true;
	}

	/**
	 * 指定コマンド削除
	 */
	private void cancelCommand() {
		// 最後尾の画像を削除
		if (commands.size() != 0) {
			// The index is taken from the list size before the list shrinks, so the last icon and
			// the last command are removed together. This depends on llSelect having exactly one
			// child per command.
			llSelect.removeViewAt(commands.size() - 1);
			commands.remove(commands.size() - 1);
		}
	}

	/**
	 * コマンドアイコンを取得
	 * 
	 * @param command
	 * @return
	 */
	private ImageView getCommandIcon(GameManager.ACT_STATE command) {
		// コマンドのアイコン画像を取得
		Bitmap bmp = imageManager.getCommandIconBmp(command, this);
		ImageView image = new ImageView(this);
		image.setImageBitmap(bmp);
		return image;
	}
}
