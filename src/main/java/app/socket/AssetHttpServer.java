/*
 * Embedded NanoHTTPD server on port 8081 that answers requests with files from the activity's
 * assets. serve maps the URI to an asset name, guessMimeType picks the content type from the
 * suffix, and openAsset streams the asset or returns 404. Constructing it does not open the port;
 * NanoHTTPD's start must be called. refreshAssets stops the server when reloadPending is set.
 */
package app.socket;

import androidx.compose.foundation.text.x1_2;

import com.calvetec.hohempro.baselib.base.BaseLibActivity;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;

public final class AssetHttpServer extends NanoHTTPD {
    /** The port the QR code page points at (GenerateQrCodeLambda: http://ip:8081/signal/). */
    public static final int PORT = 8081;

    public final BaseLibActivity activity;
    public boolean reloadPending = false;

    public AssetHttpServer(BaseLibActivity activity) {
        super(PORT);
        this.activity = activity;
    }

    /**
     * Suffixes are matched case-sensitively in order, with text/html as the fallback. So
     * "logo.png" gives image/png, while "logo.PNG" and any file without a listed suffix are served
     * as HTML.
     */
    public static String guessMimeType(String path) {
        if (path.endsWith(".js")) return "application/javascript";
        if (path.endsWith(".css")) return "text/css";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".svg")) return "image/svg+xml";
        if (path.endsWith(".ico")) return "image/x-icon";
        if (path.endsWith(".woff")) return "application/font-woff";
        if (path.endsWith(".woff2")) return "application/font-woff2";
        if (path.endsWith(".ttf")) return "application/x-font-ttf";
        return "text/html";
    }

    public final void refreshAssets() {
        // The flag is cleared only after stop() succeeds, so a failed reload is tried again on the
        // next call.
        if (reloadPending) {
            try {
                stop();
                reloadPending = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (uri.startsWith("/signal/")) {
            if (uri.equals("/signal/") || uri.equals("/signal/index.html")) {
                return openAsset("dist/index.html", "text/html");
            }
            // Example: "/signal/js/app.js" drops the prefix to "js/app.js" and gains a leading
            // slash to become "/js/app.js", which is served as application/javascript. Bare
            // "/signal/" is caught above because its remainder would be empty.
            String assetPath = uri.substring("/signal/".length());
            if (!assetPath.startsWith("/")) assetPath = "/" + assetPath;
            String assetFilePath = x1_2.v("dist", assetPath);
            return openAsset(assetFilePath, guessMimeType(assetPath));
        } else if (uri.equals("/") || uri.equals("/index.html")) {
            return openAsset("dist/index.html", "text/html");
        } else {
            String assetPath = uri.startsWith("/") ? uri : "/" + uri;
            String assetFilePath = x1_2.v("dist", assetPath);
            return openAsset(assetFilePath, guessMimeType(assetPath));
        }
    }

    /**
     * Any IOException while opening, such as an asset name that does not exist, becomes a 404 with
     * a plain-text body. The content length is the stream's available() count taken right after
     * opening.
     */
    public final Response openAsset(String path, String mimeType) {
        try {
            InputStream stream = activity.getAssets().open(path);
            Response.Status status = Response.Status.OK;
            long length = stream.available();
            return newFixedLengthResponse(status, mimeType, stream, length);
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "File not found");
        }
    }
}
