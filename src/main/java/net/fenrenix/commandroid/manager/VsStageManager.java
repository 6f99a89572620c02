/*
 * Builds lists of StageItem for versus mode. Three public getters fetch VsUnitOrg lists from
 * WebServiceHelper in different orders and pass them to one converter. The converter turns each
 * organisation into a stage whose enemies are rebuilt from its units. getVsTestStageItemList
 * instead makes one fixed local practice stage.
 */
package net.fenrenix.commandroid.manager;

import android.content.Context;

import java.util.ArrayList;

import net.fenrenix.commandroid.R;
import net.fenrenix.commandroid.lib.WebServiceHelper;
import net.fenrenix.commandroid.model.StageItem;
import net.fenrenix.commandroid.model.Unit;
import net.fenrenix.commandroid.model.VsUnitOrg;

public class VsStageManager {
	public static ArrayList<StageItem> getVsNewStageItemList(Context context){
		ArrayList<VsUnitOrg> vsUnitOrgList = WebServiceHelper.GetVsUnitOrgListOrderByRegDateDescWithCache();
		ArrayList<StageItem> stageItemList = MakeStageItemFromVsUnitOrgList(context, vsUnitOrgList);
		return stageItemList;
	}
	public static ArrayList<StageItem> getVsRankingStageItemList(Context context){
		ArrayList<VsUnitOrg> vsUnitOrgList = WebServiceHelper.GetVsUnitOrgListOrderByRankingWithCache();
		ArrayList<StageItem> stageItemList = MakeStageItemFromVsUnitOrgList(context, vsUnitOrgList);
		return stageItemList;
	}
	public static ArrayList<StageItem> getVsTryCntRankingStageItemList(Context context){
		ArrayList<VsUnitOrg> vsUnitOrgList = WebServiceHelper.GetVsUnitOrgListOrderByTryCntRankingWithCache();
		ArrayList<StageItem> stageItemList = MakeStageItemFromVsUnitOrgList(context, vsUnitOrgList);
		return stageItemList;
	}

	/**
	 * Returns items in the same order as the input list. Each id must be a decimal integer string,
	 * or parseInt throws NumberFormatException; it becomes the stage number under which that
	 * stage's saved battle history is loaded.
	 */
	private static ArrayList<StageItem> MakeStageItemFromVsUnitOrgList(Context context,ArrayList<VsUnitOrg> vsUnitOrgList){
		ArrayList<StageItem> stageItemList = new ArrayList<StageItem>();
		for(VsUnitOrg vsUnitOrg : vsUnitOrgList){
			StageItem stageItem = new StageItem();
			stageItem.stageNo = Integer.parseInt(vsUnitOrg.id);
			stageItem.buttleHistoryList = ParamManager.LoadVsButtleHistoryList(context, stageItem.stageNo);
			stageItem.title = "by " + vsUnitOrg.name;
			stageItem.body = vsUnitOrg.message;
			stageItem.playerNum = vsUnitOrg.unitList.size();
			stageItem.stdStageClearFrame = 250;
			stageItem.tryCnt = vsUnitOrg.tryCnt;
			stageItem.challengerWinCnt = vsUnitOrg.challengerWinCnt;
			stageItem.winRateRank = vsUnitOrg.rank;
			// Added before its enemies are filled, which works because the list holds the same
			// object that the loop below keeps filling.
			stageItemList.add(stageItem);
			// Walks units from last to first, so enemyUnitList is reversed: for three units it
			// holds unit 2 in yellow, unit 1 in blue and unit 0 in green. Units past index 2 keep
			// plain green.
			for(int i = vsUnitOrg.unitList.size()-1;i >= 0;i--){
				Unit u = vsUnitOrg.unitList.get(i);
				int color = GameManager.COLOR_TYPE_GREEN;
				if(i==0) color = GameManager.COLOR_TYPE_GREEN_VS;
				if(i==1) color = GameManager.COLOR_TYPE_BLUE_VS;
				if(i==2) color = GameManager.COLOR_TYPE_YELLOW_VS;
				// Each enemy is a new unit on the enemy side, built from the fetched unit's name,
				// speed, attack, max HP and command.
				stageItem.enemyUnitList.add( UnitManager.MakeNewUnit(u.GetName(), GameManager.SIDE.ENEMY, u.GetSpeed(),u.GetAttack(), u.GetMaxHp(), 10, u.GetCommand(), color));
			}
		}
		return stageItemList; 
	}

	public static ArrayList<StageItem> getVsTestStageItemList(Context context){
		ArrayList<StageItem> stageItemList = new ArrayList<StageItem>();
		{
			StageItem stageItem = new StageItem();
			// Always 1 here, since the list is still empty.
			stageItem.stageNo = stageItemList.size()+1;
			stageItem.body = context.getString(R.string.vs_preset1_body); 
			stageItem.playerNum = 3;
			stageItem.stdStageClearFrame = 250;
			stageItemList.add(stageItem);
			// Three identical units that only search and turn, added yellow, blue, green to match
			// the reversed order the converter produces.
			stageItem.enemyUnitList.add( UnitManager.MakeNewUnit("SAND BAG-3", GameManager.SIDE.ENEMY, 1, 1, 98, 10, 
					UnitManager.MakeRundomCommandList(new GameManager.ACT_STATE[][]{
						{GameManager.ACT_STATE.COMMAND_SERCH_TURN}
					}),
					GameManager.COLOR_TYPE_YELLOW_VS));
			stageItem.enemyUnitList.add( UnitManager.MakeNewUnit("SAND BAG-2", GameManager.SIDE.ENEMY, 1, 1, 98, 10, 
					UnitManager.MakeRundomCommandList(new GameManager.ACT_STATE[][]{
						{GameManager.ACT_STATE.COMMAND_SERCH_TURN}
					}),
					GameManager.COLOR_TYPE_BLUE_VS));
			stageItem.enemyUnitList.add( UnitManager.MakeNewUnit("SAND BAG-1", GameManager.SIDE.ENEMY, 1, 1, 98, 10, 
					UnitManager.MakeRundomCommandList(new GameManager.ACT_STATE[][]{
						{GameManager.ACT_STATE.COMMAND_SERCH_TURN}
					}),
					GameManager.COLOR_TYPE_GREEN_VS));
		}
		return stageItemList;
	}
	
}
