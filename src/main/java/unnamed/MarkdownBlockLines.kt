package unnamed

/*
 * What MarkdownBlockParser names that no file held: the kinds of line it splits a text into (each a
 * BlockLine through ApiErrorBase), the blocks it makes of them (BlockNode), where a text is parsed
 * (BlockContext). The list item it collects is TextAccumulator.
 */

/** Where the lines are parsed: a post (HTML blocks and comments count), a list item's or a quote's content. */
enum class BlockContext {
    POST,
    LIST,
    QUOTE,
}

/** A line with nothing but blanks. */
class BlankLine(text: String, indent: Int) : ApiErrorBase(text, indent)

/** An HTML comment's first line; [complete] when the comment ends on it. */
class HtmlCommentLine(indent: Int, text: String, @JvmField val complete: Boolean) : ApiErrorBase(text, indent)

/** A thematic break; [dashed] when made of dashes (which also underline a heading). */
class ThematicBreakLine(indent: Int, text: String, @JvmField val dashed: Boolean) : ApiErrorBase(text, indent)

/** An ATX heading of [level] with its [title] and the block attributes after it, if any. */
class HeadingLine(@JvmField val level: Int, text: String, @JvmField val title: String, @JvmField val attributes: String?) :
    ApiErrorBase(text, 0)

/** A quoted line, its [content] after the marker. */
class BlockquoteLine(text: String, indent: Int, @JvmField val content: String) : ApiErrorBase(text, indent)

/** An indented code line: [levels] steps of four columns, then its [content]. */
class IndentedCodeLine(text: String, indent: Int, @JvmField val content: String, @JvmField val levels: Int) :
    ApiErrorBase(text, indent)

/** A code fence, opening or closing, by its [fence] (the backticks or tildes). */
class FenceLine(text: String, indent: Int, @JvmField val fence: String) : ApiErrorBase(text, indent)

/** A heading of [level] (1 to 6) with its [text]. */
class DefinitionMarker(@JvmField val level: Int, @JvmField val text: String) : BlockNode()

/** A paragraph: its lines. */
class TextBlockNode(@JvmField val lines: List<*>) : BlockNode()

/**
 * A list: [ordered] or bulleted, the number it starts at when not 1, each item's blocks, and
 * whether its items are paragraphs (a loose list).
 */
class ListNode(@JvmField val ordered: Boolean, @JvmField val startNumber: Int?, @JvmField val items: java.util.ArrayList<*>, @JvmField val useParagraphs: Boolean) :
    BlockNode()

/** A thematic break. */
class ThematicBreakNode private constructor() : BlockNode() {
    companion object {
        @JvmField
        val instance = ThematicBreakNode()
    }
}

/** An HTML comment, which shows nothing. */
class CommentNode private constructor() : BlockNode() {
    companion object {
        @JvmField
        val instance = CommentNode()
    }
}
