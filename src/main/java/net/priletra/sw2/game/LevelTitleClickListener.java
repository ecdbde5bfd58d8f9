package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class LevelTitleClickListener implements PressListener {
    final LevelSettingScreen screen;

    LevelTitleClickListener(LevelSettingScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onPress(Widget widget) {
        // Pressing the title does nothing.
        return false;
    }
}
