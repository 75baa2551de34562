/*
 * Static fields shared across the game: the running MIDlet and the screen size.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Общие данные запущенной игры
 */
public final class GameContext {
	public static MIDlet midlet;
	public static int screenWidth;
	public static int screenHeight;
}
