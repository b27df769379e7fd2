/*
 * Callback interface whose single method is handed an HttpResult.
 */
package app.http2;

/**
 * <基本回调>
 */
public interface ResultCallback {
    void onResult(HttpResult httpResult);
}
