/*
 * Abstract base for Event types, declaring no members of its own.
 */
package app.events;

import app.state.Event;

public abstract class FAEventBase implements Event {}
