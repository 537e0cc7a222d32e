/*
 * Publishes and edits posts that carry custom emoji by sending ActivityPub Create and Update
 * activities through remoteFetcher, rather than through the regular status API. Each public method
 * first resolves the emoji-capable account, then asks the server for a preview of the draft, and
 * buildPreview turns that preview into a Note. For an update, buildUpdate reshapes the Note's
 * attachments and tags before wrapActivity wraps it. Existing posts are found by paging the
 * outbox: getNextMaxId checks each cursor, and isSamePost matches each entry against the draft's
 * Note. Finally, the published status is read back through the regular API by id or by search.
 */
package unnamed

import kotlin.text.Regex
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.fenbevex.tusky.entity.Status
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Creates and updates native ActivityPub posts that use federated emoji.
 */
internal class FederatedEmojiPostService(
    retrofitConfig: RetrofitConfig,
    featureFlags: ServerInfoRepository,
    requestFactory: InstanceInfoRepository,
) {
    /**
     * Client used for every outbox read, preview request and activity post in this class; it is
     * also read by resolveEmojiAccount for its dispatcher.
     */
    val remoteFetcher = ActivityPubClient(
        retrofitConfig,
        featureFlags,
        requestFactory,
        Defaults2.DEFAULT,
    )
    /**
     * Clock read for the Note's published time and as the lower bound in getUpdatedTime.
     */
    private val accountLookup: () -> Long = { System.currentTimeMillis() }

    /**
     * Replaces a created ActivityPub post with a version that can carry the selected emoji.
     */
    suspend fun updatePost(
        sourceAccount: Account,
        api: ApiService,
        draft: ComposeRequest,
        createdPost: Status,
    ): Status {
        // Edits are not handled here and pass through unchanged; editPost covers them.
        if (draft.editedStatusId != null) {
            return createdPost
        }

        ApiUtils.logPostWarnings(draft)
        val localSourceAccount = Account.copyOf(sourceAccount)
        // Fails with an IllegalStateException when the account cannot post federated emoji, before
        // any status is fetched.
        val emojiAccount = resolveEmojiAccount(localSourceAccount)
        val createdUri = createdPost.id
        val createdFromServer = api.getStatus(createdUri)

        // The status must belong to the signed-in account, otherwise nothing is looked up in the
        // outbox or sent.
        if (createdFromServer.account.id != sourceAccount.accountId) {
            throw IllegalArgumentException("The created post belongs to another account")
        }
        // Locates the Create activity's object in the outbox by the status URI; the URI must share
        // the instance's origin, or findCreatedPost's require fails.
        val createActivity = findCreatedPost(
            localSourceAccount,
            emojiAccount,
            requireNotNull(createdFromServer.uri),
        )
        // Rebuilds the draft as a Note so the stored post can be compared with what the draft
        // would produce.
        val preparedPost = buildPreview(localSourceAccount, api, emojiAccount, draft)
        // Guards against overwriting a post whose content, audience or attachments no longer match
        // the draft, for example after it was edited elsewhere.
        if (!isSamePost(createActivity, preparedPost.note, draft)) {
            error("The post changed before its source could be restored")
        }
        val sourceText = ApiUtils.createTextJson(draft)
        // Skips sending an Update when the stored source text and emoji map already equal the
        // prepared ones, so repeated calls send nothing.
        if (createActivity["source"] == sourceText &&
            createActivity.parseEmojis() == preparedPost.emojis
        ) {
            return createdFromServer
        }
        // Starts from the stored Note so its id, published time and audience stay as stored; only
        // source, emoji, attachments, language, contentMap, generator and updated are replaced.
        val updatedNote = createActivity.deepCopy().apply {
            add("source", sourceText)
            add("emoji", ApiUtils.mapToJson(preparedPost.emojis))
            // Preview attachments carry width, height and blurhash, which the stored object may
            // lack; isSamePost has already checked that both sides give the same url, mediaType,
            // description and blurhash for each attachment.
            add("attachment", preparedPost.note["attachment"].deepCopy())
            // Absent fields in the prepared Note are removed, so a language dropped from the draft
            // does not linger in the update.
            listOf("language", "contentMap").forEach { field ->
                val value = preparedPost.note[field]
                if (value == null) {
                    remove(field)
                } else {
                    add(field, value.deepCopy())
                }
            }
            preparedPost.note["generator"]?.let {
                add("generator", it.deepCopy())
            }
            // Keeps updated strictly later than the stored updated or published time.
            addProperty("updated", getUpdatedTime(createActivity))
        }
        val updateActivity = updatedNote.buildUpdate(emojiAccount)
        // readBody is false because the result is read back by id rather than from the response.
        remoteFetcher.postAction(
            localSourceAccount,
            emojiAccount,
            federatedEmojiVisibility,
            updateActivity,
            readBody = false,
        )
        // Refetches by id so the returned status reflects the Update.
        return api.getStatus(createdFromServer.id)
    }

    /**
     * Produces an Update activity from a Note without modifying the receiver: attachments and tags
     * are rebuilt on a deep copy.
     */
    private fun JsonObject.buildUpdate(
        emojiAccount: ResolvedAccount,
    ): JsonObject {
        val newUncheckedValue = deepCopy()
        val newUncheckedValue2 = JsonArray()
        // Each attachment entry must be a JSON object; any other element makes asJsonObject throw.
        for (it in ApiUtils.getArray(this, "attachment") ?: JsonArray()) {
            val newUncheckedValue3 = it.asJsonObject.deepCopy()
            val url = ApiUtils.getStringField(newUncheckedValue3, "url")
            // Attachments whose url is already an array (as buildUpdate itself writes) have no
            // string url and are copied unchanged.
            if (url != null) {
                // Wraps the plain attachment URL in a Link object carrying the media metadata.
                val jsonObject = JsonObject()
                jsonObject.addProperty("type", "Link")
                jsonObject.addProperty("href", url)
                val value = ApiUtils.getStringField(newUncheckedValue3, "mediaType")
                // An attachment without mediaType gets the generic binary type on its Link, while
                // the attachment itself keeps no mediaType field.
                val sink = value ?: "application/octet-stream"
                jsonObject.addProperty("mediaType", sink)
                val value2 = newUncheckedValue3["width"]
                value2?.let {
                    jsonObject.add("width", it.deepCopy())
                }
                val value3 = newUncheckedValue3["height"]
                value3?.let {
                    jsonObject.add("height", it.deepCopy())
                }
                val jsonArray = JsonArray()
                jsonArray.add(jsonObject)
                // Width and height move from the attachment onto the Link, so they appear only
                // once.
                newUncheckedValue3.add("url", jsonArray)
                newUncheckedValue3.remove("width")
                newUncheckedValue3.remove("height")
            }
            newUncheckedValue2.add(newUncheckedValue3)
        }
        newUncheckedValue.add("attachment", newUncheckedValue2)
        // Ordered set of normalised hashtag names; a name seen twice is kept once at its first
        // position.
        val linkedHashSet = LinkedHashSet<String>()
        val newUncheckedValue4 = JsonArray()
        for (it in ApiUtils.getArray(this, "tag") ?: JsonArray()) {
            // Entries that are not objects, including plain hashtag strings added by an earlier
            // buildUpdate, are dropped here and derived again below, so they do not pile up across
            // repeated updates.
            val jsonObject = it as? JsonObject ?: continue
            val newUncheckedValue5 = jsonObject.deepCopy()
            when (ApiUtils.getStringField(newUncheckedValue5, "type")) {
                "Emoji" -> {
                    val value4 = ApiUtils.getStringField(newUncheckedValue5, "name")
                    value4?.let {
                        // Emoji tag names lose their surrounding colons, for example ":blob:"
                        // becomes "blob".
                        newUncheckedValue5.addProperty("name", it.trim(':'))
                    }
                }
                "Hashtag" -> {
                    val value5 = ApiUtils.getStringField(newUncheckedValue5, "name")
                    if (value5 != null) {
                        // For example "#Kotlin" and "#kotlin" both become "kotlin" and are listed
                        // once.
                        val lowercase = value5.removePrefix("#").lowercase(Locale.ROOT)
                        linkedHashSet.add(lowercase)
                    }
                }
            }
            newUncheckedValue4.add(newUncheckedValue5)
        }
        // Hashtag names are also listed as plain strings.
        for (item in linkedHashSet) {
            newUncheckedValue4.add(item)
        }
        newUncheckedValue.add("tag", newUncheckedValue4)
        // The activity's to and cc lists are copied from the rebuilt Note.
        return wrapActivity("Update", newUncheckedValue, emojiAccount)
    }

    /**
     * Publishes the draft as a Create activity, or replaces the post being edited with an Update activity.
     */
    suspend fun editPost(
        sourceAccount: Account,
        api: ApiService,
        draft: ComposeRequest,
    ): Status {
        ApiUtils.logPostWarnings(draft)
        val localSourceAccount = Account.copyOf(sourceAccount)
        val emojiAccount = resolveEmojiAccount(localSourceAccount)
        val preparedPost = buildPreview(localSourceAccount, api, emojiAccount, draft)
        // A null edited id means a new post: it is published with Create; otherwise the existing
        // post is replaced with Update.
        val editedId = draft.editedStatusId
        if (editedId == null) {
            val createActivity = wrapActivity("Create", preparedPost.note, emojiAccount)
            // readBody is true here because the created post's URI is taken from the response.
            val response = remoteFetcher.postAction(
                localSourceAccount,
                emojiAccount,
                federatedEmojiVisibility,
                createActivity,
                readBody = true,
            )
            // The response's object may be a bare URI string or an embedded object with an id;
            // either is accepted, and anything else is an IOException.
            val postUri = ApiUtils.getStringField(response, "object")
                ?: ApiUtils.getObjectField(response, "object")?.let { ApiUtils.getStringField(it, "id") }
                ?: throw IOException("The outbox did not return the created post")
            return findStatusByUri(api, emojiAccount, postUri)
        }

        val editedStatus = api.getStatus(editedId)
        // The ownership check throws IllegalArgumentException before the outbox is searched.
        require(editedStatus.account.id == sourceAccount.accountId) { "Only your own posts can be edited" }
        // Edits need the stored Note from the outbox, so a post that has dropped out of the outbox
        // cannot be edited this way.
        val currentNote = findCreatedPost(localSourceAccount, emojiAccount, requireNotNull(editedStatus.uri))
        // Only objects of type Note pass; any other stored type is refused.
        require(ApiUtils.getStringField(currentNote, "type") == "Note") {
            "Polls cannot be edited with federated emoji"
        }
        // The quote target must stay the same; adding, removing or changing quoteUrl is refused.
        require(
            ApiUtils.getStringField(currentNote, "quoteUrl") ==
                ApiUtils.getStringField(preparedPost.note, "quoteUrl"),
        ) {
            "Changing a quote is not supported"
        }
        val updatedNote = currentNote.deepCopy()
        // Every listed field is taken from the prepared Note, or removed when the preview did not
        // produce it; the id, published, audience, context and reply fields stay as stored.
        for (field in listOf(
            "content", "summary", "sensitive", "attachment", "tag",
            "emoji", "source", "language", "contentMap", "generator",
        )) {
            val value = preparedPost.note[field]
            if (value == null) {
                updatedNote.remove(field)
            } else {
                updatedNote.add(field, value.deepCopy())
            }
        }
        // Keeps updated strictly later than the stored updated or published time.
        updatedNote.addProperty("updated", getUpdatedTime(currentNote))
        updatedNote.add("source", ApiUtils.createTextJson(draft))
        val updateActivity = updatedNote.buildUpdate(emojiAccount)
        remoteFetcher.postAction(
            localSourceAccount,
            emojiAccount,
            federatedEmojiVisibility,
            updateActivity,
            readBody = false,
        )
        // Reads the post back by its existing id after the Update.
        return api.getStatus(editedId)
    }

    /**
     * Builds the Note for a draft from a server preview plus lookups of mentioned accounts, the
     * reply target and the quoted post, and returns it with the shortcode-to-URL emoji map.
     * Invalid or incomplete server data raises IOException.
     */
    private suspend fun buildPreview(
        sourceAccount: Account,
        api: ApiService,
        emojiAccount: ResolvedAccount,
        draft: ComposeRequest,
    ): PreparedEmojis {
        val request = JsonObject()
        request.addProperty("status", draft.content)
        request.addProperty("spoiler_text", draft.spoilerText)
        request.addProperty("visibility", draft.visibility)
        request.addProperty("sensitive", draft.isSensitive)
        request.addProperty("preview", true)
        val contentType = draft.mediaType.orEmpty()
        // A missing or blank content type is sent as text/plain.
        request.addProperty("content_type", if (contentType.isBlank()) "text/plain" else contentType)
        draft.inReplyToId?.let { request.addProperty("in_reply_to_id", it) }
        draft.quoteId?.let { request.addProperty("quote_id", it) }
        draft.language?.let { request.addProperty("language", it) }
        request.add("media_ids", ApiUtils.listToJson(draft.mediaAttachments.orEmpty()))
        // The preview supplies rendered HTML, mentions, hashtags, emoji, attachments and the
        // conversation context without publishing anything.
        val preview = remoteFetcher.fetchPreview(sourceAccount, emojiAccount, request)
        val content = ApiUtils.getStringField(preview, "content")
            ?: throw IOException("The preview has no formatted content")

        // ActivityPub actor id -> acct of every mentioned account
        val mentions = LinkedHashMap<String, String>()
        for (element in ApiUtils.getArray(preview, "mentions") ?: JsonArray()) {
            val mention = element.asJsonObject
            val accountId = ApiUtils.getStringField(mention, "id")
                ?: throw IOException("The preview has an invalid mention")
            // Each mention costs one account lookup to get its ActivityPub id; a mention with no
            // http(s) id aborts the whole preview.
            val account = api.account(accountId)
            val actorId = account.pleromaAccount?.apId?.takeIf { ApiUtils.isHttpUrl(it) }
                ?: throw IOException("The mentioned account has no ActivityPub id")
            // A mention without acct falls back to the account's username.
            mentions[actorId] = ApiUtils.getStringField(mention, "acct") ?: account.username
        }

        // Resolves the reply target to its actionable status before its author and URI are read.
        val replyTarget = draft.inReplyToId?.let { api.getStatus(it).actionableStatus }
        val context = ApiUtils.getObjectField(preview, "pleroma")
            ?.let { ApiUtils.getStringField(it, "context") }
            ?.takeUnless { it.isBlank() }
        // Replies need a conversation context so the Note threads with the target.
        if (replyTarget != null && context == null) {
            throw IOException("The reply preview has no conversation context")
        }
        val replyAuthor = replyTarget?.account?.pleromaAccount?.apId?.takeIf { ApiUtils.isHttpUrl(it) }
        if (replyTarget != null && replyAuthor == null) {
            throw IOException("The reply author has no ActivityPub id")
        }

        val recipients = ArrayList(mentions.keys)
        // The reply author is addressed for public and unlisted posts, and for direct posts only
        // when the target was itself direct; private replies reach the author only through a
        // mention.
        if (replyAuthor != null &&
            (
                listOf("public", "unlisted").contains(draft.visibility) ||
                    draft.visibility == "direct" && replyTarget?.visibility == Status.Visibility.DIRECT
                )
        ) {
            recipients.add(replyAuthor)
        }
        // For example, a public post mentioning A has to = [Public, A] and cc = [followers]; the
        // same post as unlisted has to = [followers, A] and cc = [Public].
        val (to, cc) = when (draft.visibility) {
            "direct" -> Pair(recipients, emptyList<String>())
            "public" -> Pair(
                listOf("https://www.w3.org/ns/activitystreams#Public") + recipients,
                listOf(emojiAccount.followers.toString()),
            )
            "private" -> Pair(listOf(emojiAccount.followers.toString()) + recipients, emptyList<String>())
            "unlisted" -> Pair(
                listOf(emojiAccount.followers.toString()) + recipients,
                listOf("https://www.w3.org/ns/activitystreams#Public"),
            )
            else -> error("Unsupported post audience")
        }
        // Only the direct case can leave to empty, since every other branch includes followers or
        // Public.
        require(to.isNotEmpty()) { "A direct post needs at least one recipient" }

        val emojis = LinkedHashMap<String, String>()
        for (element in ApiUtils.getArray(preview, "emojis") ?: JsonArray()) {
            val emoji = element.asJsonObject
            val shortcode = ApiUtils.getStringField(emoji, "shortcode")
                ?: throw IOException("Invalid preview emoji")
            val url = ApiUtils.getStringField(emoji, "url")?.takeIf { ApiUtils.isHttpUrl(it) }
                ?: throw IOException("Invalid preview emoji URL")
            emojis[shortcode] = url
        }
        // Inline emoji are only kept when the text or spoiler actually uses them.
        val text = "${draft.content} ${draft.spoilerText}"
        // Inline emoji always have their shortcode and URL validated, but are added only when
        // ":shortcode:" appears in the content or spoiler text; a match replaces any preview URL
        // under the same shortcode.
        for (emoji in draft.emojis) {
            require(shortcodeRegex.matches(emoji.shortcode) && ApiUtils.isHttpUrl(emoji.url)) {
                "Invalid inline emoji"
            }
            if (text.contains(":" + emoji.shortcode + ":")) {
                emojis[emoji.shortcode] = emoji.url
            }
        }

        // Tags are ordered as mentions, hashtags, then emoji, with each mention named "@acct" and
        // each hashtag "#name".
        val tags = JsonArray()
        for ((href, acct) in mentions) {
            val mention = JsonObject()
            mention.addProperty("type", "Mention")
            mention.addProperty("href", href)
            mention.addProperty("name", "@$acct")
            tags.add(mention)
        }
        for (element in ApiUtils.getArray(preview, "tags") ?: JsonArray()) {
            val tag = element.asJsonObject
            val hashtag = JsonObject()
            hashtag.addProperty("type", "Hashtag")
            val name = ApiUtils.getStringField(tag, "name") ?: throw IOException("Invalid hashtag")
            hashtag.addProperty("name", "#$name")
            ApiUtils.getStringField(tag, "url")?.let { hashtag.addProperty("href", it) }
            tags.add(hashtag)
        }
        for ((shortcode, url) in emojis) {
            tags.add(ApiUtils.createEmojiTag(shortcode, url))
        }

        val note = JsonObject()
        note.addProperty("type", "Note")
        note.addProperty("content", content)
        note.addProperty("summary", ApiUtils.getStringField(preview, "spoiler_text") ?: draft.spoilerText)
        note.addProperty("sensitive", preview["sensitive"]?.asBoolean ?: draft.isSensitive)
        // The published time comes from the local clock, so it can differ from the server's own
        // clock.
        note.addProperty("published", ApiUtils.formatIsoDate(accountLookup()))
        note.addProperty("attributedTo", emojiAccount.actor.toString())
        // Duplicate addresses, such as a mention that is also the reply author, are removed while
        // keeping first-seen order.
        note.add("to", ApiUtils.listToJson(to.toSet().toList()))
        note.add("cc", ApiUtils.listToJson(cc.distinct()))
        note.add("tag", tags)
        note.add("emoji", ApiUtils.mapToJson(emojis))
        note.add("source", ApiUtils.createTextJson(draft))

        val previewAttachments = ApiUtils.getArray(preview, "media_attachments") ?: JsonArray()
        // The preview must return exactly one attachment per draft media id, otherwise the post is
        // refused.
        if (previewAttachments.size() != draft.mediaAttachments.orEmpty().size) {
            error("The preview omitted an attachment")
        }
        val attachments = JsonArray()
        for (element in previewAttachments) {
            val attachment = element.asJsonObject
            // remote_url is preferred over url, and the chosen value must be http(s).
            val url = (
                ApiUtils.getStringField(attachment, "remote_url")
                    ?: ApiUtils.getStringField(attachment, "url")
                )
                ?.takeIf { ApiUtils.isHttpUrl(it) }
                ?: throw IOException("Invalid attachment URL")
            val mimeType = ApiUtils.getObjectField(attachment, "pleroma")
                ?.let { ApiUtils.getStringField(it, "mime_type") }
                ?: throw IOException("Missing attachment MIME type")
            val document = JsonObject()
            document.addProperty("type", "Document")
            document.addProperty("id", ApiUtils.getStringField(attachment, "id"))
            document.addProperty("url", url)
            document.addProperty("mediaType", mimeType)
            // The attachment description becomes the Document's name; parseAttachments later reads
            // summary first and falls back to name.
            document.addProperty("name", ApiUtils.getStringField(attachment, "description"))
            ApiUtils.getStringField(attachment, "blurhash")?.let { document.addProperty("blurhash", it) }
            // Dimensions come from meta.original only when both objects exist; each is copied
            // separately.
            ApiUtils.getObjectField(attachment, "meta")
                ?.let { ApiUtils.getObjectField(it, "original") }
                ?.let { original ->
                    original["width"]?.let { document.add("width", it.deepCopy()) }
                    original["height"]?.let { document.add("height", it.deepCopy()) }
                }
            attachments.add(document)
        }
        note.add("attachment", attachments)
        if (context != null) {
            note.addProperty("context", context)
        }
        if (replyTarget != null) {
            val replyUri = replyTarget.uri
            if (replyUri != null) {
                // A reply URI must be http(s), otherwise require throws IllegalArgumentException.
                require(ApiUtils.isHttpUrl(replyUri))
                note.addProperty("inReplyTo", replyUri)
            }
        }
        // A reply target without a URI fails here even though the block above only skips it.
        if (replyTarget != null && replyTarget.uri == null) {
            throw IOException("The reply target has no ActivityPub id")
        }
        val quoteId = draft.quoteId
        if (quoteId != null) {
            // Quoting costs one status lookup to get the quoted post's http(s) URI.
            val quoteUri = api.getStatus(quoteId).uri?.takeIf { ApiUtils.isHttpUrl(it) }
                ?: throw IOException("The quote has no ActivityPub id")
            note.addProperty("quoteUrl", quoteUri)
        }

        // The draft's language wins over the preview's; contentMap then maps that single language
        // to the rendered content.
        val language = draft.language ?: ApiUtils.getStringField(preview, "language")
        if (language != null) {
            note.addProperty("language", language)
            val contentMap = JsonObject()
            contentMap.addProperty(language, content)
            note.add("contentMap", contentMap)
        }
        // The preview's application, when present, becomes the Note's generator.
        val application = ApiUtils.getObjectField(preview, "application")
        if (application != null) {
            val generator = JsonObject()
            generator.addProperty("type", "Application")
            generator.addProperty("name", ApiUtils.getStringField(application, "name"))
            ApiUtils.getStringField(application, "website")?.let { generator.addProperty("url", it) }
            note.add("generator", generator)
        }
        return PreparedEmojis(note, emojis)
    }

    /**
     * Looks through the outbox for a post matching the draft that was published no earlier than [createdAt].
     */
    suspend fun findOutboxPost(
        sourceAccount: Account,
        api: ApiService,
        draft: ComposeRequest,
        createdAt: Long,
    ): Status? {
        ApiUtils.logPostWarnings(draft)
        val localSourceAccount = Account.copyOf(sourceAccount)
        val emojiAccount = resolveEmojiAccount(localSourceAccount)
        val draftPost = buildPreview(localSourceAccount, api, emojiAccount, draft).note
        // Cursors already followed; seeing one again raises IOException instead of looping.
        val cursors = mutableSetOf<String>()
        var page = remoteFetcher.fetchPage(localSourceAccount, emojiAccount, null)
        while (true) {
            val orderedItems = ApiUtils.getArray(page, "orderedItems")
                ?: throw IOException("Incomplete ActivityPub outbox page")
            // An empty page ends the search with no match.
            if (orderedItems.isEmpty()) {
                return null
            }

            var containsOlderPost = false
            for (item in orderedItems) {
                val wrapper = item as? JsonObject ?: throw IOException("Invalid outbox entry")
                // Only Create entries by the emoji account's actor are compared; other entries are
                // skipped.
                if (ApiUtils.getStringField(wrapper, "type") != "Create") {
                    continue
                }
                val post = ApiUtils.getObjectField(wrapper, "object")
                    ?: throw IOException("Incomplete outbox object")
                if (ApiUtils.getStringField(post, "attributedTo") != emojiAccount.actor.toString()) {
                    continue
                }
                val publishedAt = ApiUtils.parseDateToMillis(ApiUtils.getStringField(post, "published"))
                    ?: throw IOException("The outbox post has no publication time")
                // Posts published before createdAt never match, but they mark the page so that no
                // further page is read.
                if (publishedAt < createdAt) {
                    containsOlderPost = true
                    continue
                }
                // The first matching post on a page wins, and it is returned as a status found by
                // URI search.
                if (isSamePost(post, draftPost, draft)) {
                    val postUri = ApiUtils.getStringField(post, "id")
                        ?: throw IOException("Missing post identifier")
                    return findStatusByUri(api, emojiAccount, postUri)
                }
            }
            // Once a page holds an older post, the search returns null instead of reading the next
            // page.
            if (containsOlderPost) {
                return null
            }
            // A page without a next link ends the search with no match.
            val nextCursor = getNextMaxId(page, emojiAccount) ?: return null
            if (!cursors.add(nextCursor)) {
                throw IOException("Could not finish looking for the earlier post")
            }
            page = remoteFetcher.fetchPage(localSourceAccount, emojiAccount, nextCursor)
        }
    }

    private suspend fun findCreatedPost(
        sourceAccount: Account,
        emojiAccount: ResolvedAccount,
        postUri: String,
    ): JsonObject {
        // The URI must share scheme, host and port with the instance, so only local posts are
        // searched for.
        require(
            postUri.toHttpUrlOrNull()?.run {
                scheme == emojiAccount.instance.scheme && host == emojiAccount.instance.host &&
                    port == emojiAccount.instance.port
            } == true,
        )
        var cursor: String? = null
        val seenCursors = mutableSetOf<String>()
        // Reads at most 100 outbox pages.
        for (i in 1..100) {
            val postPage = remoteFetcher.fetchPage(sourceAccount, emojiAccount, cursor)
            val items = ApiUtils.getArray(postPage, "orderedItems")
                ?: throw IOException("Incomplete ActivityPub outbox page")
            for (item in items) {
                val wrapper = item as? JsonObject ?: throw IOException("Invalid outbox entry")
                // Entries whose object is not an embedded JSON object are skipped without error.
                val post = ApiUtils.getObjectField(wrapper, "object") ?: continue
                if (ApiUtils.getStringField(wrapper, "type") == "Create" &&
                    ApiUtils.getStringField(post, "id") == postUri &&
                    ApiUtils.getStringField(post, "attributedTo") == emojiAccount.actor.toString()
                ) {
                    return post
                }
            }
            // Running out of items or next links before a match raises IllegalStateException,
            // meaning the post has left the outbox.
            if (items.isEmpty()) {
                error("The post is no longer in your outbox")
            }
            val nextCursor = getNextMaxId(postPage, emojiAccount)
                ?: error("The post is no longer in your outbox")
            cursor = nextCursor
            // A repeated cursor means the pages would loop, so the search stops with IOException.
            if (!seenCursors.add(nextCursor)) {
                throw IOException("Could not finish reading your outbox")
            }
        }
        // Reached only after 100 pages without a match.
        throw IOException("Could not find the complete post in your outbox")
    }

    /**
     * Maps a post URI to a Status through the search API, after checking that the URI belongs to
     * the instance.
     */
    private suspend fun findStatusByUri(
        api: ApiService,
        emojiAccount: ResolvedAccount,
        postUri: String,
    ): Status {
        val url = postUri.toHttpUrlOrNull()
        check(
            url != null && url.scheme == emojiAccount.instance.scheme &&
                url.host == emojiAccount.instance.host && url.port == emojiAccount.instance.port,
        ) {
            "The outbox returned a foreign object"
        }
        return api.search(postUri, "statuses", limit = 1)
            .statuses
            .singleOrNull {
                // Exactly one result must have this URI and the emoji account's actor; none, or
                // more than one, gives IOException.
                it.uri == postUri && it.account.pleromaAccount?.apId == emojiAccount.actor.toString()
            }
            ?: throw IOException("Could not retrieve the published post")
    }

    /**
     * Returns an ISO time for the Update. For example, with the clock at 1000 and the stored
     * updated time at 5000, it returns 5001; without a parseable stored time the clock value is
     * used.
     */
    private fun getUpdatedTime(post: JsonObject): String {
        val longValue = accountLookup()
        val result = ApiUtils.getStringField(post, "updated") ?: ApiUtils.getStringField(post, "published")
        // Must be later than the post's last change even when the local clock lags behind.
        return ApiUtils.formatIsoDate(
            maxOf(
                longValue,
                (ApiUtils.parseDateToMillis(result) ?: 0L) + 1L,
            ),
        )
    }

    /**
     * Resolution runs on the client's dispatcher and passes force = true.
     */
    private suspend fun resolveEmojiAccount(
        sourceAccount: Account,
    ): ResolvedAccount =
        withContext(remoteFetcher.dispatcher) {
            remoteFetcher.resolveAccount(
                sourceAccount,
                federatedEmojiVisibility,
                force = true,
            )
        } ?: error("Federated emoji posts are unavailable for this account")

    companion object {

        @JvmField
        val federatedEmojiVisibility = Capability.FEDERATED_EMOJI_OUTBOX

        // matches() needs the whole shortcode to be one or more ASCII letters, digits, underscores
        // or hyphens, so colons or spaces are refused.
        val shortcodeRegex = Regex("[A-Za-z0-9_-]+")

        // Reads the max_id cursor from an outbox page's next link. It returns null when there is
        // no next link, and throws IOException when the link is malformed, has the wrong origin or
        // carries no cursor.
        fun getNextMaxId(
            response: JsonObject?,
            account: ResolvedAccount,
        ): String? {
            val getStringField = ApiUtils.getStringField(response, "next") ?: return null
            val url = getStringField.toHttpUrlOrNull() ?: throw IOException("Invalid outbox pagination")
            // The next link must share the instance's scheme, host and port and the outbox's path,
            // and must carry no user name or password.
            if (url.scheme != account.instance.scheme ||
                url.host != account.instance.host ||
                url.port != account.instance.port ||
                url.encodedPath != account.outbox.encodedPath ||
                url.username.isNotEmpty() ||
                url.password.isNotEmpty()
            ) {
                throw IOException("Invalid outbox pagination origin")
            }
            // For example, a next link ending in "outbox?max_id=abc" yields "abc"; a blank or
            // missing max_id throws.
            return url.queryParameter("max_id")?.takeUnless { it.isBlank() }
                ?: throw IOException("Missing outbox cursor")
        }

        // Maps each Emoji tag's colon-trimmed name to its icon URL; non-object entries and tags
        // missing a name or icon URL are ignored, and a later duplicate name overwrites an earlier
        // one.
        fun JsonObject.parseEmojis(): Map<String, String> =
            (ApiUtils.getArray(this, "tag") ?: JsonArray())
                .mapNotNull { element ->
                    val tag = element as? JsonObject
                    if (tag == null || ApiUtils.getStringField(tag, "type") != "Emoji") {
                        null
                    } else {
                        val shortcode = ApiUtils.getStringField(tag, "name")?.trim(':')
                        val url = shortcode
                            ?.let { ApiUtils.getObjectField(tag, "icon") }
                            ?.let { ApiUtils.getStringField(it, "url") }
                        if (shortcode != null && url != null) shortcode to url else null
                    }
                }
                .toMap()

        // Reduces each attachment to url, mediaType, description and blurhash, so the Document
        // form from buildPreview and the Link-array form from buildUpdate compare equal.
        fun JsonObject.parseAttachments() = (ApiUtils.getArray(this, "attachment") ?: JsonArray()).map {
            val attachment = it.asJsonObject
            // The url is either a plain string or, as written by buildUpdate, the href of the
            // first element in a url array.
            val getStringField = ApiUtils.getStringField(attachment, "url")
                ?: ApiUtils.getArray(attachment, "url")?.firstOrNull()
                    ?.let { link -> ApiUtils.getStringField(link.asJsonObject, "href") }
            val getStringField2 = ApiUtils.getStringField(attachment, "mediaType")
            val getStringField3 = ApiUtils.getStringField(attachment, "summary")
                ?: ApiUtils.getStringField(attachment, "name")
            listOf(getStringField, getStringField2, getStringField3, ApiUtils.getStringField(attachment, "blurhash"))
        }

        // Wraps an object in an activity whose actor is the emoji account; to and cc are copied
        // from the object, and a JSON-LD context carrying its language is added only when the
        // object has a language.
        fun wrapActivity(
            type: String,
            operation: JsonObject,
            emojiAccount: ResolvedAccount,
        ): JsonObject = JsonObject().apply {
            addProperty("type", type)
            addProperty("actor", emojiAccount.actor.toString())
            add("to", (operation["to"] ?: JsonArray()).deepCopy())
            add("cc", (operation["cc"] ?: JsonArray()).deepCopy())
            add("object", operation)
            val getStringField = ApiUtils.getStringField(operation, "language")
            if (getStringField != null) {
                add("@context", JsonArray().apply {
                    add("https://www.w3.org/ns/activitystreams")
                    add(JsonObject().apply { addProperty("@language", getStringField) })
                })
            }
        }

        // Decides whether a stored Note matches the draft's prepared Note. The context is compared
        // only for replies, summary null and "" count as equal, and a JSON null contentMap counts
        // as absent. The emoji check is one-sided: the draft may add emoji the stored post lacks,
        // but every stored shortcode and URL must appear in the draft. Attachments must match in
        // the same order.
        fun isSamePost(
            sourcePost: JsonObject,
            draftPost: JsonObject,
            draft: ComposeRequest,
        ): Boolean =
            ApiUtils.getStringField(sourcePost, "type") == ApiUtils.getStringField(draftPost, "type") &&
                ApiUtils.getStringField(sourcePost, "content") == ApiUtils.getStringField(draftPost, "content") &&
                (ApiUtils.getStringField(sourcePost, "summary") ?: "") ==
                (ApiUtils.getStringField(draftPost, "summary") ?: "") &&
                sourcePost["sensitive"]?.asBoolean == draftPost["sensitive"]?.asBoolean &&
                sourcePost["contentMap"]?.takeUnless { it is JsonNull } ==
                draftPost["contentMap"]?.takeUnless { it is JsonNull } &&
                (draft.inReplyToId == null || ApiUtils.getStringField(sourcePost, "context") == ApiUtils.getStringField(draftPost, "context")) &&
                ApiUtils.getStringField(sourcePost, "inReplyTo") == ApiUtils.getStringField(draftPost, "inReplyTo") &&
                ApiUtils.getStringField(sourcePost, "quoteUrl") == ApiUtils.getStringField(draftPost, "quoteUrl") &&
                ApiUtils.getStringList(sourcePost, "to") == ApiUtils.getStringList(draftPost, "to") &&
                ApiUtils.getStringList(sourcePost, "cc") == ApiUtils.getStringList(draftPost, "cc") &&
                draftPost.parseEmojis().entries.containsAll(sourcePost.parseEmojis().entries) &&
                sourcePost.parseAttachments() == draftPost.parseAttachments()
    }
}
