package app.request;

import app.http.HttpRequestManager;

/** A GET request to one URL, sent on behalf of the HttpRequestManager that made it. */
public final class GetRequest {
    public final String url;
    public HttpRequestManager requester;

    public GetRequest(String url) {
        this.url = url;
    }
}
