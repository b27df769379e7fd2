/*
 * Handles a change-image event: stores the image in form state, validates it, resolves a file path
 * for it and passes both to the view model's avatar upload.
 */
package com.velronor.ui.sign.signup.profile

import app.ui.DialogDismissListener

class HandleChangeImageLambda(viewModel: ProfileViewModel, event: ProfileEvent) {
    private val viewModel = viewModel
    private val event = event

    suspend fun invoke(): Unit {
        // The casts assume the event is a ChangeImage; any other ProfileEvent throws
        // ClassCastException.
        viewModel._formState.value = viewModel.formState.value.copy(imagePath = (event as ChangeImage).image)
        val it = (event as ChangeImage).image
        DialogDismissListener.getInstance()
        DialogDismissListener.validateImage(it)
        DialogDismissListener.getInstance()
        val path = DialogDismissListener.readImagePath(viewModel.applicationContext, it)
        viewModel.uploadAvatar(it, path!!)
    }
}
