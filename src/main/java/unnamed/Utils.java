/*
 * Shared helpers for logging, sleeping, tap detection, image scaling, opening links and building
 * list rows; the row builders fill a TextRow's TextWidget through setText or addLink.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Общие функции
 */
public final class Utils {
	/**
	 * Наибольший сдвиг пальца в точках, при котором касание не становится перетаскиванием
	 */
	private static final int NEAR = 8;

	public static void log(String text) {
		System.out.println(text);
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	public static boolean isNear(int x, int y, int x2, int y2) {
		// Both axes must stay within NEAR, so a move of 4,3 counts as near and a move of 50,50
		// does not.
		return Math.abs(x - x2) <= NEAR && Math.abs(y - y2) <= NEAR;
	}

	/**
	 * Картинка шире трети экрана уменьшается до этой ширины
	 */
	public static Image prepareImage(Image image) {
		int w = image.getWidth(), h = image.getHeight(), nw = GameContext.screenWidth / 3;
		if (w <= nw) {
			return image;
		}
		// Keeps the aspect ratio with a height of at least 1: on a 240-wide screen a 120x60 image
		// becomes 80x40.
		int nh = Math.max(1, h * nw / w);
		int[] source = new int[w * h], scaled = new int[nw * nh];
		image.getRGB(source, 0, w, 0, 0, w, h);
		for (int i = 0; i < scaled.length; i++) {
			// Nearest-neighbour scaling: target row i/nw and column i%nw read source row
			// (i/nw)*h/nh and column (i%nw)*w/nw.
			scaled[i] = source[i / nw * h / nh * w + i % nw * w / nw];
		}
		return Image.createRGBImage(scaled, nw, nh, true);
	}

	/**
	 * Заменяет текст виджета одной частью цвета colour
	 */
	public static void setText(TextWidget text, String s, int width, int colour) {
		text.parts.removeAllElements();
		// Links are cleared as well, so old link parts cannot remain selectable.
		text.links.removeAllElements();
		text.width = width;
		text.addText(s, text.font);
		((Widget) text.parts.lastElement()).colour = colour;
	}

	public static Widget createMessage(int style, byte size) {
		TextRow row = new TextRow();
		// Type 2 marks a message row, neither a catalog item nor navigation; size becomes its left
		// padding.
		row.type = 2;
		row.style = style;
		row.padLeft = size;
		row.add(new TextWidget());
		setText(row.text, "Список игр пуст", 0, 0);
		return row;
	}

	/**
	 * Строка навигации: ссылка "Пред" после первой страницы, "След" до последней
	 */
	public static void addNavigation(WidgetList list, int baseSize, int pageCount, int page) {
		// A single page needs no navigation row.
		if (pageCount < 2) {
			return;
		}
		TextRow row = new TextRow();
		row.type = 1;
		row.style = list.style;
		row.padLeft = baseSize / 40;
		row.add(new TextWidget());
		if (page > 1) {
			row.text.addLink("Пред");
			// addLink only adds a part, and putting it in links makes it selectable; with both
			// links, Пред is index 0 and След is index 1.
			row.text.links.addElement(row.text.parts.lastElement());
		}
		if (page < pageCount) {
			row.text.addLink("След");
			row.text.links.addElement(row.text.parts.lastElement());
		}
		list.add(row);
	}

	public static void openLink(MIDlet midlet, String url) {
		try {
			midlet.platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			log("Ссылка не открыта: " + url);
		}
	}

	public static Image loadImage(String resource) {
		try {
			return Image.createImage(resource);
		} catch (IOException e) {
			// A missing or unreadable resource gives null, which callers must handle.
			return null;
		}
	}
}
