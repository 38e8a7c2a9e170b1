package app.events;

import app.eventbus.LinkEvent;

/**
 * Adds no members; concrete subclasses must supply all of LinkEvent.
 */
public abstract class FAEventBase implements LinkEvent {}
