package framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.priletra.sw2.framework.Sw2ExtensionService;

/**
 * Forwards received broadcasts to the extension service.
 */
public class ExtensionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Start the service with the received intent.
        // The received intent itself is retargeted, so its action and extras reach the service
        // unchanged.
        intent.setClass(context, Sw2ExtensionService.class);
        context.startService(intent);
    }
}
