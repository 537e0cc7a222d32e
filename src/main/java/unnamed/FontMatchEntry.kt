package unnamed

/** An entry AppUtils3.getCount and isEnabled read (their count and enabled flag); nothing in the build makes one yet. */
data class FontMatchEntry(@JvmField val count: Int, @JvmField val enabled: Boolean)
