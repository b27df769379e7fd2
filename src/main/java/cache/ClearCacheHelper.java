package cache;

/** Cache-clearing helper of the preferences view model; only its kind is kept (nothing else of it is used). */
public final class ClearCacheHelper {
    public final int kind;

    public ClearCacheHelper(int kind) {
        this.kind = kind;
    }
}
