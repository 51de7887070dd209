/* Stand-in for the global high-score server: an in-process HTTP server on loopback that keeps each install's best score per mode and answers rank and table requests, as GlobalHighScoreList asks them. */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A score is a line of tab-separated fields: id, No, player, score, country, time, city.
 * POST /scores/MODE with a score keeps it when it is its id's first or not lower than the kept one;
 * GET /rank/MODE?score=N answers how many kept scores are higher than N (the zero-based place);
 * GET /scores/MODE answers the best TABLE_SIZE kept scores, best first, their No set to the place.
 */
public class ScoreServer {
	private static final int TABLE_SIZE = 50;
	private static ScoreServer sRunning;

	private final HttpServer mServer;
	private final Map<String, Map<String, String[]>> mBests = new HashMap<String, Map<String, String[]>>();

	/** Starts the server on the loopback port of pUrl (the app's score_server_url), once. */
	public static synchronized ScoreServer start(String pUrl) throws IOException {
		if (sRunning == null) {
			sRunning = new ScoreServer(URI.create(pUrl).getPort());
		}
		return sRunning;
	}

	public static synchronized void stop() {
		if (sRunning != null) {
			sRunning.mServer.stop(0);
			sRunning = null;
		}
	}

	private ScoreServer(int pPort) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	private void handle(HttpExchange pExchange) throws IOException {
		String[] path = pExchange.getRequestURI().getPath().split("/");
		String answer = null;
		if (path.length == 3) {
			if (path[1].equals("scores") && pExchange.getRequestMethod().equals("POST")) {
				answer = keep(path[2], new BufferedReader(new InputStreamReader(pExchange.getRequestBody(), StandardCharsets.UTF_8)).readLine());
			} else if (path[1].equals("scores")) {
				answer = table(path[2]);
			} else if (path[1].equals("rank")) {
				answer = rank(path[2], pExchange.getRequestURI().getQuery());
			}
		}
		byte[] body = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
		pExchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = pExchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized String keep(String pMode, String pLine) {
		String[] score = pLine == null ? new String[0] : pLine.split("\t", -1);
		if (score.length != 7 || !score[3].matches("\\d{1,9}")) {
			return null;
		}
		Map<String, String[]> bests = mBests.computeIfAbsent(pMode, k -> new LinkedHashMap<String, String[]>());
		String[] kept = bests.get(score[0]);
		if (kept == null || Integer.parseInt(score[3]) >= Integer.parseInt(kept[3])) {
			bests.put(score[0], score);
		}
		return "OK";
	}

	private synchronized String rank(String pMode, String pQuery) {
		if (pQuery == null || !pQuery.matches("score=\\d{1,9}")) {
			return null;
		}
		int score = Integer.parseInt(pQuery.substring(6));
		int place = 0;
		for (String[] kept : bests(pMode)) {
			if (Integer.parseInt(kept[3]) > score) {
				place++;
			}
		}
		return String.valueOf(place);
	}

	private synchronized String table(String pMode) {
		StringBuilder answer = new StringBuilder();
		List<String[]> sorted = sorted(pMode);
		for (int i = 0; i < sorted.size() && i < TABLE_SIZE; i++) {
			String[] score = sorted.get(i).clone();
			score[1] = String.valueOf(i + 1);
			answer.append(String.join("\t", score)).append('\n');
		}
		return answer.toString();
	}

	private Collection<String[]> bests(String pMode) {
		return mBests.getOrDefault(pMode, new HashMap<String, String[]>()).values();
	}

	private List<String[]> sorted(String pMode) {
		List<String[]> sorted = new ArrayList<String[]>(bests(pMode));
		sorted.sort((a, b) -> Integer.parseInt(b[3]) - Integer.parseInt(a[3]));
		return sorted;
	}
}
