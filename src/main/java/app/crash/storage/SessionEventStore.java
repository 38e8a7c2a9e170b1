/*
 * Writes events as UTF-8 JSON files into per-session directories, trims each directory to the
 * configured event limit, and lists report files and session ids from directories held by a
 * FileStore. persistEvent is the only method that writes event files: it names each file from a
 * per-instance counter, writes it, then prunes that same directory. listSessionFiles and
 * listSessionIds only read directory listings, and readFile, writeFile and deleteFiles are static
 * helpers that share no state.
 */
package app.crash.storage;

import app.render.lambda.ToStringHelper;

import app.support.FileComparator;

import app.crash.core.SessionFileFilter;
import app.crash.core.SessionHandler;

import app.crash.model.SessionEvent;

import app.crash.serialization.ReportSerializer;

import app.crash.settings.SessionSettings;

import app.report.response.SettingsProvider;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Saves and retrieves session related artifacts from disk.
 */
public final class SessionEventStore {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final int MAX_COMPLETE_SESSIONS = 15;
    public static final ReportSerializer serializer = new ReportSerializer();
    public static final FileComparator fileNameComparator = new FileComparator(7);
    public static final SessionFileFilter prefixFilter = new SessionFileFilter(2);

    public final FileStore fileStore;
    public final SettingsProvider sessionReport;
    public final SessionHandler sessionDir;
    /**
     * Starts at 0 for each store, and getAndIncrement gives every persistEvent call a distinct
     * number even across threads, so two concurrent writes never choose the same file name.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public SessionEventStore(FileStore fileStore, SettingsProvider sessionReport, SessionHandler sessionDir) {
        this.fileStore = fileStore;
        this.sessionReport = sessionReport;
        this.sessionDir = sessionDir;
    }

    public void persistEvent(SessionEvent event, String sessionId, boolean eventWithHighPriority) {
        final FileStore fileStore = this.fileStore;
        final SessionSettings maxEventsAllowed = sessionReport.getSettings().sessionData;
        final String json = ReportSerializer.ENCODER.encode(event);
        final int currentEventCounter = eventCounter.getAndIncrement();
        // The name is "event", then the counter padded to ten digits, then an underscore for
        // high-priority events; counter 42 with high priority gives "event0000000042_".
        final String eventFileName = ToStringHelper.concat(
                        "event",
                        String.format(Locale.US, "%010d", currentEventCounter),
                        eventWithHighPriority ? "_" : "");

        // A failed write is logged and swallowed, so the caller sees no error and the pruning
        // below still runs.
        try {
            writeFile(fileStore.getSessionFile(sessionId, eventFileName), json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        // Once the write is complete, cleanup older events
        final File sessionDirectory = new File((File) fileStore.sessionsDir, sessionId);
        // The directory is created if it is absent, because File.listFiles returns null for a
        // directory that does not exist.
        sessionDirectory.mkdirs();
        final List<File> eventFiles = FileStore.safeArrayToList(sessionDirectory.listFiles(new SessionFileFilter(3)));
        Collections.sort(eventFiles, new FileComparator(8));
        // Deletes from the front of the sorted list until at most maxEvents remain; with 10 files
        // and a limit of 8, the first two in sorted order are removed.
        int size = eventFiles.size();
        for (File eventFile : eventFiles) {
            if (size <= maxEventsAllowed.maxEvents) {
                break;
            }
            FileStore.recursiveDelete(eventFile);
            size--;
        }
    }

    public ArrayList listSessionFiles() {
        final ArrayList<File> sessionDirFiles = new ArrayList<>();
        final FileStore fileStore = this.fileStore;
        sessionDirFiles.addAll(FileStore.safeArrayToList(((File) fileStore.priorityReportsDir).listFiles()));
        sessionDirFiles.addAll(FileStore.safeArrayToList(((File) fileStore.nativeReportsDir).listFiles()));

        // Priority and native reports are sorted together, and open reports are sorted on their
        // own and appended, so every priority or native file comes before every open one.
        FileComparator comparator = fileNameComparator;
        Collections.sort(sessionDirFiles, comparator);

        List<File> openSessionFiles = FileStore.safeArrayToList(((File) fileStore.reportsDir).listFiles());
        Collections.sort(openSessionFiles, comparator);

        sessionDirFiles.addAll(openSessionFiles);

        return sessionDirFiles;
    }

    public NavigableSet listSessionIds() {
        // Session ids are directory names in natural string order, reversed: "a", "c", "b" come
        // back as "c", "b", "a".
        return new TreeSet<>(FileStore.safeArrayToList(((File) fileStore.sessionsDir).list())).descendingSet() ;
    }

    public static void deleteFiles(List files) {
        for (File file : (List<File>) files) {
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        final byte[] buffer = new byte[8192];
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(file)) {
            while (true) {
                int read = fis.read(buffer);
                if (read > 0) {
                    bos.write(buffer, 0, read);
                } else {
                    break;
                }
            }
        }

        // Decoding happens once, after all chunks are collected, so a multi-byte UTF-8 character
        // split across two 8192-byte reads still decodes correctly.
        return new String(bos.toByteArray(), UTF8);
    }

    public static void writeFile(File file, String content) throws IOException {
        // FileOutputStream truncates an existing file, so content replaces what was there instead
        // of being appended, and the writer is closed even when write throws.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            writer.write(content);
        }
    }
}
