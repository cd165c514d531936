package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 *
 * Заявка на создание логов
 * */
data class LoggerRequest(
    @Json(name = "installation")
    var installation: String? = null,
    @Json(name = "application_publication_id")
    var appPublicationId: String = "",
    @Json(name = "application_installation_id")
    var applicationInstallationId: Int? = null,
    @Json(name = "log_source")
    var logSource: String? = null,
    @Json(name = "level_num")
    var logLevel: Int? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "target_index")
    var targetIndex: String? = null,
    @Json(name = "uuid")
    var uuid: String = "",
    @Json(name = "profile_id")
    var userId: Int? = null,
    @Json(name = "subscriber_id")
    var subscriberId: String? = null,
    @Json(name = "datetime")
    var datetime: DateTime? = null,
    @Json(name = "interval_duration")
    var intervalDuration: String? = null,
    @Json(name = "value_int")
    var valueInt: String? = null,
    @Json(name = "value_str")
    var valueStr: String? = null,
    @Json(name = "type")
    var type: String? = null,
    //streaming
    @Json(name = "content_id")
    var contentId: String? = null,
    @Json(name = "content_kind")
    var contentKind: String? = null,
    @Json(name = "epg_id")
    var epgId: String? = null,
    @Json(name = "epg_title")
    var epgTitle: String? = null,
    @Json(name = "delivery_method")
    var deliveryMethod: String? = null,
    @Json(name = "catchup_time")
    var catchupTime: String? = null)
