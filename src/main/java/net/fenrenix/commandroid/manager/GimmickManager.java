/*
 * Keeps the list of live gimmicks. MakeNewGimmick inserts each new gimmick at the head, so the
 * list runs newest first. Removal works like BulletManager, and GetAllGimmick returns the list
 * itself.
 */
package net.fenrenix.commandroid.manager;

import java.util.ArrayList;

import net.fenrenix.commandroid.model.Gimmick;

/***************************************************
* ギミック管理
****************************************************/
public class GimmickManager
{
	private GameManager gameManager = null;
	public ArrayList<Gimmick> allGimmick = null;

    /**
     * ギミック新規作成
     * @return gimmick
     */
    public Gimmick MakeNewGimmick(float gimmick_size, float x_pos, float y_pos, float move_angle, GameManager.GIMMICK_TYPE gimmickType, int color)
    {
    	// Inserting at index 0 shifts the existing entries back, so get(0) is the gimmick just
    	// created.
    	allGimmick.add(0, new Gimmick(gameManager, gimmick_size, x_pos, y_pos, move_angle, gimmickType, color));
    	return allGimmick.get(0);
    }

    /**
     * ギミック削除
     * @param deleteGimmick 削除するギミック
     */
    public void DeleteGimmick(Gimmick deleteGimmick)
    {
        // Equality-based lookup: an absent gimmick leaves the list unchanged, and only the first
        // match is removed.
        if( allGimmick != null && allGimmick.indexOf(deleteGimmick) != -1 )
        {
        	allGimmick.remove( allGimmick.indexOf(deleteGimmick) );
        }
    }
    
    /**
     * 全てのギミック削除
     */
    public void DeleteAllGimmick()
    {
        allGimmick.clear();
    }

    /**
     * 所持ギミックの取得
     * @return 所属ギミック
     */
    public ArrayList<Gimmick> GetAllGimmick(){ return allGimmick; }
    
    /**
     * コンストラクタ
     */
    public GimmickManager(GameManager gm)
    {
    	gameManager = gm;
    	allGimmick = new ArrayList<Gimmick>();
    }
}
