package app.image.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.util.e_2
import coil.key.Keyer
import coil.request.Options

class UriCacheKeyer : Keyer<Uri> {

    /**
     * Only android.resource URIs get the night-mode suffix, e.g. "<uri>-32" in night mode; every
     * other URI keys on its string alone.
     */
    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = options.context.resources.configuration
            // Static read kept for its class initialisation.
            e_2.l
            // The night-mode bits of the UI mode make the key differ per theme.
            val uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$data-$uiMode"
        } else {
            data.toString()
        }
    }

}
