package styleimports

import com.mapbox.bindgen.Value

/** The config values of one style import, by config name. */
class ImportConfigBuilder {
    val configs = HashMap<String, Value>()
}

/** The configs of a style's imports, by import id. */
class StyleImportsConfigBuilder {
    val importConfigs = HashMap<String, ImportConfigBuilder>()
}
