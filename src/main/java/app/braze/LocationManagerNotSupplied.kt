/*
 * Thrown by configureBraze when the manager has no location permission holder.
 */
package app.braze

import com.nortavan.core.braze.FABrazeConnector

data object LocationManagerNotSupplied : FABrazeConnector.Exception("Missing the FALocationManager, make sure to supply it.")
