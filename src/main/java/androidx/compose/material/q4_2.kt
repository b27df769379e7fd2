package androidx.compose.material

/** Scaffold state as lowered code holds it: [I] is its snackbar host. */
class q4_2(@JvmField val I: SnackbarHostState) {
    val snackbarHostState: SnackbarHostState get() = I
}
