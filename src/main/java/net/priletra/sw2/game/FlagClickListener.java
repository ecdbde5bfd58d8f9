/*
 * Calls revealCursor on the running game when the flag button is pressed, and returns true, unlike
 * the package's other press listeners.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class FlagClickListener implements PressListener {
    final GameScreen screen;

    FlagClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onPress(Widget widget) {
        screen.game.revealCursor();
        return true;
    }
}
