/*
 * Flags a channel as adult only when contentAudience.adult is exactly "1"; a null audience yields
 * false.
 */
@file:JvmName("ChannelDataKt")

package co.quarevio.spectartv.data.model

fun ChannelData.isAdult() = this.contentAudience?.adult == "1"
