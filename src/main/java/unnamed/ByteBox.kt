package unnamed

/** A single byte held as a value: AccessibilityUtils keeps its default (24) in one. */
class ByteBox(@JvmField val value: Byte)
