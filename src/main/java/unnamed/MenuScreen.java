/*
 * A menu screen lays out its widgets in one area above a strip of soft key labels and routes each
 * frame's key press. Soft keys go to onEvent with the screen as the source. Arrow keys move the
 * selection inside every active list. FIRE goes to onEvent with the list as the source. Painting
 * clears the screen to black, paints each component into the area, then draws softKeyCount labels
 * in the bottom corners. Subclasses add components and override onEvent; calling the base onEvent
 * keeps the right soft key returning to gameScreen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import engine.base.GameCanvas;
import engine.base.GameScreen;

/**
 * Экран меню: компоненты в области area, подписи софт-клавиш внизу
 */
public abstract class MenuScreen extends GameScreen {
	/**
	 * Экран игры, к которому возвращает правая софт-клавиша
	 */
	public static GameScreen gameScreen;

	public String[] softKeys = new String[2];
	public int softKeyCount;
	/**
	 * These sizes are read from screenWidth and screenHeight when the screen is constructed, so
	 * later changes to the screen size do not reach an existing menu.
	 */
	public int baseSize = screenWidth;
	public int areaX;
	public int areaY;
	public int areaWidth = screenWidth;
	/**
	 * Leaves one line of the small font at the bottom for the soft key labels.
	 */
	public int areaHeight = screenHeight - Fonts.defaultFont.getHeight();
	Vector components = new Vector();

	public void addComponent(Widget component) {
		components.addElement(component);
	}

	public void onShow() {
		GameCanvas.setScreen(this);
	}

	/**
	 * События: софт-клавиши (99 - левая, 98 - правая) от самого экрана, FIRE от активного списка
	 */
	public void onEvent(Object source, int event) {
		// Only the right soft key from the screen itself is handled here; the left key and FIRE do
		// nothing unless a subclass handles them.
		if (source == this && event == 98 && gameScreen != null) {
			GameCanvas.setScreen(gameScreen);
		}
	}

	public void update(int delta) {
		int action = GameCanvas.pressAction;
		// Soft keys return before the loop, so lists never see them.
		if (action == 99 || action == 98) {
			onEvent(this, action);
			return;
		}
		for (int i = 0; i < components.size(); i++) {
			Widget component = (Widget) components.elementAt(i);
			if (!component.active || !(component instanceof WidgetList)) {
				continue;
			}
			WidgetList list = (WidgetList) component;
			if (action == Canvas.UP || action == Canvas.DOWN) {
				// WidgetList.select ignores an out-of-range index, so UP on the first row leaves
				// the selection as it is.
				list.select(list.selectedIndex + (action == Canvas.UP ? -1 : 1));
			} else if (action == Canvas.LEFT || action == Canvas.RIGHT) {
				// LEFT and RIGHT move the link selection inside the selected row's text, which
				// requires the selected row to be a TextRow.
				TextWidget text = ((TextRow) list.getSelected()).text;
				text.select(text.selectedIndex + (action == Canvas.LEFT ? -1 : 1));
			} else if (action == Canvas.FIRE) {
				onEvent(list, action);
			}
		}
	}

	public void paintContent(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		for (int i = 0; i < components.size(); i++) {
			((Widget) components.elementAt(i)).paint(g, areaX, areaY, areaWidth, true);
		}
		for (int i = 0; i < softKeyCount; i++) {
			// Soft key i is drawn at fx = i, so the left label sits at x = 0 anchored bottom-left
			// and the right label at the full width anchored bottom-right, both on the bottom
			// edge.
			Painter.drawLabel(g, softKeys[i], 0xFFFFFF, i, 1.0, i == 0 ? "左下" : "右下", "小");
		}
	}
}
