// Stand-in for the two feeds the app reads, the YouTube data feed (gdata.youtube.com) and the ATP
// headline feed (feeds.feedburner.com), which can't be reached here: a small HTTP server on a
// loopback port that the JVM reaches as its http.proxyHost / http.proxyPort, so the app's addresses
// stay as they are.
//
// .../feeds/api/videos?q=&start-index=&max-results= searches the folder's videos.txt (one video a
// line, tab-separated: id, title, author, view count, published, description) for the videos
// holding every query word, ignoring case, and answers the page asked for as an Atom feed. Any
// other address is answered with the folder's file named by the address's last path segment, else
// 404.
//
// Run: java -cp target/classes feedserver.FeedServer <port> <folder>
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Feed server on " + server.getAddress());
	}

	/** Port 0 takes a free port; the returned server's getAddress() tells which. */
	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				URI uri = exchange.getRequestURI();
				String path = uri.getPath();
				if (path.endsWith("/feeds/api/videos")) {
					send(exchange, 200, search(folder, query(uri.getRawQuery())));
				} else {
					File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
					if (file.isFile()) {
						send(exchange, 200, Files.readAllBytes(file.toPath()));
					} else {
						send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
					}
				}
			}
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> params = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private static int number(String value, int otherwise) {
		return value == null ? otherwise : Integer.parseInt(value);
	}

	private static byte[] search(File folder, Map<String, String> params) throws IOException {
		// Only q, start-index and max-results are read here; other parameters the YouTube data API
		// applied, such as orderby, change nothing.
		String q = params.containsKey("q") ? params.get("q").trim().toLowerCase() : "";
		String[] words = q.isEmpty() ? new String[0] : q.split("\\s+");

		List<String[]> matches = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(folder, "videos.txt").toPath(), StandardCharsets.UTF_8)) {
			String[] video = line.split("\t");
			if (video.length < 6) {
				continue;
			}
			String text = (video[1] + " " + video[2] + " " + video[5]).toLowerCase();
			boolean all = true;
			for (String word : words) {
				all &= text.contains(word);
			}
			if (all) {
				matches.add(video);
			}
		}

		int start = number(params.get("start-index"), 1);
		// No cap on max-results here, whereas the YouTube data API allowed at most 50 per page.
		int max = number(params.get("max-results"), 25);
		StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>"
				+ "<feed xmlns='http://www.w3.org/2005/Atom' xmlns:openSearch='http://a9.com/-/spec/opensearchrss/1.0/'"
				+ " xmlns:media='http://search.yahoo.com/mrss/' xmlns:yt='http://gdata.youtube.com/schemas/2007'>");
		xml.append("<openSearch:totalResults>").append(matches.size()).append("</openSearch:totalResults>");
		xml.append("<openSearch:startIndex>").append(start).append("</openSearch:startIndex>");
		xml.append("<openSearch:itemsPerPage>").append(max).append("</openSearch:itemsPerPage>");
		for (int i = start - 1; i >= 0 && i < matches.size() && i < start - 1 + max; i++) {
			String[] video = matches.get(i);
			String id = escape(video[0]);
			xml.append("<entry><id>http://gdata.youtube.com/feeds/api/videos/").append(id).append("</id>");
			xml.append("<published>").append(escape(video[4])).append("</published>");
			xml.append("<title type='text'>").append(escape(video[1])).append("</title>");
			xml.append("<content type='text'>").append(escape(video[5])).append("</content>");
			xml.append("<link rel='alternate' type='text/html' href='http://www.youtube.com/watch?v=").append(id).append("'/>");
			xml.append("<author><name>").append(escape(video[2])).append("</name></author>");
			xml.append("<media:group><media:thumbnail url='http://i.ytimg.com/vi/").append(id).append("/default.jpg'/></media:group>");
			xml.append("<yt:statistics viewCount='").append(escape(video[3])).append("'/></entry>");
		}
		xml.append("</feed>");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}
}
