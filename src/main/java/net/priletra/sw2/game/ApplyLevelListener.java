/*
 * Forwards a press on the level screen's OK button to LevelSettingScreen.applyLevel, which saves
 * the chosen level and closes the screen.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class ApplyLevelListener implements PressListener {
    final LevelSettingScreen screen;

    ApplyLevelListener(LevelSettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onPress(Widget widget) {
        screen.applyLevel();
        return false;
    }
}
