package com.velronor.ui.sign.signup.choosecountry;

import androidx.lifecycle.g1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.h0_2;

public final class ChooseCountryActionLambda implements Function0 {

    public final int kind;
    public final CountryPickerViewModel viewModel;

    public ChooseCountryActionLambda(CountryPickerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 send the same ChooseCountryEvent singleton.
        switch (this.kind) {
            case 0:
                this.viewModel.onEvent(ChooseCountryEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onEvent(ChooseCountryEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                CountryPickerViewModel countryPickerViewModel = this.viewModel;
                // Any other kind builds a new VersionUpgradeDialog for this view model on every
                // call and passes it to h0_2.g.
                h0_2.g(g1_2.g(countryPickerViewModel), null, null, new VersionUpgradeDialog(countryPickerViewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
