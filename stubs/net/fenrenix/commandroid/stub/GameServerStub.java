/*
 * Stand-in for the game's VS server and the developer's info server, which cannot be had.
 * A small HTTP server on loopback that keeps the uploaded teams in memory and answers the
 * CMDRService.svc calls of lib/WebServiceHelper as XML; it also serves data.csv and AdGone.txt
 * from the files beside this one. Point the game at it with -Dcommandroid.host=127.0.0.1:PORT.
 * Start alone: java stubs/net/fenrenix/commandroid/stub/GameServerStub.java [port]
 */
package net.fenrenix.commandroid.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServerStub {
	static final String SERVICE = "/commandroid/CMDRService.svc/";
	static final String[] UNIT_KEYS = { "n", "c", "sp", "at", "hp" };

	private final HttpServer server;
	private final File dir;
	private final List<Map<String, String>> teams = new ArrayList<>();

	public GameServerStub(int port, File dir) throws IOException {
		this.dir = dir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public GameServerStub start() {
		server.start();
		return this;
	}

	/** host:port to put in the commandroid.host property */
	public String host() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String body;
		synchronized (teams) {
			if (path.endsWith("/data.csv") || path.endsWith("/AdGone.txt")) {
				File f = new File(dir, path.substring(path.lastIndexOf('/') + 1));
				body = f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
			} else if (!path.startsWith(SERVICE)) {
				body = null;
			} else {
				body = call(path.substring(SERVICE.length()), q);
			}
		}
		byte[] out = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", path.startsWith(SERVICE) ? "text/xml; charset=utf-8" : "text/plain; charset=utf-8");
		ex.sendResponseHeaders(body == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private String call(String method, Map<String, String> q) {
		switch (method) {
		case "GetVsUnitOrgListOrderByRegDateDesc":
			return list(Comparator.comparing((Map<String, String> t) -> num(t, "id")).reversed(), q);
		case "GetVsUnitOrgListOrderByRanking":
			return list(Comparator.comparing(GameServerStub::defenceRate).reversed(), q);
		case "GetVsUnitOrgListOrderByTryCntRanking":
			return list(Comparator.comparing((Map<String, String> t) -> num(t, "tryCnt")).reversed(), q);
		case "RegVsUnitOrg":
			for (Map<String, String> t : teams) {
				if (sameTeam(t, q)) {
					return "<int>-2</int>";
				}
			}
			Map<String, String> team = new HashMap<>(q);
			team.put("id", Integer.toString(teams.size() + 1));
			team.put("regDate", new Date().toString());
			team.put("tryCnt", "0");
			team.put("challengerWinCnt", "0");
			teams.add(team);
			return "<int>" + team.get("id") + "</int>";
		case "CountUpTryForVsUnitOrg":
			return countUp(q.get("vsUnitOrgId"), "tryCnt");
		case "CountUpChallengerWinForVsUnitOrg":
			return countUp(q.get("vsUnitOrgId"), "challengerWinCnt");
		default:
			return null;
		}
	}

	/** Share of tries the team held off, so the best defender comes first. */
	private static double defenceRate(Map<String, String> t) {
		int tries = num(t, "tryCnt");
		return tries == 0 ? 0 : (double) (tries - num(t, "challengerWinCnt")) / tries;
	}

	private String list(Comparator<Map<String, String>> order, Map<String, String> q) {
		List<Map<String, String>> ranking = new ArrayList<>(teams);
		ranking.sort(Comparator.comparing(GameServerStub::defenceRate).reversed());
		List<Map<String, String>> sorted = new ArrayList<>(teams);
		sorted.sort(order);
		int start = Math.min(num(q, "takeStartIdx"), sorted.size());
		int count = num(q, "takeCount");
		int end = count <= 0 ? sorted.size() : Math.min(sorted.size(), start + count);
		StringBuilder sb = new StringBuilder("<ArrayOfVsUnitOrg>");
		for (Map<String, String> t : sorted.subList(start, end)) {
			sb.append("<VsUnitOrg>");
			for (String key : new String[] { "id", "name", "message", "regDate", "tryCnt", "challengerWinCnt" }) {
				element(sb, key, t.get(key));
			}
			element(sb, "rank", Integer.toString(ranking.indexOf(t) + 1));
			for (int p = 1; p <= 3; p++) {
				for (String key : UNIT_KEYS) {
					element(sb, "p" + p + key, t.get("p" + p + key));
				}
			}
			sb.append("</VsUnitOrg>");
		}
		return sb.append("</ArrayOfVsUnitOrg>").toString();
	}

	private static boolean sameTeam(Map<String, String> t, Map<String, String> q) {
		for (int p = 1; p <= 3; p++) {
			for (String key : UNIT_KEYS) {
				if (!String.valueOf(t.get("p" + p + key)).equals(String.valueOf(q.get("p" + p + key)))) {
					return false;
				}
			}
		}
		return true;
	}

	private String countUp(String id, String key) {
		for (Map<String, String> t : teams) {
			if (t.get("id").equals(id)) {
				t.put(key, Integer.toString(num(t, key) + 1));
				return "<boolean>true</boolean>";
			}
		}
		return "<boolean>false</boolean>";
	}

	private static void element(StringBuilder sb, String key, String value) {
		String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		sb.append('<').append(key).append('>').append(text).append("</").append(key).append('>');
	}

	private static int num(Map<String, String> m, String key) {
		try {
			return Integer.parseInt(m.get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		GameServerStub stub = new GameServerStub(port, new File("stubs/net/fenrenix/commandroid/stub")).start();
		System.out.println("game server stand-in on " + stub.host());
	}
}
