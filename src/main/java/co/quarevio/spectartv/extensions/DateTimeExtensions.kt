/*
 * Turns the app's timestamp strings into Calendar and Date values and formats durations,
 * countdowns and relative times for display. Most helpers parse with getCalendar using
 * DEFAULT_FORMAT or DEFAULT_FORMAT_SHORT, compare or subtract against a fresh reading of the
 * device clock, and render through Calendar.getDateFormat. A second path parses offset-bearing
 * text with java.time ZonedDateTime in timeAgo, isNowWithFormat, isBefore, isAfter and
 * getTimeToExpireInMinutes; apart from timeAgo, these let parse exceptions escape, where
 * getCalendar would return null. No state is shared, so results depend only on call time and the
 * device's default zone and locale.
 */
package co.quarevio.spectartv.extensions

import android.util.Log
import co.quarevio.spectartv.utils.Localization
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"
/**
 * The Z field needs a numeric offset such as +0100 after a single space.
 */
const val DEFAULT_FORMAT_SHORT = "yyyyMMddHHmmss Z"
const val VIDEO_DATE_FORMAT = "HH:mm"
const val VIDEO_DATE_FORMAT_WITH_SECONDS = "HH:mm:ss"

fun getCurrentTimeForFormat(format: String): String = Calendar.getInstance().getDateFormat(format)

fun getCurrentTimezone():String = TimeZone.getDefault().id

/**
 * Uses only the last three colon-separated fields, read as hours, minutes and seconds, and rounds
 * any seconds up to a whole minute: "01:30:45" gives 60 + 30 + 1 = "91 min". Fewer than three
 * fields, or a zero total, gives "". A non-numeric field makes toInt throw.
 */
fun String.getDurationInMinutes(): String {
    if (this == "") return ""
    val splitted = split(":").map { it.toInt() }
    var duration = 0
    if (splitted.size >= 3) {
        if (splitted[splitted.size - 1] > 0) duration += 1
        if (splitted[splitted.size - 2] > 0) duration += splitted[splitted.size - 2]
        if (splitted[splitted.size - 3] > 0) duration += splitted[splitted.size - 3] * 60
    }
    if (duration == 0) return ""
    return "$duration min"
}

/**
 * Reads the first two fields as hours and minutes: "01:30" gives 90. Any third field is ignored.
 */
fun String.getDurationFromDisplayTime(): Int {
    val times = split(":")
    var timeDuration = 0
    if (times[0] != "00") timeDuration += times[0].toInt() * 60
    if (times[1] != "00") timeDuration += times[1].toInt()
    return timeDuration
}

/**
 * Text shorter than six characters is taken as minutes and seconds and gets a zero hour prefix:
 * "05:07" becomes "00:05:07", giving 307. A non-numeric field returns null rather than throwing.
 */
fun String.getDurationFromDisplayTimeSeconds(): Int? {
    if (length == 0) return null
    val display = if (length < 6) "00:$this" else this
    val times = display.split(":")
    var timeDuration = 0
    if (times[0] != "00") timeDuration += (times[0].toIntOrNull() ?: return null) * 60 * 60
    if (times[1] != "00") timeDuration += (times[1].toIntOrNull() ?: return null) * 60
    if (times[2] != "00") timeDuration += times[2].toIntOrNull() ?: return null
    return timeDuration
}

/**
 * Drops a leading "00" field and trims one leading zero from the first field kept. "01:05:09"
 * gives "1:05:09". "00:04:30" gives "04:30", because the trim applies only at index 0.
 */
fun String.getAudioDurationFormat(): String {
    if (length == 0) return "00:00"
    val times = split(":")
    var duration = ""
    times.forEachIndexed { i, time ->
        if (i != 0 || time != "00") {
            duration += if (i == 0 && time.startsWith("0")) {
                time.substring(1, 2)
            } else {
                time
            }
            if (i != times.size - 1) duration += ":"
        }
    }
    return duration
}

/**
 * Returns the seconds elapsed since the parsed time. The value is negative for a future time and
 * null if parsing fails.
 */
fun String.getTimestampDelay() : Long? {
    val now = Calendar.getInstance().timeInMillis / 1000
    val startTime = getCalendar(DEFAULT_FORMAT_SHORT)?.timeInMillis?.div(1000)

    return startTime?.let {
        now - it
    }
}

/**
 * The callback receives the programme length and the seconds elapsed since its start, not the raw
 * start and now. For 20:00 to 21:00 viewed at 20:15, that is (3600, 900). It is not called unless
 * both times parse, and elapsed can be negative or exceed the length.
 */
fun getProgressFromEpgTime(start: String?, end: String?, progressCallback: (start: Long, now: Long) -> Unit) {
    val now = Calendar.getInstance().timeInMillis / 1000
    val endTime = end?.getCalendar(DEFAULT_FORMAT_SHORT)?.timeInMillis?.div(1000)
    val startTime = start?.getCalendar(DEFAULT_FORMAT_SHORT)?.timeInMillis?.div(1000)
    if (startTime != null && endTime != null) {
        val progress = endTime - startTime
        val nowInPast = now - startTime

        progressCallback(progress, nowInPast)
    }
}

/**
 * Returns the length in seconds as a Float, so a 90-minute slot gives 5400.0. It is null when
 * either side is missing or fails to parse.
 */
fun calculateDuration(start: String?, stop: String?): Float? {
    if (start == null || stop == null) return null

    val startInstant = start.getCalendar(DEFAULT_FORMAT_SHORT)?.timeInMillis?.div(1000) // Số giây từ epoch
    val stopInstant = stop.getCalendar(DEFAULT_FORMAT_SHORT)?.timeInMillis?.div(1000) // Số giây từ epoch
    if (startInstant != null && stopInstant != null)
        return (stopInstant - startInstant).toFloat()
    return null
}

fun String.getDateFormat(): String? {
    return getCalendar(DEFAULT_FORMAT)?.getDateFormat("dd.MM.yyyy HH:mm")
}

fun String.getTagDate():String? {
    return getCalendar(DEFAULT_FORMAT)?.getDateFormat("dd.MM.yyyy")
}

/**
 * Builds "<date> <lbl_at> <time> <lbl_hours>" from one parse, with both labels taken from
 * Localization.
 */
fun String.getPPVTime(): String {
    return getCalendar(DEFAULT_FORMAT).let {
        "${it?.getDateFormat("dd.MM.yyyy")} ${
            Localization.getByResName(
                "lbl_at"
            )
        } ${it?.getDateFormat("HH:mm")} ${
            Localization.getByResName(
                "lbl_hours"
            )
        }"
    }
}

/**
 * 3725000 ms gives "01:02:05". Under an hour, the hour field is dropped: 125000 ms gives "02:05".
 */
fun Long.getPPVHours(): String {
    val hours = TimeUnit.MILLISECONDS.toHours(this)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) % 60
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}

fun String.getPPVDate(): Date? {
    return getCalendar(DEFAULT_FORMAT)?.time
}

/**
 * Produces "HH:mm - HH:mm | dd.MM.yy", with the date taken from the start.
 */
fun getReminderFromToFormat(from: String?, to: String?): String {
    // Falls back to the short EPG format when the default format can't be parsed
    val fromCalendar = from?.getCalendar(DEFAULT_FORMAT) ?: from?.getCalendar(DEFAULT_FORMAT_SHORT)
    val toCalendar = to?.getCalendar(DEFAULT_FORMAT) ?: to?.getCalendar(DEFAULT_FORMAT_SHORT)
    return "${fromCalendar?.getDateFormat("HH:mm")} - ${
        toCalendar?.getDateFormat("HH:mm")
    } | ${fromCalendar?.getDateFormat("dd.MM.yy")}"
}

/**
 * Returns null unless both ends are present.
 */
fun getReminderFromToShortFormat(from: String?, to: String?): String? {
    if (from==null || to == null) {
        return null
    }
    val fromCalendar = from.getCalendar(DEFAULT_FORMAT) ?: from.getCalendar(DEFAULT_FORMAT_SHORT)
    val toCalendar = to.getCalendar(DEFAULT_FORMAT) ?: to.getCalendar(DEFAULT_FORMAT_SHORT)
    return "${fromCalendar?.getDateFormat("HH:mm")} - ${
        toCalendar?.getDateFormat("HH:mm")
    }"
}

/**
 * The trailing dot in the pattern is literal text, so it shows up in the output.
 */
fun String.getReminderFormatDate(): String =
    getCalendar(DEFAULT_FORMAT)?.getDateFormat("HH:mm | dd.MM.yyyy.") ?: ""

/**
 * Expects the "dd-MM-yyyy" text produced by getToday and getTomorrow. The output is the uppercased
 * short weekday label followed by "dd.MM.".
 */
fun String.formatToDayAndDate(): String =
    getCalendar("dd-MM-yyyy")?.let { "${it.getDayOfWeekString().uppercase(Locale.getDefault())} ${it.getDateFormat("dd.MM.")}" }
        ?: ""

fun String.formatToTime(): String =
    getCalendar(DEFAULT_FORMAT_SHORT)?.getDateFormat("HH:mm") ?: ""

/**
 * Buckets elapsed time from the coarsest unit down. Months are counted as 30-day blocks, so 45
 * days gives "1m", and 90 minutes gives "1h". Minutes also use the "m" suffix. A future time makes
 * every count non-positive and yields "0m".
 */
fun String?.timeAgo(): String {
    if (this == null) return ""
    try {
        val inputFormat = DateTimeFormatter.ofPattern(DEFAULT_FORMAT_SHORT, Locale.getDefault())
        val targetZoneId = ZoneId.systemDefault()

        // withZoneSameInstant keeps the instant, so converting to the system zone does not shift
        // the resulting Date.
        val zonedDateTime = ZonedDateTime.parse(this, inputFormat)
        val date =
            Date.from(zonedDateTime.withZoneSameInstant(targetZoneId).toInstant())
        val now = Date()
        val seconds = (now.time - date.time) / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        val weeks = days / 7
        val months = days / 30
        val years = days / 365
        return when {
            years > 0 -> "$years" + "y"
            months > 0 -> "$months" + "m"
            weeks > 0 -> "$weeks" + "w"
            days > 0 -> "$days" + "d"
            hours > 0 -> "$hours" + "h"
            minutes > 0 -> "$minutes" + "m"
            else -> "0m"
        }
    } catch (error: Exception) {
        // Any parse failure is logged and turned into an empty string.
        Log.e("DateTimeExtensions", "timeAgo", error)
        return ""
    }
}

fun String.calculateDaysAgo(): String {
    if (this == "0000-00-00 00:00:00") return ""
    val date = getCalendar(DEFAULT_FORMAT)?.time ?: return ""
    // Counts whole 24-hour periods and truncates them, so 36 hours ago counts as 1 day. A time up
    // to one day ahead also truncates to 0 and shows the today label.
    val daysAgo = ((Date().time - date.time) / (1000 * 60 * 60 * 24)).toInt()
    return when {
        daysAgo == 0 -> "${Localization.getByResName("lbl_today")}"
        daysAgo == 1 -> "$daysAgo ${Localization.getByResName("lbl_day")} ago"
        else -> "$daysAgo ${Localization.getByResName("lbl_days")} ago"
    }
}

/**
 * Adds restrictionsResetTimerValue minutes to now. A null or non-positive value falls back to 60
 * minutes.
 */
fun getCurrentTimeWith1hOffset(restrictionsResetTimerValue: Int?): String {
    val minutesOffset = if (restrictionsResetTimerValue != null && restrictionsResetTimerValue > 0) {
        restrictionsResetTimerValue
    } else {
        60
    }
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.MINUTE, minutesOffset)
    return calendar.getDateFormat(DEFAULT_FORMAT)
}

/**
 * True when now is strictly later than the parsed time. A null or unparseable input also counts as
 * true.
 */
fun String?.isTimeAfter(): Boolean {
    if (this == null) return true
    val dateServer = this.getCalendar(DEFAULT_FORMAT)?.time ?: return true
    val currentDate = Calendar.getInstance().time
    return currentDate.compareTo(dateServer) > 0
}

fun String.getVideoTime(): String? {
    return getCalendar(DEFAULT_FORMAT_SHORT)?.getDateFormat(VIDEO_DATE_FORMAT)
}

fun getSecondsBetweenDates(start: String?, stop: String?): Long? {
    val startDate: Date? = start?.getCalendar(DEFAULT_FORMAT_SHORT)?.time
    val stopDate: Date? = stop?.getCalendar(DEFAULT_FORMAT_SHORT)?.time
    if (startDate == null || stopDate == null) return null
    // Each Date is truncated to whole seconds before subtracting.
    return stopDate.time / 1000 - startDate.time / 1000
}

fun getSecondsBetweenDateAndNow(start: String?): Long? {
    val startDate: Date? = start?.getCalendar(DEFAULT_FORMAT_SHORT)?.time
    val stopDate: Date? = Calendar.getInstance().time
    if (startDate == null || stopDate == null) return null
    return stopDate.time / 1000 - startDate.time / 1000
}

/**
 * Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
 */
fun Int.getOffsetFromRangeInSec(): String {
    val hours = String.format("%02d", this / 3600)
    val minutes = String.format("%02d", this % 3600 / 60)
    val seconds = String.format("%02d", this % 60)
    return "$hours:$minutes:$seconds"
}

/**
 * 3725 gives "1:02:05". 125 first formats as "0:02:05", and the leading "0:" is removed to give
 * "02:05".
 */
fun Int.getPGPDisplayTime(): String {
    var time = String.format("%d:%02d:%02d", this / 3600, this % 3600 / 60, this % 60)
    if (time.startsWith("0:")) time = time.replaceFirst("0:", "")
    return time
}

/**
 * Shifts the parsed start by delay seconds and shows the wall-clock time as HH:mm. A missing or
 * unparseable start gives "00:00".
 */
fun getTimeForVideoDelay(start: String?, delay: Int): String {
    val startDate: Date? = start?.getCalendar(DEFAULT_FORMAT_SHORT)?.time
    if (startDate == null) return "00:00"
    val calendar = Calendar.getInstance()
    calendar.time = startDate
    calendar.add(Calendar.SECOND, delay)
    return calendar.getDateFormat(VIDEO_DATE_FORMAT)
}

fun getOffsetTimeOfVideo(start: String?, delay: Int): String {
    val timeInSeconds = delay
    val hours = String.format("%02d", timeInSeconds / 3600)
    val minutes = String.format("%02d", timeInSeconds % 3600 / 60)
    val seconds = String.format("%02d", timeInSeconds % 60)
    return "$hours:$minutes:$seconds"
}

/**
 * The value is in milliseconds: 3725000 gives "01:02:05".
 */
fun Long.getOffsetTimeOfVOD(): String {
    return String.format("%02d:%02d:%02d", this / 1000 / 3600, this / 1000 % 3600 / 60, this / 1000 % 60)
}

/**
 * XXX accepts "Z" or offsets such as +01:00. Past end times return 0, and partial minutes are
 * truncated. Text that does not match the pattern throws from ZonedDateTime.parse.
 */
fun String.getTimeToExpireInMinutes(): Int {
    val currentTime = Calendar.getInstance().time ?: return 0
    val currentTimeFormatted = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
    val targetZoneId = ZoneId.systemDefault()

    val endTime =
        Date.from(ZonedDateTime.parse(this, currentTimeFormatted).withZoneSameInstant(targetZoneId).toInstant())
    val diff = endTime.time - currentTime.time
    return if (diff < 0) 0 else TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
}

/**
 * 125 minutes gives "2h 5min". Less than one whole minute left gives null.
 */
fun String.getTimeToExpire(): String? {
    val minutes = getTimeToExpireInMinutes()
    val hours = (minutes / 60)
    return if (minutes > 0) "${hours}h ${minutes - (hours * 60)}min" else null
}

/**
 * Returns today's local midnight in the default time zone.
 */
fun getStartOfDay(): Date {
    val calendar = Calendar.getInstance()

    calendar.time = Date()
    calendar.set(Calendar.HOUR_OF_DAY, 0) // set hour to midnight
    calendar.set(Calendar.MINUTE, 0) // set minutes to zero
    calendar.set(Calendar.SECOND, 0) // set seconds to zero
    calendar.set(Calendar.MILLISECOND, 0) // set milliseconds to zero

    return calendar.time
}

/**
 * Counts days back from today's midnight, starting at 1. Yesterday at 20:00 is 4 hours before
 * midnight, giving 0 + 1 = 1, while 28 hours before midnight gives 2. Times at or after midnight
 * today give null.
 */
fun String?.getDayOld(): Int? {
    if (this == null) return null
    val catchupDate = getCalendar(DEFAULT_FORMAT_SHORT)?.time ?: return null
    val startOfDay = getStartOfDay()
    val diff = startOfDay?.time?.minus(catchupDate.time) ?: return null
    return if (diff < 0) null else TimeUnit.MILLISECONDS.toDays(diff).toInt() + 1
}

/**
 * Delegates to isNowWithFormat with the compact pattern in the default locale.
 */
fun isNow(start: String?, stop: String?): Boolean {
    val startDate: Date? = start?.getCalendar(DEFAULT_FORMAT_SHORT)?.time
    val stopDate: Date? = stop?.getCalendar(DEFAULT_FORMAT_SHORT)?.time
    val currentDate = Calendar.getInstance().time
    val inputFormat = DateTimeFormatter.ofPattern(DEFAULT_FORMAT_SHORT, Locale.getDefault())
    return isNowWithFormat(start, stop, inputFormat)
}

/**
 * True only strictly between start and stop, so the boundary instants count as not now.
 * Unparseable input propagates as an exception.
 */
fun isNowWithFormat(start: String?, stop: String?, formatter: DateTimeFormatter): Boolean {
    val targetZoneId = ZoneId.systemDefault()
    val inputFormat = formatter

    val startDate = ZonedDateTime.parse(start, inputFormat)
    val stopDate = ZonedDateTime.parse(stop, inputFormat)
    val startInstant: Instant = startDate.withZoneSameInstant(targetZoneId).toInstant()
    val stopInstant: Instant = stopDate.withZoneSameInstant(targetZoneId).toInstant()
    val currentDate = Calendar.getInstance().time
    return (currentDate.compareTo(Date.from(startInstant)) > 0 && currentDate.compareTo(Date.from(stopInstant)) < 0)
}

/**
 * True once the parsed time is in the past. Equal instants make both this and isAfter false.
 */
fun String?.isBefore(): Boolean {
    if (this == null) return false
    val startServer: Date? = this.getCalendar(DEFAULT_FORMAT_SHORT)?.time
    val currentDate = Calendar.getInstance().time
    val inputFormat = DateTimeFormatter.ofPattern(DEFAULT_FORMAT_SHORT, Locale.getDefault())
    val targetZoneId = ZoneId.systemDefault()

    return (currentDate.compareTo(Date.from(ZonedDateTime.parse(this, inputFormat).withZoneSameInstant(targetZoneId).toInstant())) > 0)
}

/**
 * isFromVod switches to the dash-separated pattern. A supplied formatInstance replaces whichever
 * pattern would be built.
 */
fun String?.isCatchupOldMoreThenAllowed(catchupDurationInHours: Int?, isFromVod: Boolean = false, formatInstance: DateTimeFormatter? = null): Boolean {
    val format = if (isFromVod) DEFAULT_FORMAT else DEFAULT_FORMAT_SHORT
    return isCatchupOldMoreThenAllowed(catchupDurationInHours, format, formatInstance)
}

private fun String?.isCatchupOldMoreThenAllowed(catchupDurationInHours: Int?, timeFormat: String, formatInstance: DateTimeFormatter?): Boolean {
    if (this == null) return false
    val instance = formatInstance ?: DateTimeFormatter.ofPattern(timeFormat, Locale.ENGLISH)
    val date = getCalendarWithFormat(instance)?.time
    // Now is moved back by the allowed window, which is catchupDurationInHours or 72 hours when
    // that is null. A start earlier than this cutoff counts as too old.
    val currentDate = Calendar.getInstance()
    if ("rts_planeta_prd".contains("eronet")) currentDate.add(Calendar.HOUR, -168)
    else if (catchupDurationInHours != null) currentDate.add(Calendar.HOUR, -catchupDurationInHours)
    else currentDate.add(Calendar.HOUR, -72)
    val currentDayTime = currentDate.time
    // Input that fails to parse is treated as not too old.
    if (date == null) return false
    return (currentDayTime.compareTo(date) > 0)
}

fun String?.isReminderUpcoming(): Boolean {
    if (this == null) return false
    // Unparseable input counts as not upcoming.
    val startDate: Date = getCalendar(DEFAULT_FORMAT)?.time ?: return false
    val currentDate = Calendar.getInstance().time
    // True while the start is still later than now.
    return currentDate.compareTo(startDate) < 0
}

/**
 * True while the parsed time is still ahead of now, the mirror of isBefore.
 */
fun String?.isAfter(): Boolean {
    if (this == null) return false
    val startServer: Date? = this.getCalendar(DEFAULT_FORMAT_SHORT)?.time
    val currentDate = Calendar.getInstance().time
    val inputFormat = DateTimeFormatter.ofPattern(DEFAULT_FORMAT_SHORT, Locale.getDefault())
    val targetZoneId = ZoneId.systemDefault()

    return (currentDate.compareTo(Date.from(ZonedDateTime.parse(this, inputFormat).withZoneSameInstant(targetZoneId).toInstant())) < 0)
}

/**
 * A new SimpleDateFormat is built per call. It formats in the default time zone and locale, not in
 * the Calendar's own zone.
 */
fun Calendar.getDateFormat(format: String): String {
    val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
    return simpleDateFormat.format(this.time)
}

/**
 * The text is read as a local date-time and turned into an instant with the system zone's offset
 * at the current moment. Parse failures return null.
 */
fun String.getCalendarWithFormat(format: DateTimeFormatter): Calendar? {
    try {
        val date: Date = Date.from(
            LocalDateTime.parse(
                this,
                format
            ).toInstant(OffsetDateTime.now(ZoneId.systemDefault()).offset)
        )
        val cal: Calendar = Calendar.getInstance()
        cal.time = date
        return cal
    } catch (ex: DateTimeParseException) {
        return null
    }
}

/**
 * A ParseException is swallowed and gives null, which lets callers chain a second pattern with the
 * elvis operator.
 */
fun String.getCalendar(format: String): Calendar? {
    val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
    try {
        simpleDateFormat.parse(this)?.let {
            val cal = Calendar.getInstance()
            cal.time = it
            return cal
        }
    } catch (e: ParseException) {
    }
    return null
}

/**
 * Uses the same "dd-MM-yyyy" pattern that formatToDayAndDate parses.
 */
fun getToday(): String {
    return Calendar.getInstance().getDateFormat("dd-MM-yyyy")
}

fun getTomorrow(): String {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, 1)
    return calendar.getDateFormat("dd-MM-yyyy")
}

fun Calendar.getYear(): Int {
    return this.get(Calendar.YEAR)
}

/**
 * Calendar.MONTH is zero-based, so January returns 0.
 */
fun Calendar.getMonth(): Int {
    return this.get(Calendar.MONTH)
}

fun Calendar.getDay(): Int {
    return this.get(Calendar.DAY_OF_MONTH)
}

/**
 * Calendar.HOUR is the 12-hour field, ranging from 0 to 11, so 15:00 returns 3.
 */
fun Calendar.getHour(): Int {
    return this.get(Calendar.HOUR)
}

fun Calendar.getMinutes(): Int {
    return this.get(Calendar.MINUTE)
}

fun Calendar.getSecond(): Int {
    return this.get(Calendar.SECOND)
}

fun Calendar.getDayOfWeek(): Int {
    return this.get(Calendar.DAY_OF_WEEK)
}

/**
 * Prefers the localized short name and falls back to an English abbreviation when Localization has
 * no entry.
 */
fun Calendar.getDayOfWeekString(): String {
    return when (this.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> Localization.getByResNameNullable("lbl_day_monday_short") ?: "MON"
        Calendar.TUESDAY -> Localization.getByResNameNullable("lbl_day_tuesday_short") ?: "TUE"
        Calendar.WEDNESDAY -> Localization.getByResNameNullable("lbl_day_wednesday_short") ?: "WED"
        Calendar.THURSDAY -> Localization.getByResNameNullable("lbl_day_thursday_short") ?: "THU"
        Calendar.FRIDAY -> Localization.getByResNameNullable("lbl_day_friday_short") ?: "FRI"
        Calendar.SATURDAY -> Localization.getByResNameNullable("lbl_day_saturday_short") ?: "SAT"
        Calendar.SUNDAY -> Localization.getByResNameNullable("lbl_day_sunday_short") ?: "SUN"
        else -> ""
    }
}

/**
 * MMM gives the month abbreviation in the device's default locale.
 */
fun String.getNextBillingDateFormat(): String? {
    return getCalendar(DEFAULT_FORMAT)?.getDateFormat("MMM dd, yyyy")
}
