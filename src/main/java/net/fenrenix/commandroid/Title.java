package net.fenrenix.commandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.fenrenix.commandroid.lib.FileHelper;
import net.fenrenix.commandroid.lib.WebServiceHelper;
import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.manager.ParamManager;
import net.fenrenix.commandroid.manager.SoundManager;
import net.fenrenix.commandroid.manager.StageManager;
import net.fenrenix.commandroid.manager.UnitManager;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;

/**
 * Implements Runnable so the activity itself can be passed as the completion callback that
 * GetVsUnitOrgListThread posts when its fetches end.
 */
public class Title extends Activity implements Runnable {
	/**
	 * Created in onCreate; the click handlers play its decide sound, so no handler may fire before
	 * onCreate has run.
	 */
	private SoundManager soundManager;
	
	/**
	 * Built while the activity is constructed on the main thread, so runnables posted to it run on
	 * the UI thread, where run() can dismiss the progress dialog and start activities.
	 */
	private final Handler handler = new Handler();
    /**
     * Non-null from the moment a VS load starts until run() clears it; vs_OnClick uses it to drop
     * taps while a load is in progress.
     */
    public Thread RunningThread;
    
    private ImageView imgTitle;
    private ImageView imgStory;
    private ImageView imgVs;
    public ImageButton btn_marketImageButton; 
    public ImageButton btn_twitterImageButton;
	private TextView copyRight;
	
	/**
	 * Column indexes into one comma-separated data.csv line, so a usable line needs seven fields,
	 * e.g. the seeded line "id,title,body,,,commandroid,100", where the empty middle fields are
	 * kept by split.
	 */
	public static final int ID = 0;//ID//
	public static final int TITLE = 1;//タイトル
	public static final int BODY = 2;//本文
	public static final int BUTTON_TXT = 3;//ボタン文字列
	public static final int BUTTON_LNK = 4;//ボタンリンク
	public static final int DISP_APP = 5;//表示Apps
	public static final int DISP_CHANCE = 6;//表示機会％
	/**
	 * Shown by vs_OnClick and dismissed by run(), so it lives across the worker thread's lifetime.
	 */
	private ProgressDialog ProgDialog;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //スリープモードにしない（ずっと画面をつけたままにする）//
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //アクティビティのレイアウトを設定する。
        setContentView(R.layout.title);
        
        //音の準備を開始する//
        soundManager = new SoundManager(this, 0);
        
        //ボタンリスナー設定//
        imgStory = (ImageView)findViewById(R.id.button_story);
		imgStory.setOnClickListener(start_OnClick);
        imgVs = (ImageView)findViewById(R.id.button_vs);
		imgVs.setOnClickListener(vs_OnClick);
        imgTitle = (ImageView)findViewById(R.id.view_title);
		imgTitle.setOnClickListener(start_OnClick);
		btn_marketImageButton = (ImageButton) findViewById( R.id.btn_market );
		btn_marketImageButton.setOnClickListener( new btn_marketImageButton_OnClickListener() );
		btn_twitterImageButton = (ImageButton) findViewById( R.id.btn_twitter );
		btn_twitterImageButton.setOnClickListener( new btn_twitterImageButton_OnClickListener() );
		copyRight = (TextView)findViewById(R.id.copyright);
		
		// Only shown while a debugger is attached; an empty read of ALLOW_DEBUG_MODE is reported
		// as no file, and either button rewrites the file for later launches.
		if (Debug.isDebuggerConnected()) {
			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle("[DebuggerConnected]デバッグ許容確認").setMessage(
	        		"現在のALLOW_DEBUG_MODEファイル：「" + 
	        		("".equals(FileHelper.ReadFileStr(this, "ALLOW_DEBUG_MODE"))?"(ファイル無し)":"TRUE") + 
	        		"」\r\n\r\nこの値がTRUEだと、この端末で永続的にデバッグが許容されている状態です。\r\n\r\nALLOW_DEBUG_MODEファイルにTRUEを書き込み、デバッグモードを許容しますか？"
	        		).setPositiveButton("作成する(デバッグモード許容にする)", 
	        		new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
        			// Besides writing the file, the listener is attached right away, so the debug
        			// menu works in this session without a restart.
        			FileHelper.WriteFileStr(Title.this, "ALLOW_DEBUG_MODE", "TRUE");//ALLOW_DEBUG_MODEを作成
        		    //デバッグメニューのコールバックをセット//
        		    copyRight.setOnClickListener(copyright_OnClick);
					new AlertDialog.Builder(Title.this).setIcon(android.R.drawable.ic_dialog_alert)
			        .setMessage(
			        		"ALLOW_DEBUG_MODEを作成しました。\r\n\r\n今後、デバッグモードが許容されます。"
			        		).setPositiveButton("OK", null).show();
			        }
			    }).setNegativeButton("削除する(通常と同じ状態にする)", 
			    		new DialogInterface.OnClickListener(){
			        public void onClick(DialogInterface dialog, int which) {
						FileHelper.DeleteFile(Title.this, "ALLOW_DEBUG_MODE");//ALLOW_DEBUG_MODEを削除
						new AlertDialog.Builder(Title.this).setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(
								"ALLOW_DEBUG_MODEを削除しました。\r\n\r\n次回起動から、デバッグモードが許容されません。(通常インストールと同じ状態)"
								).setPositiveButton("OK", null).show();
						}
			    }).show();
		}
		
		//デバッグ許容時はコピーライトからデバッグメニューを開けるようにする
		if ("TRUE".equals(FileHelper.ReadFileStr(this, "ALLOW_DEBUG_MODE"))) {
			copyRight.setOnClickListener(copyright_OnClick);
        }
		
        // Runs at most once, because the marker written at the end of the block makes its read
        // non-empty afterward; the announcement itself is written only when a FirstLaunch record
        // already exists.
        if (getVersionCode() == 15 &&
        		"".equals(FileHelper.ReadFileStr(this, "FirstLaunch_VersionCode15"))) {
        	//以前のバージョンから更新したときだけ、アップデートのお知らせを書き込む
        	if (!"".equals(FileHelper.ReadFileStr(this, "FirstLaunch"))) {
	        	// Locale.equals compares language and country, so only the ja_JP default gets the
	        	// Japanese text; any other locale, including other Japanese variants, gets
	        	// English.
	        	if (Locale.JAPAN.equals(Locale.getDefault())) {
		    		// Overwrites data.csv with a single line whose display chance is 100, so the
		    		// random check in ShowAndLoadCtcnAdInfo always passes for it.
		    		FileHelper.WriteFileStr(this, "data.csv", 
		    				"INFO_20140306_COMMANDROID," + 
		    				"アップデートのお知らせ" + "," +
		    				"「COMMANDROID」<BR>VS" + "モード殿堂" + "入り第二弾！<BR>" +
		    				"全ステージクリア後の特典として<BR>" +
		    				"アノ激戦が" + "帰って" + "きます。" + "," +
		    				"" + "," +
		    				"" + "," +
		    				"commandroid,100" //commandroid の文字列に変更あるので気をつけること
		    	);
	        	} else {
		    		FileHelper.WriteFileStr(this, "data.csv", 
		    				"INFO_20140306_COMMANDROID," + 
		    				"Update info" + "," +
		    				"[COMMANDROID]<BR>VS " + "Hall of fame" + " VOL.2!!<BR>" +
		    				"You can enjoy the fierce battle" + "<BR> as a privilege after all stage clear. " +
		    				"" + ",," +
		    				"" + "," +
		    				"commandroid,100" //commandroid の文字列に変更あるので気をつけること
		    	);	        		
	        	}
        	}
    		// Written whether or not an announcement was stored, which keeps the block from
    		// running again.
    		FileHelper.WriteFileStr(this, "FirstLaunch_VersionCode15", new Date().toLocaleString());
        }
        
        //既存のcsvファイルを利用してまずお知らせを確認＆表示。その後、csvファイルを再ダウンロードする
        ShowAndLoadCtcnAdInfo();
        
        //AdGone.txtを裏でダウンロードする//
        DownloadAdGoneByOtherThread();
    }
    /**
     * Returns -1 when the package lookup throws NameNotFoundException, which never matches the
     * version check in onCreate.
     */
    public int getVersionCode()
    {
        int ver = -1;//
        try {
            ver = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ver;
    }

    //csv読み込み＆お知らせ表示
    private void ShowAndLoadCtcnAdInfo(){
        // An empty first entry is taken as no csv at all; the method then only schedules a
        // download.
        String[] dataList = FileHelper.ReadFileStrList(this, "data.csv");
        if ("".equals(dataList[0])) {
        	DownloadDataCSVByOtherThread();
        	return;//このcsvデータは無い//
        }
        // Lines are checked in file order, and the method returns after the first dialog, so each
        // launch shows at most one announcement.
        for (String dataLine: dataList) {
        	if (!"".equals(dataLine)) {
        		final String[] infoList = dataLine.split(",");
            	// An announcement counts as unseen while no file named by its ID has content, and
            	// it must be addressed to this app through the DISP_APP column.
            	if ("".equals(FileHelper.ReadFileStr(this, infoList[ID])) &&//未お知らせ、で
            			"commandroid".equals(infoList[DISP_APP])) {		   //当アプリ向けなら
            		// chance is 0 to 99, so a DISP_CHANCE of 30 shows about 30% of the time, 100
            		// always, and 0 never; a line that fails the roll may be tried again next
            		// launch.
            		int chance = (int) (Math.random() * 100);
            		if (chance < Integer.parseInt(infoList[DISP_CHANCE])) {//表示機会で乱数ヒットなら
                		// Parsed as HTML so the <BR> tags in the body become line breaks.
                		CharSequence message = Html.fromHtml(infoList[BODY]);
                		AlertDialog.Builder bld = new AlertDialog.Builder(this);
                		bld.setIcon(android.R.drawable.ic_dialog_info);
                		bld.setTitle(infoList[TITLE]);
                		bld.setMessage(message);
                		// The link button only exists when a button text is given; it opens
                		// BUTTON_LNK, closes the title screen and still refreshes the csv.
                		if (!"".equals(infoList[BUTTON_TXT])) {
		                    bld.setPositiveButton(infoList[BUTTON_TXT], new DialogInterface.OnClickListener() {
		    					public void onClick(DialogInterface dialog, int which) {
				                    Uri uri = Uri.parse(infoList[BUTTON_LNK]);
				                    Intent i = new Intent(Intent.ACTION_VIEW,uri);
				                    startActivity(i);
				                    finish();
				                    DownloadDataCSVByOtherThread();
		    					}
				                });
                		}
                    // The csv is only re-downloaded from a button press; cancelling the dialog
                    // without a button starts no download during this launch.
                    bld.setNegativeButton(R.string.dlg_close, new DialogInterface.OnClickListener(){
                		public void onClick(DialogInterface dialog, int whichButton) {
                        	DownloadDataCSVByOtherThread();
                		}
                    });
                    bld.create().show();
                    // Recorded when the dialog is shown, not when it is answered, so the
                    // announcement is never offered again even if it is dismissed unread.
                    FileHelper.WriteFileStr(this, infoList[ID], new Date().toLocaleString());
                    return;
            		}
            	}
        	}
        }
        // Reached when no line qualified, so the csv is refreshed in every path that does not
        // leave a dialog on screen.
        DownloadDataCSVByOtherThread();//お知らせが無ければ、ここでcsvを再ダウンロードする
    }

    //裏でお知らせCSVを取りに行き、・・お知らせがあれば次回起動時から表示する//
    private void DownloadDataCSVByOtherThread() {
    	(new Thread(new Runnable() {
	        // Runs off the UI thread; a failure is logged and dropped, which leaves the previous
	        // data.csv in place.
	        public void run() {
	        	try {
		            FileHelper.Download(Title.this, WebServiceHelper.ReplaceHost("http://developer.example/info/data.csv"), "data.csv");
	        	} catch (Exception e) {
	        		Log.v("",e.getMessage()); 
	        		return;
	        	}
	        }
	    })).start();
	}
    
    //AdGone.txtを裏でダウンロードする//
    private void DownloadAdGoneByOtherThread() {
    	(new Thread(new Runnable() {
	        // Same pattern as the csv download; this class only stores AdGone.txt and never reads
	        // it.
	        public void run() {
	        	try {
		            FileHelper.Download(Title.this, 
		            		WebServiceHelper.ReplaceHost("http://developer.example:8080/commandroid/AdGone.txt"), "AdGone.txt");
	        	} catch (Exception e) {
	        		Log.v("",e.getMessage()); 
	        		return;
	        	}
	        }
	    })).start();
	}

	@Override
	public void onWindowFocusChanged
			(boolean hasFocus) {
		// Re-evaluated on every focus change, so returning from a game picks up newly won stages.
		super.onWindowFocusChanged(hasFocus);

        //VSボタン表示・非表示チェックを行う//
        imgVs.setVisibility(View.GONE);
        // The button starts hidden and becomes visible if any stage won on the normal level
        // carries the VS prize flag.
        for (StageItem item : StageManager.getAlreadyWinStageItemList(Title.this, GameManager.LEVEL_NORMAL)) {
        	if (item.prizeVsModeFlg) {
        		imgVs.setVisibility(View.VISIBLE);
    		}
        }
	}
    
    //あたらしい設定画面へのインテントのコールバック//
    View.OnClickListener start_OnClick = new View.OnClickListener() { 
      // Clears all three debug flags first, so a normal start never inherits a debug run chosen
      // earlier from the hidden menu.
      public void onClick( View view ){
        //選択音を出す//
        soundManager.play(soundManager.decide);

        //デバッグを強制終了//
        GameManager.IsDebug1 =
        GameManager.IsDebug2 =
        GameManager.IsDebug4 = false;

        //次の画面（設定画面）を表示する。
        Intent intent = new Intent();
        intent.setClassName("net.fenrenix.commandroid", "net.fenrenix.commandroid.Garage");
        startActivity( intent );
      }
    };
    //VS設定画面へのインテントのコールバック//
    View.OnClickListener vs_OnClick = new View.OnClickListener() { 
        // The progress dialog blocks further taps, and the RunningThread check stops a second load
        // from posting a second completion.
        public void onClick( View view ){
          // 読み込み中の再タップは無視する(完了通知が二度来ないように)
          if (RunningThread != null) return;
          //選択音を出す//
          soundManager.play(soundManager.decide);

	      //プログレス表示//
	      {
	        ProgDialog = new ProgressDialog(Title.this);
	        ProgDialog.setIndeterminate(true);
	        ProgDialog.setMessage("Now Loading...");
	        ProgDialog.show();
	      }
	      // Passes this activity as the listener, so completion lands in run() via the handler.
	      RunningThread = new GetVsUnitOrgListThread(handler, Title.this);
	      RunningThread.start();	      
        }
    };
  /**
   * Worker that performs the blocking VS list fetches off the UI thread and then posts its
   * listener through the handler it was given.
   */
  class GetVsUnitOrgListThread extends Thread {
    //変数初期化＆コンストラクタ処理
    private Handler handler;
    private final Runnable listener;

    public GetVsUnitOrgListThread(Handler _handler, Runnable _listener) {
      handler = _handler;
      listener = _listener;
    }
    public void run() {
        //VS用の編成リストを取得し、終わったらハンドラ経由で通知する//
        WebServiceHelper.GetVsUnitOrgListOrderByRegDateDesc();
        WebServiceHelper.GetVsUnitOrgListOrderByRanking();
        WebServiceHelper.GetVsUnitOrgListOrderByTryCntRanking();
        handler.post(listener);
    }
  }
  //取得スレッド終了後にUIスレッドで呼ばれる//
  public void run() {
		//ダイアログを消す//
		ProgDialog.dismiss();
		//VSリスト取得スレッドの終了なら
		if(RunningThread.getClass() == GetVsUnitOrgListThread.class) {
      //おわり、次の画面を表示
	    GameManager.IsDebug1 =
	    GameManager.IsDebug2 =
	    GameManager.IsDebug4 = false;
	    // Debug flags are cleared as in start_OnClick; only the registration-date list, read
	    // through its cached accessor, decides whether VS data exists, and an empty list shows a
	    // toast and stays here.
	    if (WebServiceHelper.GetVsUnitOrgListOrderByRegDateDescWithCache().size() == 0) {
	    	Toast.makeText(Title.this, R.string.NoVSData, Toast.LENGTH_LONG).show();
	    } else {
	      Intent intent = new Intent();
	      intent.setClassName("net.fenrenix.commandroid", "net.fenrenix.commandroid.VsGarage");
	      startActivity( intent );
	    }
		}
		// Cleared in both branches, which re-enables the VS button.
		RunningThread = null;
  }

  public class btn_marketImageButton_OnClickListener implements ImageButton.OnClickListener {
	  public void onClick( View sender ) {
		      // Uses the market: scheme with ACTION_VIEW, which asks the store app to run a
		      // publisher search.
		      Uri url = Uri.parse("market://search?q=pub%3AExample Developer" );
		      Intent intent = new Intent(Intent.ACTION_VIEW, url);
		      startActivity(intent);
	  }
  }
  public class btn_twitterImageButton_OnClickListener implements ImageButton.OnClickListener {
	  public void onClick( View sender ) {
		      // Opens the developer's profile page with ACTION_VIEW, letting the system pick the
		      // handler.
		      Uri url = Uri.parse("https://twitter.com/#!/example_developer");
		      Intent intent = new Intent(Intent.ACTION_VIEW, url);
		      startActivity(intent);
	  }
  }
  //裏技機能//
  //コピーライトのタップで開くデバッグメニュー
  View.OnClickListener copyright_OnClick = new View.OnClickListener() { 
      public void onClick( View view ){
          //デバッグをいったん終了//
          GameManager.IsDebug1 =
          GameManager.IsDebug2 =
          GameManager.IsDebug4 = false;

          String[] str_items = {
                  "選択１：Lv1全クリ＆Lv1全ステージ自動実行",
                  "選択２：敵キャラが戦闘直後に原因不明の死を遂げる",
                  "選択３：全レベル全ステージをいきなりクリア",
                  "選択４：１ステージ集中自動実行",
                  "選択４a：１ステージ集中自動実行（P2,P3ランダム版）",
                  "選択４b：１ステージ永久自動実行（P2,P3ランダム版）",
          };
          new AlertDialog.Builder(Title.this).setTitle("デバッグメニュー").setItems(
                  str_items, new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int which) {
                          // which is the tapped row index, so cases 0 to 5 follow the order of
                          // str_items.
                          switch(which) {
                          case 0:
                              //選択音を出す//
                              soundManager.play(soundManager.decide);

                              //デバッグを開始する//
                              GameManager.IsDebug1 = true;
                              // Starts the automatic run from the first stage with a fresh result
                              // list, so earlier results are not mixed in.
                              GameManager.Debug1StageIdx = 0;
                              GameManager.Debug1Result = new ArrayList<>();

                              //Lv1の全ステージのランクを保存する//
                              for (StageItem stage: StageManager.getAllStageItemList(Title.this, 0)) {
                                  // Gives every stage from the list a rank C on the normal level.
                                  ParamManager.SaveStageRank(Title.this, GameManager.LEVEL_NORMAL, stage.stageNo, GameManager.RANK_C);
                              }

                              // 次の画面（設定画面）を表示する。
                              Intent intent = new Intent();
                              intent.setClassName("net.fenrenix.commandroid", "net.fenrenix.commandroid.Garage");
                              startActivity( intent );
                              break;
                          // Only sets the flag; unlike the other cases it plays no sound.
                          case 1:
                              //デバッグを開始する//
                              GameManager.IsDebug2 = true;

                              // 次の画面（設定画面）を表示する。
                              Intent intent2 = new Intent();
                              intent2.setClassName("net.fenrenix.commandroid", "net.fenrenix.commandroid.Garage");
                              startActivity( intent2 );
                              break;
                          // Sets no debug flag; it only writes rank C for every listed stage on
                          // all three levels, then opens the garage normally.
                          case 2:
                              //選択音を出す//
                              soundManager.play(soundManager.decide);

                              //全レベルの全ステージのランクを保存する//
                              for (StageItem stage: StageManager.getAllStageItemList(Title.this, 0)) {
                                  ParamManager.SaveStageRank(Title.this, GameManager.LEVEL_NORMAL, stage.stageNo, GameManager.RANK_C);
                                  ParamManager.SaveStageRank(Title.this, GameManager.LEVEL_HARD1, stage.stageNo, GameManager.RANK_C);
                                  ParamManager.SaveStageRank(Title.this, GameManager.LEVEL_HARD2, stage.stageNo, GameManager.RANK_C);
                              }

                              // 次の画面（設定画面）を表示する。
                              Intent intent3 = new Intent();
                              intent3.setClassName("net.fenrenix.commandroid", "net.fenrenix.commandroid.Garage");
                              startActivity( intent3 );
                              break;
                          // Cases 3 to 5 differ only in the two mode flags: 3 is neither, 4 is
                          // random only, 5 is random and endless; each then counts unit
                          // definitions and asks for an adjustment before the garage opens.
                          case 3:
                              //選択音を出す//
                              soundManager.play(soundManager.decide);

                              //デバッグを開始する//
                              GameManager.IsDebug4 = true;
                              GameManager.Debug4RandomMode = false;
                              GameManager.Debug4EndlessMode = false;
                              // Runs on the UI thread and may call the unit builder up to 2001
                              // times before the next dialog appears.
                              GameManager.Debug4DefinedUnitsCount = CountDebug4DefineUnit();
                              StartGarageWithAdjustParam();
                              break;
                          case 4:
                              //選択音を出す//
                              soundManager.play(soundManager.decide);

                              //デバッグを開始する//
                              GameManager.IsDebug4 = true;
                              GameManager.Debug4RandomMode = true;
                              GameManager.Debug4EndlessMode = false;
                              GameManager.Debug4DefinedUnitsCount = CountDebug4DefineUnit();
                              StartGarageWithAdjustParam();
                              break;
                          case 5:
                              //選択音を出す//
                              soundManager.play(soundManager.decide);

                              //デバッグを開始する//
                              GameManager.IsDebug4 = true;
                              GameManager.Debug4RandomMode = true;
                              GameManager.Debug4EndlessMode = true;
                              GameManager.Debug4DefinedUnitsCount = CountDebug4DefineUnit();
                              StartGarageWithAdjustParam();
                              break;
                          }
                      }

                      // The list holds 40 entries: a no-adjustment entry, 0.5 to 4.0 in steps of
                      // 0.1, then 5.0, 6.0 and 7.0.
                      private void StartGarageWithAdjustParam() {//
                    	  //敵キャラ調整メニュー //
                    	  final ArrayList<String> fList = new ArrayList<String>();
                          fList.add("調整しない");
                          fList.add("0.5");
                          fList.add("0.6");
                          fList.add("0.7");
                          fList.add("0.8");
                          fList.add("0.9");
                          fList.add("1.0");
                          fList.add("1.1");
                          fList.add("1.2");
                          fList.add("1.3");
                          fList.add("1.4");
                          fList.add("1.5");
                          fList.add("1.6");
                          fList.add("1.7");
                          fList.add("1.8");
                          fList.add("1.9");
                          fList.add("2.0");
                          fList.add("2.1");
                          fList.add("2.2");
                          fList.add("2.3");
                          fList.add("2.4");
                          fList.add("2.5");
                          fList.add("2.6");
                          fList.add("2.7");
                          fList.add("2.8");
                          fList.add("2.9");
                          fList.add("3.0");
                          fList.add("3.1");
                          fList.add("3.2");
                          fList.add("3.3");
                          fList.add("3.4");
                          fList.add("3.5");
                          fList.add("3.6");
                          fList.add("3.7");
                          fList.add("3.8");
                          fList.add("3.9");
                          fList.add("4.0");
                          fList.add("5.0");
                          fList.add("6.0");
                          fList.add("7.0");
                          new AlertDialog.Builder(Title.this).setTitle("調整デバッグメニュー（HARD,SUPER HARD共通で適用）").setItems(
                                  fList.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int which) {                            	  
                                          // Row 0 stores -1 for no adjustment; any other row
                                          // parses its label, e.g. row 6 gives 1.0.
                                          if (which == 0) {
                                        	  GameManager.Debug4AdjustParam = -1;
                                          } else {
                                        	  GameManager.Debug4AdjustParam = Float.parseFloat(fList.get(which));
                                          }
                                          // 次の画面（設定画面）を表示する。
                                          Intent intent4 = new Intent();
                                          intent4.setClassName("net.fenrenix.commandroid", "net.fenrenix.commandroid.Garage");
                                          startActivity( intent4 );
                                      }
                                  }).show();
                          //敵キャラ調整メニュー ここまで //
                      }

                      //ユニットが1体だけ作られる最大のインデックスを探し、定義数として返す
                      private int CountDebug4DefineUnit() {
                    	  // Scans definition indexes from 2000 down to 0; the first, and so
                    	  // highest, index whose test build yields exactly one unit gives the
                    	  // count, e.g. 149 returns 150, and 0 is returned if none does.
                    	  int defineCount = 0;
                          for(int defineIndex = 2000; defineIndex>=0; defineIndex--) {
                        	  int defineUnitCount = 0;
                        	  ArrayList<Unit> testMakeList = UnitManager.GetUnitListForDebug4(1, defineIndex, false);
                              // Counts by iterating, which gives the same number as the list's
                              // size.
                              for(Unit unit: testMakeList) {
                            	  defineUnitCount++;
                              }
                              if (defineUnitCount == 1) {
                            	  defineCount = defineIndex + 1;
                            	  break;
                              }
                          }
                          return defineCount;
                      }
                  }).show();
        }
  };

}
