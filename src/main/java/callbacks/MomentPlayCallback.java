package callbacks;

import android.util.Log;

import java.io.IOException;

import app.network.DataQueue;
import app.network.NetworkManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp callback of a NetworkManager request: a successful response body is handed to the reply
 * callback on the main thread; failures are logged.
 */
public final class MomentPlayCallback implements Callback {
    public final NetworkManager manager;
    public final Request request;
    public final DataQueue<?> reply;
    /** Which request this is, as given by the caller. */
    public final int kind;
    public final boolean flag;

    public MomentPlayCallback(NetworkManager manager, Request request, DataQueue<?> reply, int kind, boolean flag) {
        this.manager = manager;
        this.request = request;
        this.reply = reply;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("NetworkManager", "request failed: " + request.url(), e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try (ResponseBody responseBody = response.body()) {
            body = responseBody == null ? null : responseBody.string();
        }
        if (!response.isSuccessful()) {
            Log.e("NetworkManager", "request " + request.url() + " answered " + response.code());
            return;
        }
        manager.mainHandler.post(() -> reply.onResult(body));
    }
}
