package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Строка списка с картинкой слева от текста и отступом itemHeight снизу
 */
public class ImageRow extends TextRow {
	public Image image;
	public int itemHeight;
	public int padTop;
	public int padRight;

	/**
	 * Сдвигает текст вправо от картинки
	 */
	public void updateImage() {
		offset = image.getWidth() + padRight;
	}

	int minHeight() {
		return padTop + image.getHeight() + itemHeight;
	}

	public int paint(Graphics g, int x, int y, int width, boolean focused) {
		int height = super.paint(g, x, y, width, focused);
		if (g != null) {
			g.drawImage(image, left + padLeft, y + padTop, Graphics.TOP | Graphics.LEFT);
		}
		return height;
	}
}
