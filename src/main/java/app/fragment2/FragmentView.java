package app.fragment2;

/** A fragment whose content loads lazily: reload() rebuilds it once the fragment can show it. */
public interface FragmentView {
    void reload();
}
