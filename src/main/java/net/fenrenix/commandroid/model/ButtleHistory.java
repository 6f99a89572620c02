/*
 * Plain record of one battle's result: frame count, remaining HP ratio, ranks and unit setups
 * used.
 */
package net.fenrenix.commandroid.model;

import java.util.ArrayList;

public class ButtleHistory {
	public int remainHpRatioInt;
	public int totalFrame;
	public String timeRank;
	public String hpRank;
	public String totalRankStr;
	public int totalRank;
	public ArrayList<UnitStructure> unitStructureList = new ArrayList<UnitStructure>();
}
