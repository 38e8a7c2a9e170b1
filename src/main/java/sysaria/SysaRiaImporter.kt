package sysaria

import styleimports.ImportConfigBuilder
import styleimports.StyleImportsConfigBuilder

/**
 * Returns a style imports config block that sets [sysaRia] as the "sysaRia" config of the
 * "basemap" import. [SysaRiaValue.INITIAL] leaves the imports untouched.
 *
 * @throws IllegalArgumentException if the "basemap" import or its "sysaRia" config is already set
 */
fun sysaRiaImports(sysaRia: SysaRiaValue): StyleImportsConfigBuilder.() -> Unit = {
  if (sysaRia !== SysaRiaValue.INITIAL) {
    // Applied once to a new builder below; the duplicate check guards against a second
    // "sysaRia" entry.
    val basemapConfig: ImportConfigBuilder.() -> Unit = {
      val value = sysaRia.value
      if (configs.containsKey("sysaRia")) {
        throw IllegalArgumentException("Config name [sysaRia] already set")
      }
      configs.put("sysaRia", value)
    }
    // Fails before any builder is created, so a rejected call adds nothing and never replaces a
    // basemap import already set by this builder.
    if (importConfigs.containsKey("basemap")) {
      throw IllegalArgumentException("Configs for Import ID [basemap] already set.")
    }
    val importConfig = ImportConfigBuilder()
    importConfig.basemapConfig()
    importConfigs.put("basemap", importConfig)
  }
}
