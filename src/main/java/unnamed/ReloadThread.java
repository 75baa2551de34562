package unnamed;

/**
 * Перезагрузка каталога: новый список встаёт на экран вместо старого
 */
final class ReloadThread extends Thread {
	private final LevelMenu screen;

	ReloadThread(LevelMenu screen) {
		this.screen = screen;
	}

	public void run() {
		WidgetList old = screen.menu;
		screen.items = null;
		LevelMenu.reload(screen);
		LevelMenu.rebuild(screen);
		screen.components.setElementAt(screen.menu, screen.components.indexOf(old));
		screen.onShow();
	}
}
