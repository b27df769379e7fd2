/*
 * Fetches interests for the given language from the handler's languageService.
 */
package com.velronor.ui.sign.signup.chooseinterest

internal suspend fun ChooseInterestHandler.FetchInterestsLambda(language: String) =
    languageService.fetchInterests(language)
