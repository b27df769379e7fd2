/*
 * Immutable name/version pair with value equality; instances are the entries that
 * LibraryVersionList joins into its strings.
 */
package app.bridge;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked here; a null libraryName is accepted, but equals and
        // hashCode then throw when they dereference it.
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        if (!this.libraryName.equals(libraryVersion.libraryName) || !this.version.equals(libraryVersion.version)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both fields with the multiplier 1000003 and XOR, so equal pairs always get
        // equal hashes, as equals requires.
        return this.version.hashCode() ^ ((this.libraryName.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        // Builds the LibraryVersion{libraryName=..., version=...} form by passing the builder, the
        // version and the closing brace to l_2.x.
        return l_2.x(new StringBuilder("LibraryVersion{libraryName=")
                .append(this.libraryName).append(", version="), this.version, "}");
    }
}
