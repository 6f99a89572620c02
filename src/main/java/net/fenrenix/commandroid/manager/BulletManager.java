/*
 * Keeps the list of live bullets and builds new ones. MakeNewBullet picks speed, range and
 * lifetime from GameManager constants by bullet type, creates a Bullet and appends it.
 * DeleteBullet and DeleteAllBullet remove entries from that list. GetAllBullet returns the stored
 * list itself, so callers see and change the same entries. CalcBulletSize is a separate static
 * helper that scales a unit size by a per-type factor.
 */
package net.fenrenix.commandroid.manager;

import java.util.ArrayList;

import net.fenrenix.commandroid.model.Bullet;
import net.fenrenix.commandroid.model.Unit;

/***************************************************
* ブレット管理
****************************************************/
public class BulletManager
{
    /**
     * The constructor creates this list empty, and MakeNewBullet and DeleteAllBullet use it
     * without a null check, so it must stay non-null.
     */
    public ArrayList<Bullet> allBullet = null;

    /**
     * ブレット新規作成
     * @param myUnit 所属ユニット
     * @param belongSide 所属陣営
     * @param x_pos 発射位置:X
     * @param y_pos 発射位置:Y
     * @param move_angle 発射角度
     * @param type ブレットタイプ
     * @param bullet_size ブレットサイズ
     * @param damage ダメージ
     * @param color 色
     * @return ブレット
     */
    public Bullet MakeNewBullet(Unit myUnit, GameManager.SIDE belongSide, float x_pos, float y_pos, float move_angle, GameManager.BULLET_TYPE type, float bullet_size, float damage, int color)
    {
        int speed = 0;
        float length = 0;
        int time = 0;
        // UNIT has no case here, so such a bullet keeps speed, length and time at 0.
        switch(type)
        {
        case GUN:
            speed = GameManager.GUN_SPEED;
            length = GameManager.GUN_LENGTH;
            break;

        case GATLING:
            speed = GameManager.GATLING_SPEED;
            length = GameManager.GATLING_LENGTH;
            break;

        case LASER:
            speed = GameManager.LASER_SPEED;
            length = GameManager.LASER_LENGTH;
            // A laser has speed 0, length 1000 and time 18, so it stays in place and lasts on its
            // time rather than by travelling.
            time = GameManager.LASER_TIME;
            break;

        case BURST:
            // BURST is the only type that reads myUnit, so myUnit may be null only for the other
            // types. Its speed stays 0 and its length grows with the unit, for example size 40
            // gives 40 + 250 = 290.
            length = myUnit.GetSize() + GameManager.BURST_SIZE;
            time = GameManager.BURST_TIME;
            break;
        }
        Bullet newBullet = new Bullet(myUnit, belongSide, speed, damage, bullet_size, length, x_pos, y_pos, move_angle, type, time, color);
        // New bullets go at the end, so the list stays in creation order.
        allBullet.add(newBullet);
        return newBullet;
    }

    /**
     * ブレット削除
     * @param deleteBullet 削除するブレット
     */
    public void DeleteBullet(Bullet deleteBullet)
    {
        // indexOf matches with equals. A bullet that is not in the list, or a null list, leaves
        // the list unchanged, and only the first match is removed.
        if( allBullet != null && allBullet.indexOf(deleteBullet) != -1 )
        {
            allBullet.remove( allBullet.indexOf(deleteBullet) );
        }
    }
    
    /**
     * 全てのブレット削除
     */
    public void DeleteAllBullet()
    {
        allBullet.clear();
    }

    /**
     * 所持ブレットの取得
     * @return 所属ブレット
     */
    public ArrayList<Bullet> GetAllBullet()
    {
        return allBullet; 
    }

    /**
     * ブレットタイプ別 サイズ算出
     * @param bulletType ブレットタイプ
     * @param unitSize 所属ユニットサイズ(ブレットサイズ算出の基準値)
     * @return 算出ブレットサイズ
     */
    public static float CalcBulletSize(GameManager.BULLET_TYPE bulletType, float unitSize)
    {
        float bulletSize = 0;
        // For unitSize 50: GUN gives 50 × 0.4 = 20, GATLING 15 and LASER 25. UNIT and BURST have
        // no case and return 0.
        switch(bulletType)
        {
        case GUN:
            bulletSize = unitSize * GameManager.GUN_SIZE_PARAM;
            break;

        case GATLING:
            bulletSize = unitSize * GameManager.GATLING_SIZE_PARAM;
            break;

        case LASER:
            bulletSize = unitSize * GameManager.LASER_SIZE_PARAM;
        	break;
        }
        return bulletSize;
    }
    
    public BulletManager()
    {
        allBullet = new ArrayList<Bullet>();
    }
}
