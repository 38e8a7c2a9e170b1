/*
 * Abstract Event implementation that adds no members of its own.
 */
package app.events;

import app.state.Event;

public abstract class FABaseItem implements Event {}
