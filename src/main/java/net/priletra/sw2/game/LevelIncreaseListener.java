/*
 * On the right arrow, steps the level selector forward by one, then updates the level image and
 * redraws; nothing is saved until OK is pressed.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class LevelIncreaseListener implements PressListener {
    final LevelSettingScreen screen;

    LevelIncreaseListener(LevelSettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onPress(Widget widget) {
        screen.levelSetting.nextLevel();
        screen.refreshLevelImage();
        screen.refresh();
        return false;
    }
}
