package com.calvetec.hohempro.view;

import com.calvetec.hohempro.entity.CountryEntity;

/**
 * Told which country was picked in the country list dialog.
 */
public interface CountryPickListener {
    void onCountrySelected(CountryEntity countryEntity);
}
