package cookie;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import okhttp3.Cookie;

/** In-memory cookies; a cookie replaces an earlier one of the same name, domain and path. */
public class CookieCache implements Iterable<Cookie> {

    /** A cookie compared by name, domain, path, secure and host-only flags. */
    static final class Entry {
        final Cookie cookie;

        Entry(Cookie cookie) {
            this.cookie = cookie;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Entry)) {
                return false;
            }
            Cookie other = ((Entry) o).cookie;
            return other.name().equals(cookie.name()) && other.domain().equals(cookie.domain())
                    && other.path().equals(cookie.path()) && other.secure() == cookie.secure()
                    && other.hostOnly() == cookie.hostOnly();
        }

        @Override
        public int hashCode() {
            return Objects.hash(cookie.name(), cookie.domain(), cookie.path(), cookie.secure(), cookie.hostOnly());
        }
    }

    final Set<Entry> entries = new HashSet<>();

    public void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            Entry entry = new Entry(cookie);
            entries.remove(entry);
            entries.add(entry);
        }
    }

    public void clear() {
        entries.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return new CookieCacheIterator(entries.iterator());
    }
}
