/*
 * On the left arrow, steps the level selector back by one, then updates the level image and
 * redraws; nothing is saved until OK is pressed.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class LevelDecreaseListener implements PressListener {
    final LevelSettingScreen screen;

    LevelDecreaseListener(LevelSettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onPress(Widget widget) {
        screen.levelSetting.previousLevel();
        screen.refreshLevelImage();
        screen.refresh();
        return false;
    }
}
