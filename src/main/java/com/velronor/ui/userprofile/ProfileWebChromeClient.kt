/*
 * Acts as the WebChromeClient for several WebView screens and picks its behavior by id: 0 serves
 * UserProfileActivity, 1 CommunityWebViewFragment, 2 MineWebViewFragment, and 3 or any other id
 * TutorialWebViewFragment. Each branch casts the untyped context to its host, so id and host must
 * agree or the cast throws ClassCastException. File requests from the page become image or video
 * pick intents sent to launchers on the host, with the page's callback stored on the host first.
 * Fullscreen custom views are added to and removed from a host layout, and every id turns image
 * loading back on once a page finishes.
 */
package com.velronor.ui.userprofile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.calvetec.hohempro.fragment.CommunityWebViewFragment
import com.calvetec.hohempro.fragment.MineWebViewFragment
import com.calvetec.hohempro.fragment.TutorialWebViewFragment
import app.camera.Logger2

/**
 * webView is the view whose settings change at full progress. Inside onShowFileChooser, the
 * parameter of the same name shadows this property.
 */
class ProfileWebChromeClient(
    private val webView: WebView,
    private val context: Any,
    private val id: Int
) : WebChromeClient() {

    /**
     * UserProfileActivity turns automatic image loading off in onCreate, so images are not fetched
     * automatically until progress first reaches 100. This class only ever sets the flag to true,
     * so later pages in the same view load images at once.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // All branches are identical here; the id only changes behavior in the other callbacks.
        when (id) {
            0 -> {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    webView.settings.loadsImagesAutomatically = true
                }
            }

            1 -> {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    webView.settings.loadsImagesAutomatically = true
                }
            }

            2 -> {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    webView.settings.loadsImagesAutomatically = true
                }
            }

            else -> {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    webView.settings.loadsImagesAutomatically = true
                }

            }
        }
    }

    /**
     * Returns true on every path, which tells the WebView the app now owns filePathCallback. Each
     * path therefore either launches a picker or answers the callback at once with null.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        when (id) {
            0 -> {
                val mode = fileChooserParams?.mode
                val fileTypes = fileChooserParams?.acceptTypes?.contentToString()
                Logger2.log(
                    "UserProfileActivity",
                    "onShowFileChooser: $mode; $fileTypes"
                )

                // Requires context to be UserProfileActivity. The callback is stored there before
                // launching, and that activity's launchers complete it with the picked URI or null
                // and then clear it.
                val activity = (context as UserProfileActivity)
                activity.fileChooserCallback = filePathCallback

                var image = false
                var video = false
                if (fileChooserParams != null) {
                    fileChooserParams.acceptTypes?.forEach {
                        if (it.contains("image/")) {
                            image = true
                            return@forEach
                        }
                    }
                }
                if (fileChooserParams != null) {
                    fileChooserParams.acceptTypes?.forEach {
                        if (it.contains("video/")) {
                            video = true
                            return@forEach
                        }
                    }
                }
                // When the page accepts both images and videos, the image picker is used. When it
                // accepts neither, for example with an empty accept list, the request is answered
                // with no files.
                if (image) {
                    // This image intent carries no EXTRA_ALLOW_MULTIPLE, and the activity's
                    // launcher reads a single URI from the result.
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "image/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    activity.imagePickerLauncher.launch(intent)
                } else if (video) {
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "video/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    activity.videoPickerLauncher.launch(intent)
                } else {
                    // The stored field is cleared before answering with null, so no later launcher
                    // result can deliver to the same callback again.
                    activity.fileChooserCallback = null
                    filePathCallback?.onReceiveValue(null)
                }

                return true
            }

            1 -> {
                val mode = fileChooserParams?.mode
                val fileTypes = fileChooserParams?.acceptTypes?.contentToString()
                Logger2.log(
                    "CommunityWebViewFragment",
                    "onShowFileChooser: $mode; $fileTypes"
                )

                // Id 1 requires a CommunityWebViewFragment and stores the callback in its
                // filePathCallback property.
                val fragment = (context as CommunityWebViewFragment)
                fragment.filePathCallback = filePathCallback

                var image = false
                var video = false
                if (fileChooserParams != null) {
                    fileChooserParams.acceptTypes?.forEach {
                        if (it.contains("image/")) {
                            image = true
                            return@forEach
                        }
                    }
                }
                if (fileChooserParams != null) {
                    fileChooserParams.acceptTypes?.forEach {
                        if (it.contains("video/")) {
                            video = true
                            return@forEach
                        }
                    }
                }
                if (image) {
                    // Unlike ids 0 and 2, this image intent sets EXTRA_ALLOW_MULTIPLE, asking the
                    // picker to allow several images. Video picks carry no such extra.
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    fragment.imagePickerLauncher.launch(intent)
                } else if (video) {
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "video/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    fragment.videoPickerLauncher.launch(intent)
                } else {
                    // With neither an image nor a video type, the fragment's field is cleared and
                    // the page receives null immediately.
                    fragment.filePathCallback = null
                    filePathCallback?.onReceiveValue(null)
                }

                return true
            }

            2 -> {
                val mode = fileChooserParams?.mode
                val fileTypes = fileChooserParams?.acceptTypes?.contentToString()
                Logger2.log(
                    "MineWebViewFragment",
                    "onShowFileChooser: $mode; $fileTypes"
                )

                // Id 2 requires a MineWebViewFragment. Apart from the host, its flow matches id 0,
                // including single-image picks.
                val fragment = (context as MineWebViewFragment)
                fragment.filePathCallback = filePathCallback

                var image = false
                var video = false
                if (fileChooserParams != null) {
                    fileChooserParams.acceptTypes?.forEach {
                        if (it.contains("image/")) {
                            image = true
                            return@forEach
                        }
                    }
                }
                if (fileChooserParams != null) {
                    fileChooserParams.acceptTypes?.forEach {
                        if (it.contains("video/")) {
                            video = true
                            return@forEach
                        }
                    }
                }
                if (image) {
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "image/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    fragment.imagePickerLauncher.launch(intent)
                } else if (video) {
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "video/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    fragment.videoPickerLauncher.launch(intent)
                } else {
                    fragment.filePathCallback = null
                    filePathCallback?.onReceiveValue(null)
                }

                return true
            }

            3 -> {
                val mode = fileChooserParams?.mode
                val fileTypes = fileChooserParams?.acceptTypes?.contentToString()
                Logger2.log(
                    "TutorialWebViewFragment",
                    "onShowFileChooser: $mode; $fileTypes"
                )

                // Id 3 requires a TutorialWebViewFragment, whose callback field is named
                // fileChooserCallback.
                val fragment = (context as TutorialWebViewFragment)
                fragment.fileChooserCallback = filePathCallback

                var image = false
                var video = false
                if (fileChooserParams != null) {
                    fileChooserParams.acceptTypes?.forEach {
                        if (it.contains("image/")) {
                            image = true
                            return@forEach
                        }
                    }
                }
                if (fileChooserParams != null) {
                    fileChooserParams.acceptTypes?.forEach {
                        if (it.contains("video/")) {
                            video = true
                            return@forEach
                        }
                    }
                }
                if (image) {
                    // Images allow multiple selection and are launched through filePickerLauncher.
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    fragment.filePickerLauncher.launch(intent)
                } else if (video) {
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "video/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    // The video pick intent is launched through the fragment's cameraLauncher.
                    fragment.cameraLauncher.launch(intent)
                } else {
                    fragment.fileChooserCallback = null
                    filePathCallback?.onReceiveValue(null)
                }
                return true
            }

            else -> {
                // Any id other than 0 to 3 repeats the id 3 branch exactly, including its log tag,
                // so context must then be a TutorialWebViewFragment as well.
                val mode = fileChooserParams?.mode
                val fileTypes = fileChooserParams?.acceptTypes?.contentToString()
                Logger2.log(
                    "TutorialWebViewFragment",
                    "onShowFileChooser: $mode; $fileTypes"
                )

                val fragment = (context as TutorialWebViewFragment)
                fragment.fileChooserCallback = filePathCallback

                var image = false
                var video = false
                if (fileChooserParams != null) {
                    fileChooserParams.acceptTypes?.forEach {
                        if (it.contains("image/")) {
                            image = true
                            return@forEach
                        }
                    }
                }
                if (fileChooserParams != null) {
                    fileChooserParams.acceptTypes?.forEach {
                        if (it.contains("video/")) {
                            video = true
                            return@forEach
                        }
                    }
                }
                if (image) {
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    fragment.filePickerLauncher.launch(intent)
                } else if (video) {
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = "video/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    fragment.cameraLauncher.launch(intent)
                } else {
                    fragment.fileChooserCallback = null
                    filePathCallback?.onReceiveValue(null)
                }
                return true
            }
        }

    }

    /**
     * Ids 1 to 3 keep the fullscreen view on the host and add it to the host's top layout. Id 0
     * and any other id only call super, so nothing is added for them.
     */
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        when (id) {
            0 -> {
                super.onShowCustomView(view, callback)
            }

            1 -> {
                super.onShowCustomView(view, callback)
                // A null view is neither stored nor added. If the host's layout is null, the view
                // is still stored but not shown.
                if (view != null) {
                    (context as CommunityWebViewFragment).apply {
                        customView = view
                        homeTopLayout?.addView(view)
                    }
                }
            }

            2 -> {
                super.onShowCustomView(view, callback)
                if (view != null) {
                    (context as MineWebViewFragment).apply {
                        customView = view
                        topLayout?.addView(view)
                    }
                }
            }

            3 -> {
                super.onShowCustomView(view, callback)
                if (view != null) {
                    (context as TutorialWebViewFragment).apply {
                        // Id 3 keeps the view in contentView rather than customView.
                        contentView = view
                        homeTopLayout?.addView(view)
                    }
                }
            }

            else -> {
                super.onShowCustomView(view, callback)
            }
        }
    }

    /**
     * Undoes onShowCustomView by removing the view stored on the host from its layout and clearing
     * that reference. The cast runs even when no view was shown, so id and host must match here
     * too.
     */
    override fun onHideCustomView() {
        when (id) {
            0 -> {
                super.onHideCustomView()
            }

            1 -> {
                super.onHideCustomView()
                (context as CommunityWebViewFragment).apply {
                    homeTopLayout?.removeView(customView)
                    customView = null
                }
            }

            2 -> {
                super.onHideCustomView()
                (context as MineWebViewFragment).apply {
                    topLayout?.removeView(customView)
                    customView = null
                }
            }

            3 -> {
                super.onHideCustomView()
                (context as TutorialWebViewFragment).apply {
                    homeTopLayout?.removeView(contentView)
                    contentView = null
                }
            }

            else -> {
                super.onHideCustomView()
            }
        }
    }


}
