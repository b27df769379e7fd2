// Stub: stands in for OkGo's GetRequest (com.lzy.okgo is not served): a plain GET of a URL.
package request;

public class FileRequest {
    public final String url;

    public FileRequest(String url) {
        this.url = url;
    }
}
