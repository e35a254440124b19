/*
 * Reads an OffsetDateTime from a JSON string. It tries ISO-8601 first. If that fails, it logs the
 * error and retries with EXPIRY_DATE_FORMATTER. A failure on the second attempt propagates to
 * Gson.
 */
package symerio.instaspacer.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeParseException

import timber.log.Timber

class OffsetDateTimeDeserializer : JsonDeserializer<OffsetDateTime?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonObject: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ):OffsetDateTime? {
        if(jsonObject == null){
            return null
        }
        var dateTime: OffsetDateTime
        try {
            dateTime = OffsetDateTime.parse(jsonObject.asString)
        }catch (e:DateTimeParseException){
            Timber.e(e)
            // A value with a space between date and time fails ISO parsing and is read here
            // instead.
            dateTime = OffsetDateTime.parse(jsonObject.asString, EXPIRY_DATE_FORMATTER)
        }
        Timber.v("Parse $dateTime")
        return dateTime
    }
}
