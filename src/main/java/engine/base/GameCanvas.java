/*
 * Runs the game loop on its own thread and keeps the shared input state that screens read. Each
 * frame turns the last pressed key into action codes held in static fields, then calls the current
 * screen's reset and tick, clears the one-frame pointer flags, repaints synchronously and sleeps
 * to fill a 100 ms frame. The key and pointer handlers only record values in static fields, and
 * paint hands drawing to the screen's render. While paused the loop keeps updating but skips
 * drawing.
 */
package engine.base;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Portal;
import unnamed.Utils;

/**
 * Основное полотно игры
 */
public final class GameCanvas extends Canvas implements Runnable {
	/**
	 * Raw key codes of the soft keys; both action mappers turn the right one into 98 and the left
	 * one into 99.
	 */
	public static int softKeyLeft = -6;
	public static int softKeyRight = -7;
	private static int sleep = 100;
	public static boolean paused = false;
	public static boolean stopped = false;

	
	public GameCanvas() {
		// Read before full-screen mode is set, so sizeChanged can tell whether a resize has
		// already been applied.
		initialHeight = (short) this.getHeight();
		setFullScreenMode(true);
		GameCanvas.width = (short) this.getWidth();
		GameCanvas.height = (short) this.getHeight();
	
	}

	private static GameScreen currentScreen;

	public static short width;
	public static short height;
	public static short initialHeight;

	public static Graphics graphics;

	public static String message = null;


	public static void setScreen(GameScreen screen) {
		currentScreen = screen;
	}
	
	protected final void sizeChanged(int newWidth, int newHeight) {
		super.sizeChanged(newWidth, newHeight);
		// Width and height are replaced only while height still equals initialHeight; once a
		// resize makes them differ, later size changes are ignored.
		if (initialHeight == height) {
			GameCanvas.height = (short) newHeight;
			GameCanvas.width = (short) newWidth;
		}
	}
	
	public static long frameStart;
	public static long frameTime;
	public static int frameCount;

	public static int pressAction;
	public static int keyAction;
	public static int gameAction;
	public static int pendingAction;

	public static boolean pressed;
	public static boolean released;

	public static int pointerX;
	public static int pointerY;
	public static int lastX;
	public static int lastY;

	private static int heldKeyPrev;
	private static int heldKey;
	public static short holdFrames;
	
	/**
	 * Основной поток оновления и рисования
	 */
	public final void run() {
		while (!stopped) {
			frameCount++;
			try {
				frameStart = System.currentTimeMillis();

				// All action codes start at zero each frame, so a screen sees a value only in the
				// frame where it was set.
				keyAction = 0;
				pressAction = 0;
				gameAction = 0;
				pendingAction = 0;
				
				if (heldKeyPrev != heldKey) {
					heldKeyPrev = heldKey;
					keyAction = toGameActionAlt(heldKey);
					holdFrames = 0;
				} else if (heldKey != 0) {
					holdFrames++;
				} else {
					holdFrames = 0;
				}

				pendingAction = toGameActionAlt(heldKey);
				gameAction = toGameAction(heldKey);
				
				if (keyAction != 0) {
					// pressAction is filled only in a frame where keyAction is non-zero, that is,
					// on a new key press.
					pressAction = toGameAction(heldKey);
				} else {
					pressAction = 0;
				}
				// Clearing both fields consumes the key, so each keyPressed is reported for one
				// frame only; keyRepeated does nothing, so holding a key does not report it again.
				heldKeyPrev = heldKey = 0;

				// update
				if (currentScreen != null) {
					currentScreen.reset();
					// frameTime is the length of the previous full frame, sleep included, and is 0
					// on the first frame.
					currentScreen.tick((int) frameTime);

				}
				
				// The pointer flags are cleared right after tick, so a screen sees each flag
				// during at most one tick.
				if (pressed) {
					pressed = false;
				}
				if (released) {
					released = false;
				}
				
				// repaint
				if (!paused) {
					repaint();
					// serviceRepaints waits until paint finishes, so drawing time is counted in
					// the frame time below.
					serviceRepaints();
				}

				// выдерживаем длительность кадра
				if ((frameTime = System.currentTimeMillis() - frameStart) < sleep) {
					Utils.sleep(sleep - frameTime);
				}
				frameTime = System.currentTimeMillis() - frameStart;
			} catch (Exception ex) {
				// An exception is only printed; the loop goes on with the next frame.
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Обработчик отображения экрана
	 * 
	 * @param g
	 *            - графтчный контекст
	 */
	public final void paint(Graphics g) {

		if (paused) {
			return;
		}
		
		if (currentScreen == null) return;
		// Keeps the current context in a static field for other code to use during this paint.
		graphics = g;
		
		currentScreen.render(g);

		// When a portal test id is non-null and non-empty, two lines of text are drawn over the
		// screen.
		if ((Portal.testId != null) && (!Portal.testId.equals(""))) {

			g.setColor(0x00000000);

			g.drawString("Снимите номер теста созданный после интерфейса", 0, 20, 0);
			g.drawString("Это побудило автоматически исчезнуть", 0, 40, 0);

		}
	}
	 
	/**
	 * Обработчик переключения на другое приложение
	 */
	public final void hideNotify() {
		paused = true;
		pendingAction = 0;
		// Dropping the held key means a key pressed before the switch is not reported after
		// returning.
		heldKey = 0;
		heldKeyPrev = 0;
	}

	/**
	 * Обработчик переключения обратно на игру
	 */
	public final void showNotify() {
		paused = false;
		pendingAction = 0;
		heldKey = 0;
		heldKeyPrev = 0;
	}

	/**
	 * Нажатие клавиши
	 * 
	 * @param keyCode
	 *            - код клавиши
	 */
	public final void keyPressed(int keyCode) {
		heldKey = keyCode; 
	}
	
	private int toGameAction(int keyCode) {
		if (keyCode == 0) return 0;
		if (keyCode == softKeyRight) return 98;
		if (keyCode == softKeyLeft) return 99;

		return getGameAction(keyCode);
	}
	
	/**
	 * Отпускание клавиши
	 * @param keyCode - код
	 */
	public final void keyReleased(int keyCode) {
		// A release clears the key only if it matches the last pressed key, so releasing an older
		// key keeps a newer one.
		if (keyCode == heldKey) {
			heldKey = 0;
			heldKeyPrev = 0;
		}
	}

	private int toGameActionAlt(int keyCode) {
		if (keyCode == 0) return 0;
		if (keyCode == softKeyRight) return 98;

		if (keyCode == softKeyLeft) return 99;

		return getGameAction(keyCode);
	}
	
	/**
	 * Необрабатываем событие
	 */
	public final void keyRepeated(int keyCode) {
	}

	/**
	 * Следим за последнем положением
	 */
	private static int dragX;
	private static int dragY;
	public static int dragStartX;
	public static int dragStartY;
	public static int dragAnchorX;
	public static int dragAnchorY;

	public static int selectedIndex = -1;
	/**
	 * Палец на тачскрине
	 */
	public static boolean pointerDown = false;
	public static boolean dragging;

	/**
	 * Обработчик события нажатия на тачскрин
	 */
	protected final void pointerPressed(int x, int y) {
		pressed = true;
		pointerDown = true;
		pointerX = x;
		pointerY = y;
		lastX = pointerX;
		lastY = pointerY;
		System.out.println(")))))))))))))))))))))))))))))))))))))pressed... x:"+String.valueOf(pointerX)+" y:"+
				String.valueOf(pointerY));
	}

	/**
	 * Обработчик события отпускания пальца с тачскрина
	 */
	protected final void pointerReleased(int x, int y) {
		released = true;
		pointerDown = false;
		// The end of a drag clears released, so screens do not handle it as a tap release.
		if (dragging) {
			dragging = false;
			released = false;
		}
		
		System.out.println("released... x:"+String.valueOf(x)+" y:"+
                String.valueOf(y));
        pointerX = x;
        pointerY = y;
        lastX = pointerX;
        lastY = pointerY;
    }


    /**
     * Обработчик событий "осталось на тачскрине"
     */
    protected final void pointerDragged(int x, int y) {
    	if (!dragging) {
            // On the first drag event the start and anchor are the press point; later events move
            // the anchor to the previous drag point.
            dragAnchorX = dragStartX = lastX;
            dragAnchorY = dragStartY = lastY;
            System.out.println(")))))))))))))))))))))))))))))))))))))dragStartX... x:"+String.valueOf(dragStartX)+" dragStartY:"+
            		String.valueOf(dragStartY)+" pointX:"+
            		String.valueOf(pointerX)+"  pointY:"+String.valueOf(pointerY));
        } else {
        	dragAnchorX = dragX;
            dragAnchorY = dragY;
        }
        dragX = x;
        dragY = y;
        // Dragging starts only once the finger leaves the area around the press point that
        // Utils.isNear checks. Example: press at (10,10), drag to (12,30): start is (10,10); if
        // isNear is false, dragging becomes true, and a move to (12,50) then sets the anchor to
        // (12,30).
        if (!dragging && !Utils.isNear(x, y, lastX, lastY)) {
        	dragging = true;
        }
    }
}
