/*
 * Packs many small callbacks into one function class. Each instance holds a case number and two
 * untyped values, and invoke casts them to the types that case expects before performing one
 * action. The cases cover reading a stream chunk, media scanning, saving images to the gallery,
 * location-permission handling for four sign-in and sign-up screens, passing values to callbacks,
 * and video orientation changes. Any case number other than 0–12 falls to the last branch. A value
 * of the wrong type fails with ClassCastException when invoke runs, not when the dispatcher is
 * built.
 */
package com.velronor.ble.upgrade

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import app.firebase.util.PermissionUtils
import app.media2.CollectionUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.velronor.ui.activity.image.ImageViewModel
import com.velronor.ui.activity.image.SaveToGallery
import com.velronor.ui.sign.signin.phonepassword.PhoneSignInViewModel
import com.velronor.ui.sign.signin.phoneverifycode.AuthorizeAgreementState
import com.velronor.ui.sign.signin.phoneverifycode.LocationGrantState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signup.chooseinterest.ChooseInterestEvent
import com.velronor.ui.sign.signup.chooseinterest.ChooseInterestHandler
import com.velronor.ui.sign.signup.choosecountry.CountryPickerViewModel
import com.velronor.ui.sign.signup.phone.PhoneLocation
import com.velronor.ui.sign.signup.phone.PhoneToAuthorize
import com.velronor.ui.sign.signup.phone.SignUpPhoneViewModel
import com.velronor.ui.video.ChangeOrigination
import com.velronor.ui.video.VideoPlayerStatus
import com.velronor.ui.video.VideoPlayerViewModel
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

/**
 * 按 caseNum 分发的合并 Lambda
 */
@OptIn(ExperimentalPermissionsApi::class)
class LambdaDispatcher(
    val caseNum: Int, val target: Any, val argument: Any
) : () -> Any? {

    /**
     * Every case except 0 returns Unit. Casts to function types are unchecked because of type
     * erasure, so a wrong parameter type surfaces only when the function is called.
     */
    override fun invoke(): Any? {
        when (caseNum) {
            0 -> {
                val inputStream = target as FileInputStream
                // Fills the caller's byte array and returns the count read, or null once the
                // stream reports -1 at its end.
                val read = inputStream.read(argument as ByteArray)
                return if (read == -1) null else read
            }

            1 -> {
                val context2 = target as Context
                // argument is the path of the file handed to the media scan.
                CollectionUtils.scanFile(context2, argument as String)
                return Unit
            }

            2 -> {
                val viewModel = target as ImageViewModel
                viewModel.onEvent(SaveToGallery(argument as String))
                return Unit
            }

            3 -> {
                val permission = target as MultiplePermissionsState
                // Cases 3, 5, 6 and 9 share this flow with different view models and events. A
                // full grant sends a granted event; otherwise each missing permission either gets
                // a new request or, when it can no longer be asked, a refusal event.
                if (permission.allPermissionsGranted) {
                    val viewModel = argument as PhoneSignInViewModel
                    viewModel.onEvent(LocationGrantState(true))
                } else {
                    for (permission1 in (permission).permissions) {
                        if (permission1.status.isGranted) {
                            continue
                        }
                        // The refusal event is sent once per blocked permission, so two blocked
                        // permissions send it twice in one call. Example: one granted, one
                        // requestable and one blocked permission give one launched request and one
                        // AuthorizeAgreementState(false).
                        if (PermissionUtils.canRequestAgain(permission1.status)) {
                            permission1.launchPermissionRequest()
                        } else {
                            val viewModel = argument as PhoneSignInViewModel
                            viewModel.onEvent(AuthorizeAgreementState(false))
                        }
                    }
                }
                return Unit
            }

            4 -> {
                // The three picker values are passed in the order phone code, country name,
                // country id.
                val pickPhoneCode = target as (Int?, String?, Int?) -> Unit
                val uiState = argument as PhoneVerifyUiState
                pickPhoneCode(uiState.phoneCode, uiState.curCountry, uiState.curCountryId)

                return Unit
            }

            5 -> {
                val permission = target as MultiplePermissionsState
                if (permission.allPermissionsGranted) {
                    val viewModel = argument as PhoneVerifyCodeViewModel
                    viewModel.onEvent(LocationGrantState(true))
                } else {
                    for (permission1 in (permission).permissions) {
                        if (permission1.status.isGranted) {
                            continue
                        }
                        if (PermissionUtils.canRequestAgain(permission1.status)) {
                            permission1.launchPermissionRequest()
                        } else {
                            val viewModel = argument as PhoneVerifyCodeViewModel
                            viewModel.onEvent(AuthorizeAgreementState(false))
                        }
                    }
                }
                return Unit
            }

            6 -> {
                val permission = target as MultiplePermissionsState
                if (permission.allPermissionsGranted) {
                    val viewModel = argument as CountryPickerViewModel
                    // These events come from the country-picker package, not the imported
                    // phone-verify-code classes with the same names.
                    viewModel.onEvent(com.velronor.ui.sign.signup.choosecountry.LocationGrantState(true))
                } else {
                    for (permission1 in (permission).permissions) {
                        if (permission1.status.isGranted) {
                            continue
                        }
                        if (PermissionUtils.canRequestAgain(permission1.status)) {
                            permission1.launchPermissionRequest()
                        } else {
                            val viewModel = argument as CountryPickerViewModel
                            viewModel.onEvent(com.velronor.ui.sign.signup.choosecountry.AuthorizeAgreementState(false))
                        }
                    }
                }
                return Unit
            }

            7 -> {
                val function = target as (Boolean) -> Unit
                val handler = argument as ChooseInterestHandler

                // Passes the handler's completion flag as it stands at invoke time.
                function((handler.isComplete))

                return Unit
            }

            8 -> {
                val handler = target as ChooseInterestHandler
                val isComplete = handler.isComplete
                val block = argument as () -> Unit
                // A finished interest choice runs the caller's block; otherwise the handler gets a
                // Proceed event and the block does not run.
                if (isComplete) {
                    block()
                } else {
                    handler.dispatch(ChooseInterestEvent.Proceed)
                }

                return Unit
            }

            9 -> {
                val permission = target as MultiplePermissionsState
                if (permission.allPermissionsGranted) {
                    val viewModel = argument as SignUpPhoneViewModel
                    viewModel.onEvent(PhoneLocation(true))
                } else {
                    for (permission1 in (permission).permissions) {
                        if (permission1.status.isGranted) {
                            continue
                        }
                        if (PermissionUtils.canRequestAgain(permission1.status)) {
                            permission1.launchPermissionRequest()
                        } else {
                            val viewModel = argument as SignUpPhoneViewModel
                            viewModel.onEvent(PhoneToAuthorize(false))
                        }
                    }
                }
                return Unit
            }

            10 -> {
                val block = target as (Any?) -> Unit
                // The ObjectRef is read at invoke time, so the block receives whatever element
                // holds when called, not its value when the dispatcher was created.
                val any = argument as Ref.ObjectRef<*>
                block(any.element)
                return Unit
            }

            11 -> {
                val block = target as (String) -> Unit
                // The URL is read from the status at invoke time, so later changes to the status
                // are seen.
                val videoUrl = (argument as VideoPlayerStatus).videoUrl
                block(videoUrl)

                return Unit
            }

            12 -> {
                val viewModel = target as VideoPlayerViewModel
                // The activity is wrapped in a ChangeOrigination event for the video view model.
                viewModel.handleEvent(ChangeOrigination(argument as Activity))
                return Unit
            }

            else -> {
                // Handles every caseNum outside 0–12, including negatives; the State value is read
                // when invoked and must be a String.
                val viewModel = target as ImageViewModel
                viewModel.onEvent(SaveToGallery((argument as State<*>).value as String))
                return Unit
            }
        }
    }
}
