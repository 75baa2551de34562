/*
 * A static HTTP client for the portal. configure sets the game id and the base addresses, load
 * fetches the catalog text into data, and getItems parses that text into CatalogItem pages on
 * every call. getItems also sets pageCount and page, which callers read afterwards. submitScore
 * sends a score as a query on the rating address and only logs a failure. Every request goes
 * through read, which fails on any status other than 200.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import engine.base.GameCanvas;

/**
 * Клиент портала: каталог игр, картинки и отправка результатов по HTTP
 */
public final class Portal {
	public static String testId;
	public static MIDlet midlet;
	/**
	 * Текст каталога, по игре в строке: название|описание|ссылка|картинка. null, пока не загружен.
	 */
	public static String data;
	/**
	 * Страница, выданная последним getItems
	 */
	public static int page;
	/**
	 * Число страниц каталога
	 */
	public static int pageCount;

	private static int gameId;
	private static String jarUrl;
	private static String ratingUrl;

	public static void configure(int id, String jar, String rating) {
		gameId = id;
		jarUrl = jar;
		ratingUrl = rating;
	}

	public static void start(MIDlet m) {
		midlet = m;
	}

	public static void setSoftKeys(int left, int right) {
		GameCanvas.softKeyLeft = left;
		GameCanvas.softKeyRight = right;
	}

	/**
	 * Загружает каталог для игры. При ошибке data не меняется.
	 */
	public static void load() {
		try {
			// Decoded as UTF-8; if the request fails, the previous data is kept.
			data = new String(read(ratingUrl + "?game=" + gameId), "UTF-8");
		} catch (IOException e) {
			Utils.log("Каталог не загружен: " + e);
		}
	}

	public static void clear() {
		data = null;
	}

	/**
	 * Игры страницы number (с 1), по perPage на странице. Страница ограничивается числом страниц.
	 */
	public static Vector getItems(int number, int perPage) {
		Vector all = new Vector();
		String rest = data == null ? "" : data;
		while (rest.length() > 0) {
			int end = rest.indexOf('\n');
			String line = (end < 0 ? rest : rest.substring(0, end)).trim();
			rest = end < 0 ? "" : rest.substring(end + 1);
			// A line needs three separators in order, and lines with fewer, such as blank ones,
			// are skipped; for "A|B|g.jar|p.png" the positions are a=1, b=3, c=9, and link and
			// image become jarUrl + "g.jar" and jarUrl + "p.png".
			int a = line.indexOf('|'), b = line.indexOf('|', a + 1), c = line.indexOf('|', b + 1);
			if (a < b && b < c) {
				CatalogItem item = new CatalogItem();
				item.title = line.substring(0, a);
				item.info = line.substring(a + 1, b);
				item.link = jarUrl + line.substring(b + 1, c);
				item.imagePath = jarUrl + line.substring(c + 1);
				all.addElement(item);
			}
		}
		// Ceiling division with at least one page: 11 items at 10 per page give 2 pages, and 0
		// items give (0+9)/10 = 0, raised to 1.
		pageCount = Math.max(1, (all.size() + perPage - 1) / perPage);
		// Clamped to 1..pageCount, so a request for page 7 of 2 returns page 2.
		page = Math.min(Math.max(number, 1), pageCount);
		Vector items = new Vector();
		// Copies the indices from (page-1)*perPage up to page*perPage and stops at the end of the
		// list; page 2 of 11 items at 10 per page yields only index 10.
		for (int i = (page - 1) * perPage; i < all.size() && i < page * perPage; i++) {
			items.addElement(all.elementAt(i));
		}
		return items;
	}

	public static Image loadImage(String url) throws IOException {
		byte[] bytes = read(url);
		return Image.createImage(bytes, 0, bytes.length);
	}

	public static void submitScore(int score) {
		try {
			read(ratingUrl + "?game=" + gameId + "&score=" + score);
		} catch (IOException e) {
			Utils.log("Результат не отправлен: " + e);
		}
	}

	private static byte[] read(String url) throws IOException {
		HttpConnection connection = (HttpConnection) Connector.open(url);
		try {
			// A non-200 status becomes an IOException, which load and submitScore catch and log.
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads one byte at a time until read returns -1 at the end of the stream.
			for (int b = in.read(); b >= 0; b = in.read()) {
				out.write(b);
			}
			in.close();
			return out.toByteArray();
		} finally {
			// Runs in finally, so the connection is closed even when the status check throws.
			connection.close();
		}
	}
}
