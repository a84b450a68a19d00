// Stand-in for the YouTube Data API server, which can't be had here. It answers the search that
// the app asks for (GET /youtube/v3/search with q, topicId, pageToken and maxResults; the key is
// not checked) from catalogue.tsv beside it, in the API's JSON shape, and serves placeholder.png
// for every other path, so for each thumbnail and genre image. Run it from the project's root:
//   java -cp target/classes youtubedata.YouTubeDataServer [port]   (the app's server_address: 8089)
package youtubedata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouTubeDataServer {
	static final String DIR = "stubs/youtubedata/";

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
	}

	/** Listens on this machine's loopback address; stop it with stop(0). */
	public static HttpServer start(int port) throws IOException {
		final List<String[]> catalogue = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(DIR + "catalogue.tsv"))) {
			if (!line.startsWith("#"))
				catalogue.add(line.split("\t"));
		}
		final byte[] image = Files.readAllBytes(Paths.get(DIR + "placeholder.png"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			if (exchange.getRequestURI().getPath().equals("/youtube/v3/search"))
				send(exchange, "application/json", search(catalogue, exchange).getBytes(StandardCharsets.UTF_8));
			else
				send(exchange, "image/png", image);
		});
		server.start();
		return server;
	}

	static String search(List<String[]> catalogue, HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		List<String[]> found = new ArrayList<>();
		for (String[] video : catalogue) {
			boolean matches = !query.containsKey("topicId") || video[1].equals(query.get("topicId"));
			// Every word of q must appear in the title as a substring, ignoring case, whereas the
			// real API ranks by relevance and may return videos whose titles lack the words.
			for (String word : query.getOrDefault("q", "").toLowerCase().split("\\s+"))
				matches &= video[2].toLowerCase().contains(word);
			if (matches)
				found.add(video);
		}
		// pageToken here is a plain offset into the matches, unlike the real API's opaque tokens,
		// and no prevPageToken or pageInfo is sent.
		int start = Integer.parseInt(query.getOrDefault("pageToken", "0"));
		int end = Math.min(found.size(), start + Integer.parseInt(query.getOrDefault("maxResults", "5")));
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		StringBuilder json = new StringBuilder("{\"kind\":\"youtube#searchListResponse\",");
		if (end < found.size())
			json.append("\"nextPageToken\":\"").append(end).append("\",");
		json.append("\"items\":[");
		for (int i = start; i < end; i++) {
			String[] v = found.get(i);
			json.append(i > start ? "," : "").append("{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"").append(v[0])
					.append("\"},\"snippet\":{\"publishedAt\":\"").append(v[4]).append("\",\"title\":\"")
					.append(v[2]).append("\",\"channelTitle\":\"").append(v[3])
					.append("\",\"thumbnails\":{\"medium\":{\"url\":\"").append(base).append("/vi/").append(v[0])
					.append("/mqdefault.png\"}}}}");
		}
		return json.append("]}").toString();
	}

	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
