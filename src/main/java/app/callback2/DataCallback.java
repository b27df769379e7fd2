/*
 * Callback that receives a loaded data list and a flag saying no more data follows.
 */
package app.callback2;

import java.util.ArrayList;

public interface DataCallback {

    void onDataLoaded(ArrayList data, boolean noMore);
}
