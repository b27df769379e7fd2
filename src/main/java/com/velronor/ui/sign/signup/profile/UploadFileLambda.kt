/*
 * Uploads the file at corpPath through the view model's upload service, passing the current epoch
 * milliseconds as a string and the application/octet-stream type, and returns the service's
 * result.
 */
package com.velronor.ui.sign.signup.profile

class UploadFileLambda(
    private val viewModel: ProfileViewModel,
    private val corpPath: String
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return viewModel.uploadService.uploadFile(
            corpPath,
            System.currentTimeMillis().toString(),
            "application/octet-stream"
        )
    }
}
