/*
 * Tests the canvas loop in the running emulator: each frame calls update, which records
 * pressAction plus "r" when released, and paint counts the frames drawn. Setup shows the recorder,
 * waits one frame and clears the log, so each test sees only its own frames. The tests cover
 * startup, single-frame key presses, the split between taps and drags, and pausing while hidden.
 */
package engine.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;

public class GameCanvasTest {
	/** Records pressAction, and "r" for released, each frame. */
	static class Recorder extends GameScreen {
		final List<String> frames = new Vector<>();
		int paints;

		public void update(int delta) {
			frames.add(GameCanvas.pressAction + (GameCanvas.released ? "r" : ""));
		}

		public void paintContent(Graphics g) {
			paints++;
		}
	}

	GameCanvas canvas;
	Recorder screen = new Recorder();

	@Before
	public void start() throws Exception {
		canvas = Phone.start().canvas;
		GameCanvas.setScreen(screen);
		Phone.frames(1);
		screen.frames.clear();
	}

	@Test
	public void startShowsCatalogAndFramesAdvance() throws Exception {
		assertSame(canvas, Display.getDisplay(Phone.midlet).getCurrent());
		assertEquals(10, Phone.menu.items.size());
		Phone.frames(3);
		assertTrue(screen.frames.size() >= 3);
		assertTrue(screen.paints >= 2);
	}

	@Test
	public void onePressActsForOneFrameAndSoftKeysMapTo99And98() throws Exception {
		Phone.press(canvas.getKeyCode(Canvas.FIRE));
		Phone.frames(2);
		// One FIRE press is seen by exactly one frame's update.
		assertEquals(1, Collections.frequency(screen.frames, "" + Canvas.FIRE));
		// Key codes -6 and -7 arrive as actions 99 and 98.
		Phone.press(-6);
		Phone.press(-7);
		assertTrue(screen.frames.contains("99") && screen.frames.contains("98"));
	}

	@Test
	public void smallMoveStaysTapLongerMoveIsDragAndEatsRelease() throws Exception {
		canvas.pointerPressed(10, 10);
		// A move of 4,3 stays within tap range, so the release is reported with action 0.
		canvas.pointerDragged(14, 13);
		canvas.pointerReleased(14, 13);
		Phone.frames(2);
		assertTrue(screen.frames.contains("0r"));
		screen.frames.clear();
		canvas.pointerPressed(10, 10);
		// A 50-point move becomes a drag, and its release is not reported.
		canvas.pointerDragged(60, 60);
		assertTrue(GameCanvas.dragging);
		canvas.pointerReleased(60, 60);
		Phone.frames(2);
		assertFalse(screen.frames.contains("0r"));
	}

	@Test
	public void hideNotifyPausesAndShowNotifyResumes() throws Exception {
		canvas.hideNotify();
		Phone.frames(1);
		int paints = screen.paints;
		Phone.frames(3);
		// frameCount keeps rising while the canvas is hidden, but paints must stay fixed.
		assertEquals(paints, screen.paints);
		canvas.showNotify();
		Phone.frames(3);
		assertTrue(screen.paints > paints);
	}
}
