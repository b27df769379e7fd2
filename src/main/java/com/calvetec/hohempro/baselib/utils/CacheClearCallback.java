package com.calvetec.hohempro.baselib.utils;

/** Told when the app cache has been cleared; result is the text of the new cache size. */
public interface CacheClearCallback {
    void onCacheCleared(String result);
}
