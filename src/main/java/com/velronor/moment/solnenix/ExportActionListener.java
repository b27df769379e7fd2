/*
 * Callbacks for the three export dialog buttons; each one receives the dialog fragment where the
 * click happened.
 */
package com.velronor.moment.solnenix;

import androidx.fragment.app.DialogFragment;

public interface ExportActionListener {
    void onEditClick(DialogFragment fragment);

    void onShareClick(DialogFragment fragment);

    void onDeleteClick(DialogFragment fragment);
}
