/*
 * Popup for game results: while showResults is true it draws the score with a Да/Нет prompt, and
 * after sending it shows a confirmation with Назад. The constructor sets Portal up with the game
 * id and both URLs, the soft key codes and data loading. In onKey the left soft key sends the
 * score once and the right one hides the popup.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Экран вывода результатов игры
 */
public final class ResultsScreen extends PopupScreen {
	public static boolean showResults = false;
	public static int score = 0;
	/**
	 * Blocks a second submit and picks which variant paintResults draws.
	 */
	private boolean resultsSent;
	

	/**
	 * Запуск сервиса для текущего мидлета
	 */
	public static void launch() {
		Portal.start(GameContext.midlet);
	}
	
	public ResultsScreen(int gameId, String jarUrl, String ratingUrl) {
		super();
		Portal.configure(gameId, jarUrl, ratingUrl);
		// The same left and right soft key codes that GameCanvas uses.
		Portal.setSoftKeys(-6, -7);
		Portal.load();
	}
	

	/**
	 * Обработчик рисования результатов
	 * @param g - графтчный контекст
	 */
	public final void paintResults(Graphics g) {
		if (showResults) {
			Painter.fillBackground(g, 0, true, 0, 0, GameContext.screenWidth, GameContext.screenHeight);
			
			if (!resultsSent) {
				String[] textLines = {
						"Текущий счет:" + score,
						"Отправить результаты?",
						""};
				TextRenderer.drawLines(g, textLines, 0xFFFFFF, Graphics.HCENTER, GameContext.screenWidth / 2, (GameContext.screenHeight / 2) - 30, "小", 50);

				Painter.drawLabel(g, "Да", 0xFFFFFF, 0.0, 1.0, "左下","小" );
				Painter.drawLabel(g, "Нет", 0xFFFFFF, 1.0, 1.0, "右下", "小");
			} else {
				String[] textLines = {
						"Результаты отправены!"};
				TextRenderer.drawLines(g, textLines, 0xFFFFFF, Graphics.HCENTER, GameContext.screenWidth / 2, (GameContext.screenHeight / 2) - 30, "小", 50);
				Painter.drawLabel(g, "Назад", 0xFFFFFF, 1.0, 1.0, "右下", "小");
			}
		}
	}

	/**
	 * Обработчик нажатия на кнопку
	 * @param key - код
	 */
	public final void onKey(int key) {
		if (showResults) {
			// After sending, -6 is ignored; -7 closes the popup in either state.
			if (key == -6 && !resultsSent) {
				Portal.submitScore(score);
				resultsSent = true;
			} else if (key == -7) {
				showResults = false;
				// Reset so the next time the popup is shown it asks again.
				resultsSent = false;
			}
		}
	}

}
