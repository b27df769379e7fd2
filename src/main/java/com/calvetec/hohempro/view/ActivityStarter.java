package com.calvetec.hohempro.view;

import android.content.Intent;

/** A callback that opens another screen when it fires (ViewCallbackAdapter hands both calls to its activity). */
public interface ActivityStarter {
    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
