/*
 * Entry MIDlet: it shows the game canvas, and on the first startApp only it fills GameContext,
 * reads the Portal-* application properties, creates ResultsScreen, starts the portal service,
 * shows LevelMenu and starts the canvas thread. commandAction handles the Delete and Back commands
 * of a log form.
 */
package engine.base;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import unnamed.GameContext;
import unnamed.LevelMenu;
import unnamed.MenuScreen;
import unnamed.Portal;
import unnamed.ResultsScreen;
import unnamed.Utils;

/**
 * Основной MIDlet игры
 */
public class MyMidlet extends MIDlet implements CommandListener {
	private Command deleteCommand;
	private Command backCommand;
	private Form logForm;
	public GameCanvas canvas;
	
	public MyMidlet() {
		Display.getDisplay( this );
		canvas = new GameCanvas();
	}
	
	public void startApp() {
		// Placed before the check so the canvas is shown again each time the app resumes.
		Display.getDisplay(this).setCurrent(canvas);
		// Запуск выполняется один раз: startApp вызывается и при возврате из паузы.
		if (GameContext.midlet == null) {
			GameContext.midlet = this;
			GameContext.screenWidth = GameCanvas.width;
			GameContext.screenHeight = GameCanvas.height;
			Portal.testId = getAppProperty("Portal-Test-Id");
			// A missing or non-numeric Portal-Game-Id makes parseInt throw; since
			// GameContext.midlet is already set, later startApp calls will not run setup again.
			MenuScreen.gameScreen = new ResultsScreen(Integer.parseInt(getAppProperty("Portal-Game-Id")),
					getAppProperty("Portal-Jar-Url"), getAppProperty("Portal-Rating-Url"));
			ResultsScreen.launch();
			new LevelMenu().onShow();
			// Only one loop thread is started, since this block runs once.
			new Thread(canvas).start();
		}
	}
	
	public void pauseApp() {
		
	}
	
	public void destroyApp(boolean isUnconditional) {}
	
	public void commandAction( Command command, Displayable displayable ) {
		Utils.log(" commandAction     " + displayable);
		if ( displayable == logForm ) {
			if ( command == backCommand ) {
				Display.getDisplay( this ).setCurrent( canvas);
				// Full-screen mode is set again when the canvas is shown back.
				canvas.setFullScreenMode(true);
			} else if ( command == deleteCommand ) {
				if ( logForm == null ) {
					logForm = new Form( "LOG", null );
					// Commands are created once and then reused, because the checks above compare
					// them by identity.
					logForm.addCommand( deleteCommand != null ? deleteCommand : ( deleteCommand = new Command( "Удалить", Command.OK, 0 ) ) );
					logForm.addCommand( backCommand != null ? backCommand : ( backCommand = new Command( "Назад", Command.BACK, 0 ) ) );
					logForm.setCommandListener( this );
				}
				// Empties every item of the log form.
				logForm.deleteAll();
			}
		}
	}

}
