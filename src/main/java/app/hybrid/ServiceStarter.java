/*
 * A Runnable that keeps a context, an intent and a kind, all fixed at construction. When it runs,
 * it either starts a service from the intent or hands both to PushMessageHandler.b.
 */
package app.hybrid;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.PushMessageHandler;

import app.logging.DiagLogger;

public final class ServiceStarter implements Runnable {
    public final int kind;
    public final Context context;
    public final Intent intent;

    public ServiceStarter(Context context, Intent intent, int kind) {
        this.kind = kind;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {

        // kind 0 starts the service; any other kind hands the intent to PushMessageHandler
        switch (this.kind) {
            case 0:  {
                try {
                    context.startService(intent);
                } catch (Exception exception) {
                    DiagLogger.log(exception.getMessage());
                }
                return;
            }
            default:
                // Unlike kind 0, no exception from this call is caught here.
                PushMessageHandler.b(this.context, this.intent);
                return;
        }
    }
}
