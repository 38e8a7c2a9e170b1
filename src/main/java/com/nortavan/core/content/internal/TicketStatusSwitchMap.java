/*
 * Builds a table that maps each Ticket.Status ordinal to a case number: Available gives 1, SoldOut
 * gives 2, and any other status stays 0.
 */
package com.nortavan.core.content.internal;

public abstract class TicketStatusSwitchMap {
    public static final int[] $SwitchMap$com$nortavan$core$content$internal$AppContent$Ticket$Status;

    static {
        // The array is sized to the number of Status constants, so every ordinal is a valid index,
        // and slots that are not set keep Java's default of 0.
        int[] ordinals = new int[AppContent.Ticket.Status.values().length];
        try {
            ordinals[AppContent.Ticket.Status.Available.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppContent.Ticket.Status.SoldOut.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nortavan$core$content$internal$AppContent$Ticket$Status = ordinals;
    }
}
