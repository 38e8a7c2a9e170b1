/*
 * Holds one Mapbox TelemetryEvent, created once under the name compose/map.
 */
package app.map;

import com.mapbox.maps.module.TelemetryEvent;

public abstract class ComposeMapTelemetry {

    public static final TelemetryEvent TELEMETRY_EVENT = TelemetryEvent.Companion.create("compose/map");
}
