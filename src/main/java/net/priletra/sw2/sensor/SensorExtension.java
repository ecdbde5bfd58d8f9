/*
 * Ties a GameScreen to the extension lifecycle. onRegister creates the screen and pushes it, and
 * resume and pause are then forwarded to it.
 */
package net.priletra.sw2.sensor;

import android.content.Context;
import android.content.Intent;

import net.priletra.widget.Navigator;
import net.priletra.lib.navigation.extension.BaseExtension;
import net.priletra.sw2.framework.ExtensionCallback;
import net.priletra.sw2.game.GameScreen;

public class SensorExtension extends BaseExtension {
    GameScreen game;

    public SensorExtension(Context context, String hostAppPackageName, ExtensionCallback callback,
            Intent intent) {
        super(context, hostAppPackageName, callback, intent);
    }

    @Override
    public void onRegister(Navigator n) {
    	game = new GameScreen(getScreenParams());
    	n.push(game, new Intent[0]);
    }

    @Override
    protected void onResume() {
        // Exceptions are printed rather than thrown, so refreshDisplay still runs if resuming
        // fails.
        try {
			game.resumeGame();
		} catch (Exception e) {
			e.printStackTrace();
		}
        refreshDisplay();
    }

    @Override
    protected void onPause() {
        try {
			// super.onPause shares this try block, so if it throws, pauseGame is skipped.
			super.onPause();
			game.pauseGame();
		} catch (Exception e) {
			e.printStackTrace();
		}
        
    }
}
