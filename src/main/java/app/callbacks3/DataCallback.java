/*
 * Callback that receives either a Command item or an e_2 data result.
 */
package app.callbacks3;

import androidx.collection.e_2;

import app.protocol.command.Command;

public interface DataCallback {
    void onItem(Command result);
    void onData(e_2 result);
}
