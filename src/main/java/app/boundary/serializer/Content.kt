package app.boundary.serializer

/**
 * The locale is always "en" and takes part in hashCode and toString only.
 */
data class Content(val slug: String, val year: Int, val apiVersion: String) : ContentKey() {
    /**
     * The constant locale term keeps this consistent with the generated equals over the three
     * fields.
     */
    override fun hashCode(): Int =
        ((slug.hashCode() * 31 + year.hashCode()) * 31 + "en".hashCode()) * 31 + apiVersion.hashCode()

    override fun toString(): String =
        "Content(slug=$slug, year=$year, locale=en, apiVersion=$apiVersion)"
}
