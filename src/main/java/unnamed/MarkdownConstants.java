/*
 * Shared, prebuilt Markdown tools: a parser (SANITIZER) and two renderers set up with the same
 * Parser2 extension, plus regexes for cleaning up newlines.
 */
package unnamed;

import java.util.List;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class MarkdownConstants {
    public static final MarkdownParser2 SANITIZER;
    public static final MarkdownRenderer MARKDOWN_RENDERER;
    public static final MarkdownRenderer HTML_RENDERER;
    public static final Regex MULTI_NEWLINE;
    public static final Regex CRLF;
    public static final Regex QUOTE_CODE_TRAILING_NEWLINE;

    static {
        // One list holding a single Parser2 serves as the extension list for the parser and for
        // both renderers.
        List singletonList = CollectionUtils.listOf(new Parser2());
        MarkdownParser2 parserBuilder = new MarkdownParser2();
        parserBuilder.addListParsers(singletonList);
        SANITIZER = new MarkdownParser2(parserBuilder);
        MarkdownRenderer markdownBuilder = MarkdownRenderer.builder();
        markdownBuilder.extensions(singletonList);
        markdownBuilder.escapeHtml = true;
        MARKDOWN_RENDERER = new MarkdownRenderer(markdownBuilder);
        MarkdownRenderer htmlBuilder = MarkdownRenderer.builder();
        htmlBuilder.extensions(singletonList);
        // Both renderers escape HTML; only HTML_RENDERER writes each soft break as <br> followed
        // by a newline.
        htmlBuilder.softBreak = "<br>\n";
        htmlBuilder.escapeHtml = true;
        HTML_RENDERER = new MarkdownRenderer(htmlBuilder);
        // MULTI_NEWLINE needs three or more line feeds in a row; CRLF matches a line feed with or
        // without a carriage return before it.
        MULTI_NEWLINE = new Regex("\n{3,}");
        CRLF = new Regex("\r?\n");
        // Matches a closing [/quote] or [/code] tag in any case, together with all the newlines
        // after it, e.g. the whole of "[/QUOTE]" plus two line feeds.
        QUOTE_CODE_TRAILING_NEWLINE = new Regex("\\[/(quote|code)]\n+", RegexOption.IGNORE_CASE);
    }
}
