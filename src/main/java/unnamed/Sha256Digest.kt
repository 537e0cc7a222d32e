package unnamed

import java.security.MessageDigest

/** A SHA-256 digest as MiscHelper's provider hands it out, one per get. */
class Sha256Digest(@JvmField val digest: MessageDigest)
