/*
 * Forwards a press on the level screen's cancel button to LevelSettingScreen.cancelLevel, which
 * reports a cancel and closes without saving.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class CancelLevelListener implements PressListener {
    final LevelSettingScreen screen;

    CancelLevelListener(LevelSettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onPress(Widget widget) {
          screen.cancelLevel();
        return false;
    }
}
