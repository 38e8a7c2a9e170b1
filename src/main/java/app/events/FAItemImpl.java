/*
 * Concrete EventHandler that declares no members of its own.
 */
package app.events;

import app.state.EventHandler;

public final class FAItemImpl implements EventHandler {}
