/*
 * Process-wide singleton, created in the static initialiser, that reads and writes strings in the
 * default shared preferences. Keys are resource string ids resolved to text. initialize must run
 * before loadString or saveString, because preferences stays null until attach.
 */
package net.priletra.sw2.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {
	static final PrefsManager instance;
	private Context context;
	private SharedPreferences preferences;
	
	static {
		instance = new PrefsManager();
	}
	
	private PrefsManager() {
	}
	
	public static void initialize(Context context) {
		instance.attach(context);
	}
	
	protected String getText(int id) {
		return (String)context.getText(id);
	}
	
	public String loadString(int id, String defaultValue) {
		return preferences.getString(getText(id), defaultValue);
	}

	/**
	 * Each call replaces the context used to resolve key ids, but the preferences object is
	 * obtained only on the first call.
	 */
	public void attach(Context context) {
		this.context = context;
		if (preferences == null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}
	
	public void saveString(int id, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getText(id), value);
		// commit writes the change synchronously before returning.
		editor.commit();
	}
}
