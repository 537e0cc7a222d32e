/*
 * Rebuilds a StatusTranslation from a flat list of translated strings whose layout the
 * constructor's settings describe. build reads the list by position: content first, a spoiler when
 * hasExtra is set, then optionCount option strings, one description per key, and a final value
 * when hasFooter is set. With useHtml each value is parsed as legacy-mode HTML and trimmed;
 * otherwise it is only trimmed.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HtmlTextBuilder {
    public final ArrayList items;
    public final boolean useHtml;
    public final boolean hasExtra;
    public final int optionCount;
    public final List keys;
    public final boolean hasFooter;

    public HtmlTextBuilder(ArrayList items, boolean useHtml, boolean hasExtra, int optionCount, List keys, boolean hasFooter) {
        this.items = items;
        this.useHtml = useHtml;
        this.hasExtra = hasExtra;
        this.optionCount = optionCount;
        this.keys = keys;
        this.hasFooter = hasFooter;
    }

    public final List getItems() {
        return this.items;
    }

    /**
     * Yields plain text only: in HTML mode the parsed, trimmed spans are flattened to a String, so
     * only the text of the markup survives.
     */
    public final String formatText(String input) {
        if (this.useHtml) {
            Spanned parsed = Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY, null, null);
            Spanned trimmed = DiffCallback2.trimSpanned(parsed);
            String result = new SpannedString(trimmed).toString();
            return result;
        }
        String result = StringUtils2.trim(input).toString();
        return result;
    }

    /**
     * With hasExtra true, optionCount 2, keys [a, b] and hasFooter true, indices 0 to 6 hold
     * content, spoiler, two options, the descriptions of a and b, and the footer value, so the
     * list needs seven entries.
     */
    public final StatusTranslation build(String sourceLanguage, String targetLanguage, List htmlValues) {
        String contentHtml = (String) htmlValues.get(0);
        int index = 1;
        Spanned spanned;
        if (this.useHtml) {
            Spanned parsedHtml = Html.fromHtml(contentHtml, Html.FROM_HTML_MODE_LEGACY, null, null);
            Spanned trimmed = DiffCallback2.trimSpanned(parsedHtml);
            SpannedString spannedString = new SpannedString(trimmed);
            // Unlike formatText, the content keeps its spans and is paired with its source HTML in
            // a SpannedWrapper.
            spanned = new SpannedWrapper(contentHtml, spannedString);
        } else {
            String trimmed = StringUtils2.trim(contentHtml).toString();
            spanned = new SpannedString(trimmed);
        }

        String spoilerText = null;
        if (this.hasExtra) {
            String rawSpoiler = (String) htmlValues.get(1);
            spoilerText = formatText(rawSpoiler);
            index = 2;
        }

        int optionCount = this.optionCount;
        ArrayList pollOptions = new ArrayList(optionCount);
        for (int i = 0; i < optionCount; i++) {
            pollOptions.add(formatText((String) htmlValues.get(index++)));
        }

        Iterable keys = this.keys;
        // Capacity is sized from the key count but never below 16. LinkedHashMap keeps
        // descriptions in key order, and a repeated key keeps only its later value while still
        // consuming a list slot.
        int mapCapacity = MapUtils.mapCapacity(CollectionUtils2.collectionSizeOrDefault(keys, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        Map attachmentDescriptions = new LinkedHashMap(mapCapacity);
        for (Object key : keys) {
            attachmentDescriptions.put((String) key, formatText((String) htmlValues.get(index++)));
        }

        Spanned poll;
        if (this.hasFooter) {
            String footerHtml = (String) htmlValues.get(index);
            if (this.useHtml) {
                Spanned parsedHtml = Html.fromHtml(footerHtml, Html.FROM_HTML_MODE_LEGACY, null, null);
                Spanned trimmed = DiffCallback2.trimSpanned(parsedHtml);
                SpannedString spannedString = new SpannedString(trimmed);
                poll = new SpannedWrapper(footerHtml, spannedString);
            } else {
                String trimmed = StringUtils2.trim(footerHtml).toString();
                poll = new SpannedString(trimmed);
            }
        } else {
            poll = null;
        }

        // When there are no options, null is passed instead of an empty list.
        ArrayList optionsList = pollOptions.isEmpty() ? null : pollOptions;
        return new StatusTranslation(spanned, spoilerText, optionsList, attachmentDescriptions, sourceLanguage, targetLanguage, poll);
    }
}
