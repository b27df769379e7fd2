package androidx.activity;

/**
 * Extends androidx.lifecycle.d0_2 with a single accessor returning c0_2.
 */
public interface e0_2 extends androidx.lifecycle.d0_2 {
    c0_2 I();
}
