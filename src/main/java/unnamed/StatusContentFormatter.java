/*
 * Turns a status's raw content into display text. The steps depend on the post format, the server
 * type and the features the server reports. Server types with a link flavour get links added, and
 * those with a sanitizer profile get their HTML sanitized. An escaped title heading goes in front,
 * the HTML is parsed into a Spanned, and copyWith builds a Status from the result. combine creates
 * a fresh instance through create and returns what invokeSuspend produces.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.util.PostFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.coroutines.Continuation;

public final class StatusContentFormatter extends ArityFunctionBase implements BinaryOperation {
    public final String content;
    public final PostFormat format;
    public final ServerCapabilities instance;
    public final String host;
    public final String title;
    public final Status status;

    public StatusContentFormatter(String content, PostFormat format, ServerCapabilities instance,
                                  String host, String title, Status status,
                                  Continuation continuation) {
        super(2, continuation);
        this.content = content;
        this.format = format;
        this.instance = instance;
        this.host = host;
        this.title = title;
        this.status = status;
    }

    @Override
    public final Object combine(Object p1, Object p2) {
        PolicyProvider p = (PolicyProvider) p1;
        Continuation continuation = (Continuation) p2;
        return ((StatusContentFormatter) create(continuation, p)).invokeSuspend(UnitObject.instance);
    }

    @Override
    public final Continuation create(Continuation p1, Object p2) {
        return new StatusContentFormatter(
                content, format, instance, host, title, status, p1);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // A failed resume result is thrown here before any formatting.
        CommonUtils3.throwIfFailure(p1);
        MarkdownParser defaultParser = PostFormatting.markdownParser;
        PostFormat format = this.format;
        ServerCapabilities instance = this.instance;
        String host = this.host;
        ServerType type = instance.type;
        String html = content;
        // MISSKEY content is parsed as MFM and rendered with the host, skipping every format, link
        // and sanitizer step below.
        if (type == ServerType.MISSKEY) {
            html = new MfmHtmlConverter(host, 6, null).toHtml(new MfmParser(0).parse(html));
        } else {
            LinkFlavor akkoma = LinkFlavor.AKKOMA;
            LinkFlavor mitra = LinkFlavor.MITRA;
            LinkFlavor flavor;
            // The mapping follows ServerType declaration order: ordinal 1 gives PLEROMA, 2 akkoma,
            // 3 mitra, and 0, 4, 5 and 6 give no flavour. Reordering the enum would change it.
            switch (type.ordinal()) {
                case 0:
                case 4:
                case 5:
                case 6:
                    flavor = null;
                    break;
                case 1:
                    flavor = LinkFlavor.PLEROMA;
                    break;
                case 2:
                    flavor = akkoma;
                    break;
                case 3:
                    flavor = mitra;
                    break;
                default:
                    ExhaustiveWhen.fail();
                    return null;
            }
            SanitizerProfile profile;
            // Uses the same ordinal layout; a null profile means the HTML is never sanitized.
            switch (type.ordinal()) {
                case 0:
                case 4:
                case 5:
                case 6:
                    profile = null;
                    break;
                case 1:
                    profile = SanitizerProfile.PLEROMA;
                    break;
                case 2:
                    profile = SanitizerProfile.AKKOMA;
                    break;
                case 3:
                    profile = SanitizerProfile.MITRA;
                    break;
                default:
                    ExhaustiveWhen.fail();
                    return null;
            }
            // Mitra links are rewritten separately below instead of going through the linkifier
            LinkFlavor linkFlavor = flavor != null && flavor != mitra ? flavor : null;
            switch (format) {
                case MARKDOWN: {
                    // The Earmark path links bare URLs with an empty host before parsing.
                    // Reference definitions gathered from the tokens are joined and handed to the
                    // converter so links can resolve them.
                    if (instance.has(ServerFeature.EARMARK_MARKDOWN)) {
                        if (linkFlavor != null) {
                            html = new Linkifier("", linkFlavor == akkoma, true).linkify(html);
                        }
                        MarkdownParser earmarkParser = EarmarkMarkdown.parser;
                        boolean smartPunctuation = instance.has(ServerFeature.MARKDOWN_SMART_PUNCTUATION);
                        TextRegex grammar = EarmarkLexer.grammar;
                        String trimmed = StringOps.trim(html).toString();
                        TokenList tokens = EarmarkLexer.tokenize(grammar.split(0, trimmed), EarmarkContext.POST);
                        DocumentNode document = new DocumentNode();
                        LinkedHashMap references = new LinkedHashMap<>();
                        EarmarkMarkdown.collectReferences(references, tokens);
                        Collection values = references.values();
                        String definitions = CollectionUtils.joinToString(values, "", null, null, new JoinTransform((byte) 22), 30);
                        new EarmarkConverter(definitions, smartPunctuation).convert(document, tokens, true);
                        EarmarkMarkdown.finish(document, smartPunctuation, false, false);
                        html = EarmarkMarkdown.renderer.render(document);
                        break;
                    }
                    // Line endings are unified to \n before preprocessing, so the split lines
                    // match the lines the parser sees.
                    if (instance.has(ServerFeature.MARKDOWN_LITE)) {
                        MarkdownParser parser = MarkdownLite.parser;
                        String normalized = StringReplaceOps.replace(html, "\r\n", "\n").replace('\r', '\n');
                        String prepared = MarkdownLite.preprocessRegex.replaceWith(normalized, new MatchTransform((byte) 12));
                        List lines = StringOps.split(prepared, new char[]{'\n'}, 0, 6);
                        DocumentNode document = parser.parse(prepared);
                        LinkedHashMap insertions = new LinkedHashMap<>();
                        MarkdownLite.visit(document, new LineCollector(lines, insertions, (byte) 8));
                        // Lines collected while visiting are put in front of the line they belong to
                        if (!insertions.isEmpty()) {
                            ArrayList expanded = new ArrayList<>();
                            Iterator iterator = lines.iterator();
                            int index = 0;
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                int nextIndex = index + 1;
                                // A negative index can only come from int overflow of the counter,
                                // which throws.
                                if (index < 0) {
                                    ListOps.indexOverflow();
                                    throw null;
                                }
                                String line = (String) next;
                                MutableListOps.addAll(expanded,
                                        ArraysKt.filterNotNull(new String[]{(String) insertions.get(index), line}));
                                index = nextIndex;
                            }
                            document = parser.parse(CollectionUtils.joinToString(expanded, "\n", null, null, null, 62));
                            lines = expanded;
                        }
                        MarkdownTreeOps.postProcess(document);
                        MarkdownLite.restoreLines(document, lines);
                        html = MarkdownLite.renderer.render(document);
                        break;
                    }
                    // Plain CommonMark is the fallback, with the hard-break renderer when the
                    // server treats single newlines as breaks.
                    html = (instance.has(ServerFeature.MARKDOWN_HARD_BREAKS)
                            ? PostFormatting.hardBreakRenderer
                            : PostFormatting.htmlRenderer).render(PostFormatting.markdownParser.parse(html));
                    break;
                }
                case HTML: {
                    // HTML is sanitized here only when links will be added below and the server
                    // does not link written HTML itself. The final sanitize still runs afterwards.
                    boolean sanitizeFirst = linkFlavor != null && !instance.has(ServerFeature.LINKS_IN_WRITTEN_HTML);
                    if (profile != null) {
                        SanitizerProfile htmlProfile = sanitizeFirst ? profile : null;
                        if (htmlProfile != null) {
                            String sanitized = HtmlSanitizer.sanitize(html, htmlProfile);
                            // A null result from the sanitizer leaves the HTML as it was.
                            if (sanitized != null) {
                                html = sanitized;
                            }
                        }
                    }
                    break;
                }
                case BBCODE: {
                    boolean linkify = linkFlavor != null;
                    String stripped = StringReplaceOps.replace(html, "\r", "");
                    String prepared = PostFormatting.bbcodeRegex.replaceWith(stripped, new MatchTransform((byte) 9));
                    String converted;
                    // Escaping comes before tag replacement, so user-typed angle brackets are
                    // encoded but the elements inserted next are not. "[b]a<b[/b]" becomes
                    // "<b>a&lt;b</b>".
                    if (linkify) {
                        TextRegex linkPattern = Linkifier.linkPattern;
                        converted = HtmlEscaper.escapeKeepingLinks(prepared);
                    } else {
                        converted = TextUtils.htmlEncode(prepared);
                    }
                    Pair[] tags = new Pair[6];
                    tags[0] = new Pair("b", "b");
                    tags[1] = new Pair("i", "i");
                    tags[2] = new Pair("u", "u");
                    tags[3] = new Pair("s", "del");
                    tags[4] = new Pair("quote", "blockquote");
                    tags[5] = new Pair("code", "code");
                    for (Pair tag : (List<Pair>) ListOps.listOf(tags)) {
                        String name = (String) tag.getFirst();
                        String element = (String) tag.getSecond();
                        // Tag names go into the pattern literally; the six names here contain no
                        // regex metacharacters. Matching ignores case, so "[S]x[/s]" becomes
                        // "<del>x</del>".
                        Pattern open = Pattern.compile("\\[" + name + "]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                        String opened = open.matcher(converted).replaceAll(StringUtils.wrap("<", element, ">"));
                        Pattern close = Pattern.compile("\\[/" + name + "]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                        converted = close.matcher(opened).replaceAll(StringUtils.wrap("</", element, ">"));
                    }
                    Set options = ArraysKt.toSet(new TextRegexOption[]{TextRegexOption.IGNORE_CASE, TextRegexOption.DOT_MATCHES_ALL});
                    // Only http and https URLs without whitespace or ']' match. DOT_MATCHES_ALL
                    // lets link text span lines, and the lazy group stops at the first [/url].
                    // Newlines become <br> after the links are replaced.
                    html = StringReplaceOps.replace(new TextRegex("\\[url=(https?://[^\\] \\t\\n\\x0B\\f\\r]+)](.*?)\\[/url]", options)
                            .replaceWith(converted, new MatchTransform((byte) 10)), "\n", "<br>");
                    break;
                }
                case PLAIN: {
                    boolean paragraphs = instance.has(ServerFeature.PLAIN_TEXT_PARAGRAPHS);
                    boolean linkify = linkFlavor != null;
                    // Paragraph breaks are normalised to a blank line first, so the line-break
                    // rule at the end sees them.
                    if (paragraphs) {
                        html = PostFormatting.paragraphRegex.replaceAll(html, "\n\n");
                    }
                    if (linkify) {
                        TextRegex linkPattern = Linkifier.linkPattern;
                        html = HtmlEscaper.escapeKeepingLinks(html);
                    } else {
                        html = TextUtils.htmlEncode(html);
                    }
                    break;
                }
                default:
                    ExhaustiveWhen.fail();
                    return null;
            }
            if (flavor == mitra) {
                // Mentions are rewritten first and hashtags second; the hashtag transform receives
                // the text that already has mention links.
                String withMentions = MitraLinks.mentionRegex.replaceWith(html, new MitraLinkTransform(html, host, (byte) 1));
                html = MitraLinks.hashtagRegex.replaceWith(withMentions, new MitraLinkTransform(withMentions, host, (byte) 2));
            } else if (linkFlavor != null) {
                html = new Linkifier(host, linkFlavor == akkoma, false).linkify(html);
            }
            if (format == PostFormat.PLAIN) {
                // Plain text gets its line breaks only after escaping and linking, so the inserted
                // <br> tags are not escaped.
                html = PostFormatting.lineBreakRegex.replaceAll(html, "<br>");
            }
            if (profile != null) {
                String sanitized = HtmlSanitizer.sanitize(html, profile);
                if (sanitized != null) {
                    html = sanitized;
                }
            }
        }
        String m = title;
        // The title is escaped and wrapped in a heading; this happens for every server type,
        // MISSKEY included.
        if (m != null) m = StringUtils.wrap("<h1>", TextUtils.htmlEncode(m), "</h1>");
        html = StringUtils.concat((m == null ? "" : m), html);
        // Empty HTML yields an empty SpannedString without parsing. Otherwise Html.fromHtml in
        // legacy mode (flags 0) parses it and surrounding whitespace is trimmed.
        Spanned m2 = html.length() == 0 ? new SpannedString("") : DiffCallback2.trimWhitespace(Html.fromHtml(html, 0, null, null));
        // The Status built by copyWith from the input status and the new spanned text is what
        // combine hands back.
        return Status.copyWith(status, null, null, m2,
                0, 0, false, false, false, false, null, null, null, null, null, null, null, -129 , 511);
    }
}
