package app.dialog;

/** One tab of an AniSelectView: the title shown on it. */
public final class AniSelectItem {
    public final String title;

    public AniSelectItem(String title) {
        this.title = title;
    }
}
