package com.velronor.moment.solnenix;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

/**
 * Exposes two LiveData-style holders created with the ViewModel.
 */
public final class ExportViewModel extends ViewModel {
    public final o0_2 exportProgress = new o0_2();
    public final o0_2 exportResult = new o0_2();
    /**
     * Refers to the same object as exportResult, not a copy.
     */
    public final o0_2 exportResultView;

    public ExportViewModel() {
        this.exportResultView = exportResult;
    }
}
