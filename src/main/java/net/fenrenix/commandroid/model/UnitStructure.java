package net.fenrenix.commandroid.model;

import java.util.ArrayList;

import net.fenrenix.commandroid.manager.GameManager;

/**
 * One unit's setup inside a battle history: status values, status point (lv1 and lv2 area) and
 * commands.
 */
public class UnitStructure {
	public int speed;
	public int attack;
	public int maxHp;
	public float statusXlv1;
	public float statusYlv1;
	public float statusXlv2;
	public float statusYlv2;
	public ArrayList<GameManager.ACT_STATE> commands;
}
