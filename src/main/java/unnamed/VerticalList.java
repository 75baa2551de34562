/*
 * refresh measures the rows with a null Graphics and adjusts scroll so the selected row stays
 * inside the visible height; paint draws the rows from y minus scroll, clipped to the list bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Список строк одна под другой с прокруткой к выбранной
 */
public class VerticalList extends WidgetList {
	public void refresh() {
		int top = 0;
		for (int i = 0; i < selectedIndex; i++) {
			top += ((Widget) items.elementAt(i)).paint(null, x, 0, width, false);
		}
		int bottom = top + getSelected().paint(null, x, 0, width, true);
		if (!scrollable) {
			scroll = 0;
		} else if (top < scroll) {
			scroll = top;
		} else if (bottom > scroll + height) {
			// Scrolls only as far as needed to show the row's bottom, but never past its top, so a
			// row taller than the list shows its top.
			scroll = Math.min(top, bottom - height);
		}
	}

	public int paint(Graphics g, int x, int y, int width, boolean focused) {
		g.setClip(this.x, this.y, this.width, height);
		int top = this.y - scroll;
		// Stops once a row would start below the list.
		for (int i = 0; i < items.size() && top < this.y + height; i++) {
			top += ((Widget) items.elementAt(i)).paint(g, this.x, top, this.width, active && i == selectedIndex);
		}
		g.setClip(0, 0, GameContext.screenWidth, GameContext.screenHeight);
		return height;
	}
}
