/*
 * Subclass of Glide's RequestManager whose overrides delegate to the library and narrow the
 * results to the app's own types. as() builds a GlideRequestBuilder directly. The library's
 * asBitmap, asDrawable, asFile, asGif, load, download and downloadOnly all build through as(), so
 * their casts to GlideRequestBuilder hold. The manager-returning methods get this manager back
 * from the library, so the casts to GlideRequestManager hold too.
 */
package app.media2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public final class GlideRequestManager extends RequestManager
{
    @Override
    public final RequestManager addDefaultRequestListener(RequestListener<Object> listener)
    {
        // The library adds the listener to the manager-wide list used for requests started later,
        // and returns this manager.
        return (GlideRequestManager)super.addDefaultRequestListener(listener);
    }

    @Override
    public final RequestManager applyDefaultRequestOptions(RequestOptions options)
    {
        // Holds this manager's monitor while the library merges the options into its defaults, so
        // the update cannot interleave with other code synchronized on this manager.
        synchronized (this)
        {
            return (GlideRequestManager)super.applyDefaultRequestOptions(options);
        }
    }

    @Override
    public final RequestBuilder as(Class resourceClass)
    {
        // Every typed builder from this manager starts here. It carries the shared Glide instance,
        // this manager and its context, so the builder's requests are run and tracked by this
        // manager.
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public final RequestBuilder asBitmap()
    {
        return (GlideRequestBuilder)super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable()
    {
        return (GlideRequestBuilder)super.asDrawable();
    }

    @Override
    public final RequestBuilder asFile()
    {
        return (GlideRequestBuilder)super.asFile();
    }

    @Override
    public final RequestBuilder asGif()
    {
        return (GlideRequestBuilder)super.asGif();
    }

    @Override
    public final RequestManager clearOnStop()
    {
        // Uses the same locking as the other option setters. The library then clears this
        // manager's requests when its lifecycle stops.
        synchronized (this)
        {
            return (GlideRequestManager)super.clearOnStop();
        }
    }

    @Override
    public final RequestBuilder download(Object model)
    {
        return (GlideRequestBuilder)super.download(model);
    }

    @Override
    public final RequestBuilder downloadOnly()
    {
        return (GlideRequestBuilder)super.downloadOnly();
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap)
    {
        return (GlideRequestBuilder)super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Drawable drawable)
    {
        return (GlideRequestBuilder)super.load(drawable);
    }

    @Override
    public final RequestBuilder load(String string)
    {
        return (GlideRequestBuilder)super.load(string);
    }

    @Override
    public final RequestBuilder load(Uri uri)
    {
        return (GlideRequestBuilder)super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file)
    {
        return (GlideRequestBuilder)super.load(file);
    }

    @Override
    public final RequestBuilder load(Integer resourceId)
    {
        return (GlideRequestBuilder)super.load(resourceId);
    }

    @Override
    public final RequestBuilder load(URL url)
    {
        return (GlideRequestBuilder)super.load(url);
    }

    @Override
    public final RequestBuilder load(byte[] bytes)
    {
        return (GlideRequestBuilder)super.load(bytes);
    }

    @Override
    public final RequestBuilder load(Object model)
    {
        return (GlideRequestBuilder)super.load(model);
    }

    @Override
    public final RequestManager setDefaultRequestOptions(RequestOptions options)
    {
        synchronized (this)
        {
            return (GlideRequestManager)super.setDefaultRequestOptions(options);
        }
    }

    @Override
    public final void setRequestOptions(RequestOptions options)
    {
        // Options that are already a GlideRequestOptions are stored as given. Any other
        // RequestOptions is passed to l on a fresh GlideRequestOptions, and that result is stored
        // instead.
        if (options instanceof GlideRequestOptions)
        {
            super.setRequestOptions(options);
        }
        else
        {
            super.setRequestOptions(new GlideRequestOptions().l(options));
        }
    }

    /**
     * The library's constructor stores the initial default options through setRequestOptions, so
     * the override above already runs during construction.
     */
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }
}
