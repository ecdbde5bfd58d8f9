/*
 * Passes the context and host package name to ExtensionBase, initialises PrefsManager with the
 * context held by the base, and reports SensorExtension as the class the base should use for the
 * extension.
 */
package net.pelvalix.intent;

import android.content.Context;

import net.priletra.sw2.framework.ExtensionBase;
import net.priletra.sw2.game.PrefsManager;
import net.priletra.sw2.sensor.SensorExtension;

public class ScreenWidget extends ExtensionBase {

	/*********************************************************************************************
	 **************************************** CONSTRUCTORS ***************************************
	 ********************************************************************************************/

	/**
	 * Constructor of the ScreenWidget class.
	 * 
	 * @param context
	 *            The context.
	 * @param hostAppPackageName
	 *            Package name of host app
	 */
	public ScreenWidget(Context context, String hostAppPackageName) {
		super(context, hostAppPackageName);
		// This runs after the super constructor, so the inherited context field is read only once
		// ExtensionBase has been built.
		PrefsManager.initialize(this.context);
	}

	@Override
	public Class getExtensionClass() {
		return SensorExtension.class;
	}

}
