/*
 * Holds two integer view-id constants; the private constructor blocks instantiation.
 */
package androidx.activity;

public final class R$id {
    public static final int report_drawn = 2131363488;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364515;

    private R$id() {}
}
