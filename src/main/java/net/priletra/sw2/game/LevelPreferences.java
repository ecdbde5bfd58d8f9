/*
 * Static wrapper that stores the selected level string through PrefsManager, falling back to the
 * default-level resource when nothing is saved.
 */
package net.priletra.sw2.game;

import net.priletra.sw2.mines.R;

public class LevelPreferences {

	public static String getSavedLevel() {
		return PrefsManager.instance.loadString(
				R.string.pref_mines_level_key, 
				PrefsManager.instance.getText(R.string.pref_mines_level_default_value));
	}

	public static void saveLevel(String level) {
		PrefsManager.instance.saveString(R.string.pref_mines_level_key, level);
	}
}
