/*
 * Holds export progress and export result as LiveData for observers.
 */
package com.velronor.moment.solnenix;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
public final class ExportViewModel extends ViewModel {
    public final MutableLiveData exportProgress = new MutableLiveData();
    public final MutableLiveData exportResult = new MutableLiveData();
    public final MutableLiveData exportResultView;

    public ExportViewModel() {
        // exportResultView is the same object as exportResult, not a copy, so a value set on
        // either reaches the observers of both.
        this.exportResultView = exportResult;
    }
}
