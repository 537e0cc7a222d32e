/*
 * Manages a server's custom emojis through a Pleroma admin API, where editable emojis live in
 * named packs of shortcode-to-file entries. Listing merges the server's custom emojis with every
 * pack's files into one sorted PackListing, which is kept in `listed` so later pages of a listing
 * can reuse it. A second cache, sharedPacks, holds pack names to files and decides when a missing
 * pack must be created first. Methods that change emojis call the admin API, then clear `listed`
 * and invalidate sharedPacks, and add and update end by reloading the full listing to return the
 * server's view of the result.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

public class PackManager(
    private val service: PleromaAdminApi,
    private val instance: TimedCache,
) : EmojisService {
    /**
     * emojis is sorted by pack name, then shortcode, and files maps each pack name to its
     * shortcode-to-file-name map, both as built by loadEmojis.
     */
    public class PackListing(
        public val emojis: List<Emoji>,
        public val files: Map<String, Map<String, String>>,
    )

    public val features: Set<ItemFlag> =
        setOf(ItemFlag.CATEGORY_REQUIRED, ItemFlag.RENAME, ItemFlag.REPLACE_IMAGE)

    /**
     * Filled by loadAllPacks and invalidated after each change, so later checks for a pack's
     * existence see the server's state.
     */
    private val sharedPacks =
        SharedPackCache { loadAllPacks() }

    /**
     * Volatile because suspend calls may resume on other threads; null means no listing is cached
     * and the next listEmojis call reloads.
     */
    @Volatile
    private var listed: PackListing? = null

    public suspend fun listPackNames(): List<String> {
        return sharedPacks.get().keys.toList()
    }

    /**
     * Any failure yields null, meaning no known limit, but cancellation is rethrown so coroutine
     * cancellation still propagates.
     */
    public suspend fun getUploadLimit(): Long? {
        return try {
            val data = instance.getCachedOrRefresh(false)
            data.get("upload_limit")?.asLong
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    public suspend fun addEmoji(draft: EmojiDraft): Emoji {
        // A blank or whitespace-only pack name is rejected; "  blobs " becomes "blobs".
        val pack =
            draft.packName?.trim()?.takeIf { it.isNotEmpty() }
                ?: throw IllegalArgumentException("Pleroma's emojis belong to packs")
        val image = requireNotNull(draft.image) { "A new emoji needs its image" }
        val shortcode = draft.shortcode.trim()
        // Creating a pack that is not in the cache first lets the upload target it.
        if (pack !in sharedPacks.get()) {
            ensurePackExists(pack)
        }
        uploadImage(pack, shortcode, image)
        // Reloads the whole listing so the returned emoji carries the URL and file name the server
        // assigned.
        return findEmoji(pack, shortcode)
    }

    public suspend fun listEmojis(
        query: EmojiQuery,
        cursor: String?,
    ): AdminPage {
        if (query.otherServers) {
            error("The server's admin API doesn't list the emojis of other servers")
        }
        // The cursor is a decimal offset; a non-numeric cursor restarts at 0.
        val offset = cursor?.toIntOrNull() ?: 0
        // A first page (null cursor) always reloads; later pages reuse the cached listing, or
        // reload if it was cleared.
        val listing = listed.takeIf { cursor != null } ?: loadEmojis()
        val text = query.text?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
        val matching =
            listing.emojis.filter { emoji ->
                if (text != null && text !in emoji.shortcode.lowercase()) return@filter false
                if (query.packName != null && query.packName != emoji.packName) return@filter false
                return@filter true
            }
        // With 250 matches and cursor "200", the page holds 50 emojis and next is 300, which is
        // not below 250, so no further cursor is returned.
        val page = matching.drop(offset).take(PAGE_SIZE)
        val next = offset + PAGE_SIZE
        return AdminPage(page, if (next < matching.size) next.toString() else null, matching.size)
    }

    public suspend fun updateEmoji(
        emoji: Emoji,
        draft: EmojiDraft,
    ): Emoji {
        val oldPack =
            emoji.packName
                ?: error("The server's admin API doesn't change emojis outside packs")
        val pack = draft.packName?.trim()?.takeIf { it.isNotEmpty() } ?: oldPack
        val shortcode = draft.shortcode.trim().takeIf { it.isNotEmpty() } ?: emoji.shortcode
        val image = draft.image
        // Branch order matters: an image in the same pack wins over a rename, and a same-pack
        // request with neither a new image nor a new shortcode matches nothing and only reloads.
        when {
            pack == oldPack && image != null -> {
                // Upload under a temporary name, delete the old emoji, then rename the upload.
                val absurd = "${shortcode}_${System.currentTimeMillis().toString(36)}"
                uploadImage(oldPack, absurd, image)
                service.deleteEmojiFile(oldPack, emoji.shortcode)
                service.updateEmojiFile(
                    oldPack,
                    EmojiFileRequest(
                        originalName = absurd,
                        newName = shortcode,
                        newFilename = shortcode.appendFileExtension(image.name),
                    ),
                )
            }

            pack == oldPack && shortcode != emoji.shortcode -> {
                // The file name comes from the cached listing or a fresh pack fetch; an unknown
                // shortcode raises a 404 error.
                val filename =
                    findPackFiles(oldPack)[emoji.shortcode] ?: throw EntityConverter.Companion.errorResponse(404, null)
                service.updateEmojiFile(
                    oldPack,
                    EmojiFileRequest(emoji.shortcode, shortcode, filename),
                )
            }

            // Without a new image, the new pack takes the old image by its URL.
            pack != oldPack && image == null -> {
                if (pack !in sharedPacks.get()) {
                    ensurePackExists(pack)
                }
                // The last URL segment, or the whole URL if it has no slash, is used only for its
                // extension.
                val filename = emoji.url.substringAfterLast('/', emoji.url)
                service.addEmojiFileFromUrl(
                    pack,
                    shortcode.asTextPart(),
                    shortcode.appendFileExtension(filename).asTextPart(),
                    emoji.url.asTextPart(),
                )
                // The old entry is deleted only after the copy succeeds, so a failed copy leaves
                // the original in place.
                service.deleteEmojiFile(oldPack, emoji.shortcode)
            }

            pack != oldPack -> {
                if (pack !in sharedPacks.get()) {
                    ensurePackExists(pack)
                }
                // The earlier branch handles a null image, so image is non-null here.
                uploadImage(pack, shortcode, image!!)
                service.deleteEmojiFile(oldPack, emoji.shortcode)
            }
        }
        return findEmoji(pack, shortcode)
    }

    public suspend fun deleteEmoji(emoji: Emoji) {
        val pack =
            emoji.packName
                ?: error("The server's admin API doesn't delete emojis outside packs")
        service.deleteEmojiFile(pack, emoji.shortcode)
        // Both caches are cleared so the next listing and pack check refetch.
        listed = null
        sharedPacks.invalidate()
    }

    /** The server's custom emojis by shortcode (LoadEmojisCoroutine). */
    public suspend fun loadCustomEmojis(): Map<String, CustomEmoji> =
        service.getCustomEmojis().filter { it.shortcode != null }.associateBy { it.shortcode!! }

    /** Every pack with its files, shortcode to file name (LoadEmojisCoroutine). */
    public suspend fun loadPacks(): Map<String, Map<String, String>> = loadAllPacks()

    /** The server's address the pack files lie under (LoadEmojisCoroutine). */
    public suspend fun resolveBaseUrl(custom: Collection<CustomEmoji>): String = findInstanceUrl(custom)

    /** Keeps a listing for the next page of [listEmojis]. */
    public fun setListed(listing: PackListing) {
        listed = listing
    }

    public suspend fun getSharedPacks(): Map<String, Map<String, String>> {
        return sharedPacks.get()
    }

    /**
     * Fetches custom emojis and all packs, derives the base URL, and builds emojis from three
     * sources: single-file packs, every pack entry, then custom emojis whose file is not yet
     * listed.
     */
    private suspend fun loadEmojis(): PackListing =
        coroutineScope {
            val custom = service.getCustomEmojis()
            val packs = loadAllPacks()
            val instanceUrl = findInstanceUrl(custom)
            // The packs that list each file.
            val owners = HashMap<String, MutableSet<String>>()
            for ((pack, files) in packs) {
                for (filename in files.values) owners.getOrPut(filename) { HashSet() }.add(pack)
            }
            val emojis = ArrayList<Emoji>()
            // Files already listed as an emoji.
            val inSharedPack = HashSet<String>()
            // A pack holding exactly one file is listed as an emoji named after the pack, with alt
            // text from a custom emoji whose URL path contains that file name.
            for ((pack, files) in packs.filterValues { it.size == 1 }) {
                val filename = files.values.first()
                val file = custom.firstOrNull { filename in (it.url?.toURI()?.pathSegments ?: emptyList()) }
                emojis +=
                    Emoji(
                        shortcode = pack,
                        displayName = pack,
                        url = "$instanceUrl/emoji/${pack.asURISegment()}/${filename.asURISegment()}",
                        packName = pack,
                        filename = filename,
                        altText = file?.shortcode,
                    )
                inSharedPack.add(filename)
            }
            for ((pack, files) in packs) {
                for ((shortcode, filename) in files) {
                    // A file already listed is skipped only in the pack whose name sorts first
                    // among its owners; for a file in single-file pack "a" and in pack "b", pack
                    // "a" skips it and "b" lists it again.
                    if (filename in inSharedPack && pack == owners[filename]?.minOrNull()) continue
                    inSharedPack.add(filename)
                    emojis +=
                        Emoji(
                            shortcode = shortcode,
                            displayName = shortcode,
                            url = "$instanceUrl/emoji/${pack.asURISegment()}/${filename.asURISegment()}",
                            packName = pack,
                            filename = filename,
                        )
                }
            }
            // A custom emoji is added unless its file (the URL's last segment) is listed already.
            for (file in custom) if (file.url?.toURI()?.pathSegments?.lastOrNull() !in inSharedPack) emojis += file.toEmoji()
            val result =
                PackListing(
                    emojis.sortedWith(compareBy({ it.packName }, { it.shortcode })),
                    packs,
                )
            // Stored so listEmojis can page through this result.
            listed = result
            result
        }

    // Takes the server's address from a custom emoji URL, else from the instance's "uri".
    private suspend fun findInstanceUrl(custom: Collection<CustomEmoji>): String {
        // A custom emoji URL of the form base + "/emoji/..." yields base; URLs without "/emoji/"
        // give an empty string and are passed over.
        custom.firstNotNullOfOrNull {
            it.url?.substringBefore("/emoji/", "")?.takeIf(String::isNotEmpty)
        }?.let { return it }
        val uri =
            try {
                instance.getCachedOrRefresh(false).get("uri")?.asString
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                throw IllegalStateException("The instance lookup failed", e)
            }
        // The instance uri is taken as a bare host, so the scheme is prepended.
        return "https://" + (uri ?: error("The instance has no uri"))
    }

    /**
     * Stops on a short page, once the count reaches the reported total, or after MAX_PACK_PAGES
     * pages. With total 120 and 50 per page, pages 1 and 2 are full and page 3 brings 20, ending
     * the loop; a missing total counts as 0 and stops after the first full page. A repeated pack
     * name overwrites the earlier entry.
     */
    suspend fun loadAllPacks(): Map<String, Map<String, String>> {
        // Reads the packs page by page, up to MAX_PACK_PAGES pages.
        val packs = LinkedHashMap<String, Map<String, String>>()
        var page = 1
        while (true) {
            val response = service.getEmojiPacks(page, PACKS_PAGE_SIZE)
            val fetched = response.packs.orEmpty()
            for ((name, manifest) in fetched) packs[name] = manifest.files.orEmpty()
            if (fetched.size < PACKS_PAGE_SIZE) break
            if (packs.size >= (response.total ?: 0) || page++ >= MAX_PACK_PAGES) break
        }
        return packs
    }

    suspend fun findPackFiles(pack: String): Map<String, String> {
        // Prefers the cached listing's files when non-empty, else fetches the pack's first page
        // with up to 10000 files.
        listed?.files?.get(pack)?.takeIf { it.isNotEmpty() }?.let { return it }
        return service.getEmojiPack(pack, 1, 10000).files.orEmpty()
    }

    suspend fun ensurePackExists(pack: String) {
        try {
            // close releases the response body, which is otherwise unused.
            service.createEmojiPack(pack).close()
        } catch (e: retrofit2.HttpException) {
            // An existing pack is fine.
            if (e.code() != 409) throw e
        } finally {
            // Runs even when creation fails, so the pack cache never outlives a creation attempt.
            sharedPacks.invalidate()
        }
    }

    suspend fun uploadImage(
        pack: String,
        shortcode: String,
        image: ImageData,
    ): Map<String, String> {
        val filename = shortcode.appendFileExtension(image.name)
        val result =
            service.addEmojiFile(
                pack,
                shortcode.asTextPart(),
                filename.asTextPart(),
                MultipartBody.Part.createFormData(
                    name = "file",
                    filename = filename,
                    body = image.bytes.toRequestBody(try {
                        // An unparsable MIME type leaves the part without a content type instead
                        // of failing the upload.
                        image.mimeType.toMediaType()
                    } catch (e: IllegalArgumentException) {
                        null
                    }),
                ),
            )
        listed = null
        sharedPacks.invalidate()
        return result
    }

    private suspend fun findEmoji(
        pack: String,
        shortcode: String,
    ): Emoji {
        listed = null
        sharedPacks.invalidate()
        // Clearing both caches first forces loadEmojis to refetch from the server; a missing
        // result raises a 404 error.
        return loadEmojis().emojis.firstOrNull { it.packName == pack && it.shortcode == shortcode }
            ?: throw EntityConverter.Companion.errorResponse(404, null)
    }

    companion object {
        /** The Pleroma admin API of [manager], which the instance-emoji loader (PleromaEmojisUrlLoader) calls. */
        fun emojiApiOf(manager: PackManager): PleromaAdminApi = manager.service

        private fun String.asTextPart(): RequestBody = toRequestBody("text/plain".toMediaTypeOrNull())

        // Appends the given file name's extension when it is short and alphanumeric.
        private fun String.appendFileExtension(filename: String): String {
            // "photo.PNG" gives "png", so "blob" becomes "blob.png"; a name without a dot, or an
            // extension like "jpeg~" or one over five characters, leaves the shortcode unchanged.
            val extension = filename.substringAfterLast('.', "").lowercase()
            return if (extension.length in 1..5 && extension.all { it.isLetterOrDigit() }) {
                "$this.$extension"
            } else {
                this
            }
        }

        private fun String.toURI(): okhttp3.HttpUrl? = toHttpUrlOrNull()

        /**
         * Page size of listEmojis, and the step between its cursor offsets.
         */
        public const val PAGE_SIZE: Int = 100
        /**
         * Pack page size of loadAllPacks; a page shorter than this ends the loop.
         */
        private const val PACKS_PAGE_SIZE = 50
        private const val MAX_PACK_PAGES = 100
    }
}
