/*
 * Reads the nextRequestWaitMillis value from a JSON object stream and wraps it in a value class
 * whose equality, hash and string form depend only on that number.
 */
package app.report.response;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

/** A wrapper for a JSON response to a log request. */
public final class LogResponse {
    /** Interval until next request is allowed. */
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Parses a {@link LogResponse} from a JSON stream.
     */
    public static LogResponse parse(BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            // Scans top-level properties in order and returns on the first nextRequestWaitMillis.
            // Every other property is skipped whole, nested objects included, and a missing field
            // ends in an IOException.
            while (jsonReader.hasNext()) {
                String propertyName = jsonReader.nextName();
                if (propertyName.equals("nextRequestWaitMillis")) {
                    JsonToken currentToken = jsonReader.peek();
                    // The wait may arrive either as a JSON string such as "3000" or as a number,
                    // and both give 3000.
                    if (currentToken == JsonToken.STRING) {
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }

            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Runs on every return and throw, closing the JsonReader and with it the
            // BufferedReader that was passed in.
            jsonReader.close();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogResponse) {
            LogResponse that = (LogResponse) obj;
            return nextRequestWaitMillis == that.nextRequestWaitMillis;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1000003;
        // Folds the 64-bit value into 32 bits by XORing its two halves; for 5 the result is
        // 1000003 ^ 5 = 1000006.
        result = result ^ (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
        return result;
    }

    @Override
    public String toString() {
        return "LogResponse{" +
                "nextRequestWaitMillis=" + nextRequestWaitMillis +
                "}";
    }
}
