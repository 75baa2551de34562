package unnamed;

import java.util.Vector;

/**
 * Список строк с выбранной строкой
 */
public abstract class WidgetList extends Widget {
	public Vector items = new Vector();
	public int selectedIndex;
	public boolean scrollable;
	public int x;
	public int y;
	public int height;
	/**
	 * Сдвиг прокрутки в точках
	 */
	protected int scroll;

	public void add(Widget row) {
		items.addElement(row);
	}

	public void select(int index) {
		if (index >= 0 && index < items.size()) {
			selectedIndex = index;
			refresh();
		}
	}

	public Widget getSelected() {
		return (Widget) items.elementAt(selectedIndex);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Пересчитывает прокрутку так, чтобы выбранная строка была видна
	 */
	public abstract void refresh();
}
