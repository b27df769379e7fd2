package app.home;

/** Ties the shop dialog to the activity that opened it; owner is that activity. */
public final class ShopDialogHost {
    public final Object owner;

    public ShopDialogHost(Object owner) {
        this.owner = owner;
    }
}
