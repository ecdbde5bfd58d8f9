/*
 * Cycles through difficulty levels defined by two parallel resource arrays: labels in entries and
 * stored values in values. The selection is kept in currentValue. loadSavedLevel reads it from
 * preferences, previousLevel and nextLevel step through the list with wrap-around, and
 * saveCurrentLevel writes it back.
 */
package net.priletra.sw2.game;

import android.content.Context;
import android.content.res.Resources;

import net.priletra.sw2.mines.R;

public class LevelSelector {

	private String currentValue = null;
	
	private final String[] entries;
	private final String[] values;
	private final Context context;
	
	private final String defaultValue;
	
	public LevelSelector(Context context) {
		this.context = context;

		Resources resources = this.context.getResources();
		entries = resources.getStringArray(R.array.pref_mines_level_entries);
		values = resources.getStringArray(R.array.pref_mines_level_values);
		defaultValue = resources.getString(R.string.pref_mines_level_default_value);		
	}

	/**
	 * Returns -1 when the value is not among the stored values; labelOfValue turns that into a
	 * null label.
	 */
	public int indexOfValue(String value) {
		
		for (int index = 0; index < values.length; ++index) {
			if (value.equals(values[index])) {
				return index;
			}
		}
		
		return -1;
	}

	public void loadSavedLevel() {
		
		String savedValue = LevelPreferences.getSavedLevel();
		currentValue = savedValue;
	}
	
	public String labelOfValue(String value) {
		int index = indexOfValue(value);
		return index >=0 ? entries[index] : null;
	}
	
	public void saveCurrentLevel() {
		LevelPreferences.saveLevel(currentValue);		
	}
	
	public int currentIndex() {
		return indexOfValue(currentValue);
	}
	
	public String currentLabel() {
		return labelOfValue(currentValue);
	}
	
	
	/**
	 * From index 0 this wraps to the last level. A current value not in the list gives -1, which
	 * becomes -2 and also wraps to the last level.
	 */
	public String previousLevel() {

		int entryCount = values.length;
		int currentIndex = indexOfValue(currentValue);

		--currentIndex;

		if (currentIndex < 0) {
			currentIndex = entryCount - 1;
		}

		currentValue = values[currentIndex];
		
		return labelOfValue(currentValue);
	}

	/**
	 * From the last index this wraps to 0. An unlisted current value (-1) becomes 0, the first
	 * level.
	 */
	public String nextLevel() {
		
		int entryCount = values.length;
		int currentIndex = indexOfValue(currentValue);

		++currentIndex;

		if (currentIndex > entryCount - 1) {
			currentIndex = 0;
		}
		
		currentValue = values[currentIndex];
		
		return labelOfValue(currentValue);
	}
	
}
