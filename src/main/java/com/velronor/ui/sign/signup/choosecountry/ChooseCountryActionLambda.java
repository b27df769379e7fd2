/*
 * Turns a CountryPickerViewModel action into a Function0 callback. Kinds 0 and 1 forward a
 * country-list event to onEvent, and any other kind starts a coroutine in the view model's scope.
 * Because that coroutine runs in viewModelScope, it is cancelled when the view model is cleared.
 */
package com.velronor.ui.sign.signup.choosecountry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChooseCountryActionLambda implements Function0<Unit> {

    public final int kind;
    public final CountryPickerViewModel viewModel;

    /**
     * Keeps only a reference to the view model, and every invoke acts on it; nothing else is
     * carried between calls.
     */
    public ChooseCountryActionLambda(CountryPickerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0 and 1 send the same ShowCountryListEvent singleton.
        switch (this.kind) {
            case 0:
                this.viewModel.onEvent(ShowCountryListEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onEvent(ShowCountryListEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                CountryPickerViewModel countryPickerViewModel = this.viewModel;
                // Any other kind builds a new VersionUpgradeDialog for this view model on every
                // call and passes it to launch.
                BuildersKt.launch(ViewModelKt.getViewModelScope(countryPickerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VersionUpgradeDialog(countryPickerViewModel, null));
                return Unit.INSTANCE;
        }
    }
}
