/*
 * Static helpers with no shared state, covering text formatting, XmlPullParser lookups,
 * nested-scroll dispatch to a ViewParent, Vorbis comment parsing and an emoji picker dialog. A few
 * of them chain together. getShowOriginalText wraps getTranslationInfo, which names the source
 * language through formatLanguageName. readVorbisComments can validate its header through
 * checkVorbisIdHeader. createEmojiPickerDialog ends by recoloring its buttons with
 * applyDialogTextColor. Each nested-scroll method prefers the typed NestedScrollingParentCompat2/3
 * callbacks and otherwise falls back to the plain ViewParent method, but only for type 0.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import androidx.media3.common.util.ParsableByteArray;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.view.CustomGridLayoutManager;
import com.fenbevex.tusky.view.EmojiKeyboard;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class AppUtils2 {
    /** Whether both are null or equal. */
    public static boolean equalsNullSafe(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * True when s equals expected outright, or when expected is a single parenthesized group whose
     * trimmed inside equals s. For example, "( abc )" matches "abc". "(a)(b)" fails because depth
     * returns to 0 at index 2, before the end, and "(a" fails with depth 1 left over.
     */
    public static final boolean matchesWithParens(String expected, String s) {
        expected.getClass();
        if (expected.equals(s)) {
            return true;
        }
        if (expected.length() == 0) {
            return false;
        }
        int depth = 0;
        int i = 0;
        while (i < expected.length()) {
            char c = expected.charAt(i);
            if (i == 0 && c != '(') {
                return false;
            }
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
                // A group that closes before the last character means more text follows, so
                // expected is not one wrapping group.
                if (depth == 0 && i != expected.length() - 1) {
                    return false;
                }
            }
            i++;
        }
        if (depth != 0) {
            return false;
        }
        // This is reached only when the first '(' closes at the last character, so dropping one
        // character from each end removes exactly that pair. "()" gives an empty inside.
        String inner = expected.substring(1, expected.length() - 1);
        return DrawerUtils.equalsNullSafe(StringUtils2.trim(inner).toString(), s);
    }

    public static final String getShowOriginalText(Context context, StatusTranslation statusTranslation) {
        statusTranslation.getClass();
        String info = getTranslationInfo(context, statusTranslation);
        String actionTitle = context.getString(R.string.action_show_original);
        String text = context.getString(R.string.translation_info_show_original, info, actionTitle);
        text.getClass();
        return text;
    }

    /**
     * Empty input gives " }". Otherwise elements are joined with ",\n", with a newline before and
     * after, passed through indentBlock, and closed with "},".
     */
    public static final String joinWithNewlines(Collection collection) {
        if (!collection.isEmpty()) {
            return TextBlockFormatter.indentBlock(CollectionUtils.joinToString(collection, ",\n", "\n", "\n", null, 56)).concat("},");
        }
        return " }";
    }

    /**
     * Linear scan that returns the value of the first attribute whose name matches exactly,
     * case-sensitively, or null when none matches.
     */
    public static String getXmlAttribute(XmlPullParser parser, String attributeName) {
        int count = parser.getAttributeCount();
        int i = 0;
        while (i < count) {
            int idx = i;
            i++;
            if (parser.getAttributeName(idx).equals(attributeName)) {
                return parser.getAttributeValue(idx);
            }
        }
        return null;
    }

    public static SavedStateHolder createListsHoldingFilter(String id) {
        id.getClass();
        // The holder's tag is the id prefixed with "lists-holding:". A null id throws
        // NullPointerException before the tag is built.
        String tag = "lists-holding:".concat(id);
        return new SavedStateHolder(tag, Objects.requireNonNull(new ListHandleFactory().create()), (byte) 3);
    }

    /**
     * Counts the shifts needed to reach zero, which is the position of the highest set bit. 5
     * (binary 101) gives 3 and 1 gives 1. Zero or any negative value gives 0 because the loop
     * never runs.
     */
    public static int bitLength(int value) {
        int bits = 0;
        while (value > 0) {
            value >>>= 1;
            bits++;
        }
        return bits;
    }

    /**
     * Event type 3 is XmlPullParser.END_TAG, and 2 in isStartTag is START_TAG. Testing the type
     * first means getName, which is null on non-tag events, is compared only on tags.
     */
    public static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == 3 && parser.getName().equals(name);
    }

    public static boolean isStartTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == 2 && parser.getName().equals(name);
    }

    /**
     * Turns a language code into its display name in the default locale. Null or blank input gives
     * null.
     */
    public static final String formatLanguageName(String str) {
        if (str == null || StringUtils2.isBlank(str)) {
            return null;
        }
        // Underscores become hyphens so that a code like "pt_BR" parses as the tag "pt-BR".
        Locale locale = Locale.forLanguageTag(str.replace('_', '-'));
        String capitalizedName = locale.getDisplayLanguage(Locale.getDefault());
        capitalizedName.getClass();
        if (StringUtils2.isBlank(capitalizedName)) {
            return str.toUpperCase(Locale.ROOT);
        }
        // When Locale has no name for a language it falls back to the code itself. That case, like
        // a blank name, returns the whole input uppercased, underscores included.
        if (capitalizedName.equalsIgnoreCase(locale.getLanguage())) {
            Locale locale2 = Locale.ROOT;
            locale2.getClass();
            String uppercaseCode = str.toUpperCase(locale2);
            uppercaseCode.getClass();
            return uppercaseCode;
        }
        if (capitalizedName.length() > 0) {
            char first = capitalizedName.charAt(0);
            Locale locale3 = Locale.getDefault();
            locale3.getClass();
            // Only the first character goes through toTitleCase with the default locale; the rest
            // of the name is kept as given.
            return CoroutineUtils.toTitleCase(first, locale3) + capitalizedName.substring(1);
        }
        return capitalizedName;
    }

    /**
     * An AbstractMethodError, thrown when the parent's class has no implementation of the method,
     * is caught and reported as not consumed (false).
     */
    public static boolean dispatchNestedFling(ViewParent parentView, ViewGroup target, float velocityX, float velocityY, boolean consumed) {
        try {
            return parentView.onNestedFling(target, velocityX, velocityY, consumed);
        } catch (AbstractMethodError e) {
            Objects.toString(parentView);
            return false;
        }
    }

    public static boolean dispatchNestedPreFling(ViewParent parentView, ViewGroup target, float velocityX, float velocityY) {
        try {
            return parentView.onNestedPreFling(target, velocityX, velocityY);
        } catch (AbstractMethodError e) {
            Objects.toString(parentView);
            return false;
        }
    }

    /**
     * Typed parents receive every event type. A plain ViewParent is called only for type 0; other
     * types are dropped and consumed is left untouched.
     */
    public static void dispatchNestedPreScroll(ViewParent parentView, ViewGroup target, int dx, int dy, int[] consumed, int type) {
        if (parentView instanceof NestedScrollingParentCompat2) {
            ((NestedScrollingParentCompat2) parentView).preScroll(target, dx, dy, consumed, type);
        } else if (type == 0) {
            try {
                parentView.onNestedPreScroll(target, dx, dy, consumed);
            } catch (AbstractMethodError e) {
                Objects.toString(parentView);
            }
        }
    }

    /**
     * A NestedScrollingParentCompat3 parent writes its own consumption into consumed. For any
     * other parent the unconsumed deltas are added first, so the caller sees the whole remainder
     * as taken. This holds even if the parent ignores the event, or is never called because it is
     * a plain parent and the type is nonzero.
     */
    public static void dispatchNestedScroll(ViewParent parentView, ViewGroup target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (parentView instanceof NestedScrollingParentCompat3) {
            ((NestedScrollingParentCompat3) parentView).scrollWithUnconsumed(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
            return;
        }
        // The deltas are added, not overwritten, so existing values are kept: {2,0} with
        // unconsumed 5 and -3 becomes {7,-3}.
        consumed[0] = consumed[0] + dxUnconsumed;
        consumed[1] = consumed[1] + dyUnconsumed;
        if (parentView instanceof NestedScrollingParentCompat2) {
            ((NestedScrollingParentCompat2) parentView).scroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        } else if (type == 0) {
            try {
                parentView.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
            } catch (AbstractMethodError e) {
                Objects.toString(parentView);
            }
        }
    }

    public static void dispatchNestedScrollAccepted(ViewParent parentView, View child, ViewGroup target, int axes, int type) {
        if (parentView instanceof NestedScrollingParentCompat2) {
            ((NestedScrollingParentCompat2) parentView).scrollAccepted(child, target, axes, type);
        } else if (type == 0) {
            try {
                parentView.onNestedScrollAccepted(child, target, axes);
            } catch (AbstractMethodError e) {
                Objects.toString(parentView);
            }
        }
    }

    /**
     * Returns whether the parent accepts the nested scroll. A plain parent is asked only for type
     * 0. Any other type, or a missing implementation, returns false, so no nested scroll starts.
     */
    public static boolean dispatchStartNestedScroll(ViewParent parentView, View child, ViewGroup target, int axes, int type) {
        if (parentView instanceof NestedScrollingParentCompat2) {
            return ((NestedScrollingParentCompat2) parentView).startScroll(child, target, axes, type);
        }
        if (type == 0) {
            try {
                return parentView.onStartNestedScroll(child, target, axes);
            } catch (AbstractMethodError e) {
                Objects.toString(parentView);
                return false;
            }
        }
        return false;
    }

    public static void dispatchStopNestedScroll(ViewParent parentView, ViewGroup target, int type) {
        if (parentView instanceof NestedScrollingParentCompat2) {
            ((NestedScrollingParentCompat2) parentView).stopScroll(target, type);
        } else if (type == 0) {
            try {
                parentView.onStopNestedScroll(target);
            } catch (AbstractMethodError e) {
                Objects.toString(parentView);
            }
        }
    }

    /**
     * Reads a Vorbis comment block from scratch's current position in this order: an optional
     * header, the vendor string, a count, then that many UTF-8 comments. Each string is preceded
     * by its length as a little-endian 32-bit value.
     */
    public static StatusMediaDelegate readVorbisComments(ParsableByteArray scratch, boolean hasMetadataHeader, boolean parseFraming) throws UnsupportedType {
        if (hasMetadataHeader) {
            // Uses header type 3 with quiet false, so a bad header throws UnsupportedType instead
            // of returning false.
            checkVorbisIdHeader(3, scratch, false);
        }
        // The vendor string is read only to move past it; only the comments go into the result.
        String vendorString = scratch.readString((int) scratch.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        long numCommentsToRead = scratch.readLittleEndianUnsignedInt();
        String[] comments = new String[(int) numCommentsToRead];
        for (int commentNum = 0; commentNum < numCommentsToRead; commentNum++) {
            comments[commentNum] = scratch.readString((int) scratch.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        }
        // The framing byte is consumed only when parseFraming is set, and its low bit must be 1.
        // For example, 0x01 passes, while 0x00 or 0x02 throws.
        if (parseFraming && (scratch.readUnsignedByte() & 1) == 0) {
            throw UnsupportedType.create(null, "framing bit expected to be set");
        }
        return new StatusMediaDelegate(comments);
    }

    /**
     * With no style, the map entries for keys become the result. Null keys give null, one key
     * returns that key's map value, and several keys are added into a new MetadataSet. With a
     * style, each key's entry is added into style, which is changed and returned. An empty keys
     * array leaves style as it is, so a null style then gives null.
     */
    public static MetadataSet mergeByKeys(MetadataSet style, String[] keys, Map metadataIn) {
        if (style == null) {
            if (keys == null) {
                return null;
            }
            if (keys.length == 1) {
                return (MetadataSet) metadataIn.get(keys[0]);
            }
            if (keys.length > 1) {
                MetadataSet result = new MetadataSet();
                for (String str : keys) {
                    result.add((MetadataSet) metadataIn.get(str));
                }
                return result;
            }
        } else if (keys != null && keys.length == 1) {
            style.add((MetadataSet) metadataIn.get(keys[0]));
        } else if (keys != null && keys.length > 1) {
            for (String str2 : keys) {
                style.add((MetadataSet) metadataIn.get(str2));
            }
        }
        return style;
    }

    /**
     * Builds and shows a dialog for one emoji. It holds a grid of choices from
     * EmojiQueries.search(query), a title resolved from the query, a neutral button that adds or
     * removes the favorite, and a cancel button. The dialog is returned already showing.
     */
    public static final AlertDialog createEmojiPickerDialog(Context context, SharedPreferences prefs, String query, String title, EmojiShortcodes customRegistry, OnEmojiChanged onFavoritesChanged, fz2 onEmojiChoice) {
        prefs.getClass();
        query.getClass();
        // dialogHolder and choices are refs so the listeners built below can reach the dialog and
        // adapter that are assigned later. dialogHolder is filled only after show().
        Ref.ObjectRef dialogHolder = new Ref.ObjectRef();
        List selectionList = EmojiQueries.search(query);
        RecyclerView recyclerView = new RecyclerView(context);
        List unicodeRows = EmojiKeyboard.UNICODE_ROWS;
        int minTouchSize = AppHelpers.minTouchSize(context);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 1);
        layoutManager.columnWidth = minTouchSize;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        int padding = (int) (12.0f * context.getResources().getDisplayMetrics().density);
        recyclerView.setPadding(padding, padding, padding, padding);
        Ref.ObjectRef choices = new Ref.ObjectRef();
        SettingsListener onSettingsChanged = new SettingsListener(prefs, dialogHolder, onFavoritesChanged, (byte) 10);
        AliasPreferenceTask addFavoriteCallback = new AliasPreferenceTask(onEmojiChoice, prefs, choices, dialogHolder, query);
        EmojiChoiceAdapter emojiAdapter = new EmojiChoiceAdapter(title, onSettingsChanged, addFavoriteCallback, null, query, 8);
        // The adapter goes into the ref that addFavoriteCallback was given above, so that callback
        // reaches it when invoked.
        choices.element = emojiAdapter;
        emojiAdapter.setCallback(customRegistry);
        Object choices1 = choices.element;
        if (choices1 == null) {
            DrawerUtils.throwUninitialized("choices");
            throw null;
        }
        EmojiChoiceAdapter choicesAdapter = (EmojiChoiceAdapter) choices1;
        EmojiPreferences emojiPreferences = EmojiPreferences.INSTANCE;
        choicesAdapter.setChoices(CollectionUtils.toList(EmojiPreferences.getUnicodeFavorites(prefs)));
        Object choices2 = choices.element;
        if (choices2 == null) {
            DrawerUtils.throwUninitialized("choices");
            throw null;
        }
        ((EmojiChoiceAdapter) choices2).submitItems(selectionList, new DefaultValueSupplier((byte) 17));
        Object choices3 = choices.element;
        if (choices3 == null) {
            DrawerUtils.throwUninitialized("choices");
            throw null;
        }
        recyclerView.setAdapter((EmojiChoiceAdapter) choices3);
        float density = context.getResources().getDisplayMetrics().density;
        // Columns = min(screen width - 72 dp, 560 dp) / touch size, at least 1. For example, at
        // density 2 on a 1080 px screen with a 96 px touch size: min(936, 1120) / 96 = 9.75,
        // truncated to 9.
        int columnCount = (int) (Math.min(context.getResources().getDisplayMetrics().widthPixels - 72.0f * density,
                560.0f * density) / AppHelpers.minTouchSize(context));
        if (columnCount < 1) {
            columnCount = 1;
        }
        // A row is the larger of 64 dp and 1.15 × the touch size; with the numbers above that is
        // max(128, 110.4) = 128.
        float rowHeight = Math.max(64.0f * density, AppHelpers.minTouchSize(context) * 1.15f);
        // integer division rounds the row count up
        int gridContentHeight = (int) Math.min(24.0f * density + (selectionList.size() + columnCount - 1) / columnCount * rowHeight,
                300.0f * density);
        // The grid height above is 24 dp plus rows × row height, capped at 300 dp. For example, 20
        // results in 9 columns make 3 rows, and 48 + 3 × 128 = 432 px, which is under the 600 px
        // cap.
        LinearLayout content = new LinearLayout(context);
        content.addView(recyclerView, new LinearLayout.LayoutParams(-1, gridContentHeight));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
        String dialogTitle;
        // With a custom registry the title is the registry's name for the normalized query;
        // otherwise EmojiShortcodes2 canonicalizes it.
        if (customRegistry != null) {
            dialogTitle = customRegistry.resolveName(EmojiQueries.normalize(query));
        } else {
            String[][] shortcodes = EmojiShortcodes2.SHORTCODES;
            dialogTitle = EmojiShortcodes2.canonicalize(EmojiQueries.normalize(query));
        }
        MaterialAlertDialogBuilder contentBuilder = builder.setTitle(dialogTitle).setView(content);
        // Favorite state is read once here, so the neutral label shows prefs as they were at
        // creation and does not change while the dialog is open.
        boolean isFavorite = EmojiPreferences.getUnicodeFavorites(prefs).contains(query);
        DialogInterfaceOnClickListener dialogInterfaceOnClickListener = new DialogInterfaceOnClickListener(onEmojiChoice, query, (byte) 2);
        contentBuilder.setNeutralButton(isFavorite ? R.string.emoji_remove_favorite : R.string.emoji_add_favorite, dialogInterfaceOnClickListener);
        AlertDialog createdDialog = contentBuilder.setNegativeButton(android.R.string.cancel, null).show();
        // AlertDialog buttons exist only once the dialog is shown, so recoloring has to follow
        // show().
        applyDialogTextColor(createdDialog);
        dialogHolder.element = createdDialog;
        return createdDialog;
    }

    /**
     * Picks one of four messages depending on which of the source language and the provider are
     * known. A blank provider counts as none, and formatLanguageName returns null for a null or
     * blank source.
     */
    public static final String getTranslationInfo(Context context, StatusTranslation statusTranslation) {
        statusTranslation.getClass();
        String source = formatLanguageName(statusTranslation.sourceLanguage);
        String provider = statusTranslation.provider;
        if (provider == null || StringUtils2.isBlank(provider)) {
            provider = null;
        }
        String text;
        if (source != null && provider != null) {
            text = context.getString(R.string.translation_info_from_by, source, provider);
            text.getClass();
            return text;
        }
        if (source != null) {
            text = context.getString(R.string.translation_info_from, source);
            text.getClass();
            return text;
        }
        if (provider != null) {
            text = context.getString(R.string.translation_info_by, provider);
            text.getClass();
            return text;
        }
        text = context.getString(R.string.translation_info);
        text.getClass();
        return text;
    }

    /**
     * Sets the neutral and negative button text to the theme's colorOnSurface, skipping any button
     * the dialog lacks. A SurfaceListener is posted to the decor view, so it runs later on the UI
     * message queue rather than inside this call.
     */
    public static final void applyDialogTextColor(AlertDialog dialog) {
        Context context = dialog.getContext();
        context.getClass();
        int colorOnSurface = CompatUtils2.resolveThemeColor(context, R.attr.colorOnSurface);
        AlertDialog controller = dialog;
        TextView neutralButton = controller.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setTextColor(colorOnSurface);
        }
        TextView negativeButton = controller.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(colorOnSurface);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.post(new SurfaceListener(dialog, (byte) 28));
            }
        }
    }

    /**
     * Checks the start of a 7-byte Vorbis header: one type byte, then six marker bytes. With quiet
     * set, a failure returns false; otherwise it throws UnsupportedType. Bytes are consumed as
     * they are read and the marker check stops at the first mismatch, so the position after a
     * failure depends on where it failed.
     */
    public static boolean checkVorbisIdHeader(int headerType, ParsableByteArray scratch, boolean quiet) throws UnsupportedType {
        if (scratch.bytesLeft() < 7) {
            if (quiet) {
                return false;
            }
            throw UnsupportedType.create(null, "too short header: " + scratch.bytesLeft());
        }
        if (scratch.readUnsignedByte() != headerType) {
            if (quiet) {
                return false;
            }
            throw UnsupportedType.create(null, "expected header type " + Integer.toHexString(headerType));
        }
        // the bytes spell "vorbis"
        if (scratch.readUnsignedByte() == 118 && scratch.readUnsignedByte() == 111 && scratch.readUnsignedByte() == 114 && scratch.readUnsignedByte() == 98 && scratch.readUnsignedByte() == 105 && scratch.readUnsignedByte() == 115) {
            return true;
        }
        if (quiet) {
            return false;
        }
        throw UnsupportedType.create(null, "expected characters 'vorbis'");
    }

}
