package media.recorder;

import java.util.ArrayDeque;

/**
 * The buffers an asynchronous encoder has handed back: free input indices under inputLock, and
 * filled output indices paired with their BufferInfo under outputLock.
 */
public final class BufferQueues {
    public final Object inputLock = new Object();
    public final Object outputLock = new Object();
    public final ArrayDeque<Integer> inputIndices = new ArrayDeque<>();
    public final ArrayDeque<Integer> outputIndices = new ArrayDeque<>();
    public final ArrayDeque<Object> outputInfos = new ArrayDeque<>();
}
