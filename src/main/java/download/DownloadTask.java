package download;

import app.http2.HttpResult;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/** One download kept by tag: its request state, the shared executor that runs it, and extra attributes. */
public final class DownloadTask {
    public boolean running;
    public HttpResult info;
    public ExecutorService executor;
    public Map<String, Object> attributes;
}
