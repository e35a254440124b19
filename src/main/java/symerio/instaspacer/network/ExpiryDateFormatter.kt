package symerio.instaspacer.network

import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

/**
 * Fallback pattern for OffsetDateTimeDeserializer when ISO parsing fails. A date without an
 * offset is read as UTC.
 */
internal val EXPIRY_DATE_FORMATTER
    = DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd HH:mm:ss[XXX]")
        .parseDefaulting(ChronoField.OFFSET_SECONDS, 0).toFormatter()
