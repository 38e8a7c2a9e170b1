package location

/** What the Braze location set-up throws (MissingLocationPermission, LocationManagerNotSupplied). */
typealias GeofenceException = com.nortavan.core.braze.FABrazeConnector.Exception
