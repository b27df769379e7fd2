/*
 * Builds a string of name/version pairs from two sources: a fixed header joined once from the
 * constructor's set, followed by whatever the DelegatingAdapter reports when describe is called.
 * joinVersions writes each entry as libraryName/version with single spaces between entries.
 * describe appends the adapter's part only when the adapter's target set is not empty.
 */
package app.bridge;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String header;
    public final DelegatingAdapter libraries;

    public LibraryVersionList(Set set, DelegatingAdapter delegatingAdapter) {
        this.header = joinVersions(set);
        this.libraries = delegatingAdapter;
    }

    public static String joinVersions(Set set) {
        StringBuilder builder = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            builder.append(libraryVersion.libraryName);
            builder.append('/');
            builder.append(libraryVersion.version);
            // Checking hasNext before adding a space keeps a separator off the end; {a/1, b/2}
            // gives "a/1 b/2", and an empty set gives an empty string.
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public final String describe() {
        Set libraries2;
        DelegatingAdapter delegatingAdapter = this.libraries;
        // The target set is locked only while it is wrapped, so the emptiness check and the later
        // getSnapshot call happen as separate steps.
        synchronized ((HashSet) delegatingAdapter.target) {
            libraries2 = Collections.unmodifiableSet((HashSet) delegatingAdapter.target);
        }
        if (libraries2.isEmpty()) {
            return this.header;
        }
        return this.header + " " + joinVersions(delegatingAdapter.getSnapshot());
    }
}
