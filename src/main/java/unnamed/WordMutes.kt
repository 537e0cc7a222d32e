package unnamed

import com.google.gson.JsonArray

/**
 * A Misskey account's word mutes as the word mutes dialog edits them: one mute a line, a line of
 * words (all of which must appear) or a "/pattern/flags" regular expression.
 */
object WordMutes {
    /** The mutes of [mutedWords] (the account's "mutedWords"), a line each; none when null. */
    fun toLines(mutedWords: JsonArray?): List<String> =
        if (mutedWords == null) emptyList() else FilterListBuilder(mutedWords).entries.map { it.word }

    /** The lines of [text] as "mutedWords": a regular expression as its text, other lines as their words; blank lines left out. */
    fun toJson(text: String): JsonArray {
        val mutes = JsonArray()
        for (line in text.lines().map { it.trim() }.filter { it.isNotEmpty() }) {
            if (line.startsWith("/") && line.lastIndexOf('/') > 1) {
                mutes.add(line)
            } else {
                val words = JsonArray()
                for (word in line.split(' ', '\t').filter { it.isNotEmpty() }) words.add(word)
                mutes.add(words)
            }
        }
        return mutes
    }
}
