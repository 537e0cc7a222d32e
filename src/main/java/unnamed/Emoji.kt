package unnamed

/**
 * A custom emoji as the admin console lists and edits it: its shortcode, name, image and, on servers
 * that keep emojis in packs, the pack and the file; GoToSocial's also has its id, category, static
 * image, type, state, size and last change.
 */
data class Emoji(
    @JvmField val shortcode: String,
    @JvmField val displayName: String = shortcode,
    @JvmField val url: String,
    @JvmField val packName: String? = null,
    @JvmField val filename: String? = null,
    @JvmField val altText: String? = null,
    @JvmField val id: String? = null,
    @JvmField val category: String? = null,
    @JvmField val staticUrl: String? = null,
    @JvmField val contentType: String? = null,
    @JvmField val disabled: Boolean = false,
    @JvmField val visibleInPicker: Boolean = true,
    @JvmField val size: Long? = null,
    @JvmField val updatedAt: java.util.Date? = null,
    /** The server a GoToSocial emoji comes from; none for this server's own. */
    @JvmField val domain: String? = null,
    /** Whether the admin list marks the emoji with a warning (no server's data sets it yet). */
    @JvmField val warning: Boolean = false,
    /** A Misskey emoji's aliases, licence and sensitive and local-only flags (other servers' emojis have none). */
    @JvmField val aliases: List<String> = emptyList(),
    @JvmField val license: String? = null,
    @JvmField val isSensitive: Boolean = false,
    @JvmField val localOnly: Boolean = false,
) : java.io.Serializable {
    /** Whether the emoji is this server's own (it names no other server). */
    val isLocal: Boolean get() = domain.isNullOrBlank()

    /** This emoji out of its category. */
    fun withoutCategory(): Emoji = copy(category = null)

    /**
     * A GoToSocial emoji as its converter (EntityConverters.toAccountSource) builds it: [domain] is its
     * server; the arguments 9, 10 and 11 take their defaults, so they are not kept.
     */
    constructor(
        id: String, shortcode: String, category: String, url: String?, staticUrl: String?, domain: String?,
        contentType: String?, disabled: Boolean, visibleInPicker: Boolean, a9: Any?, a10: Boolean, a11: Boolean,
        size: Long?, updatedAt: java.util.Date?, mask: Int,
    ) : this(
        shortcode = shortcode, url = url.orEmpty(), id = id, category = category, staticUrl = staticUrl,
        contentType = contentType, disabled = disabled, visibleInPicker = visibleInPicker, size = size,
        updatedAt = updatedAt, domain = domain,
    )

    /**
     * A Misskey emoji as its mapper (AbuseReportMapper.toInfo) builds it: [name] is its shortcode, [id]
     * its id and [host] its server; the arguments 7, 8, 12 and 13 take their defaults.
     */
    constructor(
        name: String, category: String, url: String, id: String?, staticUrl: String?, aliases: List<*>,
        host: String?, a7: Boolean, a8: Boolean, license: String?, sensitive: Boolean, localOnly: Boolean,
        a12: Any?, a13: Any?, mask: Int,
    ) : this(
        shortcode = name, url = url, id = id, category = category, staticUrl = staticUrl, domain = host,
        aliases = aliases.map { it as String }, license = license, isSensitive = sensitive, localOnly = localOnly,
    )
}

/** The server's custom emoji as an admin emoji; a Pleroma pack emoji's category is "pack:<name>". */
fun CustomEmoji.toEmoji(): Emoji = Emoji(
    shortcode = shortcode,
    url = url.orEmpty(),
    packName = category?.removePrefix("pack:"),
)

/** An image picked for an upload: its file name, bytes and MIME type. */
class ImageData(@JvmField val name: String, @JvmField val bytes: ByteArray, @JvmField val mimeType: String)

/**
 * A new or changed emoji: its shortcode, pack (Misskey's category), aliases, licence, sensitive and
 * local-only flags (which only Misskey's area sends) and (when it changes) image.
 */
data class EmojiDraft(
    @JvmField val shortcode: String,
    @JvmField val packName: String? = null,
    @JvmField val aliases: List<String> = emptyList(),
    @JvmField val license: String? = null,
    @JvmField val isSensitive: Boolean = false,
    @JvmField val localOnly: Boolean = false,
    @JvmField val image: ImageData? = null,
)

/** The text as one percent-encoded URL path segment. */
fun String.asURISegment(): String = android.net.Uri.encode(this)
