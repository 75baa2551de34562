/*
 * Holds the one small plain system font that interface drawing shares.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Шрифты интерфейса
 */
public final class Fonts {
	public static final Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
}
