/*
 * Thrown by configureBraze when geofencing is enabled without foreground location permission.
 */
package app.braze

import com.nortavan.core.braze.FABrazeConnector

data object MissingLocationPermission : FABrazeConnector.Exception("Didn't request the permission before toggling location settings.")
