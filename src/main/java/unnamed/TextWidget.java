/*
 * Lays out a text made of parts like paragraphs: each part starts a new line and wraps word by
 * word at width minus marginRight. With a null Graphics, paint only measures and returns the
 * height. Links are parts that are also stored in links, and selectedIndex counts among the links.
 * The selected link is filled when the text is focused or active, and the other links are
 * underlined.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Текст из частей, каждая с новой строки и с переносом по словам. Части из links - ссылки;
 * выбранная ссылка выделяется, когда текст в фокусе или active.
 */
public class TextWidget extends Widget {
	public Vector parts = new Vector();
	public Vector links = new Vector();
	public int selectedIndex;
	public boolean framed;
	public int spacing;
	public int marginLeft;
	public int marginRight;

	public void addText(String text, Font font) {
		Widget part = new Widget();
		part.label = text;
		part.font = font;
		parts.addElement(part);
	}

	/**
	 * Добавляет часть цвета ссылки; в links её заносит вызывающий
	 */
	public void addLink(String text) {
		addText(text, font);
		((Widget) parts.lastElement()).colour = LINK_COLOUR;
	}

	public void select(int index) {
		if (index >= 0 && index < links.size()) {
			selectedIndex = index;
		}
	}

	public int paint(Graphics g, int x, int y, int width, boolean focused) {
		this.width = width;
		// py starts one line above, so the first part's increment puts it at y = spacing.
		int lineHeight = font.getHeight() + spacing, px = marginLeft, py = spacing - lineHeight;
		for (int i = 0; i < parts.size(); i++) {
			Widget part = (Widget) parts.elementAt(i);
			int link = links.indexOf(part);
			boolean marked = link >= 0 && link == selectedIndex && (focused || active);
			px = marginLeft;
			py += lineHeight;
			for (int p = 0, e; p < part.label.length(); p = e) {
				// Each word keeps its trailing space; the last word runs to the end of the label.
				e = part.label.indexOf(' ', p) + 1;
				if (e == 0) {
					e = part.label.length();
				}
				String word = part.label.substring(p, e);
				int w = part.font.stringWidth(word);
				// Wraps only when the word overflows and the line already holds text, so a word
				// wider than the line stays alone on its line.
				if (px + w > width - marginRight && px > marginLeft) {
					px = marginLeft;
					py += lineHeight;
				}
				if (g != null) {
					g.setColor(part.colour);
					if (marked) {
						// The fill uses the part's colour, and the word is then drawn in the style
						// colour on top of it.
						g.fillRect(x + px, y + py, w, lineHeight - spacing);
						g.setColor(style);
					} else if (link >= 0) {
						g.drawLine(x + px, y + py + lineHeight - spacing - 1, x + px + w, y + py + lineHeight - spacing - 1);
					}
					g.setFont(part.font);
					g.drawString(word, x + px, y + py, Graphics.TOP | Graphics.LEFT);
				}
				px += w;
			}
		}
		// The height is the last line's top plus one line and a bottom spacing; with no parts, py
		// is spacing - lineHeight, so the height is 2*spacing.
		int height = py + lineHeight + spacing;
		if (framed && g != null) {
			g.setColor(LINK_COLOUR);
			g.drawRect(x, y, width - 1, height - 1);
		}
		return height;
	}
}
