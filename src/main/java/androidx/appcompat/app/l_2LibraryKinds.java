package androidx.appcompat.app;

import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

/**
 * Library code that the shrinker merged into l_2: the alert dialog's button handler (appcompat AlertController),
 * the navigation drawer menu's item click (material NavigationMenuPresenter) and the navigation bar's item click
 * (material NavigationBarMenuView). It reads private members of the real libraries under shrunk names, so it
 * stays out of the build; the libraries set these listeners themselves.
 */
public final class l_2LibraryKinds implements View.OnClickListener {
    public final int l;
    public final Object I;

    public l_2LibraryKinds(Object object, int kind) {
        this.l = kind;
        this.I = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.l) {
            case 0:
                // The clicked view is matched against three views of the controller. Only a match
                // whose stored message is non-null sends anything.
                c controller = (c) this.I;
                Message buttonMessage = null;
                if (view == controller.f && controller.h != null) {
                    // Message.obtain(Message) sends a copy, so the stored message stays reusable
                    // for later clicks.
                    buttonMessage = Message.obtain(controller.h);
                } else if (view == controller.i && controller.k != null) {
                    buttonMessage = Message.obtain(controller.k);
                } else if (view == controller.m && controller.p != null) {
                    buttonMessage = Message.obtain(controller.p);
                }
                if (buttonMessage != null) {
                    buttonMessage.sendToTarget();
                }
                // A what=1 message carrying controller.I is always sent, even when the click
                // matched no button.
                Message dismissMessage = controller.D.obtainMessage(1, controller.I);
                dismissMessage.sendToTarget();
                return;
            case 3:
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                com.google.android.material.internal.s_2 menuPresenter = (com.google.android.material.internal.s_2) this.I;
                com.google.android.material.internal.h_2 adapterBefore = menuPresenter.b;
                // b.o is set only while the item is performed and the checked item updated, then
                // cleared whether or not either happened.
                if (adapterBefore != null) {
                    adapterBefore.o = true;
                }
                MenuItem itemData = navigationMenuItemView.getItemData();
                boolean performed = menuPresenter.o.p(itemData, menuPresenter, 0);
                boolean checkedChanged = false;
                if (itemData != null && itemData.isCheckable() && performed) {
                    menuPresenter.b.b(itemData);
                    checkedChanged = true;
                }
                // b is read again rather than reusing adapterBefore, so the flag is cleared on
                // whatever b holds after the call.
                com.google.android.material.internal.h_2 adapterAfter = menuPresenter.b;
                if (adapterAfter != null) {
                    adapterAfter.o = false;
                }
                // I(false) runs only when a checkable item was performed and marked checked.
                if (checkedChanged) {
                    menuPresenter.I(false);
                    return;
                }
                return;
            case 4:
                MenuItem barItemData = ((NavigationBarItemView) view).getItemData();
                NavigationBarMenuView navigationBarMenuView = (NavigationBarMenuView) this.I;
                // The item is marked checked only when p returns false.
                if (!navigationBarMenuView.D.p(barItemData, navigationBarMenuView.C, 0)) {
                    barItemData.setChecked(true);
                    return;
                }
                return;
            default:
                throw new IllegalStateException("l_2LibraryKinds kind " + this.l);
        }
    }
}
