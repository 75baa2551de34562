/*
 * Checks that the left soft key sends the score once per showing of results, counted from the
 * score lines the stub server prints, and that the right key hides the results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Collections;

import org.junit.Test;

import engine.base.GameCanvas;
import engine.base.Phone;

public class ResultsScreenTest {
	private static int sent() {
		return Collections.frequency(Phone.server, "score game=1&score=4321");
	}

	@Test
	public void leftSoftKeySendsOnceRightClosesAndAsksAgain() throws Exception {
		Phone.start();
		GameCanvas.setScreen(MenuScreen.gameScreen);
		ResultsScreen.score = 4321;
		ResultsScreen.showResults = true;
		Phone.press(-6);
		Phone.waitFor(() -> sent() == 1);
		// A second press while the results are still shown sends nothing more.
		Phone.press(-6);
		Phone.frames(2);
		assertEquals(1, sent());
		Phone.press(-7);
		assertFalse(ResultsScreen.showResults);
		ResultsScreen.showResults = true;
		Phone.press(-6);
		Phone.waitFor(() -> sent() == 2);
	}
}
