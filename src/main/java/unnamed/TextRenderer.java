package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Рисование строк текста
 */
public final class TextRenderer {
	/**
	 * Строки одна под другой от y с шагом lineHeight; anchor - горизонтальная привязка Graphics к x
	 */
	public static void drawLines(Graphics g, String[] lines, int colour, int anchor, int x, int y, String size, int lineHeight) {
		g.setColor(colour);
		g.setFont(Painter.font(size));
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], x, y + i * lineHeight, anchor | Graphics.TOP);
		}
	}
}
