/*
 * Sends one HTTP GET on its own thread to the server's challenger-win count-up call for
 * vsUnitOrgId, parses the XML reply only to check it is well formed, and discards it. vsUnitOrgId
 * must be set before start(), and any failure is printed and swallowed.
 */
package net.fenrenix.commandroid.lib;

import org.dom4j.DocumentHelper;
import org.restlet.Client;
import org.restlet.Request;
import org.restlet.Response;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.representation.Representation;

class CountUpChallengerWinForVsUnitOrgThread extends Thread {
	// プロパティ
	public String						vsUnitOrgId;	// 集合体ID
	
	// イベント処理
	@Override public void run() {
		// 集合体の挑戦者勝利数をサーバーでカウントアップするスレッド
		Client			client		= new Client(Protocol.HTTP);
		// A null id is appended as the text "null".
		String			url			= WebServiceHelper.URL_CNTUP_WIN + this.vsUnitOrgId;
		Request			request		= new Request( Method.GET , url );
		Response		res			= null;
		Representation	repre		= null;
		String			text		= "";
		
		// ウェブサービス呼び出し
		try {
			res		= client.handle(request);
			repre	= res.getEntity();
			text	= repre.getText();
			try	{
				// サーバーからのレスポンス（XML）を解析
				DocumentHelper.parseText(text);
			} catch(Exception e) {
				e.printStackTrace();
				// Rethrowing passes the error to the outer catch, which prints it again and ends
				// the thread.
				throw e;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
