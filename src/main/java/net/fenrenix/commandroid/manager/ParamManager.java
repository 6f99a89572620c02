/*
 * Stores game data as small text files in the app's private storage, and hands objects between
 * callers through an in-memory table. Save and load methods come in pairs that share a file-name
 * scheme: per-slot command, attack, speed, name and screen-position files, with a vs_ prefix for
 * the versus side; stage files named by level; and battle history files. Loaders read a whole file
 * into a string and parse it. When a file is missing they fall back to -1, 0.0f, an empty list or
 * a default command. The history text written by MakeUnitStructureString is what MakeUnitStructure
 * parses back, so the two must change together.
 */
package net.fenrenix.commandroid.manager;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import net.fenrenix.commandroid.Buttle;
import net.fenrenix.commandroid.manager.GameManager.ACT_STATE;
import net.fenrenix.commandroid.model.ButtleHistory;
import net.fenrenix.commandroid.model.Unit;
import net.fenrenix.commandroid.model.UnitStructure;

/**
 * Every shown method is static and takes the Context it needs as an argument, so none of them
 * reads the base context set by the constructor.
 */
public class ParamManager extends ContextWrapper {
	/**
	 * Shared by every caller in the process. Keys are random UUID strings, so two puts of the same
	 * object get different keys. An entry stays until a removing get.
	 */
	private static HashMap<String, Object> map = new HashMap<String, Object>();

	public ParamManager(Context base) {
		super(base);
	}

	/**
	 * Returns the new key. The receiver redeems it with get, which returns null for an unknown key
	 * as well as for a stored null.
	 */
	public static String put(Object obj) {
		UUID id = UUID.randomUUID();
		String checkId = id.toString();
		map.put(checkId, obj);
		return checkId;
	}

	/**
	 * Removes the entry, so a second call with the same key returns null. The cast to T is
	 * unchecked: a wrong T fails with ClassCastException only where the caller assigns the result.
	 */
	public static <T> T get(String checkId) {
		Object obj = map.get(checkId);
		map.remove(checkId);
		return (T) obj;
	}

	/**
	 * With withRemove false the entry is kept, so the key can be read again.
	 */
	public static <T> T get(String checkId, boolean withRemove) {
		Object obj = map.get(checkId);
		if(withRemove){
			map.remove(checkId);
		}
		return (T) obj;
	}

	/**
	 * Each part has its own try block, so a failed write of one part is silently skipped and the
	 * later parts are still written. LoadUnitInfo reads these files back.
	 */
	public static void SaveUnitInfo(Context context, int iUnitNum, Unit unit) {
		// コマンド保存
		FileOutputStream fos;
		int CommandCount;
		try {
			// One file per command, named command{slot}_{index}.txt and holding the enum constant
			// name. Three commands write indices 0, 1 and 2.
			for (CommandCount = 0; CommandCount < unit.GetCommand().size(); CommandCount++) {
				fos = context.openFileOutput("command" + iUnitNum + "_"
						+ CommandCount + ".txt", Context.MODE_PRIVATE);
				String str = unit.GetCommand().get(CommandCount).toString();
				fos.write(str.getBytes());
				fos.close();
			}
			// CommandCount now equals the list size. LoadUnitInfo stops at the first missing
			// index, so deleting this one hides an older, longer list. Saving two commands over
			// four deletes index 2, so index 3 is never read again.
			context.deleteFile("command" + iUnitNum + "_" + CommandCount
					+ ".txt");// イレギュラーな処理,次のファイルが存在する場合は削除する
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// 攻撃力
		try {
			fos = context.openFileOutput("attack" + iUnitNum + ".txt",
					Context.MODE_PRIVATE);
			String str = Integer.toString(unit.GetAttack());
			fos.write(str.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// タックルの速さ（≒モチベ）
		try {
			fos = context.openFileOutput("speed" + iUnitNum + ".txt",
					Context.MODE_PRIVATE);
			String str = Integer.toString(unit.GetSpeed());
			fos.write(str.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// ユニット名
		try {
			fos = context.openFileOutput("name" + iUnitNum + ".txt",
					Context.MODE_PRIVATE);
			// getBytes and the loader's new String(buffer) both use the platform default charset.
			String str = unit.GetName();
			fos.write(str.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Same layout and end marker as SaveUnitInfo. Every file name carries the vs_ prefix, so this
	 * side never overwrites the files SaveUnitInfo writes.
	 */
	public static void SaveVsUnitInfo(Context context, int iUnitNum, Unit unit) {
		// コマンド保存
		FileOutputStream fos;
		int CommandCount;
		try {
			for (CommandCount = 0; CommandCount < unit.GetCommand().size(); CommandCount++) {
				fos = context.openFileOutput("vs_command" + iUnitNum + "_"
						+ CommandCount + ".txt", Context.MODE_PRIVATE);
				String str = unit.GetCommand().get(CommandCount).toString();
				fos.write(str.getBytes());
				fos.close();
			}
			context.deleteFile("vs_command" + iUnitNum + "_" + CommandCount
					+ ".txt");// イレギュラーな処理,次のファイルが存在する場合は削除する
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// 攻撃力
		try {
			fos = context.openFileOutput("vs_attack" + iUnitNum + ".txt",
					Context.MODE_PRIVATE);
			String str = Integer.toString(unit.GetAttack());
			fos.write(str.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// タックルの速さ
		try {
			fos = context.openFileOutput("vs_speed" + iUnitNum + ".txt",
					Context.MODE_PRIVATE);
			String str = Integer.toString(unit.GetSpeed());
			fos.write(str.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// ユニット名
		try {
			fos = context.openFileOutput("vs_name" + iUnitNum + ".txt",
					Context.MODE_PRIVATE);
			String str = unit.GetName();
			fos.write(str.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * The normal level writes stage{n}.txt and any other level writes hard{lv}_stage{n}.txt; lv 2
	 * and stage 5 give hard2_stage5.txt. SaveButtleHistory writes the same file, so whichever runs
	 * last decides its content, and LoadStageRank accepts both forms.
	 */
	public static void SaveStageRank(Context context,int lv,
			int iStageNum, int Rank) {
		FileOutputStream RankFos=null;
		if(lv==GameManager.LEVEL_NORMAL){
			try {
				RankFos = context.openFileOutput("stage" + iStageNum + ".txt", Context.MODE_PRIVATE);
			} catch (FileNotFoundException e1) {
			}
		}
		else{
			try {
				RankFos = context.openFileOutput("hard"+lv+"_stage" + iStageNum + ".txt", Context.MODE_PRIVATE);
			} catch (FileNotFoundException e1) {
			}
		}
		 
		// ステージクリアランク保存
		try {
			String str = Integer.toString(Rank);
			RankFos.write(str.getBytes());
			RankFos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
	
	/**
	 * Replaces the stage file with one line per battle. Each line holds six comma fields
	 * (remaining HP ratio, HP rank, time rank, rank text, numeric rank, total frames), then one
	 * '|' segment per unit.
	 */
	public static void SaveButtleHistory(Buttle context,int lv,
			int iStageNum, ArrayList<ButtleHistory> buttleHisList) {
		FileOutputStream RankFos=null;
		
		if(lv==GameManager.LEVEL_NORMAL){
			try {
				RankFos = context.openFileOutput("stage" + iStageNum + ".txt", Context.MODE_PRIVATE);
			} catch (FileNotFoundException e1) {
			}
		}
		else{
			try {
				RankFos = context.openFileOutput("hard"+lv+"_stage" + iStageNum + ".txt", Context.MODE_PRIVATE);
			} catch (FileNotFoundException e1) {
			}
		}

		// ステージクリアランク保存
		try {
			String str = "";
			for(ButtleHistory bh:buttleHisList){
				// The rank strings must not contain ',', '|' or a newline, because the loader
				// splits rows and fields on those characters.
				str += Integer.toString(bh.remainHpRatioInt)+","+bh.hpRank+","+bh.timeRank+","+bh.totalRankStr+","+bh.totalRank+","+Integer.toString(bh.totalFrame);
				// At most the first three units are written. A battle with one unit gives a line
				// like 80,A,B,S,3,1200|{unit}.
				if(bh.unitStructureList.size()>0){
					UnitStructure us = bh.unitStructureList.get(0);
					str+= "|" +MakeUnitStructureString(us);
				}
				if(bh.unitStructureList.size()>1){
					UnitStructure us = bh.unitStructureList.get(1);
					str+= "|" +MakeUnitStructureString(us);
				}
				if(bh.unitStructureList.size()>2){
					UnitStructure us = bh.unitStructureList.get(2);
					str+= "|" +MakeUnitStructureString(us);
				}
				// String.split in the loader drops the trailing empty piece, so the final newline
				// adds no row.
				str+="\n";
			}
			RankFos.write(str.getBytes());
			RankFos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Same row format as SaveButtleHistory, written to vs{enemyid}.txt for
	 * LoadVsButtleHistoryList. The whole list replaces the file each time.
	 */
	public static void SaveVsButtleHistory(Buttle context,int enemyid, ArrayList<ButtleHistory> buttleHisList) {
		FileOutputStream RankFos=null;
		
		try {
			RankFos = context.openFileOutput("vs" + enemyid + ".txt", Context.MODE_PRIVATE);
		} catch (FileNotFoundException e1) {
		}

		// ステージクリアランク保存
		try {
			String str = "";
			for(ButtleHistory bh:buttleHisList){
				str += Integer.toString(bh.remainHpRatioInt)+","+bh.hpRank+","+bh.timeRank+","+bh.totalRankStr+","+bh.totalRank+","+Integer.toString(bh.totalFrame);
				if(bh.unitStructureList.size()>0){
					UnitStructure us = bh.unitStructureList.get(0);
					str+= "|" +MakeUnitStructureString(us);
				}
				if(bh.unitStructureList.size()>1){
					UnitStructure us = bh.unitStructureList.get(1);
					str+= "|" +MakeUnitStructureString(us);
				}
				if(bh.unitStructureList.size()>2){
					UnitStructure us = bh.unitStructureList.get(2);
					str+= "|" +MakeUnitStructureString(us);
				}
				str+="\n";
			}
			RankFos.write(str.getBytes());
			RankFos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
	
	/**
	 * Joins speed, attack, maxHp, the four floats, then each command's constant name, all
	 * comma-separated. A unit with two commands gives nine fields, and MakeUnitStructure treats
	 * every field from index 7 on as a command.
	 */
	private static String MakeUnitStructureString(UnitStructure us) {
		String str="";
		str+=Integer.toString(us.speed);
		str+=","+Integer.toString(us.attack);
		str+=","+Integer.toString(us.maxHp);
		str+=","+Float.toString(us.statusXlv1);
		str+=","+Float.toString(us.statusYlv1);
		str+=","+Float.toString(us.statusXlv2);
		str+=","+Float.toString(us.statusYlv2);
		for(ACT_STATE act:us.commands){
			str+=","+act.toString();
		}
		return str;
	}

	/**
	 * The X and Y writes are independent, so one can succeed while the other fails. LoadStatusX
	 * and LoadStatusY parse the Float.toString text.
	 */
	public static void SaveStatusXY(Context context, int iUnitNum, float x,
			float y) {
		FileOutputStream StatusXFos;
		FileOutputStream StatusYFos;
		// 画面X位置
		try {
			StatusXFos = context.openFileOutput("statusX" + iUnitNum + ".txt",
					Context.MODE_PRIVATE);
			String str = Float.toString(x);
			StatusXFos.write(str.getBytes());
			StatusXFos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// 画面Y位置
		try {
			StatusYFos = context.openFileOutput("statusY" + iUnitNum + ".txt",
					Context.MODE_PRIVATE);
			String str = Float.toString(y);
			StatusYFos.write(str.getBytes());
			StatusYFos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	public static void SaveVsStatusXY(Context context, int iUnitNum, float x,
			float y) {
		FileOutputStream StatusXFos;
		FileOutputStream StatusYFos;
		// 画面X位置
		try {
			StatusXFos = context.openFileOutput(
					"vs_statusX" + iUnitNum + ".txt", Context.MODE_PRIVATE);
			String str = Float.toString(x);
			StatusXFos.write(str.getBytes());
			StatusXFos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		// 画面Y位置
		try {
			StatusYFos = context.openFileOutput(
					"vs_statusY" + iUnitNum + ".txt", Context.MODE_PRIVATE);
			String str = Float.toString(y);
			StatusYFos.write(str.getBytes());
			StatusYFos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
	/**
	 * One fixed file, so each save replaces the earlier level.
	 */
	public static void SaveLastSelectedLv(Context context, int lv) {
		FileOutputStream LastSelectedLvFos;
		// Lv
		try {
			LastSelectedLvFos = context.openFileOutput("LastSelectedLv.txt",
					Context.MODE_PRIVATE);
			String str = Integer.toString(lv);
			LastSelectedLvFos.write(str.getBytes());
			LastSelectedLvFos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
	/**
	 * Returns false when attack, speed or name could not be read or parsed; the commands never
	 * affect the result. A part that fails leaves its fields of u unchanged. The exception is the
	 * name, which becomes an empty string when its file is missing.
	 */
	public static boolean LoadUnitInfo(Context context, int iUnitNum, Unit u) {
		FileInputStream fis;
		boolean isExist = true;
		int CommandCount = 0;
		String name = new String();
		String str = new String();
		ArrayList<ACT_STATE> commands = new ArrayList<ACT_STATE>();

		// コマンド読み込み
		try {
			// The loop ends when a missing index throws FileNotFoundException or when COMMAND_MAX
			// is reached. u gets the list after every step, so it keeps whatever was read before
			// the stop.
			for (CommandCount = 0; CommandCount < GameManager.COMMAND_MAX; CommandCount++) {
				fis = context.openFileInput("command" + iUnitNum + "_"
						+ CommandCount + ".txt");
				// The buffer is sized to the file's remaining bytes and filled by one read. The
				// text must be an exact ACT_STATE constant name for valueOf to accept it.
				byte[] buffer = new byte[fis.available()];
				fis.read(buffer);
				fis.close();
				str = new String(buffer);
				commands.add(ACT_STATE.valueOf(str));
				u.SetCommand(commands);
			}
		} catch (FileNotFoundException e) {
			// Only a missing index 0 gives the single default command; a stop at a later index
			// keeps the commands already read.
			if (CommandCount == 0) {
				// 存在しなかったならデフォルト
				commands.add(ACT_STATE.COMMAND_SERCH_TURN);
				u.SetCommand(commands);
			}
		} catch (IOException e) {
		}
		// 攻撃力
		try {
			fis = context.openFileInput("attack" + iUnitNum + ".txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			str = new String(buffer);
			u.SetAttack(Integer.parseInt(str));
		} catch (FileNotFoundException e) {
			isExist = false;
		} catch (IOException e) {
			isExist = false;
		}catch (NumberFormatException e) {
			isExist = false;
		}

		// タックルの速さ（≒モチベ）
		try {
			fis = context.openFileInput("speed" + iUnitNum + ".txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			str = new String(buffer);
			u.SetTurnSpeed((int) (Integer.parseInt(str) * GameManager.TURN_SPEED_PARAM));
			u.SetSpeed(Integer.parseInt(str));
			// HP is what remains of STATUS_TOTAL after attack and speed, so it must be set after
			// both. If STATUS_TOTAL were 100, attack 30 and speed 20 would give maxHp and hp of
			// 50. If the attack file failed, the attack u already held is used.
			u.SetMaxHp(GameManager.STATUS_TOTAL - u.GetAttack() - u.GetSpeed());
			u.SetHp(GameManager.STATUS_TOTAL - u.GetAttack() - u.GetSpeed());
		} catch (FileNotFoundException e) {
			isExist = false;
		} catch (IOException e) {
			isExist = false;
		}catch (NumberFormatException e) {
			isExist = false;
		}
		// ユニット名読み込み
		try {
			fis = context.openFileInput("name" + iUnitNum + ".txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			name = new String(buffer);
		} catch (FileNotFoundException e) {
			isExist = false;
		} catch (IOException e) {
		}
		// A read error other than a missing file leaves isExist true, and the name stays empty.
		u.SetName(name);
		return isExist;
	}

	/**
	 * Versus counterpart of LoadUnitInfo over the vs_ files. It has the same default command and
	 * derived HP, and only attack, speed and name affect the returned flag.
	 */
	public static boolean LoadVsUnitInfo(Context context, int iUnitNum, Unit u) {
		FileInputStream fis;
		boolean isExist = true;
		int CommandCount = 0;
		String name = new String();
		String str = new String();
		ArrayList<ACT_STATE> commands = new ArrayList<ACT_STATE>();

		// コマンド読み込み
		try {
			for (CommandCount = 0; CommandCount < GameManager.COMMAND_MAX; CommandCount++) {
				fis = context.openFileInput("vs_command" + iUnitNum + "_"
						+ CommandCount + ".txt");
				byte[] buffer = new byte[fis.available()];
				fis.read(buffer);
				fis.close();
				str = new String(buffer);
				commands.add(ACT_STATE.valueOf(str));
				u.SetCommand(commands);
			}
		} catch (FileNotFoundException e) {
			if (CommandCount == 0) {
				// 存在しなかったならデフォルト
				commands.add(ACT_STATE.COMMAND_SERCH_TURN);
				u.SetCommand(commands);
			}
		} catch (IOException e) {
		}
		// 攻撃力
		try {
			fis = context.openFileInput("vs_attack" + iUnitNum + ".txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			str = new String(buffer);
			u.SetAttack(Integer.parseInt(str));
		} catch (FileNotFoundException e) {
			isExist = false;
		} catch (IOException e) {
			isExist = false;
		}catch (NumberFormatException e) {
			isExist = false;
		}

		// タックルの速さ
		try {
			fis = context.openFileInput("vs_speed" + iUnitNum + ".txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			str = new String(buffer);
			u.SetTurnSpeed((int) (Integer.parseInt(str) * GameManager.TURN_SPEED_PARAM));
			u.SetSpeed(Integer.parseInt(str));
			u.SetMaxHp(GameManager.STATUS_TOTAL - u.GetAttack() - u.GetSpeed());
			u.SetHp(GameManager.STATUS_TOTAL - u.GetAttack() - u.GetSpeed());
		} catch (FileNotFoundException e) {
			isExist = false;
		} catch (IOException e) {
			isExist = false;
		}catch (NumberFormatException e) {
			isExist = false;
		}
		// ユニット名読み込み
		try {
			fis = context.openFileInput("vs_name" + iUnitNum + ".txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			name = new String(buffer);
		} catch (FileNotFoundException e) {
			isExist = false;
		} catch (IOException e) {
		}
		u.SetName(name);
		return isExist;
	}

	public static int LoadStageRank(Context context,int lv, int iStageNum) {
		FileInputStream fis;
		int Rank=-1;

		String fileName;
		if(lv==GameManager.LEVEL_NORMAL){
			fileName= "stage" + iStageNum + ".txt";
		}
		else
		{
			fileName= "hard"+lv+"_stage" + iStageNum + ".txt";
		}
		
		// ステージの星数を読み込み
		try {
			fis = context.openFileInput(fileName);
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			String str = new String(buffer);
			// The stage file may hold a plain rank written by SaveStageRank or history rows
			// written by SaveButtleHistory, since both use the same name. ',' appears only in a
			// history row. In that case the rank is the first row's totalRank, or -1 when no row
			// parses. An empty file also stays -1.
			if (str.contains(",")) {
				ArrayList<ButtleHistory> hisList = LoadButtleHistoryList(context,lv, iStageNum);
				Rank = hisList.size()==0 ? -1 : hisList.get(0).totalRank;
			} else {
				Rank = Integer.parseInt(str);
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} catch (NumberFormatException e) {
		}
		return Rank;
	}


	/**
	 * Uses the same file-name rule as SaveStageRank. The first failure (a missing file or a
	 * malformed row) ends parsing. Rows added before it stay, so the result may be partial but is
	 * never null.
	 */
	public static ArrayList<ButtleHistory> LoadButtleHistoryList(Context context,int lv,
			int iStageNum) {
		ArrayList<ButtleHistory> result = new ArrayList<ButtleHistory>();
		FileInputStream fis;

		String fileName;
		if(lv==GameManager.LEVEL_NORMAL){
			fileName= "stage" + iStageNum + ".txt";
		}
		else
		{
			fileName= "hard"+lv+"_stage" + iStageNum + ".txt";
		}
		
		// ステージの星数を読み込み
		try {
			fis = context.openFileInput(fileName);
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			String str = new String(buffer);
			// A file holding only a plain rank has no ',' and gives an empty list.
			if (str.contains(",")) {
				String[] strHisRows = str.split("\n");
				for(String strHisRow : strHisRows) {
					ButtleHistory his = new ButtleHistory();
					String[] strHisOne = strHisRow.split("\\|");
					String[] strResult = strHisOne[0].split(",");
					// Fields are read by position in the order SaveButtleHistory writes them. A
					// row with fewer than six fields throws, and the catch below ends parsing.
					his.remainHpRatioInt = Integer.parseInt(strResult[0]);
					his.hpRank = strResult[1];
					his.timeRank=strResult[2];
					his.totalRankStr=strResult[3];
					his.totalRank=Integer.parseInt(strResult[4]);
					his.totalFrame=Integer.parseInt(strResult[5]);

					// Pieces 1 to 3 of the '|' split are units. A row with two units splits into
					// three pieces and adds two structures.
					if(strHisOne.length >= 2)
					{
						UnitStructure us= MakeUnitStructure(strHisOne[1]);
						his.unitStructureList.add(us);
					}
					if(strHisOne.length >= 3)
					{
						UnitStructure us= MakeUnitStructure(strHisOne[2]);
						his.unitStructureList.add(us);
					}
					if(strHisOne.length >= 4)
					{
						UnitStructure us= MakeUnitStructure(strHisOne[3]);
						his.unitStructureList.add(us);
					}
					result.add(his);
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * There is no ',' check here. An empty file splits into one empty row whose parseInt fails, so
	 * the result is an empty list, as it is for a missing file.
	 */
	public static ArrayList<ButtleHistory> LoadVsButtleHistoryList(Context context,
			int enemyid) {
		ArrayList<ButtleHistory> result = new ArrayList<ButtleHistory>();
		FileInputStream fis;
		
		String fileName="vs" + enemyid +".txt";
		
		// 対戦履歴を読み込み
		try {
			fis = context.openFileInput(fileName);
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			String str = new String(buffer);
			String[] strHisRows = str.split("\n");
			for(String strHisRow : strHisRows) {
				ButtleHistory his = new ButtleHistory();
				String[] strHisOne = strHisRow.split("\\|");
				String[] strResult = strHisOne[0].split(",");
				his.remainHpRatioInt = Integer.parseInt(strResult[0]);
				his.hpRank = strResult[1];
				his.timeRank=strResult[2];
				his.totalRankStr=strResult[3];
				his.totalRank=Integer.parseInt(strResult[4]);
				his.totalFrame=Integer.parseInt(strResult[5]);

				if(strHisOne.length >= 2)
				{
					UnitStructure us= MakeUnitStructure(strHisOne[1]);
					his.unitStructureList.add(us);
				}
				if(strHisOne.length >= 3)
				{
					UnitStructure us= MakeUnitStructure(strHisOne[2]);
					his.unitStructureList.add(us);
				}
				if(strHisOne.length >= 4)
				{
					UnitStructure us= MakeUnitStructure(strHisOne[3]);
					his.unitStructureList.add(us);
				}
				result.add(his);
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Reads seven fields by position, then one ACT_STATE per remaining field.
	 * 20,30,50,0.5,0.5,0.0,0.0,COMMAND_SERCH_TURN gives speed 20, attack 30, maxHp 50 and one
	 * command. Errors reach the calling loader, whose catch stops parsing.
	 */
	private static UnitStructure MakeUnitStructure(String str) {
		UnitStructure us=new UnitStructure();
		String[] strUnit = str.split(",");
		us.speed=Integer.parseInt(strUnit[0]);
		us.attack=Integer.parseInt(strUnit[1]);
		us.maxHp=Integer.parseInt(strUnit[2]);
		us.statusXlv1=Float.parseFloat(strUnit[3]);
		us.statusYlv1=Float.parseFloat(strUnit[4]);
		us.statusXlv2=Float.parseFloat(strUnit[5]);
		us.statusYlv2=Float.parseFloat(strUnit[6]);
		us.commands=new ArrayList<ACT_STATE>();
		for(int i=7;i<strUnit.length;i++)
		{
			us.commands.add(ACT_STATE.valueOf(strUnit[i]));
		}
		return us;
	}

	/**
	 * Returns 0.0f when the file is missing or cannot be read. LoadStatusY and the vs_ loaders
	 * below follow the same pattern.
	 */
	public static float LoadStatusX(Context context, int iUnitNum) {
		FileInputStream fis;
		float x = 0.0f;
		String str = new String();
		// 画面X位置
		try {
			fis = context.openFileInput("statusX" + iUnitNum + ".txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			str = new String(buffer);
			x = Float.parseFloat(str);
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return x;
	}

	public static float LoadStatusY(Context context, int iUnitNum) {
		FileInputStream fis;
		float y = 0.0f;
		String str = new String();
		// 画面Y位置
		try {
			fis = context.openFileInput("statusY" + iUnitNum + ".txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			str = new String(buffer);
			y = Float.parseFloat(str);
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return y;
	}

	public static float LoadVsStatusX(Context context, int iUnitNum) {
		FileInputStream fis;
		float x = 0.0f;
		String str = new String();
		// 画面X位置
		try {
			fis = context.openFileInput("vs_statusX" + iUnitNum + ".txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			str = new String(buffer);
			x = Float.parseFloat(str);
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return x;
	}

	public static float LoadVsStatusY(Context context, int iUnitNum) {
		FileInputStream fis;
		float y = 0.0f;
		String str = new String();
		// 画面Y位置
		try {
			fis = context.openFileInput("vs_statusY" + iUnitNum + ".txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			str = new String(buffer);
			y = Float.parseFloat(str);
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return y;
	}

	/**
	 * Returns -1 when no level is saved or the text is not an integer, since every exception is
	 * caught.
	 */
	public static int LoadLastSelectedLv(Context context) {
		FileInputStream fis;
		int lv = -1;
		String str = new String();
		// 最後に選択したLv
		try {
			fis = context.openFileInput("LastSelectedLv.txt");
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			str = new String(buffer);
			lv = Integer.parseInt(str);
		} catch (Exception e) {
		} 
		return lv;
	}

}
