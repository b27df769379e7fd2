/*
 * Forwards the outcome of a picker launch to the activity's file chooser callback. The tag given
 * at construction decides how the returned intent is read. Tag 0 accepts either one URI from the
 * intent's data or several from its clip data. Every other tag reads only the single data URI. A
 * cancelled result, or one with no intent, sends null, and each delivery is skipped while the
 * activity's callback is null.
 */
package com.velronor.ui.userprofile

import android.app.Activity
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import app.ui.Logger2

class UserProfileActivityResultHandler(
    private val activity: UserProfileActivity,
    private val tag: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (tag) {
            0 -> {
                val data = result.data
                // Both conditions must hold. A RESULT_OK that carries no intent falls to the else
                // branch and is reported as null, the same as a cancel.
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    // 判断是何方式
                    if (data.data != null) {
                        // 选择单张或者拍照相册
                        val dataUri = data.data!!
                        Logger2.log("UserProfileActivity", "LaunchImagePicker: uri = $dataUri")
                        if (activity.fileChooserCallback != null) {
                            activity.fileChooserCallback?.onReceiveValue(arrayOf(dataUri))
                        }
                    } else if (data.clipData != null) {
                        // 选择多张
                        val gLibUris: MutableList<Uri> = mutableListOf()
                        // Walks every clip item in order, so a selection of three images yields a
                        // three-element array in the order the picker returned them.
                        for (i in 0 until data.clipData!!.itemCount) {
                            val clipdataItem = data.clipData!!.getItemAt(i)
                            val itemUri = clipdataItem.uri!!
                            gLibUris.add(itemUri)
                        }
                        Logger2.log("UserProfileActivity", "LaunchImagePicker: uris = $gLibUris")
                        if (activity.fileChooserCallback != null) {
                            activity.fileChooserCallback?.onReceiveValue(gLibUris.toTypedArray())
                        }
                    }
                } else {
                    // Any non-OK result code, or an OK result without an intent, delivers null
                    // rather than an empty array.
                    if (activity.fileChooserCallback != null) {
                        activity.fileChooserCallback?.onReceiveValue(null)
                    }
                }
            }

            else -> {
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    // Unlike tag 0, clip data is not consulted here. Only the intent's data URI is
                    // forwarded, as a one-element array.
                    if (data.data != null) {
                        val dataUri = data.data!!
                        Logger2.log("UserProfileActivity", "LaunchVideoPicker: uri = $dataUri")
                        if (activity.fileChooserCallback != null) {
                            activity.fileChooserCallback?.onReceiveValue(arrayOf(dataUri))
                        }
                    }
                } else {
                    if (activity.fileChooserCallback != null) {
                        activity.fileChooserCallback?.onReceiveValue(null)
                    }
                }
            }
        }
    }
}
