package lock;

/** Class whose monitor guards the spring-festival sticker selection. */
public final class SyncLock {
    private SyncLock() {
    }
}
