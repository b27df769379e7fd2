// Stub: stands in for OkServer's OkDownload singleton holder (com.lzy.okgo/okserver is not served).
package holder;

import downloader.Downloader;

public final class DownloaderHolder {
    public static final Downloader instance = new Downloader();

    private DownloaderHolder() {
    }
}
