package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Строка списка с текстом, от left с отступом padLeft + offset
 */
public class TextRow extends Widget {
	public TextWidget text;
	public int padLeft;
	public int offset;
	public int left;

	/**
	 * Строка держит один текст: повторное добавление заменяет его
	 */
	public void add(TextWidget text) {
		this.text = text;
	}

	int minHeight() {
		return 0;
	}

	public int paint(Graphics g, int x, int y, int width, boolean focused) {
		int indent = padLeft + offset;
		int height = Math.max(text.paint(null, 0, 0, width - indent, focused), minHeight());
		if (g != null) {
			g.setColor(focused ? SELECTED_COLOUR : style);
			g.fillRect(left, y, width, height);
			text.paint(g, left + indent, y, width - indent, focused);
		}
		return height;
	}
}
