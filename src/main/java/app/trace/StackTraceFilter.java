package app.trace;

/**
 * Filters a stack trace.
 */
public interface StackTraceFilter {

    /**
     * Implementations decide which frames of the given trace are returned.
     */
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
