package app.support

/** A place on the earth, in degrees. */
class GeoPoint(@JvmField val latitude: Double, @JvmField val longitude: Double)
