@file:JvmName("BaseResponseKt")

package symerio.instaspacer.network

import org.threeten.bp.format.DateTimeFormatter

/**
 * Fallback pattern for OffsetDateTimeDeserializer when ISO parsing fails.
 */
internal val EXPIRY_DATE_FORMATTER
    = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ssXXX")
