/*
 * Holds three status flags, a position and a PositionState; the constructor sets position and the
 * state's depth, start and end indices to -1, while every flag starts false.
 */
package navigation;

public final class ParseContext {
    public boolean done;
    public boolean finished;
    public boolean hasError;
    public final PositionState state;
    public int position;

    public ParseContext() {
        PositionState positionState = new PositionState();
        positionState.depth = -1;
        positionState.startIndex = -1;
        positionState.endIndex = -1;
        state = positionState;
        position = -1;
    }
}
