/*
 * Callback with a single method that receives one String result.
 */
package com.calvetec.hohempro.baselib.utils;

public interface StringCallback
{
    void onResult(final String p0);
}
