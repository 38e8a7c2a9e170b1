/*
 * Turns a File into a string key: its path, with a colon and its last-modified time appended when
 * includeTimestamp is set.
 */
package app.keys;

import b5.m_2;

import java.io.File;

public final class FileKeyFactory implements KeyFactory {
    public final boolean includeTimestamp;

    public FileKeyFactory(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }

    @Override
    public String key(Object data, m_2 context) {
        File file = (File) data;
        // For path a/b.txt last modified at 1000 the timestamped key is a/b.txt:1000; a missing
        // file reports 0 as its time.
        return includeTimestamp ? file.getPath() + ':' + file.lastModified() : file.getPath();
    }
}
