package engine.base;

import javax.microedition.lcdui.Graphics;

/**
 * Экран игры
 */
public abstract class GameScreen extends BaseScreen {
	/**
	 * The sizes are copied when the screen is constructed, so later changes to the canvas size do
	 * not reach this screen.
	 */
	public int screenWidth = GameCanvas.width;
	public int screenHeight = GameCanvas.height;
	
	public static int lastValue = 0;
	public static int defaultCount = 10;
	
	/**
	 * Обработчик обновления экрана игры
	 */
	public abstract  void update(int delta);
	
	/**
	 * Обработчик отображения экрана игры
	 * @param g - графический контекст
	 */
	public abstract  void paintContent(Graphics g);
	
	public final void reset() {
		super.reset();
	}
	
	/**
	 * Обновление экрана игры
	 */
	public final void tick(int delta) {
		update(delta);
	}
	
	/**
	 * Обработчик отображения экрана игры
	 * @param g - графический контекст
	 */
	public final void render(Graphics g) {
		// A state of -1 means the screen is not initialised. Drawing is skipped, so paintContent
		// never runs on such a screen.
		if(state==-1){
			System.out.println("  myscreen Has not been initialized  !!!!");
			return;
		}
		paintContent(g);
	}
}
