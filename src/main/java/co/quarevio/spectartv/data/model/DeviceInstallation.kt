/*
 * Moshi maps one device installation record, nesting DeviceModel and Application objects.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class DeviceInstallation(
    @Json(name = "id")
    val id: String?,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "installation_date")
    val installationDate: String?,
    @Json(name = "last_access_date")
    val lastAccessDate: String?,
    @Json(name = "os")
    val os: String?,
    @Json(name = "os_version")
    val osVersion: String?,
    @Json(name = "applicationVersion")
    val applicationVersion: String?,
    @Json(name = "DeviceModel")
    val deviceModel: DeviceModel?,
    @Json(name = "Application")
    val application: Application?
)
