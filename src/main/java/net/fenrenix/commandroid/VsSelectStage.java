/*
 * Shows the list of opponents for a versus battle and starts the battle screen once one is picked.
 * onCreate reads the player units and the vs mode from the incoming intent. SetStageListView then
 * fills a VsSelectStageAdapter with that mode's stage items and, in test mode, picks the first one
 * at once. A click may count a try locally and on the server, picks a random background track,
 * passes three player units, the enemy units and the stage item to the Buttle activity through
 * ParamManager keys, and finishes. A long press lists stored high scores; choosing one shows its
 * unit stats and commands, with a LOAD button that writes them into the player units and saves
 * them.
 */
package net.fenrenix.commandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.fenrenix.commandroid.lib.WebServiceHelper;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.manager.SoundManager;
import net.fenrenix.commandroid.manager.VsStageManager;
import net.fenrenix.commandroid.model.ButtleHistory;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;
import net.fenrenix.commandroid.model.UnitStructure;
import net.fenrenix.commandroid.model.VsUnitOrg;

public class VsSelectStage extends Activity implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

	ListView stageListView;
	Spinner hardModeSelectSpinner;
	LinearLayout hardModeSelectLayout;
	
	private VsSelectStageAdapter ssAdapter;
	/**
	 * Set in onCreateContextMenu so that onContextItemSelected knows which stage the chosen menu
	 * index refers to.
	 */
	public StageItem ContextSelectedStageItem;
	
	/**
	 * One of the GameManager VS_ constants, read from the "vsMode" extra; it chooses the stage
	 * list, the footer and whether test mode picks a stage automatically.
	 */
	private int vsMode;
	boolean focusChangeFlg;
	
	// プレイヤーユニットリスト
	private ArrayList<Unit> playerUnitList;
	
	// プレイヤーユニット数
	private final int PLAYER_UNIT_NUM = 3;
	
	private SoundManager soundManager;
	
	/**
	 * Static, so it outlives this activity's finish(). Because the next click's stage number is
	 * compared with it, picking the same opponent again counts no new try unless customizeFlg is
	 * true.
	 */
	private static String preTryEnemyId;
	public static boolean customizeFlg;
	/**
	 * True when the latest click counted a try, false when it repeated the previous opponent.
	 */
	public static boolean regTryInfoFlg; 
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
        setContentView(R.layout.selectstage);
        
        soundManager = new SoundManager(this, 0);
        
        // 前ページからの画面引数を取得
        Bundle bundle = this.getIntent().getExtras();
        // The bundle carries only a ParamManager key, not the units themselves; onItemClick later
        // reads the first PLAYER_UNIT_NUM entries, so this list must hold at least three.
        playerUnitList = ParamManager.get(bundle.getString("playerUnitKey"));
        vsMode = bundle.getInt("vsMode");
        
        InitializeComponent();
        
        // TEST VS.以外はフッターを設定
        if (vsMode != GameManager.VS_TEST) {
        	((TextView)findViewById(R.id.Footer)).setText(R.string.selectStageFooter);
        }
    }

    private void InitializeComponent()
    {
    	// CHOOSE ENEMYリストの初期化
    	stageListView = (ListView)findViewById(R.id.stageList);
    	stageListView.setOnItemClickListener(this);
    	super.registerForContextMenu(stageListView);
    	// HARD MODEの選択は非表示
    	hardModeSelectLayout = (LinearLayout)findViewById(R.id.hardModeSelectLayout);
    	hardModeSelectLayout.setVisibility(View.GONE);
    	// ステージリストの設定
    	SetStageListView();
    }

    private void SetStageListView()
    {
    	ListView listView;
    	VsSelectStageAdapter cAdapter;

    	// アダプタ―設定
    	listView = (ListView)findViewById(R.id.stageList);
    	// Any adapter already on the list is emptied before a new one replaces it.
    	cAdapter = (VsSelectStageAdapter)listView.getAdapter();
    	if (cAdapter != null)
    	{
    		focusChangeFlg = false;
    		cAdapter.clear();
    	}
    	this.ssAdapter = new VsSelectStageAdapter(this);
    	listView.setAdapter(this.ssAdapter);

    	// ステージリストの設定
		// モード別のステージリストを取得
		ArrayList<StageItem> stageItemList = null;
		
		// vsMode is expected to be one of the four VS_ modes, so that one of these lists is
		// assigned before the loop below.
		switch (vsMode) {
		case GameManager.VS_NEW:
			stageItemList = VsStageManager.getVsNewStageItemList(this);
			break;
		case GameManager.VS_RANKING:
			stageItemList = VsStageManager.getVsRankingStageItemList(this);
			break;
		case GameManager.VS_TEST:
			stageItemList = VsStageManager.getVsTestStageItemList(this);
			break;
		case GameManager.VS_TRYCNT_RANKING:
			stageItemList = VsStageManager.getVsTryCntRankingStageItemList(this);
			break;
		}
		
		for (StageItem si : stageItemList) {
			ssAdapter.addItem(si);
		}
		
		// TEST VS.の場合は即時ステージを選択
		if (vsMode == GameManager.VS_TEST) {
			// In test mode position 0 is chosen straight away with a null parent and view, which
			// onItemClick never reads. The test list must therefore be non-empty, and the activity
			// finishes during onCreate.
			this.onItemClick (null, null, 0, 0);
		}
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		soundManager.play(soundManager.decide);
		
		// 選択されたステージのステージ情報を取得
		StageItem stageItem = (StageItem)ssAdapter.getItem(position);
		
		//////////// TRY個別カウント ////////////
		{
			// The stage number as a string is the id matched against preTryEnemyId and the cached
			// VsUnitOrg entries.
			String clickedid = Integer.toString(stageItem.stageNo);
			if (!clickedid.equals(preTryEnemyId) || customizeFlg) {
				// サーバにRegistを依頼
				WebServiceHelper.CountUpTryForVsUnitOrg(clickedid);
				// クライアントにもRegist
				for (VsUnitOrg uo : WebServiceHelper.VsUnitOrgListOrderByRegDateDescCache) {
					if (uo.id.equals(clickedid)) {
						// tryCnt is kept as a string, so it is parsed, incremented and stored
						// back; for example "12" becomes "13". Only the first entry with a
						// matching id is changed.
						uo.tryCnt = Integer.toString(Integer.parseInt(uo.tryCnt) + 1);
						break;
					}
				}
				regTryInfoFlg = true;
			} else {
				regTryInfoFlg = false;
			}
			preTryEnemyId = clickedid;
			// Cleared after every click, so a set customizeFlg forces at most one extra count.
			customizeFlg = false;
		}
		
		// Math.random() is below 1, so rdm runs from 0 to 6 and each of the seven tracks is
		// equally likely; the default branch is not reached.
		int rdm = (int)(Math.random() * 7);
		switch (rdm) {
		case 0:
			stageItem.bgmId = R.raw.cyaermix_m2_loop1;
			break;
		case 1:
			stageItem.bgmId = R.raw.cyaermix_m2_loop2;
			break;
		case 2:
			stageItem.bgmId = R.raw.cyaermix_m4_loop2;
			break;
		case 3:
			stageItem.bgmId = R.raw.cyaermix_m12_loop1;
			break;
		case 4:
			stageItem.bgmId = R.raw.cyaermix_m13_loop1;
			break;
		case 5:
			stageItem.bgmId = R.raw.cyaermix_m13_loop2;
			break;
		case 6:
			stageItem.bgmId = R.raw.cyaermix_m6_loop1;
			break;
		default:
			stageItem.bgmId = R.raw.cyaermix_m2_loop1;
			break;
		}
		
		// プレイヤーユニット情報をセット
		ArrayList<Unit> entryPlayerUnitList = new ArrayList<Unit>();
		// Only the first three units go to the battle; get throws if the list is shorter.
		for (int i = 0; i < PLAYER_UNIT_NUM; i++) {
			entryPlayerUnitList.add(playerUnitList.get(i));
		}
		
		// バトルステージへ遷移するインテントを宣言
        Intent intent = new Intent();
        intent.setClassName("net.fenrenix.commandroid", "net.fenrenix.commandroid.Buttle");
        
        // パラメータをセット
        Bundle bundle = new Bundle();
        // Each object is stored through ParamManager.put, which returns a string key; the battle
        // screen reads the objects back under these same bundle names.
        bundle.putString("playerUnitKey", ParamManager.put(entryPlayerUnitList));
        bundle.putString("enemyUnitListKey", ParamManager.put(stageItem.enemyUnitList));
        bundle.putString("stageItem", ParamManager.put(stageItem));
        bundle.putInt("lv", GameManager.LEVEL_NORMAL);
        bundle.putInt("GameMode", GameManager.GAME_MODE_VS);

        // バトルステージに渡すパラメータをセットした状態で画面遷移
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing keeps this screen off the back stack once the battle starts.
        finish();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// TEST VS.以外
		if (vsMode != GameManager.VS_TEST) {
			// The cast holds because the context menu was registered on the stage ListView.
			AdapterView.AdapterContextMenuInfo cmi = (AdapterView.AdapterContextMenuInfo)menuInfo;
			
			StageItem ssi = (StageItem)(this.ssAdapter.getItem(cmi.position));
			
			menu.setHeaderTitle("HIGH SCORE");
			int i = 0;
			// Menu item ids are the history indices 0, 1, 2 and so on, which onContextItemSelected
			// uses for lookup. The labels are 1-based: a first entry with rank "A", 1200 frames
			// and 80 percent reads "1 : <A> TIME:1200 HP:80%", and an empty rank drops the
			// brackets.
			for (ButtleHistory bh : ssi.buttleHistoryList) {
				String rstr = "".equals(bh.totalRankStr) ? "" : "<" + bh.totalRankStr + ">";
				String tmpStr = Integer.toString(i + 1) + " : " + rstr + " TIME:" + bh.totalFrame + " HP:" + bh.remainHpRatioInt + "%"; 
				menu.add(0, i, Menu.NONE, tmpStr);
				i++;
			}
			
			ContextSelectedStageItem = ssi;
			
			super.onCreateContextMenu(menu, v, menuInfo);

			// ハイスコアが存在する場合はメッセージを表示
			if (ssi.buttleHistoryList.size() > 0) {
				Toast.makeText(this, R.string.guide_load_command, Toast.LENGTH_LONG ).show();
			}
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int memNo = item.getItemId();
		
		// memNo is the index given as the item id in onCreateContextMenu.
		ButtleHistory bh = ContextSelectedStageItem.buttleHistoryList.get(memNo);
		
		String desc = "";
		int i = 1;
		for (UnitStructure us : bh.unitStructureList) {
			// Each unit gets a numbered line with speed, attack and max HP, followed by its
			// commands separated by commas.
			desc += "\n[" + Integer.toString(i) + "] SP:" + us.speed + " AT:" + us.attack + " HP:" + us.maxHp + "\n";
			Boolean isFirst = true;
			for (GameManager.ACT_STATE as : us.commands) {
				if (!isFirst) {
					desc += ", ";
				}
				// A state not listed here adds no text, but it still gets a separating comma when
				// it is not the first.
				switch (as) {
				case COMMAND_ATTACK_BURST:
					desc += "BURST";
					break;
				case COMMAND_ATTACK_GATLING:
					desc += "GATLING";
					break;
				case COMMAND_ATTACK_GUN:
					desc += "GUN";
					break;
				case COMMAND_ATTACK_LASER:
					desc += "LASER";
					break;
				case COMMAND_MOVE_L:
					desc += "LEFT";
					break;
				case COMMAND_MOVE_R:
					desc += "RIGHT";
					break;
				case COMMAND_MOVE_F:
					desc += "FORWARD";
					break;
				case COMMAND_MOVE_B:
					desc += "BACK";
					break;
				case COMMAND_MOVE_FL:
					desc += "L-FORWARD";
					break;
				case COMMAND_MOVE_FR:
					desc += "R-FORWARD";
					break;
				case COMMAND_MOVE_BL:
					desc += "L-BACK";
					break;
				case COMMAND_MOVE_BR:
					desc += "R-BACK";
					break;
				case COMMAND_SERCH_TURN:
					desc += "SEARCH";
					break;
				default:
					break;
				}
				isFirst = false;
			}
			desc += "\n";
			i++;
		}
		
		new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("STATUS & COMMANDS")
			.setMessage(desc)
			.setPositiveButton("LOAD", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// LOAD copies the history units in order onto playerUnitList entries 0, 1, 2
					// and so on. Turn speed is derived as speed times TURN_SPEED_PARAM, truncated
					// to an int. Each unit and its status XY values are saved through
					// ParamManager. playerUnitList must have at least as many entries as the
					// history.
					int i = 0;
					for (UnitStructure us : bh.unitStructureList) {
						playerUnitList.get(i).SetSpeed(us.speed);
						playerUnitList.get(i).SetTurnSpeed((int)(us.speed * GameManager.TURN_SPEED_PARAM));
						playerUnitList.get(i).SetAttack(us.attack);
						playerUnitList.get(i).SetMaxHp(us.maxHp);
						// Assigns the history's command list itself, so later changes to either
						// list show in both.
						playerUnitList.get(i).command = us.commands;
						ParamManager.SaveVsUnitInfo (VsSelectStage.this, i, playerUnitList.get(i));
						
						ParamManager.SaveVsStatusXY(VsSelectStage.this, i, us.statusXlv2, us.statusYlv2);
						i++;
					}
				}
			}
		)
		.setNegativeButton("CLOSE", null)
		.show();
		
		// The dialog is non-blocking, so this returns while it is still open, and LOAD runs later.
		return super.onContextItemSelected(item);
	}
	
	
	
}
