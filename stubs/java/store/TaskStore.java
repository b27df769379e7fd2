// Stub: stands in for OkServer's DownloadManager task table (com.lzy.okgo/okserver is not served); kept in memory.
package store;

import app.http2.HttpResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskStore {
    public static final TaskStore instance = new TaskStore();

    private final Map<String, HttpResult> rows = new ConcurrentHashMap<>();

    public HttpResult find(String tag) {
        return tag == null ? null : rows.get(tag);
    }

    public void replace(HttpResult progress) {
        rows.put(progress.tag, progress);
    }
}
