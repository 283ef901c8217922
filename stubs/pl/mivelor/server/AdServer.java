/*
 * A stand-in for the ad server of the pl.mivelor library, for its example and tests: a small HTTP
 * server on 127.0.0.1 (the JDK's com.sun.net.httpserver). It reads each request with the library's
 * TripleDesCipher and key, answers banner, interstitial, apps-wall and stats requests with
 * encrypted JSON in the form the library reads, serves its PNG images and keeps the events it got.
 */
package pl.mivelor.server;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.mivelor.interstitial.TripleDesCipher;

public final class AdServer {
	// The campaigns it serves in turn: id, name, colour, action type and the action's values.
	private static final Object[][] CAMPAIGNS = {
		{ 1L, "Web", 0xff2266cc, "CLICK2WEB", "{\"webUrl\":\"%ssite/1\"}" },
		{ 2L, "Store", 0xff22aa44, "CLICK2MARKET", "{\"webUrl\":\"market://details?id=pl.mivelor.sample\"}" },
		{ 3L, "App", 0xffcc8800, "CLICK2APP", "{\"application_intenet\":\"pl.mivelor.sample\"}" },
		{ 4L, "SMS", 0xff8833aa, "CLICK2SMS", "{\"sms_number\":\"500100200\",\"sms_message\":\"Hello\"}" },
		{ 5L, "Call", 0xffcc2222, "CLICK2CALL", "{\"call_number\":\"500100200\"}" } };

	private final HttpServer server;
	private final String key;
	private final List<String> events = new ArrayList<String>();
	private final Map<String, Integer> turns = new HashMap<String, Integer>();
	private final Map<String, Long> clients = new HashMap<String, Long>();

	public AdServer(String key) throws IOException {
		this.key = key;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** The requests and stats it got, in order, e.g. "banner/stats STATS_CLICKED 1". */
	public synchronized List<String> events() {
		return new ArrayList<String>(events);
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		if (path.startsWith("image/")) {
			Object[] campaign = CAMPAIGNS[Integer.parseInt(path.replaceAll("\\D", "")) - 1];
			boolean banner = path.startsWith("image/banner/");
			send(exchange, 200, "image/png", png(banner ? 320 : 240, banner ? 50 : 160, (Integer) campaign[2]));
			return;
		}
		String plain = new TripleDesCipher(key).decrypt(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		try {
			if (plain == null)
				throw new JSONException("not encrypted with the key");
			JSONObject reply = answer(path, new JSONObject(plain));
			send(exchange, 200, "text/plain", new TripleDesCipher(key).encrypt(reply.toString()).getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			events.add(path + " unreadable");
			send(exchange, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject answer(String path, JSONObject request) throws JSONException {
		JSONObject reply = new JSONObject().put("status", "OK");
		if (path.endsWith("stats")) {
			long id = request.getLong("notificationId");
			events.add(path + " " + request.getString("actionType") + " " + id);
			return reply.put("notificationId", id);
		}
		String device = request.getString("avDeviceId");
		if (!clients.containsKey(device))
			clients.put(device, 100L + clients.size());
		reply.put("clientId", clients.get(device));
		if (path.equals("appswall")) {
			JSONArray apps = new JSONArray();
			for (Object[] campaign : CAMPAIGNS)
				apps.put(new JSONObject().put("id", campaign[0]).put("name", campaign[1] + " app")
						.put("description", "Opens with " + campaign[3]).put("actions", actions(campaign))
						.put("interstitialImage", base64(png(48, 48, (Integer) campaign[2])))
						.put("downloadImage", base64(png(24, 24, 0xff888888))));
			events.add(path + " served " + apps.length() + " apps");
			return reply.put("Title", "More apps").put("closeImage", base64(png(32, 32, 0xffdd0000))).put("interstitials", apps);
		}
		boolean banner = request.has("bannerSize");
		if (!banner && !path.equals("interstitial"))
			throw new JSONException("no such ad unit: " + path);
		int turn = turns.containsKey(path) ? turns.get(path) : 0;
		turns.put(path, turn + 1);
		Object[] campaign = CAMPAIGNS[turn % CAMPAIGNS.length];
		events.add(path + " served " + campaign[0]);
		reply.put("notificationId", String.valueOf(campaign[0])).put("actions", actions(campaign));
		if (banner)
			return reply.put("bannerUrl", "image/banner/" + campaign[0] + ".png").put("refreshTime", "30")
					.put("bannerType", request.getString("bannerType"));
		return reply.put("interstitialUrl", "image/interstitial/" + campaign[0] + ".png")
				.put("closeImage", base64(png(32, 32, 0xffdd0000)));
	}

	private JSONArray actions(Object[] campaign) throws JSONException {
		return new JSONArray().put(new JSONObject().put("actionType", campaign[3])
				.put("values", new JSONObject(String.format((String) campaign[4], url()))));
	}

	private static byte[] png(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static String base64(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
