/*
 * Drives the lobby screen where the player reviews the squad before a sortie. onResume first
 * raises one-time prize dialogs, whose shown state is kept under flag keys in FileHelper. It then
 * rebuilds the unit list from saved parameters and from the NORMAL stages already won.
 * onWindowFocusChanged inflates one row per unit, with its name, command icons, status image and
 * color, and registers the click listeners. Those listeners find the tapped unit by comparing the
 * clicked view with views stored in parallel lists. They then hand the squad or one unit to the
 * stage select, command or status screens through keys returned by ParamManager.put.
 */
package net.fenrenix.commandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import net.fenrenix.commandroid.lib.FileHelper;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;
import net.fenrenix.commandroid.manager.GameManager.SIDE;
import net.fenrenix.commandroid.manager.ImageManager;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.manager.SoundManager;
import net.fenrenix.commandroid.manager.StageManager;
import net.fenrenix.commandroid.manager.UnitManager;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;

// ロビー画面Activity
public class Garage extends Activity {
	/**
	 * Set in onResume and used by onWindowFocusChanged to inflate one unit_info_with_btn row per
	 * unit.
	 */
	private LayoutInflater inflater;
	/**
	 * The unit_list container that onWindowFocusChanged empties and refills on each focus change.
	 */
	private LinearLayout mainLayout;
	/**
	 * Holds the row being built in the current loop pass; onResume resets it to null.
	 */
	private LinearLayout incLayout;
	/**
	 * These three lists run parallel and are indexed by unit slot. onResume fills them with nulls
	 * so that set(i) works later. The listeners compare the clicked view with their entries to
	 * find which unit was tapped.
	 */
	private ArrayList<LinearLayout> commandList = new ArrayList<LinearLayout>();
	private ArrayList<ImageView> statusList = new ArrayList<ImageView>();
	private ArrayList<TextView> nameList = new ArrayList<TextView>();
	
	private ImageView imgTakeOff;
	private ImageView imgHelp;
	
	/**
	 * Squad size is one plus the number of NORMAL stages won with a unit prize. onResume
	 * recomputes it, and it bounds every loop over the unit and view lists.
	 */
	private int playerUnitNum = 1;		// 編隊数
	/**
	 * Count of NORMAL stages won with a status prize; selectStatusImg only tells zero apart from
	 * non-zero.
	 */
	private int selectStatusLevel;		// ステータス画像・レベル
	/**
	 * Built in slot order in onResume, so index i here matches slot i in ParamManager and in the
	 * view lists.
	 */
	private ArrayList<Unit> playerUnitList = new ArrayList<Unit>();
	private SoundManager soundManager;
	/**
	 * Supplies the command icon bitmaps drawn in each row's command strip.
	 */
	private ImageManager imageManager;
	/**
	 * Lets the anonymous listeners pass the Activity itself, because inside them this refers to
	 * the listener.
	 */
	private Garage getThis() { return this;}
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // スクリーンON
        this.getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        setContentView(R.layout.garage);
        soundManager = new SoundManager(this, 0);
        imageManager = new ImageManager();
        
        // 最初の1回限り、表示されます。
        String v = FileHelper.ReadFileStr(this, "FirstLaunch");
        if (v == ""){
        	ShowFirstLaunchDialog();
        	FileHelper.WriteFileStr(this, "FirstLaunch", (new Date()).toLocaleString());        	
        }
        
    }
    
    /**
     * ゲーム開始のヘルプメッセージ。初回起動時に表示
     */
    private void ShowFirstLaunchDialog(){
        // Uses the shared imagedialog layout with the garage guide image and the first-play text.
        // The OK button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View imageDialogContent = getLayoutInflater().inflate(R.layout.imagedialog, null);

        // ヘルプガイド画像
        final ImageView imgView = (ImageView) imageDialogContent.findViewById(R.id.mainImage);
        imgView.setImageResource(R.drawable.view_guide_garage);
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
        // ヘルプメッセージ
        final TextView txtView = (TextView) imageDialogContent.findViewById(R.id.bodyText);
        txtView.setText(R.string.guide_first);
        
        dialog.setView(imageDialogContent);
        dialog.setTitle(R.string.guide_first_h);
        dialog.setPositiveButton("OK",null);
        dialog.show();    	
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
        // show() does not block, so these dialogs appear over the lobby while the rest of onResume
        // rebuilds the squad beneath them.
        ShowPrizeDialogs(); // ステージ賞品獲得の報告ダイアログ
        
    	///////////////////////////////////////////////////////////////////
        // プレイヤー最新編成の取得            	    	
    	///////////////////////////////////////////////////////////////////
    	playerUnitNum = 1;
    	// Both counters restart here so that repeated resumes recount from the saved win list
    	// instead of adding to earlier totals. Example: wins carrying two unit prizes and one
    	// status prize give playerUnitNum 3 and selectStatusLevel 1.
    	selectStatusLevel = 0;
    	
        // プレイヤーユニットをセットアップ  
    	ArrayList<StageItem> stageItemList = StageManager.getAlreadyWinStageItemList(this, GameManager.LEVEL_NORMAL);
    	// Only wins on LEVEL_NORMAL are counted, so unit and status prizes come from that level's
    	// stages alone.
    	Iterator<StageItem> it = stageItemList.iterator();
    	while(it.hasNext()){
    		StageItem stageItem = it.next();
    		if(stageItem.prizeUnitFlg){
    			playerUnitNum += 1;
    		}
    		if(stageItem.prizeStatusLvFlg){
    			selectStatusLevel += 1;
    		}
    	}
    	
    	// Cleared before rebuilding so that a resume after an editor screen does not append a
    	// second copy of the squad; each unit is reloaded from its saved slot.
    	playerUnitList.clear();
    	// color and name hold three entries each and are indexed by slot: slot 0 is green
    	// PLAYER-1, slot 1 blue PLAYER-2, slot 2 yellow PLAYER-3.
    	int[] color = { GameManager.COLOR_TYPE_GREEN,GameManager.COLOR_TYPE_BLUE,GameManager.COLOR_TYPE_YELLOW};
    	String[] name = { "PLAYER-1","PLAYER-2","PLAYER-3"};
    	for (int i =0; i < playerUnitNum; i++){
			playerUnitList.add( UnitManager.MakeNewUnit("",SIDE.PLAYER,100,1,200,10,null,color[i]));
			// A fresh unit is made first, and LoadUnitInfo then fills it from slot i. A false
			// return sends the slot through the default path below, so a newly won unit gets
			// defaults on the first resume that counts it.
			boolean loaded = ParamManager.LoadUnitInfo(this,i,playerUnitList.get(i));
			if (loaded == false){
				// 読み込めない場合、ユニット共通情報とステータスXY、ユニット情報のデフォルト値を設定する。
				playerUnitList.get(i).SetPlayerDefault();
				playerUnitList.get(i).SetName(name[i]);
				// The defaults are saved at once so that the next resume loads them instead of
				// defaulting again. The status position 0.5, 0.8433 is stored for the slot as
				// well.
				ParamManager.SaveUnitInfo(this,i,playerUnitList.get(i));
				float defaultX = 0.5f;
				float defaultY = 0.8433f;
				ParamManager.SaveStatusXY(this,i,defaultX,defaultY);
			}
	    }
        
        // 編成画面に、ユーザの情報を転送
        incLayout = null;
        // The rows themselves are built later, in onWindowFocusChanged, which runs when this
        // window gains focus.
        mainLayout = (LinearLayout)this.findViewById(R.id.unit_list);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //　コマンド・ボタンをクリック可能にするために、個数分の定義を行う（nullで登録）
        commandList.clear();
        statusList.clear();
        nameList.clear();
        for (int i=0; i < playerUnitNum; i++) {
        	commandList.add(null);
        	statusList.add(null);
        	nameList.add(null);
        }
        
        // [GameManager.IsDebug1]デバックモードが有効な場合、直接、出撃画面に遷移
        if (GameManager.IsDebug1 && GameManager.Debug1StageIdx != 0){
        	// takeoff_OnClick ignores its View argument, so passing null jumps straight to stage
        	// select with the squad just loaded.
        	takeoff_OnClick.onClick(null);
        }
        
        // [GameManager.IsDebug4]対人戦の武器画像ファイルの描画確認。デバックモードが有効な場合、直接、出撃画面に遷移
        if (GameManager.IsDebug4 && GameManager.Debug4CommandIdx != -1){
        	takeoff_OnClick.onClick(null);
        }
    }
    
    
	/**
     *   ステージ・ボーナス獲得のダイアログを表示
     */
    private void ShowPrizeDialogs(){
        // ***************************************************
        // 賞品の取得ダイアログ  			
        // ***************************************************        
      	ArrayList<StageItem> stageItemList = StageManager.getAlreadyWinStageItemList(this, GameManager.LEVEL_NORMAL);
      	// Local count that shadows the field. It climbs as the won stages are walked, so the
      	// second-unit dialog fires at the first unit-prize stage and the third-unit dialog at the
      	// second.
      	int playerUnitNum = 1;
      	Iterator<StageItem> it = stageItemList.iterator();
      	while(it.hasNext()){
      		StageItem stageItem = it.next();
      		// 賞品がある場合、
      		switch(stageItem.prizeWeapon){
      		// Each weapon has its own flag key, so each weapon dialog is raised once, on the first
      		// resume whose won list holds a stage with that prize.
      		case  COMMAND_ATTACK_GATLING:
            		String v1 = FileHelper.ReadFileStr(this, "ShowGetWeaponDialog_GATLING" );  
            		if (v1 == ""){
                		ShowGetWeaponDialog(GameManager.ACT_STATE.COMMAND_ATTACK_GATLING);
                    	FileHelper.WriteFileStr(this, "ShowGetWeaponDialog_GATLING", (new Date()).toLocaleString());
            		}
      			break;
      		case  COMMAND_ATTACK_LASER:
            		String v2 = FileHelper.ReadFileStr(this, "ShowGetWeaponDialog_LASER" );  
            		if (v2 == ""){
            			ShowGetWeaponDialog(GameManager.ACT_STATE.COMMAND_ATTACK_LASER);
                    	FileHelper.WriteFileStr(this, "ShowGetWeaponDialog_LASER", (new Date()).toLocaleString());
            		}
      			break;
      		case  COMMAND_ATTACK_BURST:
            		String v3 = FileHelper.ReadFileStr(this, "ShowGetWeaponDialog_BURST" );  
            		if (v3 == ""){
            			ShowGetWeaponDialog(GameManager.ACT_STATE.COMMAND_ATTACK_BURST);
                    	FileHelper.WriteFileStr(this, "ShowGetWeaponDialog_BURST", (new Date()).toLocaleString());
            		}
      			break;
      		default:
      			break;
      		}
      		
      		if(stageItem.prizeUnitFlg){
      			playerUnitNum += 1;
      			if ((playerUnitNum == 2)){
      				String v = FileHelper.ReadFileStr(this, "ShowGetNewUnitDialog1" );  
      				if (v == ""){
      					ShowGetNewUnitDialog(1);
      					FileHelper.WriteFileStr(this, "ShowGetNewUnitDialog1", (new Date()).toLocaleString());  				
      				}
      			}
      			if ((playerUnitNum == 3)){
      				String v = FileHelper.ReadFileStr(this, "ShowGetNewUnitDialog2" );  
      				if (v == ""){
      					ShowGetNewUnitDialog(2);
      					FileHelper.WriteFileStr(this, "ShowGetNewUnitDialog2", (new Date()).toLocaleString());  				
      				}
      			}
      		}
      		
      		if(stageItem.prizeStatusLvFlg){
      			// This one flag guards both the dialog and the coordinate conversion below, so the
      			// saved positions are converted only on that first pass.
      			String v = FileHelper.ReadFileStr(this, "ShowGetStatusAreaUpDialog" );  
      			if (v == ""){
      				ShowGetStatusAreaUpDialog();
      				FileHelper.WriteFileStr(this, "ShowGetStatusAreaUpDialog", (new Date()).toLocaleString());    			
      				
      				//コマンド選択画面の変更後、コマンド参加画面に遷移した時に、みんなのXY座標値を賞品を獲得前に、レベル変化が無かったように調整する作業
      				for (int i =0; i < 3; i++) {
      		  			// All three slots are converted, including slots whose units are not won
      		  			// yet. Each saved X and Y passes through CustomizeStatus's level-up
      		  			// conversion and is saved back.
      		  			float x =  CustomizeStatus.statusLvUpConvX(ParamManager.LoadStatusX(this, i));
      		  			float y =  CustomizeStatus.statusLvUpConvY(ParamManager.LoadStatusY(this, i));
      		  			ParamManager.SaveStatusXY(this, i, x, y);
      				}
      			}
      		}
      		
      		// Winning the last stage raises two one-time dialogs, each with its own flag. The
      		// ending is shown second, so it sits on top, and its OK button leads on to the Hard
      		// notice.
      		if(stageItem.isLastStage){
      			String v6 = FileHelper.ReadFileStr(this, "ShowVsModeUnlockedDialog" );  
      			if (v6 == ""){
      				ShowVsModeUnlockedDialog();
      				FileHelper.WriteFileStr(this, "ShowVsModeUnlockedDialog", (new Date()).toLocaleString());    			
      			}

      			String v7 = FileHelper.ReadFileStr(this, "ShowEndingDialog" );  
      			if (v7 == ""){
	          		ShowEndingAndHardAvailableDialog();  
	          		FileHelper.WriteFileStr(this, "ShowEndingDialog", (new Date()).toLocaleString());  				      			
      			}
      		}
        }
      	
      	// HARD counts as cleared as SelectStage counts it when it offers SUPER HARD. The extra VS
      	// stages are not played on HARD, so its won list never reaches the full stage count.
      	if (StageManager.IsClearedLevel(this, GameManager.LEVEL_HARD1)){
  			// Checked on each resume once HARD counts as cleared, separately from the NORMAL win
  			// list walked above.
  			String v8 = FileHelper.ReadFileStr(this, "ShowSuperHardAvailableDialog" );  
  			if (v8 == ""){
          		ShowSuperHardAvailableDialog();  
          		FileHelper.WriteFileStr(this, "ShowSuperHardAvailableDialog", (new Date()).toLocaleString());  				      			
  			}
      		
      	}
            
    }
    
    /**
     * ***************************************************
     * 武器の取得ダイアログ
     * ***************************************************
     * @param act
     */
    private void ShowGetWeaponDialog(GameManager.ACT_STATE act){
    	// Picks the text and guide image by weapon. Any other action leaves an empty message over
    	// the garage guide image.
    	String bodyMsg = "";
    	int image =R.drawable.view_guide_garage;
    	switch(act){
    	case  COMMAND_ATTACK_GATLING:
    	 	bodyMsg = getString(R.string.prize_gatring); 
            image =R.drawable.view_guide_gatling;
    		break;
    	case  COMMAND_ATTACK_LASER:
    	 	bodyMsg = getString(R.string.prize_laser);
            image =R.drawable.view_guide_laser;
    		break;
    	case  COMMAND_ATTACK_BURST:
    	 	bodyMsg = getString(R.string.prize_burst);
            image =R.drawable.view_guide_burst;
            break;
    	default:
    		break;
    	}
    	
    	// Same imagedialog layout as the other prize dialogs; OK only dismisses.
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        
        View imageDialogContent = getLayoutInflater().inflate(R.layout.imagedialog, null);
        
        // ガイド画像
        ImageView imgView = (ImageView) imageDialogContent.findViewById(R.id.mainImage);
        imgView.setImageResource(image);
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        
        // 説明文
        TextView txtView = (TextView) imageDialogContent.findViewById(R.id.bodyText);
        txtView.setText(bodyMsg);

        dialog.setView(imageDialogContent);
        dialog.setTitle( R.string.prize_weapon_h);
        dialog.setPositiveButton("OK",null);
        dialog.show();
    }
    
    /**
     * ***************************************************
     * 新しい編成ユニットの取得ダイアログ
     * ***************************************************
     * @param no
     */
    private void ShowGetNewUnitDialog(int no){

    	// Number 1 gets the blue guide and any other number the yellow one; ShowPrizeDialogs only
    	// passes 1 or 2.
    	int image;
    	if (no == 1){
            image =R.drawable.view_guide_unit_blue;
    	} else {	
            image =R.drawable.view_guide_unit_yellow;
    	}
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        
        View imageDialogContent = getLayoutInflater().inflate(R.layout.imagedialog, null);
        
        // ガイド画像
        ImageView imgView = (ImageView) imageDialogContent.findViewById(R.id.mainImage);
        imgView.setImageResource(image);
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        
        // 説明文
        TextView txtView = (TextView) imageDialogContent.findViewById(R.id.bodyText);
        txtView.setText(R.string.prize_unit);

        dialog.setView(imageDialogContent);
        dialog.setTitle( R.string.prize_unit_h);
        dialog.setPositiveButton("OK",null);
        dialog.show();
    }

    /**
     * ***************************************************
     * ステータス画面拡大のダイアログ
     * ***************************************************
     */
    private void ShowGetStatusAreaUpDialog(){
    	
    	// Shows the enlarged status-area guide; the matching coordinate conversion is done by the
    	// caller, not here.
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        
        View imageDialogContent = getLayoutInflater().inflate(R.layout.imagedialog, null);
        
        // ガイド画像
        ImageView imgView = (ImageView) imageDialogContent.findViewById(R.id.mainImage);
        imgView.setImageResource(R.drawable.view_guide_status_lv2);
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        
        // 説明文
        TextView txtView = (TextView) imageDialogContent.findViewById(R.id.bodyText);
        txtView.setText(R.string.prize_status); 

        dialog.setView(imageDialogContent);
        dialog.setTitle(R.string.prize_status_h);
        dialog.setPositiveButton("OK",null);
        dialog.show();
    }

	/**
     *　対人戦モード解禁
     */
    private void ShowVsModeUnlockedDialog(){
    	// Announces VS mode in the shared layout; the OK button only dismisses.
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        
        View imageDialogContent = getLayoutInflater().inflate(R.layout.imagedialog, null);
        
        // ガイド画像
        ImageView imgView = (ImageView) imageDialogContent.findViewById(R.id.mainImage);

        int image =R.drawable.view_guide_vs_mode;
        imgView.setImageResource(image);
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // 説明文
        TextView txtView = (TextView) imageDialogContent.findViewById(R.id.bodyText);
        txtView.setText(R.string.prize_vs_mode);

        dialog.setView(imageDialogContent);
        dialog.setTitle(R.string.prize_vs_mode_h);
        dialog.setPositiveButton("OK",null);
        dialog.show();
  	}

    /**
     *　エンディングダイアログ  &Hardモード解禁ダイアログ  の連続呼び出し
     */
    private void ShowEndingAndHardAvailableDialog(){
		
    	// The credits are HTML. Html.fromHtml turns the anchors into link spans, and
    	// LinkMovementMethod makes them tappable inside the dialog text.
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        
        View imageDialogContent = getLayoutInflater().inflate(R.layout.imagedialog, null);
        
        // ガイド画像
        ImageView imgView = (ImageView) imageDialogContent.findViewById(R.id.mainImage);
        int image =R.drawable.view_ending;
        imgView.setImageResource(image);
 		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        
         // 説明文
        TextView txtView = (TextView) imageDialogContent.findViewById(R.id.bodyText);
 	  	MovementMethod movementmethod = LinkMovementMethod.getInstance();
 	  	txtView.setMovementMethod(movementmethod);
 	  	String html = 
  	  			"<BR>--- special thanks ---<BR> design : hiro <BR> BGM : <a href=\"http://tonemix.example/music.html\">toneMix</a><BR>" +
  	  			"SE : <a href=\"http://sfx-g.net\">KOUKAON g</a>  ,  <a href=\"http://www.tam-music.com/se/menu1.html\">TAM Music Factory</a><BR> "+
  	  			"ICON : <a href=\"http://www.webdesignerdepot.com\">Webdesigner Depot</a><BR><BR>";

 	  	CharSequence spanned = Html.fromHtml(html);
	  	txtView.setGravity(Gravity.CENTER);
	  	txtView.setText(spanned);
	  	txtView.setTextSize(14.0f);

    	dialog.setView(imageDialogContent);
        dialog.setTitle("Congratulations!");
        // The Hard notice is chained from this button instead of being shown with the other
        // dialogs, so it appears only after the player dismisses the ending.
        dialog.setPositiveButton( "OK",new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialog, int which )
            {
            	ShowHardAvailable();
            }
        });
        dialog.show();
  	}
    
    
    private void ShowHardAvailable(){
    	
    	// Same centered, 14-unit text layout as ShowSuperHardAvailableDialog; the HTML here has no
    	// anchors, so the movement method has nothing to act on.
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        
        View imageDialogContent = getLayoutInflater().inflate(R.layout.imagedialog, null);
        
        // ガイド画像
        ImageView imgView = (ImageView) imageDialogContent.findViewById(R.id.mainImage);

        int image =R.drawable.unlock;
        imgView.setImageResource(image);
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        
         // 説明文
        TextView txtView = (TextView) imageDialogContent.findViewById(R.id.bodyText);
 	  	MovementMethod movementmethod = LinkMovementMethod.getInstance();
 	  	txtView.setMovementMethod(movementmethod);
 	  	String html = "Hard Mode Available!";

 	  	CharSequence spanned = Html.fromHtml(html);
	  	txtView.setGravity(Gravity.CENTER);
	  	txtView.setText(spanned);
	  	txtView.setTextSize(14.0f);

    	dialog.setView(imageDialogContent);
        dialog.setTitle("Congratulations!");
        dialog.setPositiveButton( "OK",null);
        dialog.show();
  	}
    
    // Hard全ステージクリアダイアログ
    private void ShowSuperHardAvailableDialog(){
    	
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        
        View imageDialogContent = getLayoutInflater().inflate(R.layout.imagedialog, null);
        
        // ガイド画像
        ImageView imgView = (ImageView) imageDialogContent.findViewById(R.id.mainImage);

        int image =R.drawable.view_guide_super_hard;
        imgView.setImageResource(image);
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        
         // 説明文
        TextView txtView = (TextView) imageDialogContent.findViewById(R.id.bodyText);
 	  	MovementMethod movementmethod = LinkMovementMethod.getInstance();
 	  	txtView.setMovementMethod(movementmethod);
 	  	String html = "Super Hard Mode Available!";

 	  	CharSequence spanned = Html.fromHtml(html);
	  	txtView.setGravity(Gravity.CENTER);
	  	txtView.setText(spanned);
	  	txtView.setTextSize(14.0f);

    	dialog.setView(imageDialogContent);
        dialog.setTitle("Congratulations!");
        dialog.setPositiveButton( "OK",null);
        // show() returns at once, so the cursor sound that follows plays as the dialog appears.
        dialog.show();
        
        // cursor音を再生
		soundManager.play(soundManager.cursor);
  	}
    
    /**
     * Opened by the help button. It reuses the first-launch guide image but with the longer garage
     * help text.
     */
    private void ShowGarageHelpDialog(){
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        
        View imageDialogContent = getLayoutInflater().inflate(R.layout.imagedialog, null);
        
        // ガイド画像
        ImageView imgView = (ImageView) imageDialogContent.findViewById(R.id.mainImage);
        imgView.setImageResource(R.drawable.view_guide_garage);
		imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        
        // 説明文
        TextView txtView = (TextView) imageDialogContent.findViewById(R.id.bodyText);
        txtView.setText(R.string.guide_garage_help);

        dialog.setView(imageDialogContent);
        dialog.setTitle(R.string.guide_garage_help_h);
        dialog.setPositiveButton("OK",null);
        dialog.show();
    }
    
    /**
     * Rebuilds every unit row each time the window gains or loses focus. That includes the moment
     * a dialog opened here is dismissed, so a name changed in the rename dialog shows up as soon
     * as it closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
    	super.onWindowFocusChanged(hasFocus);
        // Old rows are dropped first; without this, each focus change would append another full
        // set below the last.
        mainLayout.removeAllViews();
        for (int i =0; i < playerUnitNum; i++) {
	        // Each row is a fresh inflation. Its name, command strip and status views are stored
	        // at slot i so the listeners can map clicks back to that slot.
	        incLayout = (LinearLayout)inflater.inflate( R.layout.unit_info_with_btn, null );
	        if(playerUnitList.get(i) != null ){
				nameList.set(i,((TextView)incLayout.findViewById( R.id.unit_name )));
		        nameList.get(i).setOnClickListener(name_OnClick);
		        String name = playerUnitList.get(i).GetName();
		        // An empty name is replaced only on screen; the unit itself keeps its empty name.
		        if (name.equals("")){
		        	name = "--NO NAME--";
		        }
				nameList.get(i).setText(name);
	
				commandList.set(i,((LinearLayout)incLayout.findViewById( R.id.unit_command )));
				commandList.get(i).setOnClickListener(command_OnClick);
				
		        // Weight 1.0 on every icon and blank gives each command slot an equal share of the
		        // strip width.
		        LayoutParams prm = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0F);
		        prm.setMargins(1,1,1,1);
				// 一応,allCommandのNullチェックが必要
		        ArrayList<ACT_STATE> allCommand = playerUnitList.get(i).GetCommand();
		        if(allCommand != null){
		        	for (int j =0; j < allCommand.size(); j++) {
		        		Bitmap srcBmp = imageManager.getCommandIconBmp(allCommand.get(j),this);
		        		// A command with no icon bitmap adds no view but still counts in
		        		// allCommand.size(), so the strip ends up with fewer children.
		        		if(srcBmp != null){
			                Bitmap icon = Bitmap.createBitmap(srcBmp);
			                ImageView imgv = new ImageView(this);
			        		imgv.setImageBitmap(icon);
			        		imgv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			        		commandList.get(i).addView(imgv,prm);
		        		}
		        	}
		        	// 空き枠を空のImageViewで埋める
		        	for (int j =allCommand.size() ; j< GameManager.COMMAND_MAX ; j++){
		                // Blanks run from the command count up to COMMAND_MAX, so a unit with two
		                // commands gets COMMAND_MAX minus two empty views.
		                ImageView imgv = new ImageView(this);
		        		commandList.get(i).addView(imgv,prm);
		        	}
		        }
	
				// As with the command strip, status_OnClick compares against this stored view to
				// find the slot.
				statusList.set(i,((ImageView)incLayout.findViewById( R.id.unit_status )));
		        statusList.get(i).setOnClickListener(status_OnClick);
		        // The image depends only on the status level and on the unit's attack, speed and
		        // max HP.
		        Bitmap bmp = selectStatusImg(selectStatusLevel,playerUnitList.get(i).GetAttack(),playerUnitList.get(i).GetSpeed(),playerUnitList.get(i).GetMaxHp());
		        statusList.get(i).setImageBitmap(bmp);
		        
				LinearLayout layout = (LinearLayout)incLayout.findViewById( R.id.unit_info_layout );
				// 初期配色を変更
				switch (playerUnitList.get(i).GetColor()) {
				// Green has no case, so a green unit keeps the background set in the row layout.
				case GameManager.COLOR_TYPE_BLUE:
					layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue));
					break;
				case GameManager.COLOR_TYPE_YELLOW:
					layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_yellow));
					break;
				default:
					break;
				}
	        }
			// The row is added even when the unit entry is null; it then keeps the layout's
			// default contents.
			mainLayout.addView(incLayout);
        }
        
        // ボタンの親レイアウトにアクセスして、リスナーを登録
        imgTakeOff =(ImageView)findViewById(R.id.button_takeoff);
        // Both listeners are set again on each rebuild, and setting one replaces the previous
        // listener.
        imgTakeOff.setOnClickListener(takeoff_OnClick);
        imgHelp =(ImageView)findViewById(R.id.button_help);
        imgHelp.setOnClickListener(help_OnClick);
    }
	
	/**
	 * Picks a status thumbnail from a decision tree. Level 0 uses thresholds 50, 71, 40 and 36,
	 * and any higher level uses 70, 84, 55 and 45. A single stat at the first threshold wins,
	 * checked in the order attack, speed, HP. Next, the first pair whose sum reaches the second
	 * threshold, split by which of its stats reaches the third. Then a single stat at the fourth,
	 * otherwise a fallback. Example at level 0: attack 45, speed 30, HP 25; attack plus speed is
	 * 75, and attack reaches 40, giving lv1_01.
	 */
	private Bitmap selectStatusImg(int lv,int attack,int spead,int hp){
		
		Bitmap bmp;
		int id;
		
		if(lv == 0){
			if (attack >= 50){
				id =R.drawable.view_status_small_lv1_00;
			} else if (spead >= 50){
				id =R.drawable.view_status_small_lv1_11;
			} else if (hp >= 50){
				id =R.drawable.view_status_small_lv1_15;
			} else if (attack + spead >= 71){
				if(attack >= 40){
					id =R.drawable.view_status_small_lv1_01;
				} else if (spead >= 40){
					id =R.drawable.view_status_small_lv1_07;
				} else {
					id =R.drawable.view_status_small_lv1_04;
				}
			} else if (attack + hp >= 71){
				if(attack >= 40){
					id =R.drawable.view_status_small_lv1_02;
				} else if (hp >= 40){
					id =R.drawable.view_status_small_lv1_08;
				} else {
					id =R.drawable.view_status_small_lv1_05;
				}
			} else if (spead + hp >= 71){
				if(spead >= 40){
					id =R.drawable.view_status_small_lv1_12;
				} else if (hp >= 40){
					id =R.drawable.view_status_small_lv1_14;
				} else {
					id =R.drawable.view_status_small_lv1_13;
				}
			} else if (attack >= 36){
				id =R.drawable.view_status_small_lv1_03;
			} else if (spead >= 36){
				id =R.drawable.view_status_small_lv1_09;
			} else if (hp >= 36){
				// Example at level 0: attack 30, speed 30 and HP 40 miss every pair sum (60, 70
				// and 70 are all under 71), and attack and speed are under 36, so HP 40 selects
				// lv1_10.
				id =R.drawable.view_status_small_lv1_10;
			} else {
				id =R.drawable.view_status_small_lv1_06;
			}
		} else {
			if (attack >= 70){
				id =R.drawable.view_status_small_lv2_00;
			} else if (spead >= 70){
				id =R.drawable.view_status_small_lv2_11;
			} else if (hp >= 70){
				id =R.drawable.view_status_small_lv2_15;
			} else if (attack + spead >= 84){
				if(attack >= 55){
					id =R.drawable.view_status_small_lv2_01;
				} else if (spead >= 55){
					id =R.drawable.view_status_small_lv2_07;
				} else {
					id =R.drawable.view_status_small_lv2_04;
				}
			} else if (attack + hp >= 84){
				if(attack >= 55){
					id =R.drawable.view_status_small_lv2_02;
				} else if (hp >= 55){
					id =R.drawable.view_status_small_lv2_08;
				} else {
					id =R.drawable.view_status_small_lv2_05;
				}
			} else if (spead + hp >= 84){
				if(spead >= 55){
					id =R.drawable.view_status_small_lv2_12;
				} else if (hp >= 55){
					id =R.drawable.view_status_small_lv2_14;
				} else {
					id =R.drawable.view_status_small_lv2_13;
				}
			} else if (attack >= 45){
				id =R.drawable.view_status_small_lv2_03;
			} else if (spead >= 45){
				id =R.drawable.view_status_small_lv2_09;
			} else if (hp >= 45){
				id =R.drawable.view_status_small_lv2_10;
			} else {
				id =R.drawable.view_status_small_lv2_06;
			}
		}
		// A new bitmap is decoded from resources on each call; nothing here caches it.
		bmp = BitmapFactory.decodeResource(getResources(), id );
		return bmp;
	}
	
	/* 出撃 */
	OnClickListener takeoff_OnClick = new OnClickListener() {
	    // Passes the whole squad rather than one unit to stage select; the bundle carries only the
	    // key that ParamManager.put returns.
	    public void onClick(View v) {
	      soundManager.play(soundManager.decide);
		  // 出撃、ステージ選択画面にプレイヤー情報を引き渡す
    	  Intent intent = new  Intent();
          intent.setClassName(SelectStage.class.getPackage().getName(), SelectStage.class.getName());
          Bundle bundle = new Bundle();

          bundle.putString("playerUnitKey", ParamManager.put(playerUnitList));
          intent.putExtras(bundle);
          startActivity(intent);
	    }
	};
	
    
	/* ヘルプ */
    OnClickListener help_OnClick = new OnClickListener() {
	    public void onClick(View v) {
	    	// Only opens the help dialog; unlike the other buttons, this one plays no sound.
	    	ShowGarageHelpDialog();
	    }
	};
	
	/**
	 * コマンド編集
	 */
	OnClickListener command_OnClick = new OnClickListener() {
	    public void onClick(View v) {
	      soundManager.play(soundManager.decide);
	      
		  // コマンドカスタマイズ画面にユニット情報を引き渡す
      	  Intent intent = new  Intent();
	      // Opens CustomizeCommand with this Activity's key as the screen to return to.
	      intent.setClassName("net.fenrenix.commandroid", "net.fenrenix.commandroid.CustomizeCommand");
	      Bundle bundle = new Bundle();
	      // 戻り先の画面がこれ
	      bundle.putString("contextKey",ParamManager.put(getThis()));
	      // クリックしたボタンに応じたUnitのインデックスとユニットを明示する
	      for (int i =0; i < playerUnitNum; i++){
	      	// Identity comparison against the stored strips finds the slot. If no strip matches,
	      	// the unit and slot keys are left out of the bundle.
	      	if (v == commandList.get(i)){
	      		bundle.putString("playerUnitKey", ParamManager.put(playerUnitList.get(i)));
	      		bundle.putString("unitNumKey",ParamManager.put(i));
	      		break;
	      	}
	      }
	      
	      // １人用で、コマンド編集モードを明示
	      bundle.putInt("GameMode",GameManager.GAME_MODE_STORY);
	      intent.putExtras(bundle);
	      startActivity(intent);
	    }
	};
	
	
	/**
	 * ステータス編集
	 */
	OnClickListener status_OnClick = new OnClickListener() {
	    // Works like command_OnClick but matches against the stored status images and opens
	    // CustomizeStatus instead.
	    public void onClick(View v) {
	      soundManager.play(soundManager.decide);
	      
		  // ステータスカスタマイズ画面にユニット情報を引き渡す
      	  Intent intent = new  Intent();
	      intent.setClassName(CustomizeStatus.class.getPackage().getName(), CustomizeStatus.class.getName());
	      Bundle bundle = new Bundle();
	      // 戻り先の画面がこれ
	      bundle.putString("contextKey",ParamManager.put(getThis()));
	      // クリックしたボタンに応じたUnitのインデックスとユニットを明示する
	      for (int i =0; i < playerUnitNum; i++){
	      	if (v == statusList.get(i)){
	      		bundle.putString("playerUnitKey", ParamManager.put(playerUnitList.get(i)));
	      		bundle.putString("unitNumKey",ParamManager.put(i));
	      		break;
	      	}
	      }
	      
	      // １人用モードを明示
	      bundle.putInt("GameMode",GameManager.GAME_MODE_STORY);
	      intent.putExtras(bundle);
	      startActivity(intent);
	    }
	};
	

	/**
	 * 名前変更
	 */
	OnClickListener name_OnClick = new OnClickListener() {
		public void onClick(View v) {
			// Green is the icon used when the clicked view matches no slot.
			int imageResource = R.drawable.status_pointer_green;
			// 名前の入力欄
			final EditText edtInput = new EditText(Garage.this);
			// The field is created on each click and reaches the OK handler through final capture.
			edtInput.setSingleLine(true);
			// クリックしたボタンに応じたUnitのインデックスとユニットを明示する
			for (int i = 0; i < playerUnitNum; i++) {
				if (v == nameList.get(i)) {
					// The current name is prefilled, and the slot index is kept in the field's tag
					// for the OK handler to read back.
					edtInput.setText(playerUnitList.get(i).GetName());
					// 名前の変更対象のユニットのインデックスをセット
					edtInput.setTag(i);
					// Icon color follows slot order: 0 is green, 1 is blue, and any higher slot is
					// yellow.
					switch (i) {
					case 0:
						imageResource = R.drawable.status_pointer_green;
						break;
					case 1:
						imageResource = R.drawable.status_pointer_blue;
						break;
					default:
						imageResource = R.drawable.status_pointer_yellow;						
						break;
					}					
					break;
				}
			}

			// Cancel has no listener, so it dismisses the dialog without touching the unit.
			new AlertDialog.Builder(Garage.this)
					.setIcon(imageResource)
					.setTitle(R.string.enter_name)
					.setView(edtInput)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// 名前の変更対象のユニットのインデックスを取り出す
									int unitNum = (Integer) edtInput.getTag();

									/* 入力タイプをテキストに設定 */
									edtInput.setInputType(InputType.TYPE_CLASS_TEXT);

									// 変更対象のユニットの名前を変更する
									Unit unit = playerUnitList.get(unitNum);
									// The name goes into the in-memory unit and is saved to the
									// same slot, so both the rebuilt row and later resumes see it.
									unit.SetName(edtInput.getText().toString());
									ParamManager.SaveUnitInfo(Garage.this, unitNum, unit);
								}
							}).setNegativeButton("Cancel", null).show();

			// Focus and a selection at the end of the text are set after show(), which puts the
			// cursor after the prefilled name.
			edtInput.requestFocus();
			// カーソルを文字列の末尾に移動
			edtInput.setSelection(edtInput.getText().toString().length());
		}
	};
}
