package co.quarevio.spectartv.data.model

/**
 * The profile's subscription object; no field of it is read.
 */
class Subscription
