package com.velronor.moment.solnenix;

import androidx.fragment.app.v_2;

/**
 * Each callback receives the dialog whose button was clicked, as passed by ExportClickListener.
 */
public interface ExportActionListener {
    void onEditClick(v_2 fragment);

    void onShareClick(v_2 fragment);

    void onDeleteClick(v_2 fragment);
}
