/*
 * Starts the custom-emoji request in the caller's scope and loads the packs while it runs, then
 * waits for both before building anything. The base URL comes from the custom emojis and is used
 * only for files with no matching custom emoji. Emojis are grouped pack by pack in name order. The
 * finished listing holds the merged list and the raw packs map, and it is passed to setListed
 * before being returned.
 */
package unnamed

import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Builds the emoji list from the emoji packs, sorted by pack and shortcode,
 * using the details of a matching custom emoji where one belongs to the pack.
 */
private class LoadEmojisCoroutine(
    private val pleromaEmojis: PackManager
) {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ): PackManager.PackListing {
        val customEmojisRequest = scope.async {
            pleromaEmojis.loadCustomEmojis()
        }
        val packs: Map<String, Map<String, String>> = pleromaEmojis.loadPacks()
        val customEmojis: Map<String, CustomEmoji> = customEmojisRequest.await()
        val baseUrl: String = pleromaEmojis.resolveBaseUrl(customEmojis.values)

        val friendNames = ArrayList<Emoji>()
        // TreeMap copies give packs and files a sorted order that does not depend on the order of
        // the source maps.
        for ((packName, files) in TreeMap(packs)) {
            val sortedFiles = TreeMap(files)
            val packEmojis = ArrayList<Emoji>(sortedFiles.size)
            for ((shortcode, file) in sortedFiles) {
                // A custom emoji from another pack is ignored
                val emoji = customEmojis[shortcode]?.takeIf {
                    // A custom emoji with no category matches in any pack.
                    it.category == null || it.category == "pack:$packName"
                }
                // Example: pack "blobs" with file "a.png" and no matching custom emoji gives
                // "{baseUrl}/emoji/blobs/a.png".
                val url = emoji?.url ?: "$baseUrl/emoji/$packName/$file"
                val staticUrl = emoji?.staticUrl
                // Without a matching custom emoji, the entry stays visible in the picker.
                val visible = emoji?.visibleInPicker ?: true
                packEmojis.add(
                    Emoji(
                        shortcode,
                        shortcode,
                        url,
                        staticUrl = staticUrl,
                        packName = packName,
                        visibleInPicker = visible,
                    )
                )
            }
            friendNames.addAll(packEmojis)
        }
        val r = PackManager.PackListing(friendNames, packs)
        pleromaEmojis.setListed(r)
        return r
    }

}
