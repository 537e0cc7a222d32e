package unnamed

import java.util.concurrent.CancellationException
import retrofit2.HttpException

// The repository that manages the emoji storage through the server's admin API.
class EmojiAdminRepository(
    // The admin API to use.
    private val api: AdminApi
) : EmojisService {
    val features = setOf(
        ItemFlag.REMOTE,
        ItemFlag.COPY,
        ItemFlag.DISABLE,
        ItemFlag.REPLACE_IMAGE
    )

    // Lists the names of the emoji categories, sorted.
    suspend fun getLocalEmojiNames(): List<String> {
        return try {
            api.listEmojiCategories().mapNotNull { category ->
                category.name.takeUnless(String?::isNullOrBlank)
            }
        } catch (error: HttpException) {
            // Only a 500 triggers the fallback. Any other status, such as 401 or 404, reaches the
            // caller unchanged.
            if (error.code() != SERVER_ERROR) {
                throw error
            }
            // When the server fails on that route, falls back to
            // deduplicating the categories of the local emojis.
            val emojis = getLocalEmojis()
            emojis.mapNotNull { emoji ->
                emoji.category
            }.distinct()
        }.sortedWith(StringOrderComparator())
    }

    // Returns the emoji size limit of the instance, if the server provides it.
    suspend fun getEmojiUrl(): Int? {
        return api.getInstance().configuration()?.emojis?.sizeLimit?.toInt()
    }

    // Copies a remote `emoji` into the server with a `shortcode` and `category`.
    suspend fun copyEmoji(
        emoji: Emoji,
        shortcode: String,
        category: String?
    ): Emoji? {
        if (emoji.isLocal) {
            Exceptions.throwIllegalState(
                "The server's admin API doesn't copy its own emojis"
            )
            return null
        }
        val body = listOfNotNull(
            "type".textPart("copy"),
            "shortcode".textPart(shortcode.trim().trim(':')),
            category.trimToNull()?.run {
                "category".textPart(this)
            }
        )
        // A reply that can't be converted is reported and turned into null instead of an
        // exception.
        return EntityConverters.toAccountSource(api.updateEmoji(emoji.id, body)) ?: run {
                ErrorReporter.reportError("An emoji without its id")
                null
            }
    }

    // Creates a new emoji with the image read from a `draft`.
    suspend fun createEmoji(draft: EmojiDraft): Emoji? {
        // A new emoji needs its image.
        val image = draft.image
        if (image == null) {
            Exceptions.throwIllegalArgument(
                "A new emoji needs its image"
            )
            return null
        }
        // The lookup and cleanup below use this same normalized shortcode, so they find the emoji
        // that was sent.
        val shortcode = draft.shortcode.trim().trim(':')
        val body = listOfNotNull(
            "shortcode".textPart(shortcode),
            draft.packName.trimToNull()?.run {
                "category".textPart(this)
            },
            // The server expects the image as a file part.
            InlineImageDecoderKt.decodeInlineImage(image, "image")
        )
        try {
            // The answer isn't used; the emoji is fetched again below.
            api.createEmoji(body)
        } catch (error: HttpException) {
            // A server may reject an emoji whose image it couldn't decode
            // and still keep part of it, so that part is removed.
            if (error.code() == UNPROCESSABLE) {
                // This cleanup never throws except on cancellation, so the rethrow below still
                // carries the server's 422.
                removeEmojiByShortcode(shortcode)
            }
            throw error
        }
        // Fetches the emoji to have the url the server made.
        val created = api.listEmojis(
            "$LOCAL,shortcode:$shortcode",
            null,
            1
        ).let { EntityConverters.unwrapBody(it) as List<AdminCustomEmoji> }.firstNotNullOfOrNull { dto ->
            EntityConverters.toAccountSource(dto)
        } ?: run {
            ErrorReporter.reportError(
                "The emoji $shortcode wasn't there once made"
            )
            return null
        }
        // An emoji with an empty url renders like a broken image,
        // which is worse than nothing.
        if (created.url.isBlank()) {
            // The half-made emoji is removed before throwing, so the caller sees the same 422 as
            // when the server rejects the image outright.
            removeEmojiByShortcode(shortcode)
            throw EntityConverters.createError(
                UNPROCESSABLE,
                "Unprocessable Entity: the server couldn't read the image"
            )
        }
        return created
    }

    // Deletes a local `emoji` from the server.
    suspend fun deleteEmoji(emoji: Emoji) {
        if (!emoji.isLocal) {
            Exceptions.throwIllegalState(
                "The server's admin API doesn't delete the emojis of other " +
                    "servers, only disable them"
            )
            return
        }
        api.deleteEmoji(emoji.id)
    }

    // Lists only the emojis in use by this server.
    suspend fun getLocalEmojis(): List<Emoji> {
        return api.listEmojis(
            LOCAL,
            null,
            ALL
        ).let { EntityConverters.unwrapBody(it) as List<AdminCustomEmoji> }.mapNotNull { emoji ->
            EntityConverters.toAccountSource(emoji)
        }
    }

    // Lists the local emojis, which all come on the first page.
    suspend fun listRemoteEmojis(
        query: EmojiQuery,
        domain: String?
    ): AdminPage {
        // Any later page is empty.
        if (domain != null) {
            // A non-null domain is a page cursor here. This listing always fits in one page.
            return AdminPage(emptyList<Emoji>(), null)
        }
        // Filters the local emojis by shortcode and category.
        val shortcode = query.text?.trim()?.trim(':')
            ?.takeIf { it.isNotEmpty() }
        // Shortcodes match whole and ignore case, so "Blob" finds "blob" but "bl" finds nothing.
        // Categories must match exactly.
        val emojis = getLocalEmojis().filter { item ->
            (shortcode == null || item.shortcode
                .equals(shortcode, true)) &&
                (query.packName == null || item.category == query.packName)
        }
        // The total counts the emojis left after filtering.
        return AdminPage(
            emojis,
            null,
            emojis.size
        )
    }

    // Lists the emojis used by any remote server.
    suspend fun listDomainEmojis(
        query: EmojiQuery,
        domain: String?
    ): AdminPage {
        // Maps the search text to a server side filter.
        val filter = query.text?.trim()?.trim(':')?.takeIf(String::isNotEmpty)?.let { text ->
            when {
                '@' in text -> {
                    "domain:${text.substringBefore('@')}," +
                        "shortcode:${text.substringAfter('@')}"
                }
                '.' in text -> "domain:$text"
                else -> "domain:all,shortcode:$text"
            }
        } ?: "domain:all"
        // The server pages this call by shortcode and domain.
        val response = api.listEmojis(filter, domain, PAGE)
        // The text is read as "domain@shortcode". For example, "x.org@blob" becomes
        // "domain:x.org,shortcode:blob", "x.org" becomes "domain:x.org", "blob" becomes
        // "domain:all,shortcode:blob", and blank text becomes "domain:all".
        val body = EntityConverters.unwrapBody(response) as List<AdminCustomEmoji>
        // Filtering happens after paging, so a page can hold fewer than 50 emojis, or none, while
        // a next page still exists.
        val emojis = body.mapNotNull { emoji ->
            EntityConverters.toAccountSource(emoji)
        }.filter { item ->
            !item.isLocal && (query.packName == null ||
                item.category == query.packName)
        }
        return AdminPage(
            emojis,
            EntityConverters.findNextLinkOrNull(
                response,
                body,
                "max_shortcode_domain"
            )
        )
    }

    // Lists the emojis of remote servers or of this server.
    // The result comes split into pages to load one by one.
    suspend fun listEmojis(
        query: EmojiQuery,
        domain: String?
    ): AdminPage {
        // domainMode lists other servers' emojis. Otherwise this server's own emojis are listed.
        return if (query.otherServers) {
            listDomainEmojis(query, domain)
        } else {
            listRemoteEmojis(query, domain)
        }
    }

    // Replaces and categorizes a local `emoji` from a `draft`.
    // The shortcode of the draft should be the same of the emoji.
    suspend fun editEmoji(emoji: Emoji, draft: EmojiDraft): Emoji? {
        if (!emoji.isLocal) {
            Exceptions.throwIllegalState(
                "The server's admin API doesn't change the emojis of " +
                    "other servers"
            )
            return null
        }
        // Renaming doesn't fit on this route.
        val shortcode = draft.shortcode.trim().trim(':')
        // The comparison is exact and case-sensitive once the draft's shortcode is trimmed.
        if (shortcode != emoji.shortcode) {
            Exceptions.throwIllegalState(
                "The server's admin API doesn't rename emojis"
            )
            return null
        }
        val body = listOfNotNull(
            "type".textPart("modify"),
            // The category is sent even empty.
            "category".textPart(draft.packName?.trim().orEmpty()),
            draft.image?.let { InlineImageDecoderKt.decodeInlineImage(it, "image") }
        )
        return EntityConverters.toAccountSource(api.updateEmoji(emoji.id, body)) ?: run {
                ErrorReporter.reportError("An emoji without its id")
                null
            }
    }

    // Removes the local emoji with a `shortcode`, if it exists.
    // Ignores any failure, even leaving its data in the server.
    suspend fun removeEmojiByShortcode(
        shortcode: String
    ) {
        try {
            // Only an entry with a blank domain is taken, so a remote emoji with the same
            // shortcode is never removed.
            val dto = api.listEmojis(
                "$LOCAL,shortcode:$shortcode",
                null,
                1
            ).body()?.find { item ->
                item.domain.isNullOrBlank()
            }
            // A missing match or a missing id ends the removal quietly.
            val id = dto?.id ?: return
            api.deleteEmoji(id)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // Ignored.
        }
    }

    // Disables a remote `emoji`.
    // The admin API doesn't delete data of remote servers.
    suspend fun disableEmoji(emoji: Emoji): Emoji? {
        if (emoji.isLocal) {
            Exceptions.throwIllegalState(
                "The server's admin API doesn't disable its own emojis"
            )
            return null
        }
        val body = listOf(
            "type".textPart("disable")
        )
        return EntityConverters.toAccountSource(api.updateEmoji(emoji.id, body)) ?: run {
                ErrorReporter.reportError("An emoji without its id")
                null
            }
    }

    private companion object {
        // The filter to get only the local emojis.
        const val LOCAL = "domain:local"

        // The number of emojis per server page.
        const val PAGE = 50

        // The limit that asks for all the emojis at once.
        const val ALL = 0

        // The http status of a server that fails instead of answering.
        const val SERVER_ERROR = 500

        // The http status of an emoji whose image couldn't be read.
        const val UNPROCESSABLE = 422
    }
}
