/*
 * Shows the story-mode stage list for a chosen difficulty and starts a battle for the tapped
 * stage. onCreate loads the player units from ParamManager, builds the list through
 * SetStageListView and fills the difficulty spinner, then debug flags in GameManager may start a
 * battle automatically. A tap runs onItemClick, which stores units, enemies and stage in
 * ParamManager and opens the Buttle activity with their keys. A long press lists the stage's
 * battle histories in a context menu, and picking one shows a dialog that can copy its stats and
 * commands onto the player units.
 */
package net.fenrenix.commandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.manager.SoundManager;
import net.fenrenix.commandroid.manager.StageManager;
import net.fenrenix.commandroid.manager.UnitManager;
import net.fenrenix.commandroid.model.ButtleHistory;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;
import net.fenrenix.commandroid.model.UnitStructure;

public class SelectStage extends Activity implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener
{

    /**
     * True once the list has been scrolled to its end; SetStageListView clears it when it replaces
     * an existing adapter, so the next focus change or resume scrolls again.
     */
    boolean focusChangeFlg;

    private SelectStageAdapter ssAdapter;
    ListView stageListView;
    LinearLayout hardModeSelectLayout;
    Spinner hardModeSelectSpinner;

    /**
     * Units from the intent's "playerUnitKey"; onItemClick takes the first playerNum of them, so
     * it must hold at least that many.
     */
    private ArrayList<Unit> playerUnitList;
    private SoundManager soundManager;

    /**
     * Starts at -1 so the first SetStageListView call always builds the list; later calls with the
     * same level do nothing.
     */
    private float LastSelectedLv = -1;

    // 表示時のコンテキストメニュー用操作ステージ保持
    public StageItem ContextSelectedStageItem;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.selectstage);

        soundManager = new SoundManager(this, 0);

        // Throws if the intent has no extras, so callers must always pass "playerUnitKey".
        playerUnitList = ParamManager.get(getIntent().getExtras().getString("playerUnitKey"));

        // Must run before SetHardModeSelectSpinner, which uses the layout and spinner that
        // InitializeComponent finds.
        this.InitializeComponent();
        
        this.SetHardModeSelectSpinner();

        focusChangeFlg = false;
        TextView footer = (TextView)this.findViewById(R.id.Footer);
        footer.setText(R.string.selectStageFooter);

        if (GameManager.IsDebug1)
        {
        	// １機体能力でのクリア限界探索
        	ExecuteDebug1();
        }
        else if (GameManager.IsDebug4 && GameManager.Debug4StageIdx != -1)
        {
    		// モンテカルロ法アルゴリズムによる最適コマンド探索
        	ExecuteDebug4();
		}

    }

    // １機体能力でのクリア限界探索
    private void ExecuteDebug1()
    {
    	// Continues while the shared stage index is inside the list and is not the 999 marker,
    	// starting that stage's battle through onItemClick.
    	if ((ssAdapter.getCount() > GameManager.Debug1StageIdx) && GameManager.Debug1StageIdx != 999)
        {
        	// まだ残っているなら実行継続
        	this.onItemClick(null, null, GameManager.Debug1StageIdx, 0);
        }
    	else
    	{
        	// 実行終了＆結果表示
        	String resStr = "";
        	int no = 1;
        	for (int[] res : GameManager.Debug1Result)
        	{
        		// Each result holds the HP in slot 0 and the frame count in slot 1, e.g. {40,
        		// 1200} on the first row gives "ステージ1 (HP)40 (Frame)1200".
        		resStr += "ステージ" + no + " (HP)" + res[0] + " (Frame)" + res[1] + "\n";
				no++;
			}
        	// Resets the shared debug state so a later run starts again from the first stage with
        	// an empty result list.
        	GameManager.Debug1StageIdx = 0;
        	GameManager.Debug1Result = new ArrayList<int[]>();

        	new AlertDialog.Builder(this)
        	            .setIcon(android.R.drawable.ic_dialog_alert)
        	            .setTitle("デバッグ実行終了")
        	            .setMessage(resStr)
        	            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
           	                public void onClick(DialogInterface dialog, int which)
           	                {
        	                }
        	            })
        	            .create()
        	            .show();
    	}
    }
    
    
    // モンテカルロ法アルゴリズムによる最適コマンド探索
    private void ExecuteDebug4()
    {
    	// Fetches a one-unit list for the current command index; an empty list means no command is
    	// left at that index.
    	ArrayList<Unit> testMakeList = UnitManager.GetUnitListForDebug4(1, GameManager.Debug4CommandIdx, false);
    	if (testMakeList.size() == 0 && GameManager.Debug4EndlessMode)
    	{
    		// コマンドが取得できない場合は最大コマンド符号を超えているかもしれないので一度ループさせる
    		// コマンドインデックスは0に戻す。
    		GameManager.Debug4CommandIdx = 0;
    		testMakeList = UnitManager.GetUnitListForDebug4(1, GameManager.Debug4CommandIdx, false);
    	}
    	
    	// In endless mode the run always continues, so the report below is reached only when
    	// endless mode is off and no units were returned.
    	if (testMakeList.size() > 0 || GameManager.Debug4EndlessMode)
		{
    		// まだ残っているなら実行継続
    		this.onItemClick(null, null, GameManager.Debug4StageIdx, 0);
		}
    	else
    	{
        	// 実行終了＆結果表示
        	String resStr = "";
        	int cntS = 0;
        	int cntA_C = 0;
        	//////////////////////////////////////////////////// ステージクリアランクを出すもの S / rank3 ////////////////////////////////////////////////////
			resStr += "STAGE : " + Integer.toString(GameManager.thisStage.stageNo) + " [" + Float.toString(GameManager.thisStage.adjust) + "]\n";
        	resStr += "---↓S、ここから↓---\n" ;
        	for (String[] res : GameManager.Debug4Result)
        	{
        		// Slot 6 holds the rank as a string, so it is compared with the rank constants
        		// turned to text; slots 0, 1 and 7 are printed as N, S and F.
        		boolean isS = Integer.toString(GameManager.RANK_S).equals(res[6]);
        		boolean isWin = Integer.toString(GameManager.RANK_WIN).equals(res[6]);
        		if (isS || isWin)
        		{
        			resStr += "N:" + res[0] + " S:" + res[1] + " R:" + res[6] + " F:" + res[7] + "\n";
        			cntS++;
        		}
        	}
        	resStr += "---↑S、ここまで　計：" + cntS + "↑---\n\n";
        	//////////////////////////////////////////////////// A以下 ////////////////////////////////////////////////////
        	resStr += "---↓A以下、ここから↓---\n" ;
        	// Second pass over the same results, listing the rows skipped by the first pass.
        	for (String[] res : GameManager.Debug4Result)
        	{
        		boolean isS = Integer.toString(GameManager.RANK_S).equals(res[6]);
        		boolean isWin = Integer.toString(GameManager.RANK_WIN).equals(res[6]);
        		if (!isS && !isWin && res[6] != "")
        		{
        			resStr += "N:" + res[0] + " S:" + res[1] + " R:" + res[6] + " F:" + res[7] + "\n";
        			cntA_C++;
        		}
        	}
        	resStr += "---↑A以下、ここまで　計：" + cntA_C + "↑---\n";

        	
        	
        	// Resetting Debug4StageIdx to -1 stops onCreate from starting ExecuteDebug4 again, and
        	// makes the next onItemClick redo the first-run setup.
        	GameManager.Debug4CommandIdx = -1;
        	GameManager.Debug4Level = -1;
        	GameManager.Debug4StageIdx = -1;
        	GameManager.Debug4Result = null;

        	new AlertDialog.Builder(this)
        	            .setIcon(android.R.drawable.ic_dialog_alert)
        	            .setTitle("デバッグ実行終了")
        	            .setMessage(resStr)
        	            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
           	                public void onClick(DialogInterface dialog, int which)
           	                {
        	                }
        	            })
        	            .create()
        	            .show();
    	}
    }

    
    
    private void SetHardModeSelectSpinner()
    {
        // The spinner is shown only once every stage at level 0 is cleared; otherwise getLevel
        // sees the hidden layout and always returns LEVEL_NORMAL.
        if(!StageManager.isAlreadyAllCleared(this, 0))
        {
        	hardModeSelectLayout.setVisibility(View.GONE);
        }
        else
        {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapter.add("NORMAL");

            // HARD is offered after NORMAL is cleared and SUPER HARD after HARD1 is cleared, so
            // entry positions 0, 1 and 2 line up with the switch in getLevel.
            if(StageManager.IsClearedLevel(this, GameManager.LEVEL_NORMAL))
            {
                adapter.add("HARD");
            }
            if(StageManager.IsClearedLevel(this, GameManager.LEVEL_HARD1))
            {
                adapter.add("SUPER HARD");
            }
            hardModeSelectSpinner.setAdapter(adapter);
            
            // Restores the saved level by spinner position: LEVEL_HARD1 selects 1, LEVEL_HARD2
            // selects 2, and any other value leaves position 0 (NORMAL).
            int selectedLv = ParamManager.LoadLastSelectedLv(this);
            if (selectedLv == GameManager.LEVEL_HARD1)
            {
                hardModeSelectSpinner.setSelection(1);
            }
            else if (selectedLv == GameManager.LEVEL_HARD2)
            {
                hardModeSelectSpinner.setSelection(2);
            }
        }
    }

	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		ScrollToTail();
	}

    @Override
    protected void onResume()
    {
        ScrollToTail();
        super.onResume();
    }

    private void ScrollToTail()
    {
        if(!focusChangeFlg)
        {
            // Passes the item count, one past the last index, to move the list to its end; the
            // flag keeps this from running again after the user scrolls.
            stageListView.setSelection(ssAdapter.getCount());
            focusChangeFlg = true;
        }
    }

    /**
     * Finds the list, routes its taps to onItemClick and registers it for the context menu, then
     * builds the list for the saved level, or for NORMAL when none is saved (-1).
     */
    private void InitializeComponent()
    {
        stageListView = (ListView)this.findViewById(R.id.stageList);
        stageListView.setOnItemClickListener(this);
        super.registerForContextMenu(stageListView);

        
        
        int selectedLv = ParamManager.LoadLastSelectedLv(this);
        if (selectedLv == -1)
        {
        	this.SetStageListView(GameManager.LEVEL_NORMAL);
            ParamManager.SaveLastSelectedLv(this, GameManager.LEVEL_NORMAL);
        }
        else
        {
        	this.SetStageListView(selectedLv);
        }

        hardModeSelectLayout = (LinearLayout)findViewById(R.id.hardModeSelectLayout);
        hardModeSelectSpinner = (Spinner)this.findViewById(R.id.hardModeSelect);
        hardModeSelectSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Rebuilds the list with a fresh adapter, only when the level differs from the last one built.
     */
    private void SetStageListView(int lv)
    {
    	if (lv != LastSelectedLv)
    	{
    		ListView listView = (ListView)findViewById(R.id.stageList);
    		
    		// An adapter already being present means this is a rebuild, so the scroll flag is
    		// cleared to let ScrollToTail run again.
    		SelectStageAdapter adapter = (SelectStageAdapter)listView.getAdapter();
    		if(adapter != null)
    		{
    			focusChangeFlg = false;
    			adapter.clear();
    		}
    		
    		ssAdapter = new SelectStageAdapter(this);
    		listView.setAdapter(ssAdapter);

    		// これまでに実行済みの&次の1ステージだけ表示
    		ArrayList<StageItem> stageItemList = StageManager.getAlreadyWinAndNextStageItemList(this, lv);
    		for(StageItem stageItem : stageItemList)
    		{
    			// ﾊｲﾊﾟｰﾓｰﾄﾞ、ｽｰﾊﾟー無双モードではエクスト専用ステージは表示しない
    			if((lv == GameManager.LEVEL_HARD1 || lv == GameManager.LEVEL_HARD2) && stageItem.isExtraVsStage){continue;}
    			
    			ssAdapter.addItem(stageItem);
    		}
    		
    		LastSelectedLv = lv;
    	}
    }

    // リスト行が選択された
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        soundManager.play(soundManager.decide);

        StageItem stageItem = (StageItem)ssAdapter.getItem(position);
        ArrayList<Unit> entryPlayerUnitList = new ArrayList<Unit>();
        
        // Copies the first playerNum units; fails with an index error if playerUnitList is
        // shorter.
        for(int i = 0; i < stageItem.playerNum; i++)
        {
            entryPlayerUnitList.add(playerUnitList.get(i));
        }

        // In Debug4 mode the first call records the level, stage and starting indexes, and every
        // call replaces the entry units with generated ones for the current command index.
        if (GameManager.IsDebug4)
    	{
        	// 初回のみ初期化処理
        	if (GameManager.Debug4StageIdx == -1)
        	{
            	GameManager.Debug4Level = getLevel();
        		GameManager.Debug4StageIdx = position;
        		GameManager.Debug4CommandIdx = 0;
            	GameManager.Debug4Command2Idx = -1;
            	GameManager.Debug4Command3Idx = -1;
            	GameManager.Debug4Status1Idx = -1; // 1なし
            	GameManager.Debug4Status2Idx = -1;
            	GameManager.Debug4Status3Idx = -1;
        		GameManager.Debug4Result = new ArrayList<String[]>();
        	}
    	
    		entryPlayerUnitList = UnitManager.GetUnitListForDebug4(stageItem.playerNum, GameManager.Debug4CommandIdx, GameManager.Debug4RandomMode);
    	}
        
        
        
        
        Intent intent = new Intent();
        intent.setClassName("net.fenrenix.commandroid", "net.fenrenix.commandroid.Buttle");

        Bundle bundle = new Bundle();
        // ParamManager.put returns keys that the battle activity reads back, so the objects
        // themselves are not placed in the bundle.
        bundle.putString("playerUnitKey", ParamManager.put(entryPlayerUnitList));
        bundle.putString("enemyUnitListKey", ParamManager.put(stageItem.enemyUnitList));
        bundle.putString("stageItem", ParamManager.put(stageItem));
        // In Debug4 mode the level saved on the first run is reused, so automatic reruns ignore
        // the spinner.
        bundle.putInt("lv", GameManager.IsDebug4 ? GameManager.Debug4Level : getLevel());
        bundle.putInt("GameMode", GameManager.GAME_MODE_STORY);

        intent.putExtras(bundle);

        startActivity(intent);
        // Finishing this activity removes the stage list from the back stack while the battle
        // runs.
        finish();
    }

    /**
     * Maps the spinner position to a level, e.g. position 2 gives LEVEL_HARD2; a hidden spinner
     * gives LEVEL_NORMAL and an unknown position gives -1.
     */
    private int getLevel()
    {
        int lv = GameManager.LEVEL_NORMAL;
        
        if(hardModeSelectLayout.getVisibility() != View.GONE)
        {
            switch(hardModeSelectSpinner.getSelectedItemPosition())
            {
                case 0: lv = GameManager.LEVEL_NORMAL; break;
                case 1: lv = GameManager.LEVEL_HARD1; break;
                case 2: lv = GameManager.LEVEL_HARD2; break;
                default: lv = -1; break;
            }
        }

        return lv;
    }

    /**
     * A spinner change rebuilds the list for the new level and saves it, so the same level comes
     * back on the next visit.
     */
    public void onItemSelected(AdapterView<?> sender, View view, int position, long id)
    {
        if(sender == hardModeSelectSpinner)
        {
            int lv = getLevel();
            SetStageListView(lv);
            ParamManager.SaveLastSelectedLv(this, lv);
        }
    }

    public void onNothingSelected(AdapterView<?> arg0)
    {
    }

    @Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo)
	{
		final AdapterView.AdapterContextMenuInfo cmi = (AdapterView.AdapterContextMenuInfo)menuInfo;
		StageItem stageItem = (StageItem)ssAdapter.getItem(cmi.position);

		menu.setHeaderTitle("HIGH SCORE");
		
		int i = 0;
		// Adds one entry per battle history, with the entry id set to the history's index so
		// onContextItemSelected can fetch it again.
		for(ButtleHistory bh : stageItem.buttleHistoryList)
		{
			// The rank is wrapped in angle brackets only when it is not empty, e.g. "S" becomes
			// "<S>".
			String totalRankStr = ("".equals(bh.totalRankStr))? "" : ("<" + bh.totalRankStr + ">"); 
			
			menu.add(0, i, 0, Integer.toString(i+1) + " : " + totalRankStr + " TIME:" + bh.totalFrame + " HP:" + bh.remainHpRatioInt + "%");
			i++;
		}
		// Keeps the pressed stage, because the menu callback receives only the item and not its
		// list position.
		ContextSelectedStageItem = stageItem;
		
		super.onCreateContextMenu(menu, v, menuInfo);

		if (stageItem.buttleHistoryList.size() > 0)
		{
			Toast.makeText(this, R.string.guide_load_command, Toast.LENGTH_LONG).show();   
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Item ids are history indexes from onCreateContextMenu, so this relies on
		// ContextSelectedStageItem still being the stage that built the menu.
		final ButtleHistory bh = ContextSelectedStageItem.buttleHistoryList.get(item.getItemId());
		
		int i = 1;
		String s = "";
		for (UnitStructure us : bh.unitStructureList)
		{
			s += "\n[" + Integer.toString(i) + "] SP:" + us.speed + " AT:" + us.attack + " HP:" + us.maxHp + "\n";
			// Separates commands with ", " before every entry except the first; a command the
			// switch does not match adds no text but still counts as written.
			Boolean isFirst = true;
			for (GameManager.ACT_STATE act : us.commands)
			{
				if (!isFirst)
				{
					s += ", ";
				}

				switch (act)
				{
					case COMMAND_SERCH_TURN: s += "SEARCH"; break;
					case COMMAND_MOVE_F: s += "FORWARD"; break;
					case COMMAND_MOVE_B: s += "BACK"; break;
					case COMMAND_MOVE_R: s += "RIGHT"; break;
					case COMMAND_MOVE_L: s += "LEFT"; break;
					case COMMAND_MOVE_FR: s += "R-FORWARD"; break;
					case COMMAND_MOVE_FL: s += "L-FORWARD"; break;
					case COMMAND_MOVE_BR: s += "R-BACK"; break;
					case COMMAND_MOVE_BL: s += "L-BACK"; break;
					case COMMAND_ATTACK_GUN: s += "GUN"; break;
					case COMMAND_ATTACK_GATLING: s += "GATLING"; break;
					case COMMAND_ATTACK_LASER: s += "LASER"; break;
					case COMMAND_ATTACK_BURST: s += "BURST"; break;
					default: break;
				}
				isFirst = false;
			}
			s += "\n";
			i++;
		}
		new AlertDialog.Builder(this)
	    .setIcon(android.R.drawable.ic_dialog_alert)
	    .setTitle("STATUS & COMMANDS")
	    .setMessage(s)
	    .setPositiveButton("LOAD", new DialogInterface.OnClickListener()
	    {
	        public void onClick(DialogInterface dialog, int which)
	        {
	        	// Copies the history onto the player units in order, so playerUnitList must have
	        	// at least as many units as the history has.
	        	int i = 0;
	        	for (UnitStructure us : bh.unitStructureList)
	        	{
	        		playerUnitList.get(i).SetSpeed(us.speed);
	        		// Turn speed is 40% of speed, cut down to a whole number, e.g. speed 25 gives
	        		// 10.
	        		playerUnitList.get(i).SetTurnSpeed((int)(us.speed * 0.4f));
		        	playerUnitList.get(i).SetAttack(us.attack);
		        	playerUnitList.get(i).SetMaxHp(us.maxHp);
		        	playerUnitList.get(i).command = us.commands;
		        	ParamManager.SaveUnitInfo(SelectStage.this, i, playerUnitList.get(i));
		        	
		        	// Saves the level-1 status pair until the status level-up is unlocked, and the
		        	// level-2 pair after that.
		        	if (!StageManager.isAlreadyStatusLvUp(SelectStage.this))
		        	{
		        		ParamManager.SaveStatusXY(SelectStage.this, i, us.statusXlv1, us.statusYlv1);
		        	}
		        	else
		        	{
		        		ParamManager.SaveStatusXY(SelectStage.this, i, us.statusXlv2, us.statusYlv2);
		        	}
		        	
		        	i++;
	        	}
	        }
	    })
	    .setNegativeButton("CLOSE", null)
	    .show();
	    return super.onContextItemSelected(item);
	}
}
