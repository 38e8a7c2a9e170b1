package sysaria

import com.mapbox.bindgen.Value

/**
 * Light preset value written into the "sysaRia" config of the "basemap" style import.
 */
data class SysaRiaValue(val value: Value) {
  /**
   * Wraps a plain preset name such as "day" in a Value.
   */
  constructor(value: String) : this(Value(value))

  /**
   * sysaRiaImports compares against INITIAL by reference, so only this exact instance skips
   * writing the import config.
   */
  companion object {

    /**
     * Keeps the style's initial light preset; no import config is written for it.
     */
    @JvmField
    val INITIAL: SysaRiaValue = SysaRiaValue(Value.valueOf("SysaRiaValue.INITIAL"))

    /**
     * The "day" light preset.
     */
    @JvmField
    val DAY: SysaRiaValue = SysaRiaValue("day")

    /**
     * The "night" light preset.
     */
    @JvmField
    val NIGHT: SysaRiaValue = SysaRiaValue("night")

    /**
     * The "dusk" light preset.
     */
    @JvmField
    val DUSK: SysaRiaValue = SysaRiaValue("dusk")

    /**
     * The "dawn" light preset.
     */
    @JvmField
    val DAWN: SysaRiaValue = SysaRiaValue("dawn")

  }
}
