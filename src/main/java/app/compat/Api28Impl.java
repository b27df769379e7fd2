package app.compat;

/** API 28+ variant that DispatchAdapter(int) holds as its target; callers use only its kind. */
public final class Api28Impl {
    public final int kind;

    public Api28Impl(int kind) {
        this.kind = kind;
    }
}
