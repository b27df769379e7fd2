/*
 * Shows a MenuBuilder's items as a dropdown list anchored to a view, and acts as a presenter for
 * that menu. The constructor builds a MenuAdapter over the menu, computes a width bound, creates
 * the list popup and registers itself with the menu. show() puts listeners on the anchor, measures
 * the content width once per menu change and displays the list, optionally with a disabled header
 * row that carries the menu title. Choosing a submenu opens a MenuPopupHelper at this popup's
 * offsets and hands it the callback and dismiss listener. Dismissal marks the instance as spent,
 * detaches the anchor listeners and calls setPresenterActive(true) on the menu.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.f2_2;
import androidx.appcompat.widget.k2_2;
import androidx.appcompat.widget.t1_2;

import com.velronor.remote.remoteactivity.DismissHideListener;

import render.AttachStateListener;

import java.util.WeakHashMap;

public final class StandardMenuPopup extends MenuPopupBase
        implements PopupWindow.OnDismissListener, View.OnKeyListener

{

    /**
     * Row layout that MenuAdapter inflates for each item.
     */
    public static final int ITEM_LAYOUT = R.layout.abc_popup_menu_item_layout;
    public final Context context;
    public final MenuBuilder menu;
    public final MenuAdapter adapter;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int contentWidth;
    /**
     * Set in onDismiss and never cleared, so isShowing stays false afterwards and a later show()
     * throws instead of reopening the popup.
     */
    public boolean dismissed;
    /**
     * Anchor as last given by the constructor or setAnchorView; show() reads it at the start, and
     * onSubMenuSelected uses its width and direction for the submenu offset.
     */
    public View anchor;
    public boolean forceShowIcon;
    /**
     * Observer that the global layout listener was added to, kept so that onDismiss removes the
     * listener from the same observer; null means no listener is registered.
     */
    public ViewTreeObserver treeObserver;
    /**
     * Called at the end of onDismiss, unless onSubMenuSelected has already handed it to a submenu
     * helper.
     */
    public DismissHideListener dismissListener;
    public final k2_2 popup;
    public final androidx.appcompat.widget.t_2 globalLayoutListener =
            new androidx.appcompat.widget.t_2(
                    this,
                    11);
    public final AttachStateListener attachStateListener =
            new AttachStateListener(this, 6);
    public int dropDownGravity = 0;
    /**
     * Caches measuredWidth across calls to show(); onMenuModeChange clears it so the next show()
     * measures again.
     */
    public boolean hasMeasuredWidth;
    /**
     * Anchor captured by show(); onDismiss removes the listeners from this view, even if anchor
     * has been changed since.
     */
    public View anchorView;
    public int measuredWidth;
    /**
     * Receives close and submenu-open events, and is also copied onto each submenu helper.
     */
    public MenuPresenterCallback callback;

    public StandardMenuPopup(
            int menuStyleAttr, Context context, View anchorView, MenuBuilder adapter, boolean overflowOnly) {

        this.context = context;
        this.menu = adapter;
        this.overflowOnly = overflowOnly;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.adapter = new MenuAdapter(adapter, inflater, this.overflowOnly, ITEM_LAYOUT);
        this.popupStyleAttr = menuStyleAttr;
        Resources res = context.getResources();
        // Bound passed to measureContentWidth: the larger of half the screen width and the
        // dialog-width dimension. For example, a 1080 px wide screen gives 540 unless the
        // dimension is larger.
        this.contentWidth = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.anchor = anchorView;
        k2_2 popupWindow = new k2_2(context, null, menuStyleAttr);
        this.popup = popupWindow;
        adapter.addMenuPresenter(this, context);
    }

    @Override
    public final void onMenuModeChange(boolean updateMenuView) {
        // Item changes can change how wide rows are, so the cached width is dropped and the rows
        // are rebound.
        this.hasMeasuredWidth = false;
        MenuAdapter menuAdapter = this.adapter;
        if (null != menuAdapter) {
            menuAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onMenuChanged(MenuBuilder menu) {

    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Close events for other menus are ignored; the popup is dismissed before the callback
        // hears of the close.
        if (menu == this.menu) {
            this.dismiss();
            MenuPresenterCallback presenterCallback = this.callback;
            if (null != presenterCallback) {
                presenterCallback.onCloseMenu(menu, allMenusAreClosing);
            }

        }
    }

    @Override
    public final boolean flagActionItemS() {
        return false;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // A submenu with no visible items is declined with false, and nothing is changed.
        if (subMenu.hasVisibleItems()) {
            MenuPopupHelper subPopup = new MenuPopupHelper(this.popupStyleAttr, this.context, this.anchorView, subMenu, this.overflowOnly);
            // The submenu helper reports through the same callback as this popup, and so does its
            // inner popup when one exists.
            MenuPresenterCallback presenterCallback = subPopup.presenterCallback = this.callback;
            MenuPresenter presenter = subPopup.popup;
            if (presenter != null) {
                presenter.setCallback(presenterCallback);
            }
            boolean showTitle = subPopup.forceShowIcon = MenuPopupBase.hasIconItems(subMenu);
            MenuPopupBase subMenuPopup = subPopup.popup;
            if (subMenuPopup != null) {
                subMenuPopup.setForceShowIcon(showTitle);
            }
            // The dismiss listener moves to the submenu helper and is cleared here, so closing
            // this popup no longer fires it.
            subPopup.onDismissListener = this.dismissListener;
            this.dismissListener = null;
            // Paired with setPresenterActive(true) in onDismiss.
            this.menu.setPresenterActive(false);
            f2_2 listPopup = this.popup;
            int horizontalOffset = listPopup.c;
            int verticalOffset = listPopup.k();
            View anchor;
            int gravity = this.dropDownGravity;
            anchor = this.anchor;
            int direction = anchor.getLayoutDirection();
            // Mask 7 keeps the horizontal gravity bits, and 5 is RIGHT once START or END is
            // resolved for the anchor's direction. In that case the submenu shifts right by the
            // anchor width; for example, an offset of 10 with a 200 px anchor becomes 210.
            if ((Gravity.getAbsoluteGravity(gravity, direction) & 7) == 5) {
                horizontalOffset += this.anchor.getWidth();
            }
            // A helper that is already visible is left as it is; a helper without an anchor cannot
            // be shown, so false is returned.
            if (!subPopup.isShowing()) {
                if (subPopup.anchor == null) {
                    return false;
                }

                subPopup.show(horizontalOffset, verticalOffset, true, true);
            }

            MenuPresenterCallback openCallback = this.callback;
            if (null != openCallback) {
                openCallback.onOpenSubMenu(subMenu);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setCallback(MenuPresenterCallback cb) {
        this.callback = cb;
    }

    @Override
    public final void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public final void show() {
        // Calling show() while the popup is showing does nothing.
        if (!this.isShowing()) {
            if (this.dismissed) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            } else {
                View currentAnchor = this.anchor;
                if (null != currentAnchor) {
                    this.anchorView = currentAnchor;
                    f2_2 popupWindow = this.popup;
                    popupWindow.y.setOnDismissListener(this);
                    popupWindow.n = this;
                    popupWindow.x = true;
                    PopupWindow window;
                    window = popupWindow.y;
                    window.setFocusable(true);
                    View anchorView = this.anchorView;
                    // The layout listener is added only when no observer is held, so repeated
                    // calls to show() never register it twice.
                    boolean shouldAddGlobalListener = this.treeObserver == null;
                    this.treeObserver = anchorView.getViewTreeObserver();
                    if (shouldAddGlobalListener) {
                        this.treeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
                    }

                    anchorView.addOnAttachStateChangeListener(this.attachStateListener);
                    popupWindow.m = anchorView;
                    popupWindow.i = this.dropDownGravity;
                    // The width is measured once and reused until onMenuModeChange clears the
                    // flag.
                    if (!this.hasMeasuredWidth) {
                        this.measuredWidth = MenuPopupBase.measureContentWidth(this.adapter, this.context, this.contentWidth);
                        this.hasMeasuredWidth = true;
                    }

                    popupWindow.p(this.measuredWidth);
                    window = popupWindow.y;
                    // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup does not need to
                    // make room for the soft keyboard.
                    window.setInputMethodMode(2);
                    Rect epicenterBounds = this.epicenterBounds;
                    // Copied so that later changes to epicenterBounds do not reach the popup on
                    // screen.
                    popupWindow.w = epicenterBounds != null ? new Rect(epicenterBounds) : null;
                    popupWindow.d();
                    t1_2 listView = popupWindow.o;
                    listView.setOnKeyListener(this);
                    // This forceShowIcon is the flag set by setShowTitle. When the header title is
                    // not null, it adds a disabled, non-selectable header row that shows the title
                    // above the items.
                    if (this.forceShowIcon) {
                        MenuBuilder menu = this.menu;
                        CharSequence header = menu.headerTitle;
                        if (null != header) {
                            FrameLayout titleItem = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
                            TextView titleView = (TextView) titleItem.findViewById(android.R.id.title);
                            if (null != titleView) {
                                titleView.setText(menu.headerTitle);
                            }

                            titleItem.setEnabled(false);
                            listView.addHeaderView(titleItem, (Object) null, false);
                        }
                    }

                    popupWindow.m(this.adapter);
                    popupWindow.d();
                } else {
                    throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
                }

            }
        }
    }

    @Override
    public final void dismiss() {
        if (this.isShowing()) {
            this.popup.dismiss();
        }

    }

    @Override
    public final void onDismiss() {
        this.dismissed = true;
        this.menu.setPresenterActive(true);
        ViewTreeObserver temp = this.treeObserver;
        if (null != temp) {
            // Once the anchor is reattached, its old observer may be dead, and removing a listener
            // from a dead observer throws IllegalStateException, so the anchor's current observer
            // is used instead.
            if (!temp.isAlive()) {
                this.treeObserver = this.anchorView.getViewTreeObserver();
            }

            this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
            this.treeObserver = null;
        }

        this.anchorView.removeOnAttachStateChangeListener(this.attachStateListener);
        DismissHideListener dismissListener = this.dismissListener;
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }

    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Releasing the menu key while the list has key focus closes the popup and consumes the
        // event; all other keys pass through.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            this.dismiss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setForceShowIcon(boolean forceShowIcon) {
        // Sets only the adapter's icon flag; the header title row is governed by setShowTitle
        // instead.
        this.adapter.forceShowIcon = forceShowIcon;
    }

    @Override
    public final void setGravity(int i) {
        this.dropDownGravity = i;
    }

    @Override
    public final void setHorizontalOffset(int i) {
        // onSubMenuSelected reads this value back as the submenu's base horizontal offset.
        this.popup.c = i;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // Because of the cast, any listener that is not a DismissHideListener throws
        // ClassCastException.
        this.dismissListener = (DismissHideListener) listener;
    }

    @Override
    public final void setShowTitle(boolean z) {
        this.forceShowIcon = z;
    }

    @Override
    public final void setVerticalOffset(int i) {
        this.popup.g(i);
    }

    @Override
    public final boolean isShowing() {
        // A dismissed popup reports false even if its window still reports that it is showing.
        return !this.dismissed && this.popup.y.isShowing();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Nothing is saved, so onRestoreInstanceState has nothing to restore.
        return null;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {

    }

    @Override
    public final t1_2 getListView() {
        return this.popup.o;
    }
}
