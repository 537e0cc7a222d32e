package unnamed

import java.util.concurrent.CancellationException

// The repository that manages the emoji storage through the server's admin API.
class EmojiAdminRepository(
    // The admin API to use.
    private val api: AdminApi
) : EmojiRepository2 {
    override val features = setOf(
        ItemFlag.REMOTE,
        ItemFlag.COPY,
        ItemFlag.DISABLE,
        ItemFlag.REPLACE_IMAGE
    )

    // Lists the names of the emoji categories, sorted.
    override suspend fun getLocalEmojiNames(): List<String> {
        return try {
            api.listEmojiCategories().mapNotNull { category ->
                category.name.takeUnless(String?::isNullOrBlank)
            }
        } catch (error: HTTP_ERROR) {
            // Only a 500 triggers the fallback. Any other status, such as 401 or 404, reaches the
            // caller unchanged.
            if (error.code != SERVER_ERROR) {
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
    override suspend fun getEmojiUrl(): Int? {
        return api.getInstance().configuration()?.emojis?.sizeLimit
    }

    // Copies a remote `emoji` into the server with a `shortcode` and `category`.
    override suspend fun copyEmoji(
        emoji: Emoji,
        shortcode: String,
        category: String?
    ): Emoji? {
        if (emoji.isLocal) {
            throwIllegalState(
                "The server's admin API doesn't copy its own emojis"
            )
            return null
        }
        val body = listOfNotNull(
            "type".textPart("copy"),
            "shortcode".textPart(shortcode.trim().trimChar(':')),
            category.toNull()?.run {
                "category".textPart(this)
            }
        )
        // A reply that can't be converted is reported and turned into null instead of an
        // exception.
        return api.updateCustomEmoji(emoji.id, body)
            .toAccountSource() ?: run {
                reportError("An emoji without its id")
                null
            }
    }

    // Creates a new emoji with the image read from a `draft`.
    override suspend fun createEmoji(draft: EmojiDraft): Emoji? {
        // A new emoji needs its image.
        val image = draft.image
        if (image == null) {
            throwIllegalArgument(
                "A new emoji needs its image"
            )
            return null
        }
        // The lookup and cleanup below use this same normalized shortcode, so they find the emoji
        // that was sent.
        val shortcode = draft.shortcode.trim().trimChar(':')
        val body = listOfNotNull(
            "shortcode".textPart(shortcode),
            draft.category.toNull()?.run {
                "category".textPart(this)
            },
            // The server expects the image as a file part.
            image.decodeInlineImage("image")
        )
        try {
            // The answer isn't used; the emoji is fetched again below.
            api.createCustomEmojis(body)
        } catch (error: HTTP_ERROR) {
            // A server may reject an emoji whose image it couldn't decode
            // and still keep part of it, so that part is removed.
            if (error.code == UNPROCESSABLE) {
                // This cleanup never throws except on cancellation, so the rethrow below still
                // carries the server's 422.
                removeEmojiByShortcode(shortcode)
            }
            throw error
        }
        // Fetches the emoji to have the url the server made.
        val created = api.listCustomEmojis(
            "$LOCAL,shortcode:$shortcode",
            null,
            1
        ).unwrapBody().firstNotNullOfOrNull { dto ->
            dto.toAccountSource()
        } ?: run {
            reportError(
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
            throw createError(
                UNPROCESSABLE,
                "Unprocessable Entity: the server couldn't read the image"
            )
        }
        return created
    }

    // Deletes a local `emoji` from the server.
    override suspend fun deleteEmoji(emoji: Emoji) {
        if (!emoji.isLocal) {
            throwIllegalState(
                "The server's admin API doesn't delete the emojis of other " +
                    "servers, only disable them"
            )
            return
        }
        api.getCustomEmoji(emoji.id)
    }

    // Lists only the emojis in use by this server.
    suspend fun getLocalEmojis(): List<Emoji> {
        return api.listCustomEmojis(
            LOCAL,
            null,
            ALL
        ).unwrapBody().mapNotNull { emoji ->
            emoji.toAccountSource()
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
            return AdminPage(emptyList())
        }
        // Filters the local emojis by shortcode and category.
        val shortcode = query.query?.trim()?.trimChar(':')
            ?.takeIf { it.isNotEmpty() }
        // Shortcodes match whole and ignore case, so "Blob" finds "blob" but "bl" finds nothing.
        // Categories must match exactly.
        val emojis = getLocalEmojis().filter { item ->
            (shortcode == null || item.shortcode
                .equals(shortcode, true)) &&
                (query.category == null || item.category == query.category)
        }
        // The total counts the emojis left after filtering.
        return AdminPage(
            emojis,
            total = emojis.size
        )
    }

    // Lists the emojis used by any remote server.
    suspend fun listDomainEmojis(
        query: EmojiQuery,
        domain: String?
    ): AdminPage {
        // Maps the search text to a server side filter.
        val filter = query.query?.trim()?.trimChar(':')?.takeIf(String::isNotEmpty)?.let { text ->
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
        val response = api.listCustomEmojis(filter, domain, PAGE)
        // The text is read as "domain@shortcode". For example, "x.org@blob" becomes
        // "domain:x.org,shortcode:blob", "x.org" becomes "domain:x.org", "blob" becomes
        // "domain:all,shortcode:blob", and blank text becomes "domain:all".
        val body = response.unwrapBody()
        // Filtering happens after paging, so a page can hold fewer than 50 emojis, or none, while
        // a next page still exists.
        val emojis = body.mapNotNull { emoji ->
            emoji.toAccountSource()
        }.filter { item ->
            !item.isLocal && (query.category == null ||
                item.category == query.category)
        }
        return AdminPage(
            emojis,
            next = response.findNextLinkOrNull(
                body,
                "max_shortcode_domain"
            )
        )
    }

    // Lists the emojis of remote servers or of this server.
    // The result comes split into pages to load one by one.
    override suspend fun listEmojis(
        query: EmojiQuery,
        domain: String?
    ): AdminPage {
        // domainMode lists other servers' emojis. Otherwise this server's own emojis are listed.
        return if (query.domainMode) {
            listDomainEmojis(query, domain)
        } else {
            listRemoteEmojis(query, domain)
        }
    }

    // Replaces and categorizes a local `emoji` from a `draft`.
    // The shortcode of the draft should be the same of the emoji.
    override suspend fun editEmoji(emoji: Emoji, draft: EmojiDraft): Emoji? {
        if (!emoji.isLocal) {
            throwIllegalState(
                "The server's admin API doesn't change the emojis of " +
                    "other servers"
            )
            return null
        }
        // Renaming doesn't fit on this route.
        val shortcode = draft.shortcode.trim().trimChar(':')
        // The comparison is exact and case-sensitive once the draft's shortcode is trimmed.
        if (shortcode != emoji.shortcode) {
            throwIllegalState(
                "The server's admin API doesn't rename emojis"
            )
            return null
        }
        val body = listOfNotNull(
            "type".textPart("modify"),
            // The category is sent even empty.
            "category".textPart(draft.category?.trim().orEmpty()),
            draft.image?.decodeInlineImage("image")
        )
        return api.updateCustomEmoji(emoji.id, body)
            .toAccountSource() ?: run {
                reportError("An emoji without its id")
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
            val dto = api.listCustomEmojis(
                "$LOCAL,shortcode:$shortcode",
                null,
                1
            ).body?.find { item ->
                item.domain.isNullOrBlank()
            }
            // A missing match or a missing id ends the removal quietly.
            val id = dto?.id ?: return
            api.getCustomEmoji(id)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // Ignored.
        }
    }

    // Disables a remote `emoji`.
    // The admin API doesn't delete data of remote servers.
    override suspend fun disableEmoji(emoji: Emoji): Emoji? {
        if (emoji.isLocal) {
            throwIllegalState(
                "The server's admin API doesn't disable its own emojis"
            )
            return null
        }
        val body = listOf(
            "type".textPart("disable")
        )
        return api.updateCustomEmoji(emoji.id, body)
            .toAccountSource() ?: run {
                reportError("An emoji without its id")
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
