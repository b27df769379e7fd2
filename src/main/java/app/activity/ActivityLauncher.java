/*
 * Abstracts starting activities, either plainly or with a request id for a result.
 */
package app.activity;

import android.content.Intent;

public interface ActivityLauncher {
    void startActivity(Intent intent);
    void startActivityForResult(Intent intent, int requestId);
}
