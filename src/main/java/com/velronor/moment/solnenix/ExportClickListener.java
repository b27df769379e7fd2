/*
 * One click handler class serves three buttons of
 * SolneNixStyleExportActivity.ExportDialogFragment, and kind chooses which ExportActionListener
 * callback runs.
 */
package com.velronor.moment.solnenix;

import android.view.View;

public final class ExportClickListener implements View.OnClickListener {
    public final SolneNixStyleExportActivity.ExportDialogFragment holder;
    public final int kind;

    public ExportClickListener(SolneNixStyleExportActivity.ExportDialogFragment holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ExportActionListener listener;
        // Kind 0 calls onEditClick and kind 1 calls onShareClick. Any other value calls
        // onDeleteClick, so an unexpected kind leads to delete rather than doing nothing.
        switch (kind) {
            case 0:
                // The listener is read from the fragment at click time, so a listener set after
                // this handler was built is still used. A null listener makes the click do
                // nothing.
                listener = holder.actionListener;
                if (listener != null) {
                    listener.onEditClick(this.holder);
                }
                break;
            case 1:
                listener = holder.actionListener;
                if (listener != null) {
                    listener.onShareClick(this.holder);
                }
                break;
            default:
                listener = holder.actionListener;
                if (listener != null) {
                    listener.onDeleteClick(holder);
                }
                break;
        }
    }
}
