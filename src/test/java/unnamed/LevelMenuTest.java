/*
 * Drives the catalog menu shown at startup through key presses. It checks the first page's rows,
 * paging through the navigation links, opening a game's link, and returning with the right soft
 * key. onShow runs before each test to make the menu the current screen again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import engine.base.MyMidlet;
import engine.base.Phone;

public class LevelMenuTest {
	MyMidlet midlet;
	LevelMenu screen;

	@Before
	public void start() throws Exception {
		midlet = Phone.start();
		screen = Phone.menu;
		screen.onShow();
	}

	private TextRow row(int index) {
		return (TextRow) screen.menu.items.elementAt(index);
	}

	@Test
	public void firstPageHasLogoRowItemRowsAndNextLink() {
		// Ten item rows followed by one navigation row, which holds only След on page 1.
		assertEquals(11, screen.menu.items.size());
		assertEquals(32, ((ImageRow) row(0)).image.getWidth());
		assertEquals(0, row(9).type);
		assertEquals(1, row(10).type);
		assertEquals(1, row(10).text.links.size());
		assertEquals("След", ((Widget) row(10).text.links.elementAt(0)).label);
	}

	@Test
	public void nextThenPreviousChangesPage() throws Exception {
		screen.menu.select(9);
		// DOWN from row 9 moves onto the navigation row.
		Phone.press(midlet.canvas.getKeyCode(Canvas.DOWN));
		assertEquals(10, screen.menu.selectedIndex);
		Phone.press(midlet.canvas.getKeyCode(Canvas.FIRE));
		// The new page appears later, so the test polls for the two-item page; its navigation row
		// is at index 2 and holds Пред.
		Phone.waitFor(() -> screen.items != null && screen.items.size() == 2);
		assertEquals("Пред", ((Widget) row(2).text.links.elementAt(0)).label);
		screen.menu.select(2);
		Phone.press(midlet.canvas.getKeyCode(Canvas.FIRE));
		Phone.waitFor(() -> screen.items != null && screen.items.size() == 10);
	}

	@Test
	public void fireOnDownloadAsksDeviceForLink() throws Exception {
		screen.menu.select(1);
		Phone.press(midlet.canvas.getKeyCode(Canvas.FIRE));
		// The device request shows up as an emulator message that carries the game's full jar URL.
		Phone.waitFor(() -> Phone.messages.toString().contains("http://localhost:8765/games/game2.jar"));
	}

	@Test
	public void rightSoftKeyReturnsToResults() throws Exception {
		Phone.press(-7);
		assertTrue(Phone.current() instanceof ResultsScreen);
	}
}
