package cookie;

import java.util.Iterator;

import okhttp3.Cookie;

/** Walks the cookies of a {@link CookieCache}; remove drops the current one from the cache. */
public class CookieCacheIterator implements Iterator<Cookie> {
    public final Iterator<CookieCache.Entry> delegate;

    CookieCacheIterator(Iterator<CookieCache.Entry> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Cookie next() {
        return delegate.next().cookie;
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
