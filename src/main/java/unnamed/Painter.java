package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Рисование фона и надписей
 */
public final class Painter {
	/**
	 * Заливает прямоугольник цветом, с рамкой обратного цвета, если frame
	 */
	public static void fillBackground(Graphics g, int colour, boolean frame, int x, int y, int w, int h) {
		g.setColor(colour);
		g.fillRect(x, y, w, h);
		if (frame) {
			g.setColor(~colour & 0xFFFFFF);
			g.drawRect(x, y, w - 1, h - 1);
		}
	}

	/**
	 * Надпись в точке (fx, fy), заданной долями экрана. anchor: "左下" - левый нижний угол,
	 * "右下" - правый нижний. size: "小" - мелкий шрифт.
	 */
	public static void drawLabel(Graphics g, String text, int colour, double fx, double fy, String anchor, String size) {
		g.setColor(colour);
		g.setFont(font(size));
		g.drawString(text, (int) (fx * GameContext.screenWidth), (int) (fy * GameContext.screenHeight),
				Graphics.BOTTOM | ("右下".equals(anchor) ? Graphics.RIGHT : Graphics.LEFT));
	}

	static Font font(String size) {
		return "小".equals(size) ? Fonts.defaultFont : Font.getDefaultFont();
	}
}
