package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Элемент интерфейса: строка списка или часть текста (label, colour, font)
 */
public class Widget {
	static final int LINK_COLOUR = 0x0000CC;
	static final int SELECTED_COLOUR = 0xDDEEFF;

	/**
	 * Тип строки: 0 - элемент каталога, 1 - навигация, другое - сообщение
	 */
	public int type;
	public String label;
	public int colour;
	public Font font = Fonts.defaultFont;
	public int style = 0xFFFFFF;
	public boolean active;
	public int width;

	/**
	 * Рисует элемент шириной width в точке (x, y); при g == null только измеряет.
	 * @return высота элемента
	 */
	public int paint(Graphics g, int x, int y, int width, boolean focused) {
		return 0;
	}
}
