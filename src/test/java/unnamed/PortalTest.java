/*
 * Checks catalog parsing and paging against the stub server's catalog. It also checks that an
 * unreachable rating address leaves data null and the menu with only a message row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import engine.base.Phone;

public class PortalTest {
	@Before
	public void start() throws Exception {
		Phone.start();
	}

	@Test
	public void catalogIsPagedByTenAndPageIsClamped() {
		Portal.clear();
		Portal.load();
		Vector first = Portal.getItems(1, 10);
		assertEquals(10, first.size());
		assertEquals(2, Portal.pageCount);
		CatalogItem item = (CatalogItem) first.elementAt(0);
		assertEquals("Игра 1", item.title);
		assertEquals("http://localhost:8765/games/game1.jar", item.link);
		assertEquals("http://localhost:8765/logo.png", item.imagePath);
		assertEquals("Игра 11", ((CatalogItem) Portal.getItems(2, 10).elementAt(0)).title);
		// Page 7 is clamped to the last page, which holds the remaining 2 items.
		assertEquals(2, Portal.getItems(7, 10).size());
		assertEquals(2, Portal.page);
	}

	@Test
	public void unreachableServerGivesEmptyListAndMessageRow() {
		// Nothing listens on port 1, so load fails and data stays null after clear.
		Portal.configure(1, "http://localhost:8765/", "http://localhost:1/rating");
		Portal.clear();
		try {
			LevelMenu menu = new LevelMenu();
			assertNull(Portal.data);
			assertEquals(0, menu.items.size());
			assertEquals(1, menu.menu.items.size());
			assertEquals(2, menu.menu.getSelected().type);
		} finally {
			// Restores the stub address, because Portal's static state is shared with the other
			// tests.
			Portal.configure(1, "http://localhost:8765/", Phone.RATING);
		}
	}
}
