/*
 * Manages custom emojis on a Misskey server through its admin endpoints: listing local or remote
 * emojis, adding, copying, replacing images, deleting and reading categories. Each write goes
 * through calls.request or calls.callApi, and findEmoji then re-reads the emoji from
 * admin/emoji/list by id or name, so callers get the server's stored state. applyUpdate runs last
 * and clears the category when the draft leaves it blank. buildParams turns a draft into the
 * parameters shared by add and update, and capability checks decide which optional fields carry
 * values and which features are advertised.
 */
package unnamed

import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive

/**
 * Emoji management through Misskey's admin API.
 */
class EmojiAdminApi(
	private val calls: MisskeyAdminCalls,
	private val mapping: AbuseReportMapper,
	private val capabilities: ServerCapabilities,
) : EmojisService {
	/**
	 * License is advertised only with the license capability; image replacement, sensitive and
	 * local-only need the emoji options capability.
	 */
	val supportedFeatures: Set<ItemFlag>
		get() = buildSet {
			add(ItemFlag.REMOTE)
			add(ItemFlag.COPY)
			add(ItemFlag.ALIASES)
			add(ItemFlag.RENAME)
			if (capabilities.supports(Capability.ADMIN_MISSKEY_EMOJI_LICENSE)) add(ItemFlag.LICENSE)
			if (capabilities.supports(Capability.ADMIN_MISSKEY_EMOJI_OPTIONS)) {
				add(ItemFlag.REPLACE_IMAGE)
				add(ItemFlag.SENSITIVE)
				add(ItemFlag.LOCAL_ONLY)
			}
		}

	suspend fun listRemoteEmojis(query: EmojiQuery, untilId: String?): AnnouncementPage {
		val text = query.text?.trim()?.takeIf { it.isNotEmpty() }
		val items = if (query.otherServers) {
			// The text may be name@host, a bare host or a name.
			val (q, host) = when {
				text == null -> null to null
				"@" in text -> text.substringBefore('@').ifEmpty { null } to MetaStore.normalizeDomain(text.substringAfterLast('@', missingDelimiterValue = text))
				"." in text && " " !in text -> null to MetaStore.normalizeDomain(text)
				else -> text to null
			}
			calls.callApi<List<ItemType>>(
				"admin/emoji/list-remote",
				"query" to q,
				"host" to host,
				"limit" to PAGE,
				"untilId" to untilId,
			)
		} else {
			// Without text, the pack name is sent as the query, and the filter below keeps only
			// that category.
			calls.callApi<List<ItemType>>(
				"admin/emoji/list",
				"query" to (text ?: query.packName),
				"limit" to PAGE,
				"untilId" to untilId,
			)
		}
		// Local results are narrowed to the category.
		val filtered = items.filter { query.otherServers || query.packName == null || it.category == query.packName }
		// A full page of 60 means more may follow; the id comes from the unfiltered items, so
		// filtering out every item never ends paging early.
		val nextId = if (items.size < PAGE) null else items.lastOrNull()?.id
		return AnnouncementPage(filtered.map { AbuseReportMapper.`toInfo$default`(it) }, nextId)
	}

	suspend fun replaceImage(emoji: Emoji, draft: EmojiDraft): Emoji? {
		val file = draft.image?.let {
			// The capability check throws before any upload; a draft without an image sends a null
			// fileId.
			if (!capabilities.supports(Capability.ADMIN_MISSKEY_EMOJI_OPTIONS)) {
				throw UnsupportedOperationException("The server's admin API doesn't replace the images of emojis")
			}
			calls.uploadMedia(it)
		}
		calls.request(
			"admin/emoji/update",
			"id" to emoji.id,
			"name" to draft.shortcode,
			"fileId" to file?.id,
			*buildParams(draft),
		)
		return findEmoji(emoji.id, draft.shortcode).applyUpdate(draft)
	}

	suspend fun copyEmoji(emoji: Emoji, newName: String, category: String?): Emoji {
		// The endpoint keeps the original name and category.
		val copy = calls.callApi<ItemType>("admin/emoji/copy", "emojiId" to emoji.id)
		// Update only when the name or category differs from the copy; fields the copy lacks fall
		// back to the source emoji.
		if (newName != (copy.name ?: emoji.shortcode) || category != copy.category) {
			val draft = EmojiDraft(
				shortcode = newName,
				packName = category,
				aliases = copy.aliases ?: emoji.aliases,
				license = copy.license ?: emoji.license,
				isSensitive = copy.isSensitive ?: emoji.isSensitive,
				localOnly = copy.localOnly ?: emoji.localOnly,
				image = null,
			)
			calls.request("admin/emoji/update", "id" to copy.id, "name" to newName, *buildParams(draft))
			return findEmoji(copy.id, newName).applyUpdate(draft)
		}
		return findEmoji(copy.id, newName)
	}

	suspend fun deleteEmoji(emoji: Emoji) {
		calls.request("admin/emoji/delete", "id" to emoji.id)
	}

	suspend fun getEmojiNames(): List<String> {
		val emojis = try {
			calls.callApi<EmojiList>("emojis").emojis
		} catch (e: ApiException) {
			// Any other API error is rethrown.
			if (e.error?.code != "NO_SUCH_ENDPOINT") throw e
			// Without the emojis endpoint the detailed meta lists them.
			calls.callApi<InstanceMeta>("meta", "detail" to true).emojis.orEmpty()
		}
		// Returns distinct non-blank categories, case-insensitively sorted: ["b", "A", "", "A"]
		// gives ["A", "b"].
		return emojis
			.mapNotNull { it.category?.ifBlank { null } }
			.distinct()
			.sortedWith(String.CASE_INSENSITIVE_ORDER)
	}

	suspend fun addEmoji(draft: EmojiDraft): Emoji? {
		val image = draft.image
		// Adding requires an image, checked before anything is uploaded.
		if (image == null) {
			throw IllegalArgumentException("A new emoji needs an image")
		}
		val file = calls.uploadMedia(image)
		val added = calls.callApi<ItemType>(
			"admin/emoji/add",
			"name" to draft.shortcode,
			"fileId" to file.id,
			*buildParams(draft),
		)
		// Updates again when the result differs from the draft or has no URL.
		if (added.name != draft.shortcode || added.category != draft.packName || added.url == null) {
			calls.request("admin/emoji/update", "id" to added.id, "name" to draft.shortcode, *buildParams(draft))
		}
		return findEmoji(added.id, draft.shortcode).applyUpdate(draft)
	}

	suspend fun getMaxFileSize(): List<Long> {
		// The instance's limit and the limit of the current user's role.
		val global = calls.callApi<InstanceMeta>("meta", "detail" to false)
			.maxFileSize
		val selfPolicies = calls.callApi<MkUser>("i").policies
		val roleMegabytes = (selfPolicies?.get("maxFileSizeMb") as? JsonPrimitive)
			?.takeIf { it.isNumber }
			?.asDouble
		// A role limit of 2.5 MB becomes 2621440 bytes.
		val role = roleMegabytes?.let { (it * MEGABYTE).toLong() }
		// Holds zero, one or two limits; whichever is missing is dropped.
		return listOfNotNull(global, role)
	}

	/**
	 * Blank category and license become JSON null; aliases are trimmed with empty and duplicate
	 * entries dropped; the two option flags are null unless the server has the options capability.
	 */
	fun buildParams(draft: EmojiDraft) = arrayOf(
		"category" to (draft.packName?.ifBlank { null } ?: JsonNull.INSTANCE),
		"aliases" to draft.aliases.map(String::trim).filter(String::isNotEmpty).toSet().toList(),
		"license" to (draft.license?.takeUnless(String::isBlank) ?: JsonNull.INSTANCE),
		"isSensitive" to draft.isSensitive.takeIf { capabilities.supports(Capability.ADMIN_MISSKEY_EMOJI_OPTIONS) },
		"localOnly" to draft.localOnly.takeIf { capabilities.supports(Capability.ADMIN_MISSKEY_EMOJI_OPTIONS) },
	)

	/**
	 * Matches by id first, then by exact name; with neither found it throws an ApiException with
	 * code 404.
	 */
	suspend fun findEmoji(id: String?, name: String): Emoji {
		// Plain short names are searched in their colon form.
		val query = if (EXACT_NAME matches name) ":$name:" else name
		val page = calls.callApi<List<ItemType>>("admin/emoji/list", "query" to query, "limit" to MAX_PAGE)
		val emoji = page.firstOrNull { it.id == id }
			?: page.firstOrNull { it.name == name }
			?: throw ApiException.create("admin/emoji/list", NOT_FOUND, "No such emoji: $name")
		return AbuseReportMapper.`toInfo$default`(emoji)
	}

	/**
	 * Returns unchanged when the draft has a category or the emoji already has none; otherwise
	 * sends an empty category and reads the emoji again.
	 */
	suspend fun Emoji.applyUpdate(draft: EmojiDraft): Emoji {
		if (!draft.packName.isNullOrBlank()) return this
		// A category left blank in the draft is cleared with an empty string.
		if (category == null) return this
		calls.request("admin/emoji/update", "id" to id, "name" to shortcode, "category" to "")
		return findEmoji(id, shortcode)
	}

	private companion object {
		/**
		 * PAGE sizes listings and decides when a next id exists; MAX_PAGE bounds the lookup in
		 * findEmoji.
		 */
		const val PAGE = 60
		const val MAX_PAGE = 100
		const val MEGABYTE = 1024 * 1024
		const val NOT_FOUND = 404
		val EXACT_NAME = "^[a-z0-9_]+$".toRegex()
	}
}
