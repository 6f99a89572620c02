package net.fenrenix.commandroid.model;

import java.util.ArrayList;

/**
 * One team uploaded to the VS server, kept as the strings the server sends.
 */
public class VsUnitOrg {
	public String id;
	public String name;
	public String message;
	public String regDate;
	public String tryCnt;
	public String challengerWinCnt;
	public String rank;
	public ArrayList<Unit> unitList = new ArrayList<Unit>();
}
