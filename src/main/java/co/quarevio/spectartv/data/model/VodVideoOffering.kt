package co.quarevio.spectartv.data.model

/**
 * An offering of a video is its plain code ("SVOD", "TVOD"), as VodRowItem.offering keeps it.
 */
typealias VodVideoOffering = String
