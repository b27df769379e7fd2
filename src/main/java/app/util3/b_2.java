package app.util3;

/** Idle holder thread ("GmsDynamite") kept alive in its thread group; it waits until interrupted. */
public final class b_2 extends Thread {
    public b_2(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
