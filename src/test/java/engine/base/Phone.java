/*
 * Boots the test environment once per JVM. It starts stubs/PortalServer.java as a child process on
 * port 8765 and collects its output lines. It then launches the MIDlet in the headless emulator
 * and waits until frames run. Later calls return the same MyMidlet, so all tests share one server,
 * one canvas and the static state. frames and press wait on GameCanvas.frameCount, polling every
 * 100 ms for up to about 10 s.
 */
package engine.base;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import unnamed.GameContext;
import unnamed.LevelMenu;

/**
 * Starts the stand-in server and the MIDlet in the headless emulator once for the test JVM.
 */
public final class Phone {
	public static final String RATING = "http://localhost:8765/rating";
	/** Lines printed by the stand-in server, and messages the emulator showed. */
	public static final List<String> server = new Vector<>(), messages = new Vector<>();
	public static MyMidlet midlet;
	/** The screen the start showed. */
	public static LevelMenu menu;

	/**
	 * synchronized so two callers cannot start two servers.
	 */
	public static synchronized MyMidlet start() throws Exception {
		if (midlet == null) {
			Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PortalServer.java", "8765")
					.redirectErrorStream(true).start();
			// Stops the server process when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
			new Thread(() -> {
				try {
					for (String line; (line = out.readLine()) != null;) {
						server.add(line);
					}
				} catch (Exception e) {
				}
			}).start();
			// The server prints this line once it is started, so the emulator is launched only
			// after the server listens.
			waitFor(() -> server.contains("listening on 8765"));
			// Keeps the emulator's messages so tests can check the URLs handed to the device.
			Message.addListener((level, title, text, throwable) -> messages.add(text));
			Headless.main(new String[] { "--appclassloader", "system", "engine.base.MyMidlet", "--propertiesjad", "game.jad" });
			// Waits past the first frame, so the current screen is the started menu.
			waitFor(() -> GameCanvas.frameCount > 1);
			midlet = (MyMidlet) GameContext.midlet;
			menu = (LevelMenu) current();
		}
		return midlet;
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		// Fails the test if the condition is still false after about 10 s.
		assertTrue(condition.getAsBoolean());
	}

	public static void frames(int count) throws InterruptedException {
		int end = GameCanvas.frameCount + count;
		waitFor(() -> GameCanvas.frameCount >= end);
	}

	/** A key held for the frame that reads it. */
	public static void press(int keyCode) throws InterruptedException {
		midlet.canvas.keyPressed(keyCode);
		// Two frames make sure the frame that reads the press has run.
		frames(2);
	}

	public static GameScreen current() throws Exception {
		// currentScreen is private, so it is read by reflection.
		Field field = GameCanvas.class.getDeclaredField("currentScreen");
		field.setAccessible(true);
		return (GameScreen) field.get(null);
	}
}
