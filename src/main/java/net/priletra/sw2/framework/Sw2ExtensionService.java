/*
 * Keeps one ExtensionBase per host package and creates it as a ScreenWidget the first time that
 * host sends anything. Each started intent is routed to the entry for the host that sent it.
 */
package net.priletra.sw2.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import net.pelvalix.intent.ScreenWidget;

/**
 * Takes the host's control intents that ExtensionReceiver forwards, and hands each to the
 * extension of the host that sent it.
 */
public class Sw2ExtensionService extends Service {

	private final Map<String, ExtensionBase> extensions = new HashMap<String, ExtensionBase>();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent is ignored. With START_NOT_STICKY the service is not recreated after being
		// killed unless new starts are pending.
		if (intent != null) {
			String hostAppPackageName = intent.getStringExtra(ExtensionBase.EXTRA_AHA_PACKAGE_NAME);
			ExtensionBase extension = extensions.get(hostAppPackageName);

			if (extension == null) {
				extension = new ScreenWidget(this, hostAppPackageName);
				extensions.put(hostAppPackageName, extension);
			}
			extension.handleIntent(intent);
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
