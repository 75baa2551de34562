/*
 * The whole content of this screen is drawn by paintResults, and each frame's soft key press is
 * passed to onKey as the current left or right soft key code.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import engine.base.GameCanvas;
import engine.base.GameScreen;

/**
 * Всплывающий экран: рисует paintResults и передаёт софт-клавиши в onKey
 */
public abstract class PopupScreen extends GameScreen {
	public abstract void paintResults(Graphics g);

	public abstract void onKey(int key);

	public void update(int delta) {
		if (GameCanvas.pressAction == 99) {
			onKey(GameCanvas.softKeyLeft);
		} else if (GameCanvas.pressAction == 98) {
			onKey(GameCanvas.softKeyRight);
		}
	}

	public void paintContent(Graphics g) {
		paintResults(g);
	}
}
