/*
 * Mutable record of four flags and three int indices, which default to false and 0.
 */
package navigation;

public final class PositionState {
    public boolean active;
    public boolean closed;
    public int depth;
    public int endIndex;
    public boolean pending;
    public boolean ready;
    public int startIndex;
}
