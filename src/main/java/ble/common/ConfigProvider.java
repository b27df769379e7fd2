/*
 * Contract for string lookup by key, an Android Context, a tag and a Category.
 */
package ble.common;

import android.content.Context;

public interface ConfigProvider {
    String resolve(String key);

    Context getContext();

    String getTag();

    Category getCategory();
}
