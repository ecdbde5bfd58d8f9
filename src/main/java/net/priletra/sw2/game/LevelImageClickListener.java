/*
 * Press handler for the level image on LevelSettingScreen; it takes no action and returns false.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class LevelImageClickListener implements PressListener {
    final LevelSettingScreen screen;

    LevelImageClickListener(LevelSettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onPress(Widget widget) {
        return false;
    }
}
