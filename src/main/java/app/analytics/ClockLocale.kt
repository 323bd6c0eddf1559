/*
 * Reads the device's current UTC offset, including daylight saving, and its default locale once at
 * initialization. Later calls to the two getters return those stored values.
 */
package app.analytics

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Records the device's time zone offset and Locale tag.
 */
class ClockLocale(g: AppConfig): AppComponent(g)
{
    /**
     * Last recorded time zone offset in minutes.
     */
    @JvmField
    var offsetMinutes:Long = 0

    /**
     * Last recorded Locale tag.
     */
    @JvmField
    var localeTag:String? = null

    override fun onInitialize(): Boolean
    {
        var instance:Calendar = Calendar.getInstance()
        var toMinutes:TimeUnit = TimeUnit.MINUTES
        // The offset is the zone's raw offset plus any daylight saving offset, in milliseconds.
        // For example, 3,600,000 + 3,600,000 becomes 120 minutes.
        var offsetMillis:Long = (
            instance[Calendar.ZONE_OFFSET] +
            instance[Calendar.DST_OFFSET]
        ).toLong()

        offsetMinutes = toMinutes.convert(
            offsetMillis,
            TimeUnit.MILLISECONDS
        )

        var locale = Locale.getDefault()
        // Both parts are lowercased with English rules. A French-Canada locale gives "fr-ca", and
        // a locale with no country gives "fr-".
        localeTag = "${locale.language.lowercase(Locale.ENGLISH)}-" +
            "${locale.country.lowercase(Locale.ENGLISH)}"

        return false
    }

    fun currentOffsetMinutes(): Long
    {
        // The getter fails the initialization check rather than returning the default 0 offset.
        checkInitialized()
        return offsetMinutes
    }

    fun currentLocaleTag(): String?
    {
        checkInitialized()
        return localeTag
    }
}
