/*
 * Fills a lazy list with two items in order: a header built from the label, click callback,
 * context and image URL, then the image item drawn by case 0 of ImageItemComposable.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.velronor.ui.activity.image

import android.content.Context
import androidx.compose.runtime.internal.ComposableLambda
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyListScope
import com.google.accompanist.permissions.MultiplePermissionsState

class ImageListContent(
    @JvmField val label: String?,
    @JvmField val onClick: Function0<*>?,
    @JvmField val context: Context?,
    @JvmField val imageUrl: String?,
    @JvmField val imageState: ImageViewModel?,
    @JvmField val permissionState: MultiplePermissionsState?,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // p0 must be a LazyListScope; the header below casts its four captures to non-null types,
        // so any null one throws before an item is added.
        val listScope = p0 as LazyListScope

        // Header item
        @Suppress("UNCHECKED_CAST")
        val header = ImageListItemContent(label as String, onClick as () -> Unit, context as Context, imageUrl as String)
        l_2.h(listScope, composableLambdaInstance(1652233569, true, header))

        // Image item with pointer gestures
        val image = ImageItemComposable(imageState, permissionState, imageUrl, 0)
        // The image item receives the view model, permission state and URL as captureA, captureB
        // and captureC.
        l_2.h(listScope, composableLambdaInstance(1548778200, true, image))
        return Unit
    }
}
