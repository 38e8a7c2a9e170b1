/*
 * Immutable value that pairs a library name with a version string; equality, hashing and text form
 * all use both fields.
 */
package app.libraries;

import d.l;

public final class LibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked, so a null libraryName gets through here but makes equals
        // and hashCode throw NullPointerException.
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else {
            if (other instanceof LibraryVersion) {
                LibraryVersion that = (LibraryVersion) other;
                String otherName = that.libraryName;
                return !libraryName.equals(otherName) || !version.equals(that.version) ? false : result;
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the multiplier 1000003, so two objects with equal name and
        // version always get equal hashes.
        return version.hashCode() ^ (libraryName.hashCode() ^ 1000003) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LibraryVersion{libraryName=");
        builder.append(libraryName);
        builder.append(", version=");
        return l.p(builder, version, "}");
    }
}
