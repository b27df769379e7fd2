package androidx.core.view;

/** A view-side callback type the merged app helper (CameraMediaHelper) is declared as; nothing calls it through this type. */
public interface y_2 {
}
