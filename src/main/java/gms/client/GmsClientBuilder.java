/*
 * Abstract factory for a Play services API client, built from a context, looper, push context,
 * options and connection callbacks.
 */
package gms.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import app.hybrid.PushContext;

import org.slf4j.helpers.c;

public abstract class GmsClientBuilder extends c {

    /**
     * options is a plain Object, so each implementation must cast it to the type it expects.
     */
    public abstract com.google.android.gms.common.api.Api.Client createClient(Context context, Looper looper, PushContext pushContext,
                                        Object options, ConnectionCallbacks callbacks,
                                        OnConnectionFailedListener connectionListener);
}
