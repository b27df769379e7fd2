package queue;

import java.util.concurrent.ArrayBlockingQueue;

/** A bounded FIFO of pending camera events. */
public class DataQueue extends ArrayBlockingQueue<Object> {

    public DataQueue(int capacity, boolean fair) {
        super(capacity, fair);
    }
}
