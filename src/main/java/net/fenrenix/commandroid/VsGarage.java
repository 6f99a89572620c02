/*
 * Garage screen for versus mode, showing three player units as rows with a name, a strip of
 * command icons and a status image, from which the user edits units, starts a match or uploads the
 * team. onResume loads or creates the three units through ParamManager and resets the per-row view
 * lists. onWindowFocusChanged then rebuilds every row from those units, so it relies on onResume
 * having filled playerUnitList first. Tapping a name, command strip or status image finds the row
 * by comparing the tapped view with the stored views, then either edits the name in place or
 * starts another activity with that unit. The take-off dialog hands all three units and a chosen
 * mode to VsSelectStage, and the upload dialog sends them to the web service on a background
 * thread.
 */
package net.fenrenix.commandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;

import net.fenrenix.commandroid.lib.FileHelper;
import net.fenrenix.commandroid.lib.WebServiceHelper;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.ImageManager;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.manager.SoundManager;
import net.fenrenix.commandroid.manager.UnitManager;
import net.fenrenix.commandroid.model.Unit;

public class VsGarage extends Activity {

	/**
	 * One entry per unit, indexed 0 to PLAYER_UNIT_NUM-1, each holding the view now shown for that
	 * row; the click handlers compare the tapped view against these by identity to learn which
	 * unit was tapped.
	 */
	private ArrayList<LinearLayout> commandList = new ArrayList<LinearLayout>();
	private ArrayList<ImageView> statusList = new ArrayList<ImageView>();
	private ArrayList<TextView> nameList = new ArrayList<TextView>();

	/**
	 * Sizes the unit list and the three view lists, and must equal the length of the color and
	 * name arrays in onResume.
	 */
	private final int PLAYER_UNIT_NUM = 3;
	private final int SELECT_STATUS_LEVEL = 1;

	private LinearLayout mainLayout;
	private LinearLayout incLayout;
	private LayoutInflater inflater;
	private ImageView imgTakeOff;
	private ImageView imgUpload;
	private ImageView imgButtonNew;
	private ImageView imgButtonRanking;
	private ImageView imgButtonTryCntRanking;
	private ImageView imgButtonTest;
	private ImageView imgHelp;
	/**
	 * Created once in onCreate; ShowTakeOffDialog fills and shows it, and vs_mode_OnClick
	 * dismisses it.
	 */
	private Dialog vsModeSelectDlg;

	private ArrayList<Unit> playerUnitList = new ArrayList<Unit>();

	private ImageManager imageManager;
	private SoundManager soundManager;

	/**
	 * Lets the anonymous listeners pass the activity to ParamManager.put, since this inside them
	 * means the listener.
	 */
	private VsGarage getThis() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.vs_garage);

		// サウンドマネージャを作成
		soundManager = new SoundManager(this, 0);

		// イメージマネージャを作成
		imageManager = new ImageManager();

		// 初回起動時 操作ガイド出す
		if ("".equals(FileHelper.ReadFileStr(this,
				"VsFirstLaunch"))) {
			// The guide shows only while the stored marker reads as empty, and writing the current
			// time right after means later launches skip it.
			ShowFirstLaunchDialog();
			FileHelper.WriteFileStr(this,
					"VsFirstLaunch",
					new Date().toLocaleString());
		}

		vsModeSelectDlg = new Dialog(this);
	}

	private void ShowFirstLaunchDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		View imageDialogContent =
				getLayoutInflater().inflate(R.layout.imagedialog, null);

		ImageView imgView =
				(ImageView) imageDialogContent.
				findViewById(R.id.mainImage);
		imgView.setImageResource(R.drawable.view_guide_vs_mode);
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		TextView txtBodyText =
				(TextView) imageDialogContent.
				findViewById(R.id.bodyText);
		txtBodyText.setText(R.string.guide_vs_first);
		dialog.setView(imageDialogContent);

		dialog.setTitle(R.string.guide_vs_first_h);
		dialog.setPositiveButton("OK", null);
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// プレイヤーユニットリストの初期化
		playerUnitList.clear();

		// Row i gets color[i], and name[i] as its default name when no saved data exists.
		int[] color = { GameManager.COLOR_TYPE_GREEN, GameManager.COLOR_TYPE_BLUE, GameManager.COLOR_TYPE_YELLOW, };
		String[] name = { "PLAYER-1", "PLAYER-2", "PLAYER-3", };
		for (int i = 0; i < PLAYER_UNIT_NUM; i++) {
			playerUnitList.add(
					UnitManager.MakeNewUnit("",
							GameManager.SIDE.PLAYER, 100, 1, 200, 10, null, color[i]));
			// LoadVsUnitInfo fills the new unit in place from slot i; on false the unit gets
			// player defaults and its default name, and both the unit info and a default status
			// point of (0.5, 0.8433) are saved for slot i.
			boolean success =
					ParamManager.LoadVsUnitInfo(this, i, playerUnitList.get(i));
			if (!success) {
				playerUnitList.get(i).SetPlayerDefault();
				playerUnitList.get(i).SetName(name[i]);
				ParamManager.SaveVsUnitInfo(this, i, playerUnitList.get(i));
				ParamManager.SaveVsStatusXY(this, i, 0.5f, 0.8433f);
			}
		}

		incLayout = null;
		mainLayout = (LinearLayout) findViewById(R.id.unit_list);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// 格納用ArrayListリスト作成
		commandList.clear();
		statusList.clear();
		nameList.clear();
		// The lists are filled with nulls so onWindowFocusChanged can set(i, ...) by index; set on
		// an empty ArrayList throws IndexOutOfBoundsException.
		for (int i = 0; i < PLAYER_UNIT_NUM; i++) {
			commandList.add(null);
			statusList.add(null);
			nameList.add(null);
		}
	}

	/**
	 * Runs on every focus change, gained or lost, and rebuilds all rows from playerUnitList, so
	 * edits made in CustomizeCommand, CustomizeStatus or the name dialog appear once this window
	 * has focus again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Clearing first keeps exactly PLAYER_UNIT_NUM rows after each rebuild instead of
		// appending another set.
		mainLayout.removeAllViews();

		for (int i = 0; i < PLAYER_UNIT_NUM; i++) {
			// Each row is inflated fresh, so the lookups below return views of row i, and the
			// lists are repointed at the views now on screen.
			incLayout = (LinearLayout) inflater.inflate(
					R.layout.unit_info_with_btn, null);

			if (playerUnitList.get(i) != null) {
				// 名前の設定
				nameList.set(i, (TextView) incLayout.findViewById(R.id.unit_name));
				nameList.get(i).setOnClickListener(name_OnClick);
				String name = playerUnitList.get(i).GetName();
				// Only the displayed text changes; the unit's stored name stays empty.
				if (name.equals(""))
					name = "--NO NAME--";
				nameList.get(i).setText(name);

				// コマンドの設定
				commandList.set(i, (LinearLayout) incLayout.findViewById(R.id.unit_command));
				commandList.get(i).setOnClickListener(command_OnClick);
				// Full width with weight 1 gives every slot in the strip an equal share of its
				// width.
				LinearLayout.LayoutParams prm =
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				prm.setMargins(1, 1, 1, 1);

				ArrayList<GameManager.ACT_STATE> allCommand = playerUnitList.get(i).GetCommand();
				if (allCommand != null) {
					for (int j = 0; j < allCommand.size(); j++) {
						Bitmap srcBmp = imageManager.getCommandIconBmp(allCommand.get(j), this);
						// A command whose icon lookup returns null gets no slot.
						if (srcBmp != null) {
							Bitmap icon = Bitmap.createBitmap(srcBmp);
							ImageView imgv = new ImageView(this);
							imgv.setImageBitmap(icon);
							imgv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
							commandList.get(i).addView(imgv, prm);
						}
					}
					// Blank ImageViews pad the strip to eight slots, so with 5 commands 3 blanks
					// are added and each icon keeps one eighth of the width.
					if (allCommand.size() < 8) {
						for (int j = allCommand.size(); j < 8; j++) {
							ImageView imgv = new ImageView(this);
							commandList.get(i).addView(imgv, prm);
						}
					}
				}

				// ステータスの設定
				statusList.set(i, (ImageView) incLayout.findViewById(R.id.unit_status));
				statusList.get(i).setOnClickListener(status_OnClick);

				// ステータスに応じたイメージの設定
				Bitmap bmp = selectStatusImg(
						SELECT_STATUS_LEVEL,
						playerUnitList.get(i).GetAttack(),
						playerUnitList.get(i).GetSpeed(),
						playerUnitList.get(i).GetMaxHp()
						);
				// The image is chosen from attack, speed and max HP by selectStatusImg.
				statusList.get(i).setImageBitmap(bmp);

				// 色に応じた背景の設定
				LinearLayout layout =
						(LinearLayout)incLayout.findViewById(R.id.unit_info_layout);
				// Green, and any color other than blue or yellow, keeps the layout's own
				// background.
				switch (playerUnitList.get(i).GetColor()) {
				case GameManager.COLOR_TYPE_GREEN: default: break;
				case GameManager.COLOR_TYPE_BLUE: layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue)); break;
				case GameManager.COLOR_TYPE_YELLOW: layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_yellow));  break;
				}
			}
			// Added even when the unit is null, so the row count always stays PLAYER_UNIT_NUM.
			mainLayout.addView(incLayout);
		}

		// These buttons belong to the activity layout, outside the rows, so each rebuild just sets
		// the same listeners on them again.
		imgTakeOff = (ImageView) findViewById(R.id.button_takeoff_vs);
		imgTakeOff.setOnClickListener(takeoff_OnClick);

		imgUpload = (ImageView) findViewById(R.id.button_upload);
		imgUpload.setOnClickListener(vsUpLoad_OnClick);

		imgHelp = (ImageView) findViewById(R.id.button_help);
		imgHelp.setOnClickListener(help_OnClick);
	}

	View.OnClickListener takeoff_OnClick =
			new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			soundManager.play(soundManager.decide);
			ShowTakeOffDialog();
		}
	};

	// ----------------------------------------------------
	// 出撃モード選択ダイアログ
	// ----------------------------------------------------

	View.OnClickListener vs_mode_OnClick =
			new View.OnClickListener() {
		// The four mode buttons of the take-off dialog share this listener; the tapped view's id
		// selects vsMode, and any id other than the three named ones gives VS_TEST.
		@Override
		public void onClick(View v) {
			soundManager.play(soundManager.decide);

			Intent intent = new Intent();
			intent.setClassName(
					VsSelectStage.class.getPackage().getName(),
					VsSelectStage.class.getName());
			Bundle bundle = new Bundle();
			// The whole unit list is handed to ParamManager, and only the string key it returns
			// goes into the bundle.
			bundle.putString("playerUnitKey", ParamManager.put(playerUnitList));
			switch (v.getId()) {
			case R.id.button_vs_new:	bundle.putInt("vsMode", GameManager.VS_NEW);	break;
			case R.id.button_vs_ranking: bundle.putInt("vsMode", GameManager.VS_RANKING); break;
			case R.id.button_vs_trycnt_ranking:	bundle.putInt("vsMode", GameManager.VS_TRYCNT_RANKING);	break;
			default:	bundle.putInt("vsMode", GameManager.VS_TEST);	break;
			}
			intent.putExtras(bundle);
			startActivity(intent);

			// The dialog is dismissed, so its window does not outlive this activity. The same
			// instance from onCreate is shown again next time.
			vsModeSelectDlg.dismiss();
		}
	};



	View.OnClickListener help_OnClick =
			new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ShowGarageHelpDialog();
		}
	};

	/**
	 * Does nothing when the dialog appears.
	 */
	private DialogInterface.OnShowListener takeoff_OnShowDialog =
			new DialogInterface.OnShowListener() {
		@Override
		public void onShow(DialogInterface dialog) {}
	};

	// ----------------------------------------------------
	// VsランキングDB送信ダイアログ
	// ----------------------------------------------------

	// 編成アップロードボタン
	View.OnClickListener vsUpLoad_OnClick =
			new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			soundManager.play(soundManager.decide);
			showUploadDialog();
		}
	};
	View.OnClickListener command_OnClick =
			new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			soundManager.play(soundManager.decide);

			Intent intent = new Intent();
			intent.setClassName("net.fenrenix.commandroid",
					"net.fenrenix.commandroid.CustomizeCommand");
			Bundle bundle = new Bundle();
			// The activity itself is also stored, under contextKey.
			bundle.putString("contextKey", ParamManager.put(getThis()));

			// The tapped strip is matched against commandList by identity; the matching index
			// picks the unit, and both the unit and its slot number travel as keys.
			for (int i = 0; i < PLAYER_UNIT_NUM; i++) {
				if (v == commandList.get(i)) {
					bundle.putString("playerUnitKey", ParamManager.put(playerUnitList.get(i)));
					bundle.putString("unitNumKey", ParamManager.put(i));
					break;
				}
			}

			bundle.putInt("GameMode", GameManager.GAME_MODE_VS);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	// ----------------------------------------------------
	// ステータス選択ダイアログ
	// ----------------------------------------------------

	View.OnClickListener status_OnClick =
			new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			soundManager.play(soundManager.decide);

			Intent intent = new Intent();
			String pkg = CustomizeStatus.class.getPackage().getName();
			String cls = CustomizeStatus.class.getName();
			intent.setClassName(pkg, cls);
			Bundle bundle = new Bundle();
			bundle.putString("contextKey", ParamManager.put(getThis()));

			// Same identity match as in command_OnClick, here against statusList.
			for (int i = 0; i < PLAYER_UNIT_NUM; i++) {
				if (v == statusList.get(i)) {
					bundle.putString("playerUnitKey", ParamManager.put(playerUnitList.get(i)));
					bundle.putString("unitNumKey", ParamManager.put(i));
					break;
				}
			}

			bundle.putInt("GameMode", GameManager.GAME_MODE_VS);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	// ----------------------------------------------------
	// 名前編集ダイアログ
	// ----------------------------------------------------

	View.OnClickListener name_OnClick =
			new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Kept only if the tapped view matches no row.
			int iconId = R.drawable.status_pointer_green;

			final EditText edtInput = new EditText(VsGarage.this);
			edtInput.setSingleLine(true);

			for (int i = 0; i < PLAYER_UNIT_NUM; i++) {

				if (v == nameList.get(i)) {

					// v == nameListの時だけ立ち入る
					edtInput.setText(playerUnitList.get(i).GetName());
					// The row index rides on the EditText's tag so the OK handler, which runs
					// after this loop has ended, can find the unit.
					edtInput.setTag(Integer.valueOf(i));
					// Row 0 gets the green icon, row 1 blue and any other row yellow, matching the
					// row colors given in onResume.
					if (i == 0)
						iconId = R.drawable.status_pointer_green;
					else if (i == 1)
						iconId = R.drawable.status_pointer_blue;
					else
						iconId = R.drawable.status_pointer_yellow;

					break;
				}
			}

			new AlertDialog.Builder(VsGarage.this)
			.setIcon(iconId).setTitle(R.string.enter_name).setView(edtInput)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// The new name replaces the unit's name in memory and is saved to the same
					// slot; the row text changes when onWindowFocusChanged rebuilds the rows.
					int unitNum = ((Integer) edtInput.getTag()).intValue();
					edtInput.setInputType(InputType.TYPE_CLASS_TEXT);
					Unit unit = playerUnitList.get(unitNum);
					unit.SetName(edtInput.getText().toString());

					// ユニットの情報を保存
					ParamManager.SaveVsUnitInfo(
							VsGarage.this, unitNum, unit);
				}
			})
			.setNegativeButton("Cancel", null)
			.show();
			// After show(), focus and a cursor at the end of the prefilled name let the user
			// append or erase at once.
			edtInput.requestFocus();
			edtInput.setSelection(edtInput.getText().toString().length());
		}
	};

	/**
	 * Picks one of sixteen images in tiers: a single stat of 70 or more wins first, checked as
	 * attack, speed, then HP; otherwise the first pair summing to 84 or more picks a mixed image,
	 * split by which member reaches 55; otherwise the first stat reaching 45 picks a single-type
	 * image, with one fallback when none does.
	 */
	private Bitmap selectStatusImg(int lv, int attack, int speed, int hp) {
		int id = R.drawable.view_status_small_lv2_00;

		// 特殊種族のセレクト
		if (attack >= 70) {
			id = R.drawable.view_status_small_lv2_00;
		} else if (speed >= 70) {
			id = R.drawable.view_status_small_lv2_11;
		} else if (hp >= 70) {
			id = R.drawable.view_status_small_lv2_15;
		}
		// 混合型のセレクト
		else if (attack + speed >= 84) {
			// For example attack 50, speed 40, HP 30: no stat reaches 70, attack plus speed is 90,
			// and neither reaches 55, so the image is lv2_04.
			if (attack >= 55) {
				id = R.drawable.view_status_small_lv2_01;
			} else if (speed >= 55) {
				id = R.drawable.view_status_small_lv2_07;
			} else {
				id = R.drawable.view_status_small_lv2_04;
			}
		} else if (attack + hp >= 84) {
			if (attack >= 55) {
				id = R.drawable.view_status_small_lv2_02;
			} else if (hp >= 55) {
				id = R.drawable.view_status_small_lv2_08;
			} else {
				id = R.drawable.view_status_small_lv2_05;
			}
		} else if (speed + hp >= 84) {
			if (speed >= 55) {
				id = R.drawable.view_status_small_lv2_12;
			} else if (hp >= 55) {
				id = R.drawable.view_status_small_lv2_14;
			} else {
				id = R.drawable.view_status_small_lv2_13;
			}
		}
		// 単一型のセレクト
		else {
			// For example attack 40, speed 30, HP 20: the pair sums 70, 60 and 50 all miss 84 and
			// no stat reaches 45, so the image is lv2_06.
			if (attack >= 45) {
				id = R.drawable.view_status_small_lv2_03;
			} else if (speed >= 45) {
				id = R.drawable.view_status_small_lv2_09;
			} else if (hp >= 45) {
				id = R.drawable.view_status_small_lv2_10;
			} else {
				id = R.drawable.view_status_small_lv2_06;
			}
		}

		// Decoded on each call, so every rebuild of the rows makes new bitmaps.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), id);
		return (bmp);
	}

	/**
	 * Uses the same layout and image as the first-launch guide, with the garage help text and
	 * title.
	 */
	private void ShowGarageHelpDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		View imageDialogContent =
				getLayoutInflater().inflate(R.layout.imagedialog, null);

		ImageView imgView =
				(ImageView) imageDialogContent.
				findViewById(R.id.mainImage);
		imgView.setImageResource(R.drawable.view_guide_vs_mode);
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		TextView txtBodyText =
				(TextView) imageDialogContent.
				findViewById(R.id.bodyText);
		txtBodyText.setText(R.string.guide_vs_garage_help);
		dialog.setView(imageDialogContent);

		dialog.setTitle(R.string.guide_vs_garage_help_h);
		dialog.setPositiveButton("OK", null);
		dialog.show();
	}

	private void ShowTakeOffDialog() {
		// Setting the content on every open replaces the previous views, so the lookups and
		// listeners below bind to the new views each time.
		vsModeSelectDlg.setContentView(R.layout.vs_mode_select);
		vsModeSelectDlg.setTitle(R.string.vs_takeoff_h);
		// The text and button lookups run after show(), against the content set just above.
		vsModeSelectDlg.show();

		((TextView)vsModeSelectDlg.findViewById(R.id.button_vs_new_text)).setText(R.string.button_vs_new_text);
		((TextView)vsModeSelectDlg.findViewById(R.id.button_vs_ranking_text)).setText(R.string.button_vs_ranking_text);
		((TextView)vsModeSelectDlg.findViewById(R.id.button_vs_trycnt_ranking_text)).setText(R.string.button_vs_trycnt_ranking_text);
		((TextView)vsModeSelectDlg.findViewById(R.id.button_vs_test_text)).setText(R.string.button_vs_test_text);
		vsModeSelectDlg.setOnShowListener(takeoff_OnShowDialog);

		imgButtonNew = (ImageView)vsModeSelectDlg.findViewById(R.id.button_vs_new);
		imgButtonNew.setOnClickListener(vs_mode_OnClick);
		imgButtonRanking = (ImageView)vsModeSelectDlg.findViewById(R.id.button_vs_ranking);
		imgButtonRanking.setOnClickListener(vs_mode_OnClick);
		imgButtonTryCntRanking = (ImageView)vsModeSelectDlg.findViewById(R.id.button_vs_trycnt_ranking);
		imgButtonTryCntRanking.setOnClickListener(vs_mode_OnClick);
		imgButtonTest = (ImageView)vsModeSelectDlg.findViewById(R.id.button_vs_test);
		imgButtonTest.setOnClickListener(vs_mode_OnClick);
	}

	/**
	 * Builds a new dialog on each call, including the call it makes on itself when the message is
	 * empty.
	 */
	public void showUploadDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				LAYOUT_INFLATER_SERVICE	);
		final View layout = inflater.inflate(R.layout.vs_upload_dialog,
				(ViewGroup) findViewById(R.id.layout_root	));

		AlertDialog.Builder builder = new AlertDialog.Builder(VsGarage.this);
		builder.setTitle(R.string.vs_upload_dialog_title);
		builder.setView(layout);

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// EditTextを得る
				EditText nameEditText =
						(EditText) layout.findViewById(R.id.nameEditText);
				EditText messageEditText =
						(EditText) layout.findViewById(R.id.messageEditText);

				final String name = nameEditText.getText().toString();
				final String message = messageEditText.getText().toString();

				// ユーザー名をファイルに格納
				FileHelper.WriteFileStr(VsGarage.this,
						"UploadUserName", name);

				// The name is saved before this check, so it survives a rejected attempt and
				// prefills the reopened dialog.
				if ("".equals(message)) {
					// メッセージ無しの場合ダイアログを出し直す
					Toast.makeText(VsGarage.this,
							R.string.upload_failure_no_message,
							Toast.LENGTH_LONG).show();
					soundManager.play(soundManager.cancel);
					// A new dialog is opened because the AlertDialog closes when OK is pressed;
					// the typed message is lost while the name comes back from the file.
					showUploadDialog();
				} else {
					// The upload and the list refresh run on their own thread, so the UI thread never
					// waits on the server. The notice is then shown on the UI thread.
					new Thread(new Runnable() {
						public void run() {
							// name and message are final copies read on the UI thread, while
							// playerUnitList is read from this thread during the upload.
							final int resultId = WebServiceHelper.RegVsUnitOrg(
									name, message, playerUnitList);
							// A positive result means success, and the newest list is then fetched again.
							if (resultId > 0) {
								WebServiceHelper.GetVsUnitOrgListOrderByRegDateDesc();
							}
							runOnUiThread(new Runnable() {
								public void run() {
									// -2 means the same composition was sent before. Every other value
									// gets the generic failure notice.
									if (resultId > 0) {
										Toast.makeText(VsGarage.this,
												R.string.upload_success, Toast.LENGTH_LONG).show();
									} else {
										switch (resultId) {
										case -2:
											Toast.makeText(VsGarage.this,
													R.string.upload_failure_same_composition,
													Toast.LENGTH_LONG).show();
											break;
										case -1:
											Toast.makeText(VsGarage.this,
													R.string.upload_failure,
													Toast.LENGTH_LONG).show();
											break;
										default:
											Toast.makeText(VsGarage.this,
													R.string.upload_failure,
													Toast.LENGTH_LONG).show();
											break;
										}
									}
								}
							});
						}
					}).start();
				}

			}
		});

		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		});

		AlertDialog dlg = builder.create();

		// The name saved by the last OK press prefills the name field.
		String name = FileHelper.ReadFileStr(this, "UploadUserName");

		// The field is filled after show() because the dialog's views are looked up from its
		// content, which show() builds.
		dlg.show();
		((EditText)dlg.findViewById(R.id.nameEditText)).setText(name);
	}
}
