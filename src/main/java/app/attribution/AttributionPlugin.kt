/*
 * Takes the map's attribution delegate when the map hands the plugin its delegate provider, and
 * keeps it.
 */
package app.attribution

import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.delegates.MapAttributionDelegate
import com.mapbox.maps.plugin.delegates.MapDelegateProvider

class AttributionPlugin : MapPlugin {
  /**
   * Set only in onDelegateProvider; reading it earlier throws.
   */
  lateinit var mapAttributionDelegate: MapAttributionDelegate
  override fun onDelegateProvider(delegateProvider: MapDelegateProvider) {
    mapAttributionDelegate = delegateProvider.mapAttributionDelegate
  }
}
