package engine.base;

/**
 * Основа экрана: состояние инициализации
 */
public abstract class BaseScreen {
	/**
	 * -1, пока экран не инициализирован
	 */
	public int state = -1;

	/**
	 * Сброс экрана к началу кадра: экран считается инициализированным
	 */
	public void reset() {
		state = 0;
	}
}
