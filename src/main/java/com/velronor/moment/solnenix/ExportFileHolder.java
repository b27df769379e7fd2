/*
 * Pairs the export activity with a File so both can be passed around as one value; it only stores
 * the two references.
 */
package com.velronor.moment.solnenix;

import java.io.File;

public final class ExportFileHolder {
    public final SolneNixStyleExportActivity activity;
    public final File file;

    public ExportFileHolder(SolneNixStyleExportActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
