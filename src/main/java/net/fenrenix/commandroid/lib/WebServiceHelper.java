/*
 * Client for the game server's web service: builds GET URLs from one root, sends them with a
 * Restlet HTTP client, parses the XML replies with dom4j and turns them into VsUnitOrg objects of
 * three Units each. Each of the three list queries caches its last successful result in a static
 * field, and the WithCache forms fetch only when that cache is null or empty. Registration returns
 * the server's number or -1, and the two count-up calls run on their own threads without waiting.
 * Network and parse failures are printed and become empty lists or -1.
 */
package net.fenrenix.commandroid.lib;

import java.net.URLEncoder;
import java.util.ArrayList;

import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.model.Unit;
import net.fenrenix.commandroid.model.VsUnitOrg;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.restlet.Client;
import org.restlet.Request;
import org.restlet.Response;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.representation.Representation;

public class WebServiceHelper {
	/**
	 * These caches are shared statics with no locking, replaced whole on each successful fetch.
	 */
	public static ArrayList<VsUnitOrg>	VsUnitOrgListOrderByRegDateDescCache			= null;
	public static ArrayList<VsUnitOrg>	VsUnitOrgListOrderByRankingCache				= null;
	public static ArrayList<VsUnitOrg>	VsUnitOrgListOrderByTryCntRankingCache			= null;
	/**
	 * Computed once when the class loads, so commandroid.host must be set before the class is
	 * first used.
	 */
	public final static String			URL_ROOT										= ReplaceHost("http://game-server.example:8080/commandroid/CMDRService.svc/");
	/**
	 * Each query URL ends with its first parameter name, so callers append the value directly.
	 */
	public final static String			URL_GET_NEW										= new String(URL_ROOT + "GetVsUnitOrgListOrderByRegDateDesc?takeStartIdx=");
	public final static String			URL_GET_RANKING									= new String(URL_ROOT + "GetVsUnitOrgListOrderByRanking?takeStartIdx=");
	public final static String			URL_GET_TRYCNT_RANKING							= new String(URL_ROOT + "GetVsUnitOrgListOrderByTryCntRanking?takeStartIdx=");
	public final static String			URL_REG_ORG										= new String(URL_ROOT + "RegVsUnitOrg");
	public final static String			URL_CNTUP_TRY									= new String(URL_ROOT + "CountUpTryForVsUnitOrg?vsUnitOrgId=");
	public final static String			URL_CNTUP_WIN									= new String(URL_ROOT + "CountUpChallengerWinForVsUnitOrg?vsUnitOrgId=");
	
	/**
	 * The system property commandroid.host (host:port), when set, replaces the host part of a URL.
	 */
	public static String ReplaceHost(String url){
		String host = System.getProperty("commandroid.host");
		return (host == null) ? url : url.replaceFirst("//[^/]+/", "//" + host + "/");
	}
	
	public static ArrayList<VsUnitOrg> GetVsUnitOrgListOrderByRegDateDescWithCache(){
		// An empty cached list counts as missing, so when the server returns no entries every call
		// asks it again.
		return (VsUnitOrgListOrderByRegDateDescCache == null || VsUnitOrgListOrderByRegDateDescCache.size() == 0) ? WebServiceHelper.GetVsUnitOrgListOrderByRegDateDesc() : VsUnitOrgListOrderByRegDateDescCache;
	}
	
	public static ArrayList<VsUnitOrg> GetVsUnitOrgListOrderByRegDateDesc(){
		// The no-argument form always asks from index 0 with takeCount 0.
		return WebServiceHelper.GetVsUnitOrgListOrderByRegDateDesc(0 , 0);
	}
	
	public static ArrayList<VsUnitOrg> GetVsUnitOrgListOrderByRegDateDesc(int takeStartIdx , int takeCount){
		// サーバーの集合体リストをサーバーから取得する
		Client			client		= new Client(Protocol.HTTP);
		// Start 20 and count 10 give
		// ...GetVsUnitOrgListOrderByRegDateDesc?takeStartIdx=20&takeCount=10.
		String			url			= URL_GET_NEW + takeStartIdx + "&takeCount=" + takeCount;
		Request			request		= new Request( Method.GET , url );
		Response		res			= null;
		Representation	repre		= null;
		String			text		= "";
		Document		document	= null;
		
		// ウェブサービス呼び出し
		try {
			res		= client.handle(request);
			repre	= res.getEntity();
			text	= repre.getText();
			try	{
				// サーバーからのレスポンス（XML）をXMLオブジェクト化
				document = DocumentHelper.parseText(text);
			} catch(Exception e) {
				e.printStackTrace();
				// The outer catch then returns an empty list and leaves the cache unchanged.
				throw e;
			}
			// An entry that does not parse also ends in the empty list below.
			ArrayList<VsUnitOrg> list = MakeVsUnitOrg(document);
			// Set only after every entry converts, so a failure keeps the previous cache.
			VsUnitOrgListOrderByRegDateDescCache = list;
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<VsUnitOrg>();
		}
	}
	
	public static ArrayList<VsUnitOrg> GetVsUnitOrgListOrderByRankingWithCache(){
		return (VsUnitOrgListOrderByRankingCache == null || VsUnitOrgListOrderByRankingCache.size() == 0) ? WebServiceHelper.GetVsUnitOrgListOrderByRanking() : VsUnitOrgListOrderByRankingCache;
	}
	
	public static ArrayList<VsUnitOrg> GetVsUnitOrgListOrderByRanking(){
		return WebServiceHelper.GetVsUnitOrgListOrderByRanking(0 , 0);
	}
	
	public static ArrayList<VsUnitOrg> GetVsUnitOrgListOrderByRanking(int takeStartIdx , int takeCount){
		// サーバーの集合体リストをサーバーから取得する
		Client			client		= new Client(Protocol.HTTP);
		// Same flow as the registration-date query; only the endpoint and the cache it fills
		// differ.
		String			url			= URL_GET_RANKING + takeStartIdx + "&takeCount=" + takeCount;
		Request			request		= new Request( Method.GET , url );
		Response		res			= null;
		Representation	repre		= null;
		String			text		= "";
		Document		document	= null;
		
		// ウェブサービス呼び出し
		try {
			res		= client.handle(request);
			repre	= res.getEntity();
			text	= repre.getText();
			try	{
				// サーバーからのレスポンス（XML）をXMLオブジェクト化
				document = DocumentHelper.parseText(text);
			} catch(Exception e) {
				e.printStackTrace();
				throw e;
			}
			// An entry that does not parse also ends in the empty list below.
			ArrayList<VsUnitOrg> list = MakeVsUnitOrg(document);
			// Set only after every entry converts, so a failure keeps the previous cache.
			VsUnitOrgListOrderByRankingCache = list;
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<VsUnitOrg>();
		}
	}
	
	public static ArrayList<VsUnitOrg> GetVsUnitOrgListOrderByTryCntRankingWithCache(){
		return (VsUnitOrgListOrderByTryCntRankingCache == null || VsUnitOrgListOrderByTryCntRankingCache.size() == 0) ? WebServiceHelper.GetVsUnitOrgListOrderByTryCntRanking() : VsUnitOrgListOrderByTryCntRankingCache;
	}
	
	public static ArrayList<VsUnitOrg> GetVsUnitOrgListOrderByTryCntRanking(){
		return WebServiceHelper.GetVsUnitOrgListOrderByTryCntRanking(0 , 0);
	}
	
	public static ArrayList<VsUnitOrg> GetVsUnitOrgListOrderByTryCntRanking(int takeStartIdx , int takeCount){
		// サーバーの集合体リストをサーバーから取得する
		Client			client		= new Client(Protocol.HTTP);
		// Same flow as the registration-date query; only the endpoint and the cache it fills
		// differ.
		String			url			= URL_GET_TRYCNT_RANKING + takeStartIdx + "&takeCount=" + takeCount;
		Request			request		= new Request( Method.GET , url );
		Response		res			= null;
		Representation	repre		= null;
		String			text		= "";
		Document		document	= null;
		
		// ウェブサービス呼び出し
		try {
			res		= client.handle(request);
			repre	= res.getEntity();
			text	= repre.getText();
			try	{
				// サーバーからのレスポンス（XML）をXMLオブジェクト化
				document = DocumentHelper.parseText(text);
			} catch(Exception e) {
				e.printStackTrace();
				throw e;
			}
			// An entry that does not parse also ends in the empty list below.
			ArrayList<VsUnitOrg> list = MakeVsUnitOrg(document);
			// Set only after every entry converts, so a failure keeps the previous cache.
			VsUnitOrgListOrderByTryCntRankingCache = list;
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<VsUnitOrg>();
		}
	}
	
	private static ArrayList<VsUnitOrg> MakeVsUnitOrg(Document document){
		ArrayList<VsUnitOrg> result = new ArrayList<VsUnitOrg>();
		
		// 集合体ループ
		for(Element orgElement : document.getRootElement().elements()){
			VsUnitOrg vs	= new VsUnitOrg();
			
			// 集合体をセット
			vs.id						= orgElement.elementText("id");
			vs.name						= orgElement.elementText("name");
			vs.message					= orgElement.elementText("message");
			vs.regDate					= orgElement.elementText("regDate");
			vs.tryCnt					= orgElement.elementText("tryCnt");
			vs.challengerWinCnt			= orgElement.elementText("challengerWinCnt");
			vs.rank						= orgElement.elementText("rank");
			
			// ユニット１をセット
			Unit u1 = WebServiceHelper.MakeUnit(
					orgElement.elementText("p1n") ,
					orgElement.elementText("p1c") ,
					orgElement.elementText("p1sp") ,
					orgElement.elementText("p1at") ,
					orgElement.elementText("p1hp"));
			// Units go in slot order 1, 2, 3, matching the p1, p2 and p3 parameters that
			// RegVsUnitOrg sends.
			vs.unitList.add(u1);
			
			// ユニット２をセット
			Unit u2 = WebServiceHelper.MakeUnit(
					orgElement.elementText("p2n") ,
					orgElement.elementText("p2c") ,
					orgElement.elementText("p2sp") ,
					orgElement.elementText("p2at") ,
					orgElement.elementText("p2hp"));
			vs.unitList.add(u2);
			
			// ユニット３をセット
			Unit u3 = WebServiceHelper.MakeUnit(
					orgElement.elementText("p3n") ,
					orgElement.elementText("p3c") ,
					orgElement.elementText("p3sp") ,
					orgElement.elementText("p3at") ,
					orgElement.elementText("p3hp"));
			vs.unitList.add(u3);
			
			result.add(vs);
		}
		
		return result;
	}
	
	private static Unit MakeUnit(String name , String commands , String sp , String at , String hp){
		Unit u = new Unit();
		int spInt;
		int atInt;
		int hpInt;
		
		// ユニット名セット
		u.SetName(name);
		
		// 内部的な数値を設定
		spInt		= Integer.parseInt(sp);
		atInt		= Integer.parseInt(at);
		hpInt		= Integer.parseInt(hp);
		u.SetAttack(atInt);				// 攻撃力セット
		u.SetSpeed(spInt);				// 速度セット
		u.SetMaxHp(hpInt);				// 最大ＨＰセット
		
		// コマンドセット
		u.command = new ArrayList<GameManager.ACT_STATE>();
		// Commands arrive as comma-separated ACT_STATE names: "A,B" gives two commands, while an
		// unknown or blank name makes valueOf throw IllegalArgumentException.
		String[] commandArray = commands.split(",");
		for(String cmd : commandArray){
			u.command.add(GameManager.ACT_STATE.valueOf(cmd));
		}
		
		return u;
	}
	
	public static int RegVsUnitOrg(String name , String message , ArrayList<Unit> playerUnitList){
		// 集合体をサーバーに登録する
		Client			client		= new Client(Protocol.HTTP);
		// playerUnitList needs at least three units and only the first three are sent; names and
		// the message are URL-encoded, while command CSV and numbers are appended as they are.
		String			url			= URL_REG_ORG + 
										"?p1c=" + playerUnitList.get(0).GetCommandCsvStr() +
										"&p2c=" + playerUnitList.get(1).GetCommandCsvStr() +
										"&p3c=" + playerUnitList.get(2).GetCommandCsvStr() +
										"&p1n=" + URLEncode(playerUnitList.get(0).GetName()) +
										"&p2n=" + URLEncode(playerUnitList.get(1).GetName()) +
										"&p3n=" + URLEncode(playerUnitList.get(2).GetName()) +
										"&p1sp=" + playerUnitList.get(0).GetSpeed() +
										"&p2sp=" + playerUnitList.get(1).GetSpeed() +
										"&p3sp=" + playerUnitList.get(2).GetSpeed() +
										"&p1at=" + playerUnitList.get(0).GetAttack() +
										"&p2at=" + playerUnitList.get(1).GetAttack() +
										"&p3at=" + playerUnitList.get(2).GetAttack() +
										"&p1hp=" + playerUnitList.get(0).GetMaxHp() +
										"&p2hp=" + playerUnitList.get(1).GetMaxHp() +
										"&p3hp=" + playerUnitList.get(2).GetMaxHp() +
										"&name=" + URLEncode(name) +
										"&message=" + URLEncode(message);
		Request			request		= new Request( Method.GET , url );
		Response		res			= null;
		Representation	repre		= null;
		String			text		= "";
		Document		document	= null;
		
		// ウェブサービス呼び出し
		try {
			res		= client.handle(request);
			repre	= res.getEntity();
			text	= repre.getText();
			try	{
				// サーバーからのレスポンス（XML）をXMLオブジェクト化
				document = DocumentHelper.parseText(text);
			} catch(Exception e) {
				e.printStackTrace();
				throw e;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// -1 marks a network or XML failure.
			return -1;
		}
		
		// The root element's text is read as the result; text that is not an integer throws
		// NumberFormatException here, outside the try.
		Object data = document.getRootElement().getData();
		return Integer.parseInt(data.toString());
	}
	
	private static String URLEncode(String value){
		// URLEncoder.encode without a charset uses the platform default encoding.
		return URLEncoder.encode(value);
	}
	
	public static void CountUpTryForVsUnitOrg(String vsUnitOrgId){
		CountUpTryForVsUnitOrgThread t = new CountUpTryForVsUnitOrgThread();
		t.vsUnitOrgId = vsUnitOrgId;
		// Returns at once; the request runs on the new thread and its outcome is not reported
		// back.
		t.start();
	}
	
	public static void CountUpChallengerWinForVsUnitOrg(String vsUnitOrgId){
		CountUpChallengerWinForVsUnitOrgThread t = new CountUpChallengerWinForVsUnitOrgThread();
		t.vsUnitOrgId = vsUnitOrgId;
		// Returns at once; the request runs on the new thread and its outcome is not reported
		// back.
		t.start();
	}
}
