package app.legacy;

/** Pre-API-28 variant that DispatchAdapter(int) holds as its target; callers use only its kind. */
public final class LegacyImpl {
    public final int kind;

    public LegacyImpl(int kind) {
        this.kind = kind;
    }
}
