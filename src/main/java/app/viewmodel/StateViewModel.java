package app.viewmodel;

import androidx.lifecycle.n1_2;

/**
 * Adds no fields or methods; all behaviour comes from n1_2.
 */
public final class StateViewModel extends n1_2 {
}
