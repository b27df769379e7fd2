package app.request;

import app.http.HttpRequestManager;

/** A POST request to one URL, sent on behalf of the HttpRequestManager that made it. */
public final class PostRequest {
    public final String url;
    public HttpRequestManager requester;

    public PostRequest(String url) {
        this.url = url;
    }
}
