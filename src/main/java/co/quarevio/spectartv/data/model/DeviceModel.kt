package co.quarevio.spectartv.data.model

/**
 * Only its presence is checked, no field of it is read.
 */
class DeviceModel
