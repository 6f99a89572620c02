/*
 * Caches bitmaps decoded from drawable resources so that each resource id is decoded only once.
 * getCommandIconBmp maps a command state to its icon id and uses one map. getResourceBmp takes any
 * id and uses a second map. Each call checks its map, and on a miss decodes the resource and
 * stores the result for later calls.
 */
package net.fenrenix.commandroid.manager;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

import net.fenrenix.commandroid.R;

public class ImageManager
{
    
    /** コマンドアイコン画像ID、画像比較用キャッシュ*/
    HashMap<Integer, Bitmap> commandImageMap = new HashMap<Integer, Bitmap>();
    /** 画像比較用キャッシュ */
    HashMap<Integer, Bitmap> unitResourceImageMap = new HashMap<Integer, Bitmap>();

	/**
	 * コマンドアイコン画像のBitmap取得
	 * @param cmd コマンド
	 * @param activity リソース取得元
	 * @return コマンドアイコン画像
	 */
	public Bitmap getCommandIconBmp(GameManager.ACT_STATE cmd, Activity activity)
	{
		// States with no icon case leave imageId at 0, so they all share the cache entry under key
		// 0.
		int imageId=0;
		Resources resources = activity.getResources();
		Bitmap cmdBmp = null;
		//■画像IDの取得
		switch(cmd){
		case COMMAND_MOVE_F:
		    imageId = R.drawable.view_move_front;
		    break;
		case COMMAND_MOVE_FR:
		    imageId = R.drawable.view_move_front_right;
		    break;
		case COMMAND_MOVE_FL:
		    imageId = R.drawable.view_move_front_left;
		    break;
		case COMMAND_MOVE_R:
		    imageId = R.drawable.view_move_right;
		    break;
		case COMMAND_MOVE_L:
		    imageId = R.drawable.view_move_left;
		    break;
		case COMMAND_MOVE_B:
		    imageId = R.drawable.view_move_back;
		    break;
		case COMMAND_MOVE_BR:
		    imageId = R.drawable.view_move_back_right;
		    break;
		case COMMAND_MOVE_BL:
		    imageId = R.drawable.view_move_back_left;
		    break;
		case COMMAND_SERCH_TURN:
		    imageId = R.drawable.view_turn_enemy;
		    break;
		case COMMAND_ATTACK_GUN:
            imageId = R.drawable.view_attack_gun;
            break;
		case COMMAND_ATTACK_LASER:
	        imageId = R.drawable.view_attack_laser;
	        break;
		case COMMAND_ATTACK_BURST:
            imageId = R.drawable.view_attack_burst;
            break;
		case COMMAND_ATTACK_GATLING:
	        imageId = R.drawable.view_attack_gatling;
	        break;
		// INIT, PAUSE, DESTROYED and the other non-command states land here.
		default:
		    break;
		}
		//■キャッシュにあるかチェック
        if (!commandImageMap.containsKey(imageId)) {
            // The first request for an id decodes it and stores the result. Later requests return
            // that same Bitmap instance instead of decoding again.
            cmdBmp = BitmapFactory.decodeResource(resources, imageId);
            commandImageMap.put(imageId, cmdBmp);
        } else {
            cmdBmp = commandImageMap.get(imageId);
        }
        return cmdBmp;
	}

	/**
     * ユニット画像のBitmap取得
     * @param res リソース
     * @param resourceId 画像リソースID
     * @return Bitmap
     */
    public Bitmap getResourceBmp(Resources res, int resourceId) {
        Bitmap bitmapBase = null;
        // Kept separate from the command icon map, so the same id requested through both methods
        // is decoded and cached twice.
        if (!unitResourceImageMap.containsKey(resourceId)) {
            bitmapBase = BitmapFactory.decodeResource(res, resourceId);
            unitResourceImageMap.put(resourceId, bitmapBase);
        } else {
            bitmapBase = unitResourceImageMap.get(resourceId);
        }
        return bitmapBase;
    }

}
