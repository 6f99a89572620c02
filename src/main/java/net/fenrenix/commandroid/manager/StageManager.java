/*
 * Defines the game's 44 stages for one difficulty value lv and answers progress questions by
 * checking which clear files exist. LoadLastWinStageResultNo counts the unbroken run of clear
 * files starting at stage 1. getAlreadyWinStageItemList, getAlreadyWinAndNextStageItemList and the
 * three flag queries rebuild the full list with getAllStageItemList and keep a prefix of that
 * length. getAllStageItemList calls the private setters in a fixed order, and each setter appends
 * a StageItem, numbers it from the list size, loads its saved rank and battle history through
 * ParamManager, fills its text from string resources, creates its enemies through UnitManager and
 * last scales them for lv with AdjustEnemysStatus. Nothing is kept between calls: every query
 * builds new StageItem and Unit objects.
 */
package net.fenrenix.commandroid.manager;

import android.content.Context;

import java.util.ArrayList;

import net.fenrenix.commandroid.R;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;

/**
 * Every member is static and there are no fields, so nothing is cached. Each public query
 * recomputes its answer from the clear files, the rank and battle data read through ParamManager,
 * the string resources, lv, and the GameManager debug switches that AdjustEnemysStatus reads.
 */
public class StageManager {
    /**
     * 現在のモードは全クリア派済か
     */
    public static Boolean IsClearedLevel(Context context, int lv) {
        // True once the cleared prefix reaches a stage marked isLastStage. Only stage 21 sets that
        // flag, so on any lv this turns true as soon as clear files 1 through 21 all exist.
        // Clearing the later stages 22 to 44 never changes the answer.
        ArrayList<StageItem> stageItemList = getAlreadyWinStageItemList(context, lv);
        // An empty list, which is what a missing stage1 clear file gives, skips the loop and
        // returns false; otherwise the scan ends at the first flagged item.
        for (StageItem stageItem : stageItemList) {
            if (stageItem.isLastStage) {
                return true; // すでにゲームクリア
            }
        }
        return false;
    }

    /**
     * Returns how many stages in a row, counting from stage 1, have a clear file for lv. Only the
     * existence of each file is tested and its contents are never read. The count stops at the
     * first missing number, so with stage1.txt, stage2.txt and stage4.txt present the result is 2
     * and the stage 4 file has no effect. With no stage1 file the result is 0.
     */
    public static int LoadLastWinStageResultNo(Context context, int lv) {
        int resultStageNo = 0;
        int wkStageNo = 1;
        String memoryFilePrefix = "";
        // Normal mode uses bare names such as stage3.txt, while any other lv adds a prefix built
        // from its number, so with lv 2 the third file would be hard2_stage3.txt. Progress on each
        // difficulty is therefore counted separately.
        if (lv != GameManager.LEVEL_NORMAL) {
            memoryFilePrefix = "hard" + lv + "_";
        }
        // getFileStreamPath maps the name into the app's private files directory and exists()
        // checks it, one file per loop pass, so n cleared stages cost n + 1 checks. The loop has
        // no bound of its own and ends only at the first absent file.
        while (context.getFileStreamPath(memoryFilePrefix + "stage" + wkStageNo + ".txt").exists() == true) {
            resultStageNo = wkStageNo;
            wkStageNo++;
        }
        return resultStageNo;
    }
    /**
     * Returns the first lastNo stages, in stage order, as the stages already won on this lv. With
     * no clear files the result is empty. lastNo must not exceed the number of built stages (44),
     * or allList.get throws IndexOutOfBoundsException.
     */
    public static ArrayList<StageItem> getAlreadyWinStageItemList(Context context, int lv) {
        // The whole 44-stage list is built even when lastNo is 0, which loads rank and battle
        // history and creates the enemies of every stage. Only the leading lastNo items are then
        // copied.
        int lastNo = LoadLastWinStageResultNo(context, lv);
        ArrayList<StageItem> allList = StageManager.getAllStageItemList(context, lv);
        ArrayList<StageItem> result = new ArrayList<StageItem>();
        // Copying from index 0 keeps stage order, so index i of the result holds stage i + 1; with
        // lastNo 3 the result is stages 1, 2 and 3.
        for(int i = 0; i < lastNo; i++) {
            result.add(allList.get(i));
        }
        return result;
    }

    /**
     * すでにステータスのレベルアップをもらっているか。
     */
    public static Boolean isAlreadyStatusLvUp(Context context) {
        Boolean ret = false;
        // lv is fixed to GameManager.LEVEL_NORMAL, so this answer comes from normal-mode clear
        // files whatever difficulty the caller is on. Of the 44 setters only setStageInfoNo20
        // assigns prizeStatusLvFlg = true, so the result turns true once stage1.txt through
        // stage20.txt all exist.
        ArrayList<StageItem> stageItemList = StageManager.getAlreadyWinStageItemList(context, GameManager.LEVEL_NORMAL);
        // The loop keeps going after a match. The result is the same as stopping early, because
        // ret is only ever set to true inside it.
        for (StageItem stageItem : stageItemList) {
            if (stageItem.prizeStatusLvFlg) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * すべてのステージがクリア済みか
     */
    public static Boolean isAlreadyAllCleared(Context context, int lv) {
        // The test is the same as in IsClearedLevel, so for the same lv and the same files the two
        // methods return the same value. Both look for an item with isLastStage among the cleared
        // prefix, not for a cleared count of 44.
        ArrayList<StageItem> stageItemList = StageManager.getAlreadyWinStageItemList(context, lv);
        for (StageItem stageItem : stageItemList) {
            if (stageItem.isLastStage) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the cleared stages plus the first uncleared one, which is the stage that can be
     * tried next. With lastNo 3 the result holds stages 1 to 4. With lastNo 0 it holds only stage
     * 1. Once all 44 are cleared no extra stage is added, and the result equals the cleared list.
     */
    public static ArrayList<StageItem> getAlreadyWinAndNextStageItemList(Context context, int lv) {
        // The count and the list come exactly as in getAlreadyWinStageItemList; the only
        // difference is the item appended after the loop.
        int lastNo = LoadLastWinStageResultNo(context, lv);
        ArrayList<StageItem> allList = StageManager.getAllStageItemList(context, lv);
        ArrayList<StageItem> result = new ArrayList<StageItem>();
        for(int i = 0; i < lastNo; i++) {
            result.add(allList.get(i));
        }
        // This guard keeps allList.get(lastNo) in range. With lastNo 44 the index would equal the
        // list size, so nothing is appended.
        if (allList.size() > lastNo) {
            result.add(allList.get(lastNo)); //最後に１個次の未クリアを追加する
        }
        return result;
    }
    /**
     * Builds all stages for one lv from scratch on every call. Call order fixes the stage numbers:
     * each setter reads the list size right after adding its item, so the first call becomes stage
     * 1 and the 44th becomes stage 44. Moving, inserting or removing a call renumbers every later
     * stage. Those stages then line up with rank and battle history saved under a different
     * number, and with a different clear file.
     */
    public static ArrayList<StageItem> getAllStageItemList(Context context, int lv) {
        // A new list of new StageItem objects is made on every call, so a caller may change the
        // returned items without affecting later calls.
        ArrayList<StageItem> stageItemList = new ArrayList<StageItem>();

        // Each setter appends one item and reads the list size right afterwards. All of them must
        // therefore get this same list and run one after the other in this order.
        setStageInfoNo01(context, stageItemList, lv);
        setStageInfoNo02(context, stageItemList, lv);
        setStageInfoNo03(context, stageItemList, lv);
        setStageInfoNo04(context, stageItemList, lv);
        setStageInfoNo05(context, stageItemList, lv);
        setStageInfoNo06(context, stageItemList, lv);
        setStageInfoNo07(context, stageItemList, lv);
        setStageInfoNo08(context, stageItemList, lv);
        setStageInfoNo09(context, stageItemList, lv);
        setStageInfoNo10(context, stageItemList, lv);
        setStageInfoNo11(context, stageItemList, lv);
        setStageInfoNo12(context, stageItemList, lv);
        setStageInfoNo13(context, stageItemList, lv);
        setStageInfoNo14(context, stageItemList, lv);
        setStageInfoNo15(context, stageItemList, lv);
        setStageInfoNo16(context, stageItemList, lv);
        setStageInfoNo17(context, stageItemList, lv);
        setStageInfoNo18(context, stageItemList, lv);
        setStageInfoNo19(context, stageItemList, lv);
        setStageInfoNo20(context, stageItemList, lv);
        setStageInfoNo21(context, stageItemList, lv);
        setStageInfoNo22(context, stageItemList, lv);
        setStageInfoNo23(context, stageItemList, lv);
        setStageInfoNo24(context, stageItemList, lv);
        setStageInfoNo25(context, stageItemList, lv);
        setStageInfoNo26(context, stageItemList, lv);
        setStageInfoNo27(context, stageItemList, lv);
        setStageInfoNo28(context, stageItemList, lv);
        setStageInfoNo29(context, stageItemList, lv);
        setStageInfoNo30(context, stageItemList, lv);
        setStageInfoNo31(context, stageItemList, lv);
        setStageInfoNo32(context, stageItemList, lv);
        setStageInfoNo33(context, stageItemList, lv);
        setStageInfoNo34(context, stageItemList, lv);
        setStageInfoNo35(context, stageItemList, lv);
        setStageInfoNo36(context, stageItemList, lv);
        setStageInfoNo37(context, stageItemList, lv);
        setStageInfoNo38(context, stageItemList, lv);
        setStageInfoNo39(context, stageItemList, lv);
        setStageInfoNo40(context, stageItemList, lv);
        setStageInfoNo41(context, stageItemList, lv);
        setStageInfoNo42(context, stageItemList, lv);
        setStageInfoNo43(context, stageItemList, lv);
        // After this call the list holds 44 items, which is the size
        // getAlreadyWinAndNextStageItemList compares lastNo with.
        setStageInfoNo44(context, stageItemList, lv);

        return stageItemList;
    }

    /**
     * Builds stage 1 and shows the steps every setter below repeats: append the item, number it,
     * load its saved data, fill its text, set its play values, create its enemies and scale them
     * for lv. Stage 1 holds one TRAINING enemy on a four-command pattern that alternates a
     * sideways move with COMMAND_ATTACK_GUN.
     */
    private static void setStageInfoNo01(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        // The item is added before stageNo is set because stageNo is read from the list size. Here
        // the list grows from 0 to 1, so stageNo is 1; setting stageNo first would give 0.
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        // Rank and battle history are requested with both lv and stageNo, so the lookup can differ
        // per difficulty. Both lookups need stageNo, which is why they come after its assignment.
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        // title, sub and body come from string resources whose names are written into each setter.
        // They do not follow stageNo, so reordering the setter calls would pair the text with a
        // different number.
        stageItem.title = context.getString(R.string.stage1_title);
        stageItem.sub = context.getString(R.string.stage1_sub);
        stageItem.body = context.getString(R.string.stage1_body);
        // playerNum is 1 on stages 1 to 12, 2 on stages 13 to 18 and 3 from stage 19 on.
        stageItem.playerNum = 1;
        // Each setter sets its own stdStageClearFrame. Across the 44 stages the values run from
        // 150 on stage 13 to 900 on stage 8.
        stageItem.stdStageClearFrame = 250;

        {
            // A pattern is an ACT_STATE array with one command per row. It is handed to
            // UnitManager.MakeRundomCommandList, whose result becomes the unit's command list. The
            // annotation only silences an IDE inspection and has no effect at run time.
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] training = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            // enemyUnitList is never assigned in this class, so StageItem must supply it non-null.
            // The final argument is 3 for every enemy of stages 1 to 24 except the UNKNOWN units
            // of stages 12 and 21, which pass 4; stages 25 to 44 pass 7, 6 and 5.
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TRAINING", GameManager.SIDE.ENEMY, 5, 10, 50, 8,
                    UnitManager.MakeRundomCommandList(training), 3));
        }
        // Scaling must stay the last step, because AdjustEnemysStatus rewrites only units already
        // in enemyUnitList and an enemy added after this call would keep its unscaled numbers. The
        // factors 4.0 and 7.0 are exact in float, so a stat of 10 becomes 40 on LEVEL_HARD1 and 70
        // on LEVEL_HARD2. The chosen factor is kept in stageItem.adjust.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 4.0f, 7.0f);
    }

    /**
     * Stage 2 has two enemies, BROKEN-1 and BROKEN-2. They share the numbers 10, 10, 30, 10 but
     * have different patterns of six and five commands, each with its own MakeRundomCommandList
     * call.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo02(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage2_title);
        stageItem.sub = context.getString(R.string.stage2_sub);
        stageItem.body = context.getString(R.string.stage2_body);
        stageItem.playerNum = 1;
        stageItem.stdStageClearFrame = 250;
        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] broken1_1 = {{GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] broken1_2 = {{GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BROKEN-1", GameManager.SIDE.ENEMY, 10, 10, 30, 10,
                    UnitManager.MakeRundomCommandList(broken1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BROKEN-2", GameManager.SIDE.ENEMY, 10, 10, 30, 10,
                    UnitManager.MakeRundomCommandList(broken1_2), 3));
        }
        // Same factors as stage 1, so a stat of 30 becomes 120 on LEVEL_HARD1 and 210 on
        // LEVEL_HARD2.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 4.0f, 7.0f);
    }


    /**
     * Stage 3 has one PRODUCT-1 enemy with the numbers 25, 25, 25, 10. Its three-command pattern
     * is COMMAND_MOVE_R, COMMAND_SERCH_TURN and COMMAND_ATTACK_GUN. stdStageClearFrame is 200, not
     * the 250 of stages 1 and 2.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo03(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage3_title);
        stageItem.sub = context.getString(R.string.stage3_sub);
        stageItem.body = context.getString(R.string.stage3_body);
        stageItem.playerNum = 1;
        stageItem.stdStageClearFrame = 200;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] normal1_1 = {{GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PRODUCT-1", GameManager.SIDE.ENEMY, 25, 25, 25, 10,
                    UnitManager.MakeRundomCommandList(normal1_1), 3));
        }
        // Factors 1.8 and 2.5. The int cast drops fractions, so on LEVEL_HARD2 a stat of 25 gives
        // 62.5 and becomes 62.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.8f, 2.5f);
    }

    /**
     * Stage 4 is the first setter to set prizeWeapon, here COMMAND_ATTACK_GATLING, and the first
     * to set bgmId. Three TERRORIST enemies share the numbers 25, 5, 20, 9 but each has its own
     * pattern. All three patterns end on COMMAND_ATTACK_GATLING, and gatling1_2 and gatling1_3
     * differ only in COMMAND_MOVE_FR versus COMMAND_MOVE_FL.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo04(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage4_title);
        stageItem.sub = context.getString(R.string.stage4_sub);
        stageItem.body = context.getString(R.string.stage4_body);
        stageItem.playerNum = 1;
        // prizeWeapon is set on three stages: 4 with COMMAND_ATTACK_GATLING, 8 with
        // COMMAND_ATTACK_LASER and 15 with COMMAND_ATTACK_BURST.
        stageItem.prizeWeapon = GameManager.ACT_STATE.COMMAND_ATTACK_GATLING;
        stageItem.stdStageClearFrame = 250;
        // bgmId is set on stages 4, 8, 12, 15, 18, 20, 21 and 23, and stage 23 reuses this same
        // resource. The other setters leave whatever value StageItem starts with.
        stageItem.bgmId = R.raw.cyaermix_m4_loop2;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] gatling1_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] gatling1_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] gatling1_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-1", GameManager.SIDE.ENEMY, 25, 5, 20, 9,
                    UnitManager.MakeRundomCommandList(gatling1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-2", GameManager.SIDE.ENEMY, 25, 5, 20, 9,
                    UnitManager.MakeRundomCommandList(gatling1_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-3", GameManager.SIDE.ENEMY, 25, 5, 20, 9,
                    UnitManager.MakeRundomCommandList(gatling1_3), 3));
        }
        // Factors 1.8 and 2.8; on LEVEL_HARD2 a stat of 9 gives 25.2 and becomes 25.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.8f, 2.8f);
    }

    /**
     * Stage 5 has four MOBILE enemies whose first number runs 75, 76, 77, 78 and whose other
     * numbers are 4, 10, 5. Patterns alternate: MOBILE-1 and -3 use speed1_1, and MOBILE-2 and -4
     * use speed1_2. The two arrays mirror each other, with COMMAND_MOVE_L and COMMAND_MOVE_R
     * swapped.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo05(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage5_title);
        stageItem.sub = context.getString(R.string.stage5_sub);
        stageItem.body = context.getString(R.string.stage5_body);
        stageItem.playerNum = 1;
        stageItem.stdStageClearFrame = 250;
        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] speed1_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] speed1_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("MOBILE-1", GameManager.SIDE.ENEMY, 75, 4, 10, 5,
                    UnitManager.MakeRundomCommandList(speed1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("MOBILE-2", GameManager.SIDE.ENEMY, 76, 4, 10, 5,
                    UnitManager.MakeRundomCommandList(speed1_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("MOBILE-3", GameManager.SIDE.ENEMY, 77, 4, 10, 5,
                    UnitManager.MakeRundomCommandList(speed1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("MOBILE-4", GameManager.SIDE.ENEMY, 78, 4, 10, 5,
                    UnitManager.MakeRundomCommandList(speed1_2), 3));
        }
        // Factors 1.6 and 2.7. On LEVEL_HARD2 a stat of 5 gives 13.5 and becomes 13, and on
        // LEVEL_HARD1 a stat of 75 becomes 120.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.6f, 2.7f);
    }

    /**
     * Stage 6 has five FORT enemies, all built from the one fort pattern of COMMAND_SERCH_TURN
     * then COMMAND_ATTACK_GUN. Their MakeNewUnit calls pass five numbers, 0, 40, 40, 20, 5,
     * instead of the usual four, so they reach a different MakeNewUnit overload. Stages 19, 21 and
     * 22 use that form too.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo06(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage6_title);
        stageItem.sub = context.getString(R.string.stage6_sub);
        stageItem.body = context.getString(R.string.stage6_body);
        stageItem.playerNum = 1;
        stageItem.stdStageClearFrame = 200;
        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] fort = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            // Each FORT gets its own MakeRundomCommandList call, even though all five read the
            // same fort array.
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-1", GameManager.SIDE.ENEMY, 0, 40, 40, 20, 5,
                    UnitManager.MakeRundomCommandList(fort), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-2", GameManager.SIDE.ENEMY, 0, 40, 40, 20, 5,
                    UnitManager.MakeRundomCommandList(fort), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-3", GameManager.SIDE.ENEMY, 0, 40, 40, 20, 5,
                    UnitManager.MakeRundomCommandList(fort), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-4", GameManager.SIDE.ENEMY, 0, 40, 40, 20, 5,
                    UnitManager.MakeRundomCommandList(fort), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-5", GameManager.SIDE.ENEMY, 0, 40, 40, 20, 5,
                    UnitManager.MakeRundomCommandList(fort), 3));

        }
        // Factors 2.5 and 7.0. A stat of 40 becomes 100 on LEVEL_HARD1 and 280 on LEVEL_HARD2, and
        // a stat of 0 stays 0 at any factor.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 2.5f, 7.0f);
    }

    /**
     * Stage 7 has eight CHARGER enemies on one pattern: COMMAND_SERCH_TURN followed by four
     * COMMAND_MOVE_F, with no attack command. They share 0, 22, 20 and differ only in the first
     * number: 33, 31, 26, 41, 40, 31, 29, 42. Stages 17 and 24 repeat this pattern with larger
     * numbers.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo07(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage7_title);
        stageItem.sub = context.getString(R.string.stage7_sub);
        stageItem.body = context.getString(R.string.stage7_body);
        stageItem.playerNum = 1;
        stageItem.stdStageClearFrame = 300;
        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] approach1_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-1", GameManager.SIDE.ENEMY, 33, 0, 22, 20,
                    UnitManager.MakeRundomCommandList(approach1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-2", GameManager.SIDE.ENEMY, 31, 0, 22, 20,
                    UnitManager.MakeRundomCommandList(approach1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-3", GameManager.SIDE.ENEMY, 26, 0, 22, 20,
                    UnitManager.MakeRundomCommandList(approach1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-4", GameManager.SIDE.ENEMY, 41, 0, 22, 20,
                    UnitManager.MakeRundomCommandList(approach1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-5", GameManager.SIDE.ENEMY, 40, 0, 22, 20,
                    UnitManager.MakeRundomCommandList(approach1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-6", GameManager.SIDE.ENEMY, 31, 0, 22, 20,
                    UnitManager.MakeRundomCommandList(approach1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-7", GameManager.SIDE.ENEMY, 29, 0, 22, 20,
                    UnitManager.MakeRundomCommandList(approach1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-8", GameManager.SIDE.ENEMY, 42, 0, 22, 20,
                    UnitManager.MakeRundomCommandList(approach1_1), 3));

        }
        // Factors 1.5 and 1.7; 1.7 is the lowest HARD2 factor among stages 1 to 16. On LEVEL_HARD1
        // a stat of 33 gives 49.5 and becomes 49.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.5f, 1.7f);
    }

    /**
     * Stage 8 awards COMMAND_ATTACK_LASER through prizeWeapon and has the largest
     * stdStageClearFrame of all 44 stages, 900. Five LASER enemies share the numbers 40, 8, 30, 10
     * and one three-command pattern that ends on COMMAND_ATTACK_LASER.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo08(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage8_title);
        stageItem.sub = context.getString(R.string.stage8_sub);
        stageItem.body = context.getString(R.string.stage8_body);
        stageItem.playerNum = 1;
        stageItem.prizeWeapon = GameManager.ACT_STATE.COMMAND_ATTACK_LASER;
        stageItem.stdStageClearFrame = 900;
        stageItem.bgmId = R.raw.cyaermix_m2_loop2;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] laser1_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("LASER-1", GameManager.SIDE.ENEMY, 40, 8, 30, 10,
                    UnitManager.MakeRundomCommandList(laser1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("LASER-2", GameManager.SIDE.ENEMY, 40, 8, 30, 10,
                    UnitManager.MakeRundomCommandList(laser1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("LASER-3", GameManager.SIDE.ENEMY, 40, 8, 30, 10,
                    UnitManager.MakeRundomCommandList(laser1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("LASER-4", GameManager.SIDE.ENEMY, 40, 8, 30, 10,
                    UnitManager.MakeRundomCommandList(laser1_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("LASER-5", GameManager.SIDE.ENEMY, 40, 8, 30, 10,
                    UnitManager.MakeRundomCommandList(laser1_1), 3));
        }
        // Factors 1.3 and 2.0. On LEVEL_HARD1 a stat of 8 gives 10.4 and becomes 10, and on
        // LEVEL_HARD2 a stat of 40 becomes 80.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.3f, 2.0f);
    }

    /**
     * Stage 9. Five enemies of three kinds.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo09(Context context, ArrayList<StageItem> stageItemList, int lv) {
        // Same steps as stage 1. Here each pattern array is declared right before the enemy that
        // first uses it, and small1_normal serves both SMALL-2 and SMALL-3.
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage9_title);
        stageItem.sub = context.getString(R.string.stage9_sub);
        stageItem.body = context.getString(R.string.stage9_body);
        stageItem.playerNum = 1;
        stageItem.stdStageClearFrame = 600;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] normal3_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("MID-1", GameManager.SIDE.ENEMY, 17, 10, 30, 10,
                    UnitManager.MakeRundomCommandList(normal3_1), 3));
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] normal3_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("MID-2", GameManager.SIDE.ENEMY, 15, 20, 30, 10,
                    UnitManager.MakeRundomCommandList(normal3_2), 3));

            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small1_laser = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            // SMALL-1 is the one unit of this stage whose pattern ends on COMMAND_ATTACK_LASER;
            // the other four end on COMMAND_ATTACK_GUN.
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-1", GameManager.SIDE.ENEMY, 18, 10, 10, 5,
                    UnitManager.MakeRundomCommandList(small1_laser), 3));

            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small1_normal = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-2", GameManager.SIDE.ENEMY, 18, 10, 10, 5,
                    UnitManager.MakeRundomCommandList(small1_normal), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-3", GameManager.SIDE.ENEMY, 18, 10, 10, 5,
                    UnitManager.MakeRundomCommandList(small1_normal), 3));
        }
        // Factors 2.0 and 2.5; on LEVEL_HARD2 a stat of 17 gives 42.5 and becomes 42.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 2.0f, 2.5f);
    }

    /**
     * Stage 10 has one ELITE enemy with the numbers 60, 35, 60, 15. Its nine-command pattern holds
     * a COMMAND_ATTACK_GUN midway and ends on COMMAND_ATTACK_GATLING. Both enemies of stage 15
     * reuse these numbers.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo10(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage10_title);
        stageItem.sub = context.getString(R.string.stage10_sub);
        stageItem.body = context.getString(R.string.stage10_body);
        stageItem.playerNum = 1;
        stageItem.stdStageClearFrame = 200;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] elite1_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ELITE", GameManager.SIDE.ENEMY, 60, 35, 60, 15,
                    UnitManager.MakeRundomCommandList(elite1_1), 3));
        }
        // Factors 1.5 and 1.8; on LEVEL_HARD1 a stat of 35 gives 52.5 and becomes 52.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.5f, 1.8f);
    }

    /**
     * Stage 11 is the one setter that sets unitAddTime and addUnit. One UNADJUSTED enemy goes into
     * enemyUnitList. A second Unit, also named UNADJUSTED and on the same normal4_1 pattern, is
     * built with the Unit constructor and kept apart in addUnit.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo11(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage11_title);
        stageItem.sub = context.getString(R.string.stage11_sub);
        stageItem.body = context.getString(R.string.stage11_body);
        stageItem.playerNum = 1;
        stageItem.stdStageClearFrame = 250;
        // unitAddTime is 62 here, and no other setter assigns it.
        stageItem.unitAddTime = 62;
        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] normal4_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("UNADJUSTED", GameManager.SIDE.ENEMY, 20, 10, 5, 10,
                    UnitManager.MakeRundomCommandList(normal4_1), 3));
            // addUnit is not in enemyUnitList, so the AdjustEnemysStatus call below leaves its
            // numbers as written; the factor chosen for lv is still stored in stageItem.adjust.
            // The constructor takes five numbers, the pattern's list, three 0.0f values and 3.
            stageItem.addUnit = new Unit("UNADJUSTED", GameManager.SIDE.ENEMY, 20, 3, 10, 5, 10,
                    UnitManager.MakeRundomCommandList(normal4_1), 0.0f, 0.0f, 0.0f, 3);
        }
        // Factors 1.8 and 6.0; on LEVEL_HARD2 a stat of 5 becomes 30.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.8f, 6.0f);
    }

    /**
     * Stage 12 sets prizeUnitFlg, as stage 18 does. Its UNKNOWN enemy passes 4 as the final
     * argument, as stage 21's does. The enemy has the numbers 25, 50, 80, 30 and a five-command
     * pattern that starts on COMMAND_ATTACK_GATLING, then has three COMMAND_MOVE_F and a
     * COMMAND_SERCH_TURN.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo12(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage12_title);
        stageItem.sub = context.getString(R.string.stage12_sub);
        stageItem.body = context.getString(R.string.stage12_body);
        stageItem.playerNum = 1;
        stageItem.prizeUnitFlg = true;
        stageItem.stdStageClearFrame = 600;
        stageItem.bgmId = R.raw.cyaermix_m14_loop2;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] unknown1_1 = {
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("UNKNOWN", GameManager.SIDE.ENEMY, 25, 50, 80, 30,
                    UnitManager.MakeRundomCommandList(unknown1_1), 4));
        }
        // Factors 1.8 and 2.2; on LEVEL_HARD2 a stat of 25 becomes 55.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.8f, 2.2f);
    }

    /**
     * Stage 13 is the first with playerNum 2 and has the smallest stdStageClearFrame of all 44
     * stages, 150. Nine CHASER enemies share 50, 6, 6, 5 and alternate patterns: odd-numbered ones
     * use small2_1 (five units) and even ones use small2_2 (four units). The two patterns differ
     * only in COMMAND_MOVE_FL versus COMMAND_MOVE_FR.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo13(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage13_title);
        stageItem.sub = context.getString(R.string.stage13_sub);
        stageItem.body = context.getString(R.string.stage13_body);
        stageItem.playerNum = 2;
        stageItem.stdStageClearFrame = 150;
        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small2_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small2_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHASER-1", GameManager.SIDE.ENEMY, 50, 6, 6, 5,
                    UnitManager.MakeRundomCommandList(small2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHASER-2", GameManager.SIDE.ENEMY, 50, 6, 6, 5,
                    UnitManager.MakeRundomCommandList(small2_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHASER-3", GameManager.SIDE.ENEMY, 50, 6, 6, 5,
                    UnitManager.MakeRundomCommandList(small2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHASER-4", GameManager.SIDE.ENEMY, 50, 6, 6, 5,
                    UnitManager.MakeRundomCommandList(small2_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHASER-5", GameManager.SIDE.ENEMY, 50, 6, 6, 5,
                    UnitManager.MakeRundomCommandList(small2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHASER-6", GameManager.SIDE.ENEMY, 50, 6, 6, 5,
                    UnitManager.MakeRundomCommandList(small2_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHASER-7", GameManager.SIDE.ENEMY, 50, 6, 6, 5,
                    UnitManager.MakeRundomCommandList(small2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHASER-8", GameManager.SIDE.ENEMY, 50, 6, 6, 5,
                    UnitManager.MakeRundomCommandList(small2_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHASER-9", GameManager.SIDE.ENEMY, 50, 6, 6, 5,
                    UnitManager.MakeRundomCommandList(small2_1), 3));
        }
        // Factors 2.0 and 5.0, both exact, so a stat of 6 becomes 12 on LEVEL_HARD1 and 30 on
        // LEVEL_HARD2.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 2.0f, 5.0f);
    }

    /**
     * Stage 14 has fifteen BESIEGER enemies with the numbers 10, 8, 15, 8, given patterns in
     * pairs. Units 1 and 2 use small3_1, units 3 and 4 use small3_2, and so on up to BESIEGER-15
     * on small3_2. That gives eight units on small3_1 and seven on small3_2. Both patterns
     * alternate a move with COMMAND_ATTACK_GATLING.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo14(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage14_title);
        stageItem.sub = context.getString(R.string.stage14_sub);
        stageItem.body = context.getString(R.string.stage14_body);
        stageItem.playerNum = 2;
        stageItem.stdStageClearFrame = 400;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small3_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small3_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-1", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-2", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-3", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-4", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-5", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-6", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-7", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-8", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-9", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-10", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-11", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-12", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-13", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-14", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("BESIEGER-15", GameManager.SIDE.ENEMY, 10, 8, 15, 8,
                    UnitManager.MakeRundomCommandList(small3_2), 3));
        }
        // Same factors as stage 13, so a stat of 15 becomes 30 on LEVEL_HARD1 and 75 on
        // LEVEL_HARD2.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 2.0f, 5.0f);
    }

    /**
     * Stage 15. Winning it sets prizeWeapon to the burst attack. Its two enemies have the same
     * numbers but end on different weapons.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo15(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage15_title);
        stageItem.sub = context.getString(R.string.stage15_sub);
        stageItem.body = context.getString(R.string.stage15_body);
        stageItem.playerNum = 2;
        // COMMAND_ATTACK_BURST, the prize here, also appears in the enemy patterns of stages 40,
        // 42 and 43.
        stageItem.prizeWeapon = GameManager.ACT_STATE.COMMAND_ATTACK_BURST;
        stageItem.stdStageClearFrame = 300;
        stageItem.bgmId = R.raw.cyaermix_m13_loop2;
        // The two patterns are declared directly in the method body rather than inside a block.
        // elite12_1 begins with COMMAND_MOVE_FR and elite12_2 with COMMAND_MOVE_FL, and their next
        // five commands match.
        @SuppressWarnings("UnnecessaryLocalVariable")
        final GameManager.ACT_STATE[][] elite12_1 = {
                {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                {GameManager.ACT_STATE.COMMAND_MOVE_F},
                {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                {GameManager.ACT_STATE.COMMAND_MOVE_F},
                {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
        };
        @SuppressWarnings("UnnecessaryLocalVariable")
        final GameManager.ACT_STATE[][] elite12_2 = {
                {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                {GameManager.ACT_STATE.COMMAND_MOVE_F},
                {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                {GameManager.ACT_STATE.COMMAND_MOVE_F},
                {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
        };
        stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ELITE-1", GameManager.SIDE.ENEMY, 60, 35, 60, 15,
                UnitManager.MakeRundomCommandList(elite12_1), 3));
        stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ELITE-2", GameManager.SIDE.ENEMY, 60, 35, 60, 15,
                UnitManager.MakeRundomCommandList(elite12_2), 3));
        // Factors 1.4 and 2.0; on LEVEL_HARD2 a stat of 35 becomes 70.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.4f, 2.0f);
    }

    /**
     * Stage 16. Seven enemies: five turrets on the laser pattern and two small units placed in the
     * middle of the list.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo16(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage16_title);
        stageItem.sub = context.getString(R.string.stage16_sub);
        stageItem.body = context.getString(R.string.stage16_body);
        stageItem.playerNum = 2;
        stageItem.stdStageClearFrame = 350;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] fort2_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small4_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small4_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            // The list order is TURRET-1 to -3, SMALL-1, SMALL-2, TURRET-4, TURRET-5, so the two
            // small units sit at indexes 3 and 4. The turrets share 5, 20, 20, 20 and fort2_1,
            // which holds the same two commands as stage 19's fort3_1.
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TURRET-1", GameManager.SIDE.ENEMY, 5, 20, 20, 20,
                    UnitManager.MakeRundomCommandList(fort2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TURRET-2", GameManager.SIDE.ENEMY, 5, 20, 20, 20,
                    UnitManager.MakeRundomCommandList(fort2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TURRET-3", GameManager.SIDE.ENEMY, 5, 20, 20, 20,
                    UnitManager.MakeRundomCommandList(fort2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-1", GameManager.SIDE.ENEMY, 20, 10, 10, 5,
                    UnitManager.MakeRundomCommandList(small4_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-2", GameManager.SIDE.ENEMY, 20, 10, 10, 5,
                    UnitManager.MakeRundomCommandList(small4_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TURRET-4", GameManager.SIDE.ENEMY, 5, 20, 20, 20,
                    UnitManager.MakeRundomCommandList(fort2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TURRET-5", GameManager.SIDE.ENEMY, 5, 20, 20, 20,
                    UnitManager.MakeRundomCommandList(fort2_1), 3));
        }
        // Factors 1.5 and 3.0. On LEVEL_HARD1 a stat of 5 gives 7.5 and becomes 7, and on
        // LEVEL_HARD2 a stat of 20 becomes 60.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.5f, 3.0f);
    }

    /**
     * Stage 17 has ten CHARGER enemies on approach2_1, which holds the same five commands as stage
     * 7's approach1_1. All of them share 0, 50, 27, against 0, 22, 20 on stage 7. The first number
     * varies per unit, between 38 and 55.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo17(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage17_title);
        stageItem.sub = context.getString(R.string.stage17_sub);
        stageItem.body = context.getString(R.string.stage17_body);
        stageItem.playerNum = 2;
        stageItem.stdStageClearFrame = 300;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] approach2_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-1", GameManager.SIDE.ENEMY, 45, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-2", GameManager.SIDE.ENEMY, 43, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-3", GameManager.SIDE.ENEMY, 38, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-4", GameManager.SIDE.ENEMY, 53, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-5", GameManager.SIDE.ENEMY, 52, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-6", GameManager.SIDE.ENEMY, 43, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-7", GameManager.SIDE.ENEMY, 41, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-8", GameManager.SIDE.ENEMY, 55, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-9", GameManager.SIDE.ENEMY, 48, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-10", GameManager.SIDE.ENEMY, 45, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach2_1), 3));
        }
        // Factors 1.1 and 1.6. On LEVEL_HARD1 a stat of 45 gives 49.5 and becomes 49, and on
        // LEVEL_HARD2 a stat of 27 gives 43.2 and becomes 43.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.1f, 1.6f);
    }

    /**
     * Stage 18 sets prizeUnitFlg and holds twenty SMALL enemies with the numbers 60, 2, 5, 3.
     * Patterns cycle small5_1, small5_2, small5_3 by unit number. Units 1, 4, ... 19 take small5_1
     * (seven units), units 2, 5, ... 20 take small5_2 (seven), and units 3, 6, ... 18 take
     * small5_3 (six). Each pattern is COMMAND_ATTACK_GATLING followed by one move.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo18(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage18_title);
        stageItem.sub = context.getString(R.string.stage18_sub);
        stageItem.body = context.getString(R.string.stage18_body);
        stageItem.playerNum = 2;
        stageItem.prizeUnitFlg = true;
        stageItem.stdStageClearFrame = 300;
        stageItem.bgmId = R.raw.cyaermix_m12_loop1;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small5_1 = {
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small5_2 = {
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small5_3 = {
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-1", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-2", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-3", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_3), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-4", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-5", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-6", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_3), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-7", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-8", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-9", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_3), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-10", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-11", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-12", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_3), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-13", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-14", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-15", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_3), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-16", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-17", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-18", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_3), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-19", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SMALL-20", GameManager.SIDE.ENEMY, 60, 2, 5, 3,
                    UnitManager.MakeRundomCommandList(small5_2), 3));
        }
        // Factors 1.5 and 2.7; on LEVEL_HARD2 a stat of 3 gives 8.1 and becomes 8.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.5f, 2.7f);
    }

    /**
     * Stage 19 is the first with playerNum 3. It adds thirteen enemies in this order: a FORT, two
     * ESCORTs, then pairs of FORTs and pairs of ESCORTs taking turns, ending on FORT-6 and FORT-7.
     * The seven FORT units use the five-number MakeNewUnit form, as on stage 6. The six ESCORT
     * units alternate normal5_1 and normal5_2.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo19(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage19_title);
        stageItem.sub = context.getString(R.string.stage19_sub);
        stageItem.body = context.getString(R.string.stage19_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 500;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] fort3_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] normal5_1 = {
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] normal5_2 = {
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-1", GameManager.SIDE.ENEMY, 0, 10, 16, 10,
                    5, UnitManager.MakeRundomCommandList(fort3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ESCORT-1", GameManager.SIDE.ENEMY, 13, 15, 10, 10,
                    UnitManager.MakeRundomCommandList(normal5_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ESCORT-2", GameManager.SIDE.ENEMY, 13, 15, 10, 10,
                    UnitManager.MakeRundomCommandList(normal5_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-2", GameManager.SIDE.ENEMY, 0, 10, 16, 10,
                    5, UnitManager.MakeRundomCommandList(fort3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-3", GameManager.SIDE.ENEMY, 0, 10, 16, 10,
                    5, UnitManager.MakeRundomCommandList(fort3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ESCORT-3", GameManager.SIDE.ENEMY, 13, 15, 10, 10,
                    UnitManager.MakeRundomCommandList(normal5_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ESCORT-4", GameManager.SIDE.ENEMY, 13, 15, 10, 10,
                    UnitManager.MakeRundomCommandList(normal5_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-4", GameManager.SIDE.ENEMY, 0, 10, 16, 10,
                    5, UnitManager.MakeRundomCommandList(fort3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-5", GameManager.SIDE.ENEMY, 0, 10, 16, 10,
                    5, UnitManager.MakeRundomCommandList(fort3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ESCORT-5", GameManager.SIDE.ENEMY, 13, 15, 10, 10,
                    UnitManager.MakeRundomCommandList(normal5_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ESCORT-6", GameManager.SIDE.ENEMY, 13, 15, 10, 10,
                    UnitManager.MakeRundomCommandList(normal5_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-6", GameManager.SIDE.ENEMY, 0, 10, 16, 10,
                    5, UnitManager.MakeRundomCommandList(fort3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("FORT-7", GameManager.SIDE.ENEMY, 0, 10, 16, 10,
                    5, UnitManager.MakeRundomCommandList(fort3_1), 3));
        }
        // Factors 1.2 and 2.5. On LEVEL_HARD1 a stat of 13 gives 15.6 and becomes 15; on
        // LEVEL_HARD2 it gives 32.5 and becomes 32.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 2.5f);
    }

    /**
     * Stage 20 is the setter that assigns prizeStatusLvFlg, the flag isAlreadyStatusLvUp scans
     * for. Its twenty GUARDIAN units come from a loop instead of separate calls, all with 100, 6,
     * 8, 3 and the small7 pattern.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo20(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage20_title);
        stageItem.sub = context.getString(R.string.stage20_sub);
        stageItem.body = context.getString(R.string.stage20_body);
        stageItem.playerNum = 3;
        // isAlreadyStatusLvUp reads this flag from normal-mode progress only, so clearing this
        // stage on a hard lv does not change that answer.
        stageItem.prizeStatusLvFlg = true;
        stageItem.stdStageClearFrame = 300;
        stageItem.bgmId = R.raw.cyaermix_m13_loop1;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small7 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            // Starting at 1 and running while i <= 20 gives the names GUARDIAN-1 to GUARDIAN-20,
            // in the same 1-based style as the hand-written names on other stages. Each pass
            // creates a new unit and makes a new MakeRundomCommandList call.
            for (int i = 1; i <= 20; i++) {
                stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("GUARDIAN-" + i, GameManager.SIDE.ENEMY, 100, 6, 8, 3,
                        UnitManager.MakeRundomCommandList(small7), 3));
            }
        }
        // Factors 1.2 and 2.0. On LEVEL_HARD1 a stat of 3 gives 3.6 and stays 3, while a stat of
        // 100 becomes 120; on LEVEL_HARD2 a stat of 100 becomes 200.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 2.0f);
    }

    /**
     * Stage 21 assigns isLastStage, which IsClearedLevel and isAlreadyAllCleared look for, and
     * prizeVsModeFlg. Its one UNKNOWN enemy passes five numbers, 100, 16, 80, 160, 120, and a
     * final argument of 4. The enemy runs a seven-command pattern with two COMMAND_ATTACK_LASER
     * steps.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo21(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage21_title);
        stageItem.sub = context.getString(R.string.stage21_sub);
        stageItem.body = context.getString(R.string.stage21_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 300;
        stageItem.bgmId = R.raw.cyaermix_m3_loop1;
        stageItem.isLastStage = true;
        // prizeVsModeFlg is set on this stage alone.
        stageItem.prizeVsModeFlg = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] unknown2_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("UNKNOWN", GameManager.SIDE.ENEMY, 100, 16, 80, 160,
                    120, UnitManager.MakeRundomCommandList(unknown2_1),
                    4));

        }
        // Factors 1.1 and 3.0. On LEVEL_HARD1 a stat of 16 gives 17.6 and becomes 17, and on
        // LEVEL_HARD2 a stat of 80 becomes 240.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.1f, 3.0f);
    }

    // 追加ステージ-----------------
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo22(Context context, ArrayList<StageItem> stageItemList, int lv) {
        // Stage 22 is the first stage after the one with isLastStage. The clear-file count stops
        // at the first gap, so this stage counts as cleared only when the files for stages 1 to 21
        // exist too. Its one TRAINING enemy uses COMMAND_SERCH_TURN and COMMAND_ATTACK_GUN and
        // passes five numbers, 10, 24, 50, 700, 20.
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage22_title);
        stageItem.sub = context.getString(R.string.stage22_sub);
        stageItem.body = context.getString(R.string.stage22_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 340;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] training1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TRAINING", GameManager.SIDE.ENEMY, 10, 24, 50, 700,
                    20,
                    UnitManager.MakeRundomCommandList(training1), 3));
        }
        // Factors 1.5 and 2.5, so a stat of 700 becomes 1050 on LEVEL_HARD1 and 1750 on
        // LEVEL_HARD2.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.5f, 2.5f);
    }

    /**
     * Stage 23 adds TERRORIST-BOSS first, with 20, 40, 40, 15 on the two-command Laser2_1. Ten
     * TERRORIST units follow on gatling2_1. They share 4, 30, 9 and differ only in a first number
     * between 23 and 27.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo23(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage23_title);
        stageItem.sub = context.getString(R.string.stage23_sub);
        stageItem.body = context.getString(R.string.stage23_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 420;
        stageItem.bgmId = R.raw.cyaermix_m4_loop2;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] gatling2_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] Laser2_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-BOSS", GameManager.SIDE.ENEMY, 20, 40, 40, 15,
                    UnitManager.MakeRundomCommandList(Laser2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-1", GameManager.SIDE.ENEMY, 25, 4, 30, 9,
                    UnitManager.MakeRundomCommandList(gatling2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-2", GameManager.SIDE.ENEMY, 24, 4, 30, 9,
                    UnitManager.MakeRundomCommandList(gatling2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-3", GameManager.SIDE.ENEMY, 23, 4, 30, 9,
                    UnitManager.MakeRundomCommandList(gatling2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-4", GameManager.SIDE.ENEMY, 26, 4, 30, 9,
                    UnitManager.MakeRundomCommandList(gatling2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-5", GameManager.SIDE.ENEMY, 27, 4, 30, 9,
                    UnitManager.MakeRundomCommandList(gatling2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-6", GameManager.SIDE.ENEMY, 25, 4, 30, 9,
                    UnitManager.MakeRundomCommandList(gatling2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-7", GameManager.SIDE.ENEMY, 23, 4, 30, 9,
                    UnitManager.MakeRundomCommandList(gatling2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-8", GameManager.SIDE.ENEMY, 24, 4, 30, 9,
                    UnitManager.MakeRundomCommandList(gatling2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-9", GameManager.SIDE.ENEMY, 27, 4, 30, 9,
                    UnitManager.MakeRundomCommandList(gatling2_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("TERRORIST-10", GameManager.SIDE.ENEMY, 26, 4, 30, 9,
                    UnitManager.MakeRundomCommandList(gatling2_1), 3));
        }
        // Same factors as stage 22. A stat of 9 gives 13.5 and becomes 13 on LEVEL_HARD1; on
        // LEVEL_HARD2 it gives 22.5 and becomes 22.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.5f, 2.5f);
    }


    /**
     * Stage 24 adds eleven enemies in this order: CHARGER-1 to -5, SNIPER-1, SNIPER-2, CHARGER-6,
     * CHARGER-7, SNIPER-3, SNIPER-4. The chargers carry the same numbers as CHARGER-1 to -7 of
     * stage 17, on approach3_1, which holds the same five commands. The snipers share 35, 5, 5, 8
     * and alternate small8_1 and small8_2, two patterns that mirror each other.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo24(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage24_title);
        stageItem.sub = context.getString(R.string.stage24_sub);
        stageItem.body = context.getString(R.string.stage24_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 300;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] approach3_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small8_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] small8_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-1", GameManager.SIDE.ENEMY, 45, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-2", GameManager.SIDE.ENEMY, 43, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-3", GameManager.SIDE.ENEMY, 38, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-4", GameManager.SIDE.ENEMY, 53, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-5", GameManager.SIDE.ENEMY, 52, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SNIPER-1", GameManager.SIDE.ENEMY, 35, 5, 5, 8,
                    UnitManager.MakeRundomCommandList(small8_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SNIPER-2", GameManager.SIDE.ENEMY, 35, 5, 5, 8,
                    UnitManager.MakeRundomCommandList(small8_2), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-6", GameManager.SIDE.ENEMY, 43, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("CHARGER-7", GameManager.SIDE.ENEMY, 41, 0, 50, 27,
                    UnitManager.MakeRundomCommandList(approach3_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SNIPER-3", GameManager.SIDE.ENEMY, 35, 5, 5, 8,
                    UnitManager.MakeRundomCommandList(small8_1), 3));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("SNIPER-4", GameManager.SIDE.ENEMY, 35, 5, 5, 8,
                    UnitManager.MakeRundomCommandList(small8_2), 3));
        }
        // Factors 1.1 and 2.0; on LEVEL_HARD1 a stat of 27 gives 29.7 and becomes 29.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.1f, 2.0f);
    }

    /**
     * Stage 25 opens the run of setters 25 to 44, which all set isExtraVsStage and share one
     * shape. Each has playerNum 3, three enemies whose final arguments are 7, 6 and 5 in that
     * order, and factors 1.2 and 1.5. In every enemy of the run the first three numbers add up to
     * 100 and the fourth is 10, as in 77, 7, 16, 10 here.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo25(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage25_title);
        stageItem.sub = context.getString(R.string.stage25_sub);
        stageItem.body = context.getString(R.string.stage25_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 300;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex4_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex4_2 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex4_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
            };
            // Enemies go in with their patterns in descending suffix order, ex4_3 first and ex4_1
            // last, and every later extra stage keeps that order.
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-3", GameManager.SIDE.ENEMY, 77, 7, 16, 10,
                    UnitManager.MakeRundomCommandList(ex4_3), 7));
            // PLAYER-2 and PLAYER-1 share 33, 34, 33, 10. Their patterns ex4_2 and ex4_1 differ
            // only in the last command, COMMAND_MOVE_L versus COMMAND_MOVE_R.
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-2", GameManager.SIDE.ENEMY, 33, 34, 33, 10,
                    UnitManager.MakeRundomCommandList(ex4_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-1", GameManager.SIDE.ENEMY, 33, 34, 33, 10,
                    UnitManager.MakeRundomCommandList(ex4_1), 5));
        }
        // Factors 1.2 and 1.5, the pair used on every stage from here to 44. On LEVEL_HARD1 a stat
        // of 7 gives 8.4 and becomes 8, and on LEVEL_HARD2 a stat of 33 gives 49.5 and becomes 49.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 26 has three patterns. ex5_3 ends on COMMAND_ATTACK_LASER after five moves, ex5_2 ends
     * on COMMAND_ATTACK_GUN after six moves, and ex5_1 fires COMMAND_ATTACK_LASER twice.
     * stdStageClearFrame is 524.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo26(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage26_title);
        stageItem.sub = context.getString(R.string.stage26_sub);
        stageItem.body = context.getString(R.string.stage26_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 524;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex5_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex5_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex5_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("えんきょり", GameManager.SIDE.ENEMY, 38, 26, 36, 10,
                    UnitManager.MakeRundomCommandList(ex5_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("すばやい", GameManager.SIDE.ENEMY, 50, 12, 38, 10,
                    UnitManager.MakeRundomCommandList(ex5_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("つよい", GameManager.SIDE.ENEMY, 35, 32, 33, 10,
                    UnitManager.MakeRundomCommandList(ex5_1), 5));
        }
        // On LEVEL_HARD2 a stat of 38 becomes 57, and on LEVEL_HARD1 a stat of 26 gives 31.2 and
        // becomes 31.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 27: each pattern repeats one four-command block twice. ex6_3's block ends on
     * COMMAND_ATTACK_GUN. ex6_2 and ex6_1 end theirs on COMMAND_ATTACK_LASER, after two
     * COMMAND_MOVE_BL or two COMMAND_MOVE_BR moves.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo27(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage27_title);
        stageItem.sub = context.getString(R.string.stage27_sub);
        stageItem.body = context.getString(R.string.stage27_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 621;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex6_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex6_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex6_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("●", GameManager.SIDE.ENEMY, 45, 18, 37, 10,
                    UnitManager.MakeRundomCommandList(ex6_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("◎", GameManager.SIDE.ENEMY, 26, 22, 52, 10,
                    UnitManager.MakeRundomCommandList(ex6_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("○", GameManager.SIDE.ENEMY, 29, 48, 23, 10,
                    UnitManager.MakeRundomCommandList(ex6_1), 5));
        }
        // On LEVEL_HARD2 a stat of 37 gives 55.5 and becomes 55.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 28: in the order the enemies are added, the three patterns end on
     * COMMAND_ATTACK_GATLING, COMMAND_ATTACK_GUN and COMMAND_ATTACK_LASER. ex7_1 is just
     * COMMAND_SERCH_TURN then COMMAND_ATTACK_LASER. stdStageClearFrame is 204.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo28(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage28_title);
        stageItem.sub = context.getString(R.string.stage28_sub);
        stageItem.body = context.getString(R.string.stage28_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 204;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex7_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex7_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex7_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("グレネドラ", GameManager.SIDE.ENEMY, 46, 27, 27, 10,
                    UnitManager.MakeRundomCommandList(ex7_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ダルさん", GameManager.SIDE.ENEMY, 61, 11, 28, 10,
                    UnitManager.MakeRundomCommandList(ex7_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("レザロトス", GameManager.SIDE.ENEMY, 30, 46, 24, 10,
                    UnitManager.MakeRundomCommandList(ex7_1), 5));
        }
        // On LEVEL_HARD2 a stat of 27 gives 40.5 and becomes 40.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 29: ex8_3 fires COMMAND_ATTACK_GUN twice and ends on a move. ex8_2 has one
     * COMMAND_ATTACK_LASER followed by three moves. ex8_1's single attack is its final
     * COMMAND_ATTACK_GATLING.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo29(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage29_title);
        stageItem.sub = context.getString(R.string.stage29_sub);
        stageItem.body = context.getString(R.string.stage29_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 240;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex8_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex8_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex8_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("Famous─β", GameManager.SIDE.ENEMY, 51, 28, 21, 10,
                    UnitManager.MakeRundomCommandList(ex8_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("マグナム─δ", GameManager.SIDE.ENEMY, 34, 44, 22, 10,
                    UnitManager.MakeRundomCommandList(ex8_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("Gatling─α", GameManager.SIDE.ENEMY, 50, 24, 26, 10,
                    UnitManager.MakeRundomCommandList(ex8_1), 5));
        }
        // On LEVEL_HARD2 a stat of 51 gives 76.5 and becomes 76.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 30: ex9_3 and ex9_1 mirror each other, alternating COMMAND_SERCH_TURN with
     * COMMAND_MOVE_FR or COMMAND_MOVE_FL three times before a final COMMAND_ATTACK_GATLING. ex9_2
     * fires COMMAND_ATTACK_LASER three times. stdStageClearFrame is 210.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo30(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage30_title);
        stageItem.sub = context.getString(R.string.stage30_sub);
        stageItem.body = context.getString(R.string.stage30_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 210;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex9_3 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex9_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex9_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GATLING},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("高血糖", GameManager.SIDE.ENEMY, 50, 21, 29, 10,
                    UnitManager.MakeRundomCommandList(ex9_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("高尿酸血症", GameManager.SIDE.ENEMY, 30, 40, 30, 10,
                    UnitManager.MakeRundomCommandList(ex9_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("高脂血症", GameManager.SIDE.ENEMY, 50, 20, 30, 10,
                    UnitManager.MakeRundomCommandList(ex9_1), 5));
        }
        // On LEVEL_HARD1 a stat of 21 gives 25.2 and becomes 25.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 31: ex10_3 and ex10_2 hold the same six commands with COMMAND_MOVE_BR and
     * COMMAND_MOVE_BL swapped, and both of their enemies take 25, 50, 25, 10. ex10_1 moves three
     * times and ends on COMMAND_ATTACK_GUN.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo31(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage31_title);
        stageItem.sub = context.getString(R.string.stage31_sub);
        stageItem.body = context.getString(R.string.stage31_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 262;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex10_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex10_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex10_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("は", GameManager.SIDE.ENEMY, 25, 50, 25, 10,
                    UnitManager.MakeRundomCommandList(ex10_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("ろ", GameManager.SIDE.ENEMY, 25, 50, 25, 10,
                    UnitManager.MakeRundomCommandList(ex10_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("い", GameManager.SIDE.ENEMY, 44, 12, 44, 10,
                    UnitManager.MakeRundomCommandList(ex10_1), 5));
        }
        // On LEVEL_HARD2 a stat of 25 gives 37.5 and becomes 37.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 32: ex11_3 and ex11_1 differ only in the fourth command, COMMAND_MOVE_BL versus
     * COMMAND_MOVE_BR, and their enemies share 35, 40, 25, 10. ex11_2 holds no attack command.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo32(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage32_title);
        stageItem.sub = context.getString(R.string.stage32_sub);
        stageItem.body = context.getString(R.string.stage32_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 340;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex11_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex11_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex11_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("大型荷電粒子砲二号機", GameManager.SIDE.ENEMY, 35, 40, 25,
                    10, UnitManager.MakeRundomCommandList(ex11_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("高速攪乱迎撃機", GameManager.SIDE.ENEMY, 50, 13, 37, 10,
                    UnitManager.MakeRundomCommandList(ex11_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("大型荷電粒子砲一号機", GameManager.SIDE.ENEMY, 35, 40, 25, 10,
                    UnitManager.MakeRundomCommandList(ex11_1), 5));
        }
        // On LEVEL_HARD1 a stat of 35 becomes 42; on LEVEL_HARD2 it gives 52.5 and becomes 52.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 33 gives its three enemies the same numbers as stage 32, in the same order. ex12_3 and
     * ex12_1 are three commands each and differ only in the first, COMMAND_MOVE_BL versus
     * COMMAND_MOVE_BR. ex12_2 alternates COMMAND_MOVE_FR and COMMAND_SERCH_TURN four times with no
     * attack.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo33(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage33_title);
        stageItem.sub = context.getString(R.string.stage33_sub);
        stageItem.body = context.getString(R.string.stage33_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 246;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex12_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex12_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex12_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("高出力荷電粒子砲二号", GameManager.SIDE.ENEMY, 35, 40, 25,
                    10, UnitManager.MakeRundomCommandList(ex12_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("自律誘導高速飛翔体", GameManager.SIDE.ENEMY, 50, 13, 37, 10,
                    UnitManager.MakeRundomCommandList(ex12_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("高出力荷電粒子砲一号", GameManager.SIDE.ENEMY, 35, 40, 25, 10,
                    UnitManager.MakeRundomCommandList(ex12_1), 5));
        }
        // On LEVEL_HARD2 a stat of 13 gives 19.5 and becomes 19.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 34: ex13_3 and ex13_2 each end on one COMMAND_ATTACK_LASER, after three and four
     * moves. ex13_1 ends on COMMAND_MOVE_L with no attack. stdStageClearFrame is 533.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo34(Context context, ArrayList<StageItem> stageItemList, int lv) {
        // Stage 34.
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage34_title);
        stageItem.sub = context.getString(R.string.stage34_sub);
        stageItem.body = context.getString(R.string.stage34_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 533;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex13_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex13_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex13_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("う", GameManager.SIDE.ENEMY, 24, 41, 35, 10,
                    UnitManager.MakeRundomCommandList(ex13_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("い", GameManager.SIDE.ENEMY, 29, 29, 42, 10,
                    UnitManager.MakeRundomCommandList(ex13_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("忙殺", GameManager.SIDE.ENEMY, 53, 12, 35, 10,
                    UnitManager.MakeRundomCommandList(ex13_1), 5));
        }
        // On LEVEL_HARD2 a stat of 41 gives 61.5 and becomes 61.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 35 has the smallest stdStageClearFrame from stage 25 on, 190. ex14_3 and ex14_2 mirror
     * each other on COMMAND_MOVE_BR and COMMAND_MOVE_BL, and their enemies share 40, 40, 20, 10.
     * ex14_1 has one COMMAND_ATTACK_GUN in the middle of eight commands.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo35(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage35_title);
        stageItem.sub = context.getString(R.string.stage35_sub);
        stageItem.body = context.getString(R.string.stage35_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 190;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex14_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex14_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex14_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("キャノン2", GameManager.SIDE.ENEMY, 40, 40, 20, 10,
                    UnitManager.MakeRundomCommandList(ex14_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("キャノン1", GameManager.SIDE.ENEMY, 40, 40, 20, 10,
                    UnitManager.MakeRundomCommandList(ex14_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("忍者", GameManager.SIDE.ENEMY, 58, 11, 31, 10,
                    UnitManager.MakeRundomCommandList(ex14_1), 5));
        }
        // On LEVEL_HARD2 a stat of 11 gives 16.5 and becomes 16.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 36: the first and third enemies share a name and the numbers 20, 40, 40, 10, so the
     * name does not tell them apart within this enemyUnitList. Their patterns differ only in
     * COMMAND_MOVE_BR versus COMMAND_MOVE_BL. stdStageClearFrame is 616.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo36(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage36_title);
        stageItem.sub = context.getString(R.string.stage36_sub);
        stageItem.body = context.getString(R.string.stage36_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 616;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex15_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex15_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex15_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("狙撃", GameManager.SIDE.ENEMY, 20, 40, 40, 10,
                    UnitManager.MakeRundomCommandList(ex15_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("囮", GameManager.SIDE.ENEMY, 40, 20, 40, 10,
                    UnitManager.MakeRundomCommandList(ex15_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("狙撃", GameManager.SIDE.ENEMY, 20, 40, 40, 10,
                    UnitManager.MakeRundomCommandList(ex15_1), 5));
        }
        // On LEVEL_HARD2 a stat of 40 becomes 60, and on LEVEL_HARD1 a stat of 20 becomes 24.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 37: all three enemies are named 0. ex16_3 and ex16_2 are identical eight-command
     * arrays of COMMAND_SERCH_TURN and COMMAND_ATTACK_LASER pairs. ex16_1 repeats stage 34's
     * ex13_1 command for command.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo37(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage37_title);
        stageItem.sub = context.getString(R.string.stage37_sub);
        stageItem.body = context.getString(R.string.stage37_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 465;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex16_3 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex16_2 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex16_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("0", GameManager.SIDE.ENEMY, 21, 30, 49, 10,
                    UnitManager.MakeRundomCommandList(ex16_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("0", GameManager.SIDE.ENEMY, 17, 43, 40, 10,
                    UnitManager.MakeRundomCommandList(ex16_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("0", GameManager.SIDE.ENEMY, 52, 12, 36, 10,
                    UnitManager.MakeRundomCommandList(ex16_1), 5));
        }
        // On LEVEL_HARD2 a stat of 21 gives 31.5 and becomes 31.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 38: ex17_3 and ex17_1 mirror each other on COMMAND_MOVE_BR and COMMAND_MOVE_BL, and
     * each fires COMMAND_ATTACK_LASER twice. ex17_2 is eight commands with no attack.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo38(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage38_title);
        stageItem.sub = context.getString(R.string.stage38_sub);
        stageItem.body = context.getString(R.string.stage38_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 292;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex17_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex17_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex17_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_B},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-3", GameManager.SIDE.ENEMY, 30, 50, 20, 10,
                    UnitManager.MakeRundomCommandList(ex17_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-2", GameManager.SIDE.ENEMY, 41, 12, 47, 10,
                    UnitManager.MakeRundomCommandList(ex17_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-1", GameManager.SIDE.ENEMY, 35, 45, 20, 10,
                    UnitManager.MakeRundomCommandList(ex17_1), 5));
        }
        // On LEVEL_HARD2 a stat of 41 gives 61.5 and becomes 61, and on LEVEL_HARD1 a stat of 35
        // becomes 42.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 39: ex18_2 and ex18_1 are identical four-command arrays ending on
     * COMMAND_ATTACK_LASER, and ex18_3 has no attack. PLAYER-1 takes 33, 34, 33, 10, the same
     * numbers PLAYER-1 and PLAYER-2 have on stage 25.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo39(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage39_title);
        stageItem.sub = context.getString(R.string.stage39_sub);
        stageItem.body = context.getString(R.string.stage39_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 516;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex18_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex18_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex18_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-3", GameManager.SIDE.ENEMY, 46, 13, 41, 10,
                    UnitManager.MakeRundomCommandList(ex18_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-2", GameManager.SIDE.ENEMY, 30, 42, 28, 10,
                    UnitManager.MakeRundomCommandList(ex18_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-1", GameManager.SIDE.ENEMY, 33, 34, 33, 10,
                    UnitManager.MakeRundomCommandList(ex18_1), 5));
        }
        // On LEVEL_HARD1 a stat of 46 gives 55.2 and becomes 55.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 40: all three enemies are named 0. The second enemy's ex19_2 uses COMMAND_ATTACK_BURST
     * twice, and ex19_3 and ex19_1 mirror each other on COMMAND_MOVE_BR and COMMAND_MOVE_BL.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo40(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage40_title);
        stageItem.sub = context.getString(R.string.stage40_sub);
        stageItem.body = context.getString(R.string.stage40_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 394;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex19_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex19_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_BURST},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_BURST},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex19_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("0", GameManager.SIDE.ENEMY, 37, 37, 26, 10,
                    UnitManager.MakeRundomCommandList(ex19_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("0", GameManager.SIDE.ENEMY, 38, 29, 33, 10,
                    UnitManager.MakeRundomCommandList(ex19_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("0", GameManager.SIDE.ENEMY, 43, 29, 28, 10,
                    UnitManager.MakeRundomCommandList(ex19_1), 5));
        }
        // On LEVEL_HARD2 a stat of 37 gives 55.5 and becomes 55.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 41 uses short patterns of four, three and three commands. ex20_3 has no attack, ex20_2
     * follows its COMMAND_ATTACK_LASER with a move, and ex20_1 ends on COMMAND_ATTACK_GUN.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo41(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage41_title);
        stageItem.sub = context.getString(R.string.stage41_sub);
        stageItem.body = context.getString(R.string.stage41_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 391;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex20_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex20_2 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex20_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_GUN},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("撹乱用", GameManager.SIDE.ENEMY, 44, 12, 44, 10,
                    UnitManager.MakeRundomCommandList(ex20_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("レーザー級", GameManager.SIDE.ENEMY, 25, 48, 27, 10,
                    UnitManager.MakeRundomCommandList(ex20_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("汎用機", GameManager.SIDE.ENEMY, 50, 24, 26, 10,
                    UnitManager.MakeRundomCommandList(ex20_1), 5));
        }
        // On LEVEL_HARD2 a stat of 25 gives 37.5 and becomes 37.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 42: ex21_2 alternates a move with COMMAND_ATTACK_BURST four times. ex21_3 has no
     * attack. ex21_1 fires COMMAND_ATTACK_LASER twice, with moves in between.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo42(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage42_title);
        stageItem.sub = context.getString(R.string.stage42_sub);
        stageItem.body = context.getString(R.string.stage42_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 577;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex21_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_F},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex21_2 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FL},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_BURST},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_BURST},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_BURST},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_BURST},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex21_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_MOVE_L},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-3", GameManager.SIDE.ENEMY, 54, 12, 34, 10,
                    UnitManager.MakeRundomCommandList(ex21_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-2", GameManager.SIDE.ENEMY, 37, 31, 32, 10,
                    UnitManager.MakeRundomCommandList(ex21_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-1", GameManager.SIDE.ENEMY, 25, 56, 19, 10,
                    UnitManager.MakeRundomCommandList(ex21_1), 5));
        }
        // On LEVEL_HARD2 a stat of 31 gives 46.5 and becomes 46.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 43 has the largest stdStageClearFrame from stage 25 on, 623. ex22_1 mixes two
     * COMMAND_ATTACK_LASER steps with three COMMAND_ATTACK_BURST steps. ex22_2 is
     * COMMAND_SERCH_TURN then COMMAND_ATTACK_LASER, and ex22_3 has no attack.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo43(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage43_title);
        stageItem.sub = context.getString(R.string.stage43_sub);
        stageItem.body = context.getString(R.string.stage43_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 623;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex22_3 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex22_2 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex22_1 = {
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_BURST},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_BURST},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_BURST},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-3", GameManager.SIDE.ENEMY, 30, 12, 58, 10,
                    UnitManager.MakeRundomCommandList(ex22_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-2", GameManager.SIDE.ENEMY, 23, 54, 23, 10,
                    UnitManager.MakeRundomCommandList(ex22_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-1", GameManager.SIDE.ENEMY, 23, 46, 31, 10,
                    UnitManager.MakeRundomCommandList(ex22_1), 5));
        }
        // On LEVEL_HARD2 a stat of 23 gives 34.5 and becomes 34.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }

    /**
     * Stage 44 is the last setter getAllStageItemList calls, so its item gets stageNo 44. Once its
     * clear file exists, getAlreadyWinAndNextStageItemList has no further stage to append. ex23_3
     * and ex23_2 mirror each other on COMMAND_MOVE_BR and COMMAND_MOVE_BL, and ex23_1 has no
     * attack.
     */
    @SuppressWarnings("Duplicates")
    private static void setStageInfoNo44(Context context, ArrayList<StageItem> stageItemList, int lv) {
        StageItem stageItem = new StageItem();
        stageItemList.add(stageItem);
        stageItem.stageNo = stageItemList.size();
        stageItem.rank = ParamManager.LoadStageRank(context, lv, stageItem.stageNo);
        stageItem.buttleHistoryList = ParamManager.LoadButtleHistoryList(context, lv, stageItem.stageNo);
        stageItem.title = context.getString(R.string.stage44_title);
        stageItem.sub = context.getString(R.string.stage44_sub);
        stageItem.body = context.getString(R.string.stage44_body);
        stageItem.playerNum = 3;
        stageItem.stdStageClearFrame = 566;
        stageItem.isExtraVsStage = true;

        {
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex23_3 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex23_2 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_MOVE_BL},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_ATTACK_LASER},
            };
            @SuppressWarnings("UnnecessaryLocalVariable")
            final GameManager.ACT_STATE[][] ex23_1 = {
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_FR},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
                    {GameManager.ACT_STATE.COMMAND_SERCH_TURN},
                    {GameManager.ACT_STATE.COMMAND_MOVE_R},
            };
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-3", GameManager.SIDE.ENEMY, 44, 32, 24, 10,
                    UnitManager.MakeRundomCommandList(ex23_3), 7));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-2", GameManager.SIDE.ENEMY, 27, 42, 31, 10,
                    UnitManager.MakeRundomCommandList(ex23_2), 6));
            stageItem.enemyUnitList.add(UnitManager.MakeNewUnit("PLAYER-1", GameManager.SIDE.ENEMY, 63, 10, 27, 10,
                    UnitManager.MakeRundomCommandList(ex23_1), 5));
        }
        // On LEVEL_HARD2 a stat of 63 gives 94.5 and becomes 94.
        stageItem.adjust = AdjustEnemysStatus(stageItem.enemyUnitList, lv, 1.2f, 1.5f);
    }


    /**
     * Util
     */
    private static float AdjustEnemysStatus(ArrayList<Unit> enemyUnitList, int lv, float hard1, float hard2) {
        // Picks one factor from lv, multiplies three stats of every unit in enemyUnitList by it in
        // place, and returns it. adjust starts at 1.0, so an lv that matches none of the three
        // cases keeps 1.0, and the loop below still rewrites each stat with its own value.
        float adjust = 1.0f;
        switch (lv) {
            // LEVEL_NORMAL returns before both the debug override and the loop. Normal-mode units
            // therefore keep the numbers their setter wrote, and the debug value cannot reach
            // them.
            case GameManager.LEVEL_NORMAL:
                // 通常モードは補正なし
                return adjust;
            // hard1 goes with LEVEL_HARD1 and hard2 with LEVEL_HARD2; each setter passes its own
            // pair in that order.
            case GameManager.LEVEL_HARD1:
                adjust = hard1;
                break;
            case GameManager.LEVEL_HARD2:
                adjust = hard2;
                break;
        }
        // With GameManager.IsDebug4 on, any Debug4AdjustParam other than -1 replaces the per-stage
        // factor for every lv except LEVEL_NORMAL. The replacement is also what gets returned into
        // stageItem.adjust. A value of -1 leaves the per-stage factor in place.
        if (GameManager.IsDebug4 && GameManager.Debug4AdjustParam != -1) {
            adjust = GameManager.Debug4AdjustParam;
        }
        // Each stat is read, multiplied as a float and cast back to int, which drops the fraction:
        // a stat of 5 at factor 1.5 gives 7.5 and becomes 7. The product replaces the stored
        // value, so calling this twice on the same units would scale them twice. Every setter
        // calls it once, on units it has just created.
        for (Unit unit : enemyUnitList) {
            // No bound is applied here. A stat of 0 stays 0 at any factor, and any range limit is
            // left to the unit's setters.
            unit.SetSpeed((int) (unit.GetSpeed() * adjust));
            unit.SetAttack((int) (unit.GetAttack() * adjust));
            unit.SetHp((int) (unit.GetHp() * adjust));
        }
        // The factor is returned even for an empty list.
        return adjust;
    }

}
