/*
 * A subclass of EventHandler that adds no members of its own.
 */
package app.event.ui;

import app.state.EventHandler;

public final class EventPanelSheet extends EventHandler {
}
