// Stand-in for the portal's rating server (a game's server, not rebuilt here).
// The rating address (/rating) answers the catalog from stubs/catalog.txt, or, when a score is given
// (?game=ID&score=N), prints it as one line; other paths serve the files in stubs/.
// Start from the project's root: java stubs/PortalServer.java [port]
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PortalServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		Path dir = Paths.get("stubs").toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
			Path file = dir.resolve(path.substring(1)).normalize();
			byte[] body = null;
			if (path.equals("/rating") && query.contains("score=")) {
				System.out.println("score " + query);
				body = "OK".getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/rating")) {
				body = Files.readAllBytes(dir.resolve("catalog.txt"));
			} else if (file.startsWith(dir) && Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
		System.out.println("listening on " + port);
	}
}
