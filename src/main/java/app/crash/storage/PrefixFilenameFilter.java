package app.crash.storage;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Matches all filenames that start with the given prefix.
 */
public final class PrefixFilenameFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        // Case-sensitive match. The directory argument is ignored.
        return name.startsWith(prefix);
    }
}
