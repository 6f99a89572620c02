/*
 * Holds the battle's shared constants, the enums for unit action states, bullet, gimmick and side
 * types, and static debug switches, together with the object graph of one battle. The constructor
 * finds the battle, command and fps views in the activity and wraps them in drawers. It then
 * records the stage, builds the unit, bullet, gimmick, sound and image managers, and only then
 * publishes itself through the static Instance. GameStart must run next: it creates and starts the
 * calculation thread, which GetCalcButtleThread and GetPlaySpeed depend on. The zoom is read from
 * the battle drawer, not from the fieldZoom field.
 */
package net.fenrenix.commandroid.manager;

import android.graphics.Color;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import net.fenrenix.commandroid.Buttle;
import net.fenrenix.commandroid.R;
import net.fenrenix.commandroid.drawer.ButtleViewDrawer;
import net.fenrenix.commandroid.drawer.CommandViewDrawer;
import net.fenrenix.commandroid.drawer.DebugViewDrawer;
import net.fenrenix.commandroid.drawer.SpeedViewDrawer;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.thread.CalcButtleThread;

/***************************************************
* ゲームマネージャー
****************************************************/
public class GameManager
{
    //シングルトン
    public static GameManager Instance = null;
    /* ================================ *
     *                                  *
     *                              　　*
     *         定数	                　　*
     *                              　　*
     * ================================ */
    //----------------------
    // 共通設定
    //----------------------
    //COMMAND数
    public static final int COMMAND_MAX = 8;

    /** マップグリッドサイズ */
    public static final int GRID_SIZE = 100;
    /** マップグリッド数 */
    public static int fieldSize = GRID_SIZE * 28;
	/** フィールド倍率 */
    public float fieldZoom;
	/** 表示最小フィールドエリア*/
	public static final int GRID_DRAW_AREA_MIN = 50;
	/** 表示最大フィールドエリア*/
	public static final int GRID_DRAW_AREA_MAX = 2800;
	/** グリッド線のList型データの数 */
	public static final int GRID_LINE_LENGTH = 6;
	/** コマンドアイコンのスケールダウン率 */
	public static final float COMMAND_SCALE_DOWN = 0.6f;
	/** MaxCommand数 */
	public static final int MAX_COMMANDS = 8;
	/** BaseのMap表示倍率 */
	public static final float DISP_PLAY_X = 80;
	/**
	 * Used with DISP_PLAY_X; both axes use the same value, 80.
	 */
	public static final float DISP_PLAY_Y = 80;
	/** Mapスケール減少スピード */
	public static final int MAP_SCALE_DOWN_SPEED = 2;
	/** ズームイン係数 */
	public static final float ZOOM_IN_PARAM = 30f;
	/** ズームアウト係数 */
	public static final float ZOOM_OUT_PARAM = 5f;
    /** 計算サイクル */
    public static final int CALC_PERIOD = 32;
    /** 描画サイクル */
    public static final int DRAW_PERIOD = 32;

    /** ゲームタイプ：ストーリー */
    public static final int GAME_MODE_STORY = 0;
    /** ゲームタイプ：VS */
    public static final int GAME_MODE_VS = 1;

    /** 難易度 */
    public static final int LEVEL_NORMAL = 0;
    /**
     * The difficulty levels run 0 through 2. The constructor stores lv into Level without checking
     * that range.
     */
    public static final int LEVEL_HARD1 = 1;
    public static final int LEVEL_HARD2 = 2;

    /** カラータイプ */
    public static final int COLOR_TYPE_GREEN = 0;
    /**
     * The five base colors use 0 to 4. VS variants follow at 5 to 7, but only for green, blue and
     * yellow.
     */
    public static final int COLOR_TYPE_BLUE = 1;
    public static final int COLOR_TYPE_YELLOW = 2;
    public static final int COLOR_TYPE_RED = 3;
    public static final int COLOR_TYPE_BLACK = 4;
    public static final int COLOR_TYPE_GREEN_VS = 5;
    public static final int COLOR_TYPE_BLUE_VS = 6;
    public static final int COLOR_TYPE_YELLOW_VS = 7;

    /*-----------------------------------*
        以下 ゲーム共通条件			            　
    *-----------------------------------*/
    /** 行動状態ENUM */
    public enum ACT_STATE
    {
        /**INIT */
		INIT,
        /** 索敵前初期動作 */
    	SERCH_ENEMY,
    	/** 索敵回転 */
    	SERCH_TURN,
		/** 接近 */
		APPROACH,
		/** フェッチ */
		FETCH,
    	// SECTION:コマンド動作
    	/** 敵回転コマンド */
        COMMAND_SERCH_TURN,
        /** 前進コマンド */
		COMMAND_MOVE_F,
		/** 後退コマンド */
		COMMAND_MOVE_B,
		/** 右前進コマンド */
		COMMAND_MOVE_R,
		/** 左前進コマンド */
		COMMAND_MOVE_L,
		/** 右斜め前進コマンド */
        COMMAND_MOVE_FR,
        /** 左斜め前進コマンド */
        COMMAND_MOVE_FL,
        /** 右斜め後退コマンド */
        COMMAND_MOVE_BR,
        /** 左斜め後退コマンド */
        COMMAND_MOVE_BL,
		/** ガンコマンド */
		COMMAND_ATTACK_GUN,
		/** ガトリングコマンド */
		COMMAND_ATTACK_GATLING,
		/** レーザーコマンド */
		COMMAND_ATTACK_LASER,
        /** バーストコマンド */
        COMMAND_ATTACK_BURST,
    	//!SECTION:コマンド動作
		
		/** 一時停止または移動不可能状態 */
		PAUSE,
		/** 死亡状態 */
		DESTROYED;
		
		/**
		 * True for nine command states, and the search-turn command counts as movement. INIT,
		 * SERCH_ENEMY, SERCH_TURN, APPROACH, FETCH, PAUSE, DESTROYED and the attack commands all
		 * return false.
		 */
		public boolean isMove(){
			return (this == COMMAND_SERCH_TURN || this == COMMAND_MOVE_F || this == COMMAND_MOVE_B || 
			this == COMMAND_MOVE_R || this == COMMAND_MOVE_L || this == COMMAND_MOVE_FR ||
            this == COMMAND_MOVE_FL || this == COMMAND_MOVE_BR || this == COMMAND_MOVE_BL);
		}
		
		/**
		 * True only for the four attack commands, so no state is both a move and an attack.
		 */
		public boolean isAttack(){
			return (this == COMMAND_ATTACK_GUN || this == COMMAND_ATTACK_GATLING ||
                this == COMMAND_ATTACK_LASER  || this == COMMAND_ATTACK_BURST);
		}
    };
    /** ブレットタイプ */
    public enum BULLET_TYPE
    {
        /**
         * BulletManager has no case for UNIT, so a bullet of this type gets speed, length and time
         * 0, and CalcBulletSize returns 0 for it.
         */
        UNIT,
        GUN,
        GATLING,
        LASER,
        BURST
    };

	/** ギミックID */
    public enum GIMMICK_TYPE
    {
        /** 火花 */
        SPARK,
        /** 煙(Fire) */
        FIRE_SMOKE,
        /** 煙(破壊) */
        DESTRUCTION_SMOKE,
        /** レーザーセット */
        LASER_SET
    };

    /** 絞りレーザーのブレットタイプ */
    public enum NARROW_BULLET_TYPE
    {
        /**
         * NONE means a bullet that is not part of a narrowed laser; the other three name its
         * parts.
         */
        NONE,
        NARROW_LASER_CENTER,
        NARROW_LASER_INSIDE,
        NARROW_LASER_OUTSIDE
    };
	
    /** 戦闘陣営 */
    public static enum SIDE
    {
        /**
         * Only two sides exist, so any unit or bullet is either the player's or the enemy's.
         */
        PLAYER,
        ENEMY
    }
    
    /** VS又は戦いタイプID */
    public static final int VS_NEW = 0;
    /**
     * The VS battle types take the consecutive ids 0 to 3.
     */
    public static final int VS_RANKING = 1;
    public static final int VS_TEST = 2;
    public static final int VS_TRYCNT_RANKING = 3;
    
	//----------------------
	//ステージ結果
	//----------------------
	//ランク
	public static final int RANK_C = 0;
	/**
	 * The ranks rise from C=0 to S=3, and RANK_WIN=4 sits above them as a separate result value.
	 */
	public static final int RANK_B = 1;
	public static final int RANK_A = 2;
	public static final int RANK_S = 3;
	//WIN/LOSE
	public static final int RANK_WIN = 4;

	//----------------------
	//ユニット共通設定
	//----------------------
	/** ユニットステータス合計値 */
	public static final int STATUS_TOTAL = 100;
	/** 最低ステータス値(Lv1) */
	public static final int STATUS_MIN_Lv1 = 20;
	/** 最低ステータス値(Lv2) */
	public static final int STATUS_MIN_Lv2 = 1;
	/** 共通ステータス名称ｻｲｽﾞ */
	public static final int NAME_SIZE = 35;
	/** 共通ステータスデータ間隔 */
	public static final float HP_NAME_SPACE_Y = NAME_SIZE*1.0f;
	//------------
	//■基本動作
	/** 基準移動値 */
	public static final float BASE_MOVE_PARAM = 15f;
	/** 開始位置：x */
	public static final float UNIT_START_POS_X = 10;
	/** 開始位置：y */
	public static final float UNIT_START_POS_Y = 80;
	/** 索敵前回転速度係数 */
	public static final float TURN_SPEED_PARAM = 0.4f;
	/** 前後左右移動係数 */
	public static final int MOVE_PARAM = 6;
	/** 接近時間 */
	public static final int APPROACH_TIME = 40;
	/** 行動開始距離 */
	public static final int ACT_DISTANCE = 200;
	/** 行動停止距離 */
	public static final int ACT_STOP_DISTANCE = 400;
	/** コマンド移動距離係数 */
	public static final int MOVE_DISTANCE_COMMAND = 60;
	/** 接近距離係数 */
	public static final int MOVE_DISTANCE_APPROACH = 150;
	/** 移動距離 */
	public static final float MOVE_DISTANCE = 5;
	/** 後退係数 */
	public static final float BACK_DISTANCE = 5;
	
	//■イメージ：ユニット
	/** マシンHP */
	public static final float HP_GAUGE_INDENT = 5f;//インデント
	/**
	 * Gauge size in pixels and a scale factor, both shared by every unit.
	 */
	public static final int HP_GAUGE_SIZE = 25;
	public static final float HP_GAUGE_SCALE = 2f;
	/** HPゲージ色 */
	public static final int HP_GAUGE_COLOR_GREEN = Color.rgb(51,204,51);
	/**
	 * One gauge color for each base color type, listed in the same green, blue, yellow, red, black
	 * order as COLOR_TYPE_GREEN to COLOR_TYPE_BLACK.
	 */
	public static final int HP_GAUGE_COLOR_BLUE = Color.rgb(0,102,255);
	public static final int HP_GAUGE_COLOR_YELLOW = Color.rgb(204,204,0);
	public static final int HP_GAUGE_COLOR_RED = Color.rgb(255,51,51);
	public static final int HP_GAUGE_COLOR_BLACK = Color.rgb(102,102,102);

	//■イメージ：ブレット
	//◆ガン
    /** ガン速度 */
    public static final int GUN_SPEED = 10;
    /** ガン飛距離 */
    public static final float GUN_LENGTH = 350;
    /** ガンサイズ係数(unitsize×係数) */
    public static final float GUN_SIZE_PARAM = 0.4f;
    /** Gun色 */
    public static final int BULLET_COLOR_GUN_GREEN = Color.rgb(0,102,0);
    /**
     * Gun bullet colors follow the same five-color order as the gauge colors.
     */
    public static final int BULLET_COLOR_GUN_BLUE = Color.rgb(0,0,102);
    public static final int BULLET_COLOR_GUN_YELLOW = Color.rgb(102,102,0);
    public static final int BULLET_COLOR_GUN_RED = Color.rgb(102,0,0);
    public static final int BULLET_COLOR_GUN_BLACK = Color.rgb(51,51,51);

    //◆ガトリング
    /** ガトリング速度 */
    public static final int GATLING_SPEED = 12;
    /** ガトリング飛距離 */
    public static final float GATLING_LENGTH = 170;
    /** ガトリングサイズ係数 */
    public static final float GATLING_SIZE_PARAM = 0.3f;
    /** ガトリング拡散角度 */
    public static final float GATLING_SCAT_ANGLE = 11f;
    
    //◆レーザー
    /** レーザー速度 */
    public static final int LASER_SPEED = 0;
    /** レーザー飛距離 */
    public static final float LASER_LENGTH = 1000;
    /** レーザーサイズ係数 */
    public static final float LASER_SIZE_PARAM = 0.5f;
    /** レーザー表示時間 */
    public static final int LASER_TIME = 18;
    /** 外側レーザー色 */
    public static final int BULLET_COLOR_LASER_OUTSIDE_GREEN = Color.rgb(153,204,153);
    /**
     * Outer laser colors, one for each base color, in the same order.
     */
    public static final int BULLET_COLOR_LASER_OUTSIDE_BLUE = Color.rgb(153,153,204);
    public static final int BULLET_COLOR_LASER_OUTSIDE_YELLOW = Color.rgb(204,204,153);
    public static final int BULLET_COLOR_LASER_OUTSIDE_RED = Color.rgb(204,153,153);
    public static final int BULLET_COLOR_LASER_OUTSIDE_BLACK = Color.rgb(153,153,153);

    /** 内側レーザー色 */
    public static final int BULLET_COLOR_LASER_INSIDE_GREEN = Color.rgb(102,255,102);
    /**
     * Inner laser colors, one for each base color, in the same order.
     */
    public static final int BULLET_COLOR_LASER_INSIDE_BLUE = Color.rgb(102,102,255);
    public static final int BULLET_COLOR_LASER_INSIDE_YELLOW = Color.rgb(204,204,102);
    public static final int BULLET_COLOR_LASER_INSIDE_RED = Color.rgb(255,102,102);
    public static final int BULLET_COLOR_LASER_INSIDE_BLACK = Color.rgb(204,204,204);

    //◆炸裂
    /** BURST表示時間 */
    public static final int BURST_TIME = 35;
    /** BURST表示サイズ */
    public static final int BURST_SIZE = 250;
    
    //◆ダメージ
    /** 体当たりダメージ */
    public static final float DAMAGE_UNIT = 0.3f;
    /** ガンダメージ */
    public static final float DAMAGE_GUN = 0.1f;
    /** ガトリングダメージ */
    public static final float DAMAGE_GATLING = 0.1f;
    /** レーザーダメージ */
    public static final float DAMAGE_LASER = 0.004f;
    /** 炸裂ダメージ */
    public static final float DAMAGE_BURST = 0.015f;

	
	//■イメージ：ギミック
	/** スパーク数(ガン) */
	public static final int SPARK_NUM_GUN = 10;
	/** スパーク数(ガトリング) */
	public static final int SPARK_NUM_GATLING = 5;
	/** スパーク数(レーザー) */
	public static final float SPARK_NUM_LASER = 0.2f;
	/** スパーク数(炸裂) */
	public static final float SPARK_NUM_BURST = 0.5f;
	/** スパークカラー */
	public static final int SPARK_COLOR = Color.RED;
	/** スパークフェードスピード */
	public static final float SPARK_FADE_SPEED = 3;
	/** スパーク移動スピード */
	public static final float SPARK_MOVE_SPEED = 15;
	/** スパークサイズ */
	public static final float SPARK_SIZE = 1.5f;
	
	/** 煙カラー */
	public static final int FIRE_SMOKE_COLOR = Color.GRAY;
	/** 煙移動スピード */
	public static final float FIRE_SMOKE_MOVE_SPEED = 0.6f;
	/** 煙フェードスピード */
	public static final float FIRE_SMOKE_FADE_SPEED = 10;
	/** 煙サイズ */
	public static final float FIRE_SMOKE_SIZE = 2;
	/** 煙数(破壊) */
	public static final int DESTRUCTION_SMOKE_NUM= 10;
	/** 煙カラー(破壊) */
	public static final int DESTRUCTION_SMOKE_COLOR = Color.GRAY;
	/** 煙移動スピード(破壊) */
	public static final float DESTRUCTION_SMOKE_MOVE_SPEED = 0.2f;
	/** 煙フェードスピード(破壊) */
	public static final float DESTRUCTION_SMOKE_FADE_SPEED = 3;
	
	/** レーザー数 */
	public static final int LASER_NARROW_COUNT = 9;
	/** 絞りレーザー中心線からの速度係数 */
	public static final float LASER_CIRCLE_SIZE_PARAM = 0.8f;
	/** レーザーセットのフェード */
	public static final float LASER_SET_FADE_SPEED = 25;
	/**
	 * Size used for the laser-set gimmick, next to its fade speed and display time.
	 */
	public static final float LASER_SET_SIZE = 2;
	/** レーザーセットの表示時間 */
	public static final int LASER_SET_TIME = 10;
	
	/** バトル最大経過時間 */
	public static final int BUTTLE_TIME_LIMIT = 4000;
	
    /* *----------------------------------------------* *
     *                 デバッグ用静的変数                　*
     * *----------------------------------------------* */
	//------------------------
	//1:バランス調整系(強制的に現在のステージに割り込み)
	//------------------------
    public static Boolean IsDebug1 = false;
    /**
     * Stage index used by debug mode 1.
     */
    public static int Debug1StageIdx = 0;
	/**
	 * Stays null until assigned elsewhere; nothing in this class allocates it.
	 */
	public static ArrayList<int[]> Debug1Result = null;

	//------------------------
	//2:CPU思考動作観察系(強制的に敵を変更する為の仕掛け)
	//------------------------
    public static Boolean IsDebug2 = false;
	//------------------------
	//4:ランダムバランス調整系(強制的に複数ステージに割り込んで色んな種類で測る)
	//------------------------
    
    public static Boolean IsDebug4 = false;
    
	/** 4:ランダム条件ランダム */
    public static Boolean Debug4RandomMode = false;
	/** 4:ランダム条件エンドレス */
    public static Boolean Debug4EndlessMode = false;
	/** 4:ランダム条件編成数(unit数,-1は1-10ランダム) */
    public static int Debug4DefinedUnitsCount = -1;
	/** 4:ランダム条件初期コマンド(コマ数) */
	public static int Debug4CommandIdx = -1;
	/** 4:ランダム条件初期コマンド2(コマ数) */
	public static int Debug4Command2Idx = -1;
	/** 4:ランダム条件初期コマンド3(コマ数) */
	public static int Debug4Command3Idx = -1;
	/** 4:ランダム条件初期ステータス1(状態) */
    public static int Debug4Status1Idx = -1;
	/** 4:ランダム条件初期ステータス2(状態) */
    public static int Debug4Status2Idx = -1;
	/** 4:ランダム条件初期ステータス3(状態) */
    public static int Debug4Status3Idx = -1;
	/** 4:ランダム条件レベル(ステージ難易度) */
	public static int Debug4Level = -1;
	/** 4:ランダム条件ステージ(なくても可) */
	public static int Debug4StageIdx = -1;
	/** 4:調整パラメータ */
	public static float Debug4AdjustParam;
	/** 4:リザルト(String) */
    public static ArrayList<String[]> Debug4Result = null;
    
    /* *----------------------------------------------* *
     *                  ゲーム変数                　*
     * *----------------------------------------------* */
	 
	/** 難易度 */
	public int Level;
    /** 現在のステージ */
    public static StageItem thisStage;

	/* ---------------------------- */

	/** this Activity要素 */
    private Buttle buttleActivity;
    /** Canvas */
    public SurfaceView buttleSpaceView;
    /** Canvas描画 */
    private ButtleViewDrawer drawButtleView;
    /**
     * The command panel surface and its drawer are set up in the constructor, like the battle
     * view.
     */
    public SurfaceView commandSpaceView;
    private CommandViewDrawer commandView;
    /** Speed */
    public SpeedViewDrawer speedView;
    /**
     * This fps text view is passed to DebugViewDrawer in the constructor.
     */
    public TextView fpsView;
    /* ---------------------------- */

	/** FPS描画 */
    private DebugViewDrawer debugView;
	/** 計算スレッド要素 */
	public CalcButtleThread calcThread;
	/** ユニット管理 */
	public UnitManager unitManager;
	/** 発射物管理 */
	public BulletManager bulletManager;
    /** ギミック管理 */
    public GimmickManager gimmickManager;
    /** サウンド管理 */
    public SoundManager soundManager;
	/** 画像管理 */
    public ImageManager imageManager;

	/* ---------------------------- */
    /** コンストラクタ */
    public GameManager(Buttle act, StageItem stage, int lv)
    {
		//各画面のID値を紐付け
    	buttleActivity = act;
        //画面で使う変数を設定
        buttleSpaceView = (SurfaceView)buttleActivity.findViewById(R.id.buttleSpace);
        // The drawer receives this before the managers are built, so unitManager, bulletManager
        // and the others are still null while it is being constructed.
        drawButtleView = new ButtleViewDrawer(this, buttleActivity, buttleSpaceView);

        commandSpaceView = (SurfaceView)buttleActivity.findViewById(R.id.commandSpace);
        // Same as the battle drawer: the managers do not exist yet at this point.
        commandView = new CommandViewDrawer(this, buttleActivity, commandSpaceView);
        
        speedView = new SpeedViewDrawer(this, buttleActivity);
        fpsView = (TextView)buttleActivity.findViewById(R.id.fps);
        // The fps view must be looked up first, because this drawer wraps it.
        debugView = new DebugViewDrawer(buttleActivity, fpsView);
		
		// thisStage is static, so each new GameManager overwrites the stage shared by all code
		// that reads it.
		thisStage = stage;

        // The managers are built in this order: unit, bullet, gimmick, sound, image.
        unitManager = new UnitManager();
        bulletManager = new BulletManager();
        // Receives this so that the gimmicks it creates can reach the game manager.
        gimmickManager = new GimmickManager(this);
        // stage is dereferenced here for its BGM id, so it must not be null.
        soundManager = new SoundManager(buttleActivity, stage.bgmId); //サウンドの準備
        imageManager = new ImageManager();

		Level = lv;
        // Instance is assigned last. GetInstance therefore returns null until a constructor has
        // finished, and a later construction replaces it.
        Instance = this;
    }
    public static GameManager GetInstance()
    {
		// Returns whatever the most recent constructor stored, or null if none has run.
		return Instance;
    }
    //バトル開始
    public void GameStart(int gameMode, StageItem stage)
    {
        // Each call creates a new thread and replaces calcThread. The stage passed here can differ
        // from thisStage.
        calcThread = new CalcButtleThread(this, buttleActivity, gameMode, stage);
        // The thread's run loop starts on its own thread; this method returns at once.
        calcThread.start();
    }
    /*---------------------------*
     　
        View系
     　
     *---------------------------*/
	public ButtleViewDrawer GetButtleView(){
        // Plain getters expose the drawers and the thread created by the constructor and
        // GameStart.
        return drawButtleView;
	}
	public CommandViewDrawer GetCommandView(){
		return commandView;
	}
	public DebugViewDrawer GetDebugView(){
		return debugView;
	}
	public CalcButtleThread GetCalcButtleThread(){
		// Null until GameStart has run.
		return calcThread;
	}
	public GameManager GetGameManager(){
		// Returns this instance, not the static Instance, which may differ after a later
		// construction.
		return this;
	}
	public float GetFieldZoom(){
		// Asks the battle drawer for the zoom, so the fieldZoom field here is not consulted.
		return drawButtleView.GetFieldZoom();
	}
	public void DeleteCommandView(){
		// GONE hides the command panel and also removes its space from the layout.
		commandSpaceView.setVisibility(View.GONE);
	}

	public int GetPlaySpeed(){
		// Reads the thread's playSpeed field directly, so calling this before GameStart throws a
		// NullPointerException.
		return calcThread.playSpeed;
	}
	
	
}
