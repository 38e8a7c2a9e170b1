package app.settings

import app.screens.AppHelpers

/**
 * Both formats are built once, when this object is first used.
 */
object JsonSerializers {
    val xmlFormat: Rd.v_2 = Rd.v_2(ConfigLambda(0))

    val jsonFormat: Jd.o_2 = AppHelpers.buildJsonConfig(ConfigLambda(1))

    /**
     * Uses the kind 1 settings and its Date, TimeZone and Uri serializers.
     */
    fun <T> encode(serializer: Ed.d_2<T>, value: T): String =
        jsonFormat.f(serializer, value)

    fun <T> decode(serializer: Ed.d_2<T>, string: String): T =
        jsonFormat.e(serializer, string)
}
