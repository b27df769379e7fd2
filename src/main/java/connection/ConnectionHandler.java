package connection;

import androidx.collection.e_2;

/** Told when a request on a link fails. */
public interface ConnectionHandler {

    default void onError(e_2 error) {
    }
}
