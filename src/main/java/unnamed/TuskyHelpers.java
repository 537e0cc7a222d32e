/*
 * Collects standalone static helpers that share no state apart from the length-keyed filter cache
 * in MaxLengthFilter.cache. Several small pipelines run through them: parseBigDecimal and
 * parseBigInteger first pass their text through checkNumberLength, the metadata readers take a
 * size word and a type word from a ParsableByteArray and wrap the payload in ID3 frames, with
 * parseUint8Attribute building on parseDataAtomInt, and skipSubblockData uses
 * readVariableLengthValue to size its loops. createSvgPath splits text with parseSvgPathData and
 * then draws the segments with appendSvgCommands. parseMessages maps each array element through
 * parseMessage, and both send-intent builders finish in addMediaClipData. The rest are one-step
 * wrappers around Android, Glide, OkHttp, Gson, coroutine and layout-solver calls.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import androidx.work.impl.utils.NetworkRequestCompat;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.net.NetworkRequest;
import android.os.LocaleList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.preference.Preference;

import com.fenbevex.tusky.components.scheduled.ScheduledTootActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.service.SendTootService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.id3.ApicFrame;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import social.ree.chudsky.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.core.graphics.ColorUtils;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.FlowExtKt;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.Metadata;
import androidx.media3.container.MdtaMetadataEntry;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.InterruptibleKt;
import kotlinx.coroutines.flow.Flow;
import okhttp3.Request;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

/**
 * Being abstract, the class can't be instantiated, and every member is static, so callers use it
 * only through its static methods.
 */
public abstract class TuskyHelpers {
    /**
     * Applies two limits: checkNumberLength rejects text over 10000 characters before parsing, and
     * the scale check rejects values whose exponent is too far out. For example "1e20000" is only
     * 7 characters long but has scale -20000, so it throws NumberFormatException.
     */
    public static BigDecimal parseBigDecimal(String str) {
        checkNumberLength(str);
        BigDecimal bigDecimal = new BigDecimal(str);
        // The scale is widened to long before Math.abs because Math.abs of Integer.MIN_VALUE stays
        // negative as an int and would slip past the limit.
        if (Math.abs((long) bigDecimal.scale()) >= 10000) {
            throw new NumberFormatException("Number has unsupported scale: ".concat(str));
        }
        return bigDecimal;
    }

    /**
     * Only the length limit applies here, since a BigInteger has no scale to check.
     */
    public static BigInteger parseBigInteger(String str) {
        checkNumberLength(str);
        return new BigInteger(str);
    }

    public static ApicFrame parseCoverArt(ParsableByteArray buffer) {
        // The atom starts with a 4-byte size that counts the whole atom, then a 4-byte type. The
        // 16-byte minimum covers size, type, the flags word and the 4 skipped bytes, so an atom of
        // size 1016 yields a 1000-byte image. A wrong type, a short atom or flags other than 13 or
        // 14 all return null.
        int atomSize = buffer.readInt();
        // 1684108385 is the "data" atom type
        if (buffer.readInt() == 1684108385 && atomSize >= 16) {
            // Only the low 24 bits carry the flags, so the top byte of the word is masked off
            // before the comparison.
            int flags = buffer.readInt() & 0xffffff;
            String str = null;
            if (flags == 13) {
                str = "image/jpeg";
            } else if (flags == 14) {
                str = "image/png";
            }
            if (str == null) {
                ViewHelpers.logIntMessage(flags, "Unrecognized cover art flags: ");
                return null;
            }
            // Skipping these 4 bytes brings the read total to 16, where the image bytes begin; the
            // payload length below relies on that same 16.
            buffer.skipBytes(4);
            int length = atomSize - 16;
            byte[] data = new byte[length];
            buffer.readBytes(data, 0, length);
            return new ApicFrame(str, null, 3, data);
        }
        Logger2.warn("Failed to parse cover art attribute");
        return null;
    }

    /**
     * Needs at least 22 bytes: 8 for size and type, 10 skipped, then a 2-byte index and a 2-byte
     * count. Index 3 with count 12 gives "3/12", while count 0 gives just the index text. An index
     * of 0 logs the attribute type and returns null, and in that case the count is never read.
     */
    public static TextInformationFrame parseIndexCountAttribute(int attributeType, ParsableByteArray buffer, String str) {
        int atomSize = buffer.readInt();
        if (buffer.readInt() == 1684108385 && atomSize >= 22) {
            buffer.skipBytes(10);
            int index = buffer.readUnsignedShort();
            if (index > 0) {
                String value = StringFormatter.formatIntWithPrefix(index, "");
                int count = buffer.readUnsignedShort();
                if (count > 0) {
                    value += "/" + count;
                }
                return new TextInformationFrame(str, null, ImmutableList.of(value));
            }
        }
        Logger2.warn("Failed to parse index/count attribute: ".concat(TouchHelperCallback.intToFourCharString(attributeType)));
        return null;
    }

    /**
     * The payload length is atomSize minus 16 and picks the read width. For example, atomSize 18
     * means a 2-byte unsigned short and atomSize 19 a 24-bit value. Any other length, a wrong
     * type, or a 4-byte value with its top bit set returns -1, which callers treat as failure, so
     * valid results are never negative.
     */
    public static int parseDataAtomInt(ParsableByteArray buffer) {
        int atomSize = buffer.readInt();
        if (buffer.readInt() == 1684108385) {
            // These 8 bytes, after the 8 already read for size and type, put the buffer at offset
            // 16, where the integer payload starts.
            buffer.skipBytes(8);
            int length = atomSize - 16;
            if (length == 1) {
                return buffer.readUnsignedByte();
            }
            if (length == 2) {
                return buffer.readUnsignedShort();
            }
            if (length == 3) {
                return buffer.readUnsignedInt24();
            }
            // A 4-byte value is accepted only when its top bit is clear, so it fits a non-negative
            // int and can't be confused with the -1 failure value.
            if (length == 4 && (buffer.peekUnsignedByte() & 128) == 0) {
                return buffer.readUnsignedIntToInt();
            }
        }
        Logger2.warn("Failed to parse data atom to int");
        return -1;
    }

    /**
     * When isBoolean is set the value is clamped to at most 1, so 5 becomes 1, while the -1
     * failure value passes through unchanged and is rejected below. asTextFrame chooses a
     * TextInformationFrame; otherwise the result is a CommentFrame with language "und".
     */
    public static Id3Frame parseUint8Attribute(int attributeType, String str, ParsableByteArray buffer, boolean asTextFrame, boolean isBoolean) {
        int min;
        int value = parseDataAtomInt(buffer);
        if (isBoolean) {
            min = Math.min(1, value);
        } else {
            min = value;
        }
        // parseDataAtomInt returns -1 only on failure, so this single sign test is the whole error
        // check.
        if (min >= 0) {
            if (asTextFrame) {
                return new TextInformationFrame(str, null, ImmutableList.of(Integer.toString(min)));
            }
            return new CommentFrame("und", str, Integer.toString(min));
        }
        Logger2.warn("Failed to parse uint8 attribute: ".concat(TouchHelperCallback.intToFourCharString(attributeType)));
        return null;
    }

    /**
     * Reads atomSize minus 16 bytes as the string, so an atom of exactly 16 bytes gives a frame
     * holding an empty string rather than null.
     */
    public static TextInformationFrame parseTextAttribute(int attributeType, ParsableByteArray buffer, String str) {
        int atomSize = buffer.readInt();
        if (buffer.readInt() == 1684108385 && atomSize >= 16) {
            buffer.skipBytes(8);
            return new TextInformationFrame(str, null, ImmutableList.of(buffer.readString(atomSize - 16)));
        }
        Logger2.warn("Failed to parse text attribute: ".concat(TouchHelperCallback.intToFourCharString(attributeType)));
        return null;
    }

    /**
     * Decodes an escape-coded count. A first field that is all ones adds a second field, and a
     * second field that is all ones adds a third. With widths 5, 8 and 16, a first field of 31
     * plus a second of 10 gives 41, and a second of 255 adds the 16-bit field to 286. Widths are
     * capped at 31 so that 1 << n stays a positive int.
     */
    public static int readVariableLengthValue(ParsableBitArray bitReader, int firstBits, int secondBits, int thirdBits) {
        Checks.checkArgument(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31);
        int firstMax = (1 << firstBits) - 1;
        int secondMax = (1 << secondBits) - 1;
        Checks.checkedOr(Checks.checkedOr(firstMax, secondMax), 1 << thirdBits);
        // Each stage checks bitsLeft before reading, so a truncated stream returns -1 instead of
        // reading past its end.
        if (bitReader.bitsLeft() >= firstBits) {
            int value = bitReader.readBits(firstBits);
            if (value == firstMax) {
                if (bitReader.bitsLeft() < secondBits) {
                    return -1;
                }
                int second = bitReader.readBits(secondBits);
                value += second;
                if (second == secondMax) {
                    if (bitReader.bitsLeft() < thirdBits) {
                        return -1;
                    }
                    return bitReader.readBits(thirdBits) + value;
                }
            }
            return value;
        }
        return -1;
    }

    /**
     * Returns null when AppUtils.parseUrl can't parse the address with "https" as the default
     * scheme. Otherwise the two path segments are appended to any existing path, and the token and
     * a fixed protocol version go in as query parameters.
     */
    public static Request buildSocketUrl(String str, String token) {
        HttpUrl baseUrl = AppUtils.parseUrl(str, "https");
        if (baseUrl == null) {
            return null;
        }
        HttpUrl.Builder newBuilder = baseUrl.newBuilder();
        // Adds "socket", then "websocket".
        newBuilder.addPathSegments("socket/websocket");
        newBuilder.addQueryParameter("token", token);
        newBuilder.addQueryParameter("vsn", "2.0.0");
        HttpUrl socketUrl = newBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(socketUrl);
        return requestBuilder.build();
    }

    /**
     * runInterruptible runs the blocking block in the given context and interrupts its thread when
     * the calling coroutine is cancelled. Because this is the suspend bridge that takes a
     * Continuation, the returned Object may be the coroutine suspension marker rather than the
     * block's result.
     */
    public static final Object launchRequest(CoroutineContext context, Function0 block, Continuation continuation) {
        return InterruptibleKt.runInterruptible(context, block, continuation);
    }

    /**
     * Accepts two forms. A destination in angle brackets must close with '>' before a newline, an
     * unescaped '<' or the end of input, and the cursor ends just past the '>'. A bare destination
     * runs until a space, a control character or an unmatched ')', none of which is consumed. An
     * empty input returns false.
     */
    public static boolean isValidLinkDestination(Cursor2 cursor) {
        if (!cursor.hasMore()) {
            return false;
        }
        if (cursor.consumeIf('<')) {
            while (cursor.hasMore()) {
                char peek = cursor.peek();
                if (peek == '\n') {
                    return false;
                }
                if (peek == '<') {
                    return false;
                }
                if (peek == '>') {
                    cursor.advance();
                    return true;
                } else if (peek == '\\') {
                    // The backslash is consumed first. If the next character is one of the 32
                    // ASCII punctuation marks listed, it is consumed too, so an escaped '>' or '<'
                    // never ends or breaks the destination. For example "<a\>b>" closes only at
                    // the last '>'; any other character is left for the next loop pass.
                    cursor.advance();
                    switch (cursor.peek()) {
                        case '!':
                        case '\"':
                        case '#':
                        case '$':
                        case '%':
                        case '&':
                        case '\'':
                        case '(':
                        case ')':
                        case '*':
                        case '+':
                        case ',':
                        case '-':
                        case '.':
                        case '/':
                        case ':':
                        case ';':
                        case '<':
                        case '=':
                        case '>':
                        case '?':
                        case '@':
                        case '[':
                        case '\\':
                        case ']':
                        case '^':
                        case '_':
                        case '`':
                        case '{':
                        case '|':
                        case '}':
                        case '~':
                            cursor.advance();
                            break;
                    }
                } else {
                    cursor.advance();
                }
            }
            return false;
        }
        // atStart stays true until a character has been handled, so a space or control character
        // met before anything else returns false and rejects an empty bare destination.
        boolean atStart = true;
        int openParens = 0;
        while (cursor.hasMore()) {
            char peek = cursor.peek();
            if (peek == ' ') {
                return !atStart;
            }
            if (peek == '\\') {
                cursor.advance();
                switch (cursor.peek()) {
                    case '!':
                    case '\"':
                    case '#':
                    case '$':
                    case '%':
                    case '&':
                    case '\'':
                    case '(':
                    case ')':
                    case '*':
                    case '+':
                    case ',':
                    case '-':
                    case '.':
                    case '/':
                    case ':':
                    case ';':
                    case '<':
                    case '=':
                    case '>':
                    case '?':
                    case '@':
                    case '[':
                    case '\\':
                    case ']':
                    case '^':
                    case '_':
                    case '`':
                    case '{':
                    case '|':
                    case '}':
                    case '~':
                        cursor.advance();
                        break;
                }
            } else if (peek == '(') {
                openParens++;
                // Nesting is limited to 32 open parentheses; a 33rd '(' fails the whole
                // destination. For example "a(b)c" passes, with the count rising to 1 and falling
                // back to 0.
                if (openParens > 32) {
                    return false;
                }
                cursor.advance();
            } else if (peek == ')') {
                // With no open parenthesis, ')' ends the destination and is left for the caller,
                // and this returns true even when ')' is the very first character.
                if (openParens == 0) {
                    return true;
                }
                openParens--;
                cursor.advance();
            } else if (Character.isISOControl(peek)) {
                return !atStart;
            } else {
                cursor.advance();
            }
            atStart = false;
        }
        return true;
    }

    /**
     * Scans to the closing ']' and leaves the cursor on it, or stops at the end of input,
     * returning true in both cases. Any unescaped '[' fails the label, while an escaped one does
     * not: "a\[b]" returns true with the cursor on the final ']'. An empty input returns true.
     */
    public static boolean isValidLinkLabel(Cursor2 cursor) {
        while (cursor.hasMore()) {
            char peek = cursor.peek();
            if (peek != '[') {
                if (peek == ']') {
                    break;
                } else if (peek == '\\') {
                    cursor.advance();
                    switch (cursor.peek()) {
                        case '!':
                        case '\"':
                        case '#':
                        case '$':
                        case '%':
                        case '&':
                        case '\'':
                        case '(':
                        case ')':
                        case '*':
                        case '+':
                        case ',':
                        case '-':
                        case '.':
                        case '/':
                        case ':':
                        case ';':
                        case '<':
                        case '=':
                        case '>':
                        case '?':
                        case '@':
                        case '[':
                        case '\\':
                        case ']':
                        case '^':
                        case '_':
                        case '`':
                        case '{':
                        case '|':
                        case '}':
                        case '~':
                            cursor.advance();
                            break;
                    }
                } else {
                    cursor.advance();
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops with the cursor on the first unescaped ch and returns true, with the same backslash
     * escapes as above. It also returns true at the end of input, so true doesn't prove ch was
     * found. When ch is ')', an unescaped '(' returns false, because nesting isn't tracked:
     * scanning "ab(c)" for ')' fails at the '('.
     */
    public static boolean scanUntilChar(Cursor2 cursor, char ch) {
        while (cursor.hasMore()) {
            char peek = cursor.peek();
            if (peek == '\\') {
                cursor.advance();
                switch (cursor.peek()) {
                    case '!':
                    case '\"':
                    case '#':
                    case '$':
                    case '%':
                    case '&':
                    case '\'':
                    case '(':
                    case ')':
                    case '*':
                    case '+':
                    case ',':
                    case '-':
                    case '.':
                    case '/':
                    case ':':
                    case ';':
                    case '<':
                    case '=':
                    case '>':
                    case '?':
                    case '@':
                    case '[':
                    case '\\':
                    case ']':
                    case '^':
                    case '_':
                    case '`':
                    case '{':
                    case '|':
                    case '}':
                    case '~':
                        cursor.advance();
                        break;
                }
            } else if (peek == ch) {
                return true;
            } else {
                if (ch == ')' && peek == '(') {
                    return false;
                }
                cursor.advance();
            }
        }
        return true;
    }

    /**
     * The draft travels as the "chatmsg" extra. When it has an attachment, that single URL is also
     * put into the intent's clip data through addMediaClipData.
     */
    public static Intent createSendMessageIntent(Context context, ChatMessageDraft draft) {
        Intent intent = new Intent(context, SendTootService.class);
        intent.putExtra("chatmsg", draft);
        Attachment attachment = draft.getAttachment();
        if (attachment != null) {
            addMediaClipData(intent, AppUtils.singletonList(attachment.getUrl()));
        }
        return intent;
    }

    /**
     * Every attachment URL is collected in order. With no attachments addMediaClipData leaves the
     * intent alone, so it carries only the "toot" extra.
     */
    public static Intent createSendTootIntent(Context context, TootDraft draft) {
        Intent intent = new Intent(context, SendTootService.class);
        intent.putExtra("toot", draft);
        Iterable attachments = draft.getAttachments();
        ArrayList urls = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(attachments, 10));
        for (Attachment attachment : (Iterable<Attachment>) attachments) {
            urls.add(attachment.getUrl());
        }
        addMediaClipData(intent, urls);
        return intent;
    }

    /**
     * Copies the MdtaMetadataEntry items of metadataFilter into metadataFilter2, or into a new
     * empty Metadata when it is null, then appends the entries of each extra Metadata. The "com.android.capture.fps" entry
     * is copied only when i is 2. formatBuilder.filters is set only when the result has entries;
     * otherwise it keeps its earlier value.
     */
    public static void applyMetadataFilters(int i, Metadata metadataFilter, FormatBuilder formatBuilder, Metadata metadataFilter2, Metadata... metadataFilterArr) {
        if (metadataFilter2 == null) {
            metadataFilter2 = new Metadata();
        }
        if (metadataFilter != null) {
            // Only MdtaMetadataEntry items are taken from this first Metadata, and entries of any
            // other type are dropped.
            UnmodifiableListIterator listIterator = metadataFilter.getEntriesOfType(MdtaMetadataEntry.class).listIterator(0);
            while (listIterator.hasNext()) {
                MdtaMetadataEntry metadataEntry = (MdtaMetadataEntry) listIterator.next();
                if (!metadataEntry.key.equals("com.android.capture.fps") || i == 2) {
                    metadataFilter2 = metadataFilter2.copyWithAppendedEntries(metadataEntry);
                }
            }
        }
        // Each extra Metadata is appended whole, with no type filter and no special case for the
        // capture-fps key.
        for (Metadata other : metadataFilterArr) {
            metadataFilter2 = metadataFilter2.copyWithAppendedEntriesFrom(other);
        }
        if (metadataFilter2.length() > 0) {
            formatBuilder.filters = metadataFilter2;
        }
    }

    public static void setOverlayWindowType(PopupWindow popupWindow) {
        popupWindow.setWindowLayoutType(2);
    }

    /**
     * Builds a ShoutMessage from one JSON element. It returns null when the element isn't an
     * object, "text" isn't a primitive, "author" isn't an object or lacks a primitive "id", or
     * gson can't turn the author into an Account3. The message "id" is optional and may stay null.
     */
    public static ShoutMessage parseMessage(JsonElement element, com.google.gson.Gson gson) {
        Account3 account;
        // instanceof is false for null, so a missing element and a non-object element both reach
        // the same null return.
        if (!(element instanceof JsonObject)) {
            element = null;
        }
        if (element == null) {
            return null;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        String id = null;
        JsonElement textElement = jsonObject.get("text");
        if (!(textElement instanceof JsonPrimitive)) {
            textElement = null;
        }
        if (textElement == null) {
            return null;
        }
        String text = textElement.getAsString();
        if (text == null) {
            return null;
        }
        JsonElement authorElement = jsonObject.get("author");
        if (!(authorElement instanceof JsonObject)) {
            authorElement = null;
        }
        if (authorElement == null) {
            return null;
        }
        JsonObject authorObject = authorElement.getAsJsonObject();
        JsonElement authorId = authorObject.get("id");
        // The author id is only checked for being a primitive, and its value isn't read here; the
        // Account3 gets its id from gson.
        if (authorId == null || !(authorId instanceof JsonPrimitive)) {
            return null;
        }
        // Any RuntimeException from gson, such as a malformed author, becomes a null result, so
        // parseMessages can skip this one message and keep the rest.
        try {
            account = (Account3) gson.fromJson(authorObject, TypeToken.get(Account3.class));
            if (account == null) {
                return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        JsonElement idElement = jsonObject.get("id");
        if (idElement instanceof JsonPrimitive) {
            id = idElement.getAsString();
        }
        // Gson leaves a note the author object lacks null; the author keeps an empty note instead.
        Account3 author = new Account3(account.getId(), account.getLocalUsername(), account.getUsername(), account.getDisplayName(), account.getUrl(), account.getAvatar(), "", account.isBot(), account.isLocked(), account.getEmojis(), account.getFollowersCount(), account.getFollowingCount(), account.getStatusesCount(), account.getMovedTo(), account.getPleromaAccount(), account.getHeader(), account.getFields(), account.getSource(), account.getRole(), account.getPartial());
        return new ShoutMessage(id, text, author);
    }

    /**
     * Groups the children into clusters along each axis. When there is more than one cluster, the
     * largest measured cluster sizes the container on each axis whose behaviour is 2. Returns
     * false at once when any child fails isWrapConstraint or is a Flow. After
     * assigning group ids, it also returns false when there are fewer than two clusters or no
     * cluster measures above 0.
     */
    public static boolean solveConstraintLayout(ConstraintWidgetContainer container, LinearSystem system) {
        return Grouping.simpleSolvingPass(container, container.getMeasurer());
    }

    /**
     * Always skips 11 fixed bits and then reads two flags, where the first flag adds 5 more bits
     * and the second adds 6. The total is therefore between 13 and 24 bits; with both flags set it
     * is 3 + 8 + 2 + 5 + 6 = 24.
     */
    public static void skipFrameHeaderFlags(ParsableBitArray bitReader) {
        bitReader.skipBits(3);
        bitReader.skipBits(8);
        boolean readFlag = bitReader.readBit();
        boolean readFlag2 = bitReader.readBit();
        if (readFlag) {
            bitReader.skipBits(5);
        }
        if (readFlag2) {
            bitReader.skipBits(6);
        }
    }

    /**
     * A 2-bit type picks the layout. Type 0 has 6 more bits. Types 1 and 2 first read a count, the
     * variable-length value plus 1, and type 1 then skips 7 bits per item, so a count field of 2
     * means 3 items and 21 bits. Type 3 reads nothing after the count. When the count read runs
     * out of bits, -1 + 1 gives 0 items.
     */
    public static void skipSubblockData(ParsableBitArray bitReader) {
        int type = bitReader.readBits(2);
        int angleBits = 6;
        if (type == 0) {
            bitReader.skipBits(6);
            return;
        }
        int flagBits = 5;
        int count = readVariableLengthValue(bitReader, 5, 8, 16) + 1;
        if (type == 1) {
            bitReader.skipBits(count * 7);
            return;
        }
        if (type == 2) {
            boolean readFlag = bitReader.readBit();
            // The flag selects the scale. When set, the multiplier is 1 with 7-bit and 8-bit
            // fields; when clear, the multiplier is 5 with 5-bit and 6-bit fields. For example,
            // with the flag clear, a 6-bit field of 36 gives 36 × 5 = 180.
            int multiplier = readFlag ? 1 : 5;
            if (readFlag) {
                flagBits = 7;
            }
            if (readFlag) {
                angleBits = 8;
            }
            for (int i = 0; i < count; i++) {
                int value;
                if (bitReader.readBit()) {
                    bitReader.skipBits(7);
                    value = 0;
                } else {
                    // Short-circuit order matters: the flagBits-wide field is read only when the
                    // 2-bit field equals 3, and one more bit is skipped only if that product isn't
                    // 0.
                    if (bitReader.readBits(2) == 3 && bitReader.readBits(flagBits) * multiplier != 0) {
                        bitReader.skipBit();
                    }
                    value = bitReader.readBits(angleBits) * multiplier;
                    if (value != 0 && value != 180) {
                        bitReader.skipBit();
                    }
                    bitReader.skipBit();
                }
                // Values other than 0 and 180 carry one extra bit; when that bit is set the loop
                // index moves one extra step, so the item counts twice against count.
                if (value != 0 && value != 180 && bitReader.readBit()) {
                    i++;
                }
            }
        }
    }

    /**
     * Wraps the trimmed text with str on both sides and writes it back through Checks.replaceText,
     * placing the cursor after the result. With an empty or all-whitespace text, the cursor lands
     * between the two markers so the user can type inside them. Whitespace trimmed from the ends
     * is not kept.
     */
    public static void wrapSelectionWithText(Editable editable, String str) {
        if (!Checks.hasSelection(editable)) {
            Checks.ensureSelection(editable);
        }
        String text = Checks.getText(editable).toString();
        // trim whitespace from both ends
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Trims the way String.trim does, treating any char up to ' ' as whitespace. start moves
        // forward to the first kept char and then end moves back. For "  x " this gives start 2
        // and end 2, so the result is "x"; all-whitespace text ends with start past end and gives
        // "".
        while (start <= end) {
            boolean isWhitespace = text.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
                continue;
            }
            if (!isWhitespace) {
                break;
            }
            end--;
        }
        String trimmed = text.subSequence(start, end + 1).toString();
        // getSelectionStart returns -1 when the text has no selection, and clamping to 0 keeps the
        // later cursor offset from going negative.
        int max = Math.max(0, Selection.getSelectionStart(editable));
        // Worked positions with str "**" and the selection starting at 5: text "ab" gives
        // "**ab**", so the cursor goes to 6 + 5 = 11, after the closing marker. Empty text gives
        // "****", so the cursor goes to 4 + 5 - 2 = 7, between the markers.
        int offset = trimmed.length() == 0 ? str.length() : 0;
        String wrapped = str + trimmed + str;
        Checks.replaceText(editable, wrapped);
        Selection.setSelection(editable, wrapped.length() + max - offset);
    }

    /**
     * True when either axis qualifies. An axis qualifies when its own value is 1 or 2, or when it
     * is 4 and that axis's parent value isn't 2. For example horizontal 4 under a horizontal
     * parent of 2, with vertical 0, gives false.
     */
    public static boolean isWrapConstraint(int horizontalParent, int verticalParent, int horizontal, int vertical) {
        boolean horizontalMatch = horizontal == 1 || horizontal == 2 || (horizontal == 4 && horizontalParent != 2);
        boolean verticalMatch = vertical == 1 || vertical == 2 || (vertical == 4 && verticalParent != 2);
        return horizontalMatch || verticalMatch;
    }

    public static final MultiRoleHolder createScopedPair(Fragment baseFragment, Function1 bindingFactory) {
        return new MultiRoleHolder(baseFragment, bindingFactory);
    }

    /**
     * Builds up to four chips in a fixed order: admin, moderator, conditional, member count.
     * Missing chips are dropped by filterNotNull. For an administrator who is also a moderator,
     * not conditional, with 12 users, the result is the admin chip and the member-count chip.
     */
    public static final List buildAdminRoleLabels(Context context, ServerRole role) {
        boolean conditional = role.conditional;
        String string = context.getString(R.string.admin_role_admin);
        ChipItem membersChip = null;
        ChipItem adminChip = new ChipItem(null, string);
        boolean isAdministrator = role.isAdministrator;
        if (!isAdministrator) {
            adminChip = null;
        }
        String string2 = context.getString(R.string.admin_role_moderator);
        ChipItem moderatorChip = new ChipItem(null, string2);
        // The moderator chip is left out whenever the admin chip is shown, so an administrator
        // never gets both.
        if (!role.isModerator || isAdministrator) {
            moderatorChip = null;
        }
        String string3 = context.getString(R.string.admin_server_role_conditional);
        ChipItem conditionalChip = new ChipItem(null, string3);
        if (!conditional) {
            conditionalChip = null;
        }
        Number usersCount = role.usersCount;
        // The member count is shown only for non-conditional roles with a known count. intValue
        // narrows the Number, and the same int picks the plural form and feeds the displayed text.
        if (!(usersCount == null || conditional)) {
            int intValue = usersCount.intValue();
            String quantityString = context.getResources().getQuantityString(R.plurals.admin_server_role_members, intValue, new Object[]{CountFormatter.format(intValue)});
            membersChip = new ChipItem(null, quantityString);
        }
        return ArraysKt.filterNotNull(new ChipItem[]{adminChip, moderatorChip, conditionalChip, membersChip});
    }

    public static final void bindRoleBadge(View view, ImageView imageView, ServerRole role) {
        Context context = view.getContext();
        // A missing or unparseable role colour falls back to the theme's tertiary text colour, so
        // the badge always gets a colour for its fill, border and icon tint.
        Integer parsedColor = AppHelpers2.parseColorOrNull(role.color);
        int color;
        if (parsedColor != null) {
            color = parsedColor;
        } else {
            color = ChannelFlows.resolveThemeColor(context, android.R.attr.textColorTertiary);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(1);
        // The fill uses the role colour at alpha 51 of 255, about 20 percent, and the border below
        // uses the same colour at full opacity.
        gradientDrawable.setColor(ColorUtils.setAlphaComponent(color, 51));
        // The 2 dp stroke is converted to pixels by the screen density and truncated, so a density
        // of 2.625 gives 5.25, which becomes 5 px.
        gradientDrawable.setStroke((int) (context.getResources().getDisplayMetrics().density * 2.0f), color);
        view.setBackground(gradientDrawable);
        String iconUrl = role.iconUrl;
        if (iconUrl == null || StringUtils2.isBlank(iconUrl)) {
            iconUrl = null;
        }
        // Only a non-null, non-blank icon URL goes to Glide, and it is fitted to the ImageView
        // with fitCenter.
        if (iconUrl != null) {
            RequestBuilder request = Glide.with(imageView).load(iconUrl);
            ((RequestBuilder) request.fitCenter()).into(imageView);
            return;
        }
        // Any pending Glide load on this ImageView is cleared before the fallback icon is set, so
        // a load started by an earlier bind can't finish later and replace the fallback icon.
        Glide.with(imageView).clear(new ImageClearTarget(imageView));
        IconicsDrawable iconDrawable = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_badge);
        // Invalidation is turned off while the size and tint change, then turned on again with one
        // invalidateSelf call, so the drawable redraws once instead of after each change.
        iconDrawable.setInvalidationEnabled(false);
        IconicsConvertersKt.setSizeDp(iconDrawable, 20);
        CoreUtils.setTint(iconDrawable, color);
        iconDrawable.setInvalidationEnabled(true);
        iconDrawable.invalidateSelf();
        imageView.setImageDrawable(iconDrawable);
    }

    /**
     * Builds a two-level lookup table from per-symbol code lengths of 0 to 15, where 0 means
     * unused. The table is indexed by code bits read low bit first. Each entry packs a length in
     * the high 16 bits and a symbol in the low 16 bits. Codes longer than rootBits go to
     * second-level tables placed after the root table of 1 << rootBits slots, and table must be
     * large enough to hold them.
     */
    public static void buildHuffmanTable(int tableOffset, int rootBits, int codeLengthsSize, int[] table, int[] codeLengths) {
        int[] sorted = new int[codeLengthsSize];
        int[] count = new int[16];
        int[] offset = new int[16];
        int key = 0;
        // Counts the symbols of each length. Length-0 symbols are counted too, but they are never
        // placed.
        for (int symbol = 0; symbol < codeLengthsSize; symbol++) {
            count[codeLengths[symbol]]++;
        }
        // offset[len] becomes the start of each length's group in sorted, so the symbols end up
        // ordered by length and then by symbol number.
        offset[1] = 0;
        for (int len = 1; len < 15; len++) {
            offset[len + 1] = offset[len] + count[len];
        }
        for (int symbol = 0; symbol < codeLengthsSize; symbol++) {
            int length = codeLengths[symbol];
            if (length != 0) {
                sorted[offset[length]++] = symbol;
            }
        }
        int tableSize = 1 << rootBits;
        // After the placement loop, offset[15] equals the number of symbols with a nonzero length.
        // When that is 1, each root slot holds the bare symbol with a length of 0.
        if (offset[15] == 1) {
            // only one symbol: fill the whole root table with it
            for (int k = 0; k < tableSize; k++) {
                table[tableOffset + k] = sorted[0];
            }
            return;
        }
        int rootStep = 2;
        int symbol = 0;
        int len = 1;
        while (len <= rootBits) {
            while (count[len] > 0) {
                int base = tableOffset + key;
                // Worked case with lengths {1, 2, 2} and rootBits 2: symbol 0 (length 1, step 2)
                // fills slots 2 and 0, and symbol 1 fills slot 1 and symbol 2 slot 3. Reading low
                // bits first, 0 decodes as symbol 0, 01 as symbol 1 and 11 as symbol 2.
                int entry = len << 16 | sorted[symbol];
                symbol++;
                int position = tableSize;
                do {
                    position -= rootStep;
                    table[base + position] = entry;
                } while (position > 0);
                int bit;
                // Adds 1 to key as if its bits were reversed. The scan finds the highest zero bit
                // at or below len - 1, keeps the bits below it and sets it. For example key 1 at
                // length 2 becomes 3.
                for (bit = 1 << (len - 1); (key & bit) != 0; bit >>= 1) {
                }
                key = (key & (bit - 1)) + bit;
                count[len]--;
            }
            len++;
            rootStep <<= 1;
        }
        // The mask must come from the root size before tableSize is reused below for each
        // second-level table's size.
        int mask = tableSize - 1;
        int subStep = 2;
        int low = -1;
        int currentOffset = tableOffset;
        len = rootBits + 1;
        while (len <= 15) {
            while (count[len] > 0) {
                int keyLow = key & mask;
                if (keyLow != low) {
                    // start a new second-level table
                    currentOffset += tableSize;
                    // Sizes the new table by starting with 1 << (len - rootBits) slots. It
                    // subtracts the codes of each length and doubles the remainder when moving to
                    // a longer length, stopping once the slots are used up or length 15 is
                    // reached.
                    int left = 1 << (len - rootBits);
                    int bits = len;
                    while (bits < 15) {
                        int remaining = left - count[bits];
                        if (remaining <= 0) {
                            break;
                        }
                        bits++;
                        left = remaining << 1;
                    }
                    int tableBits = bits - rootBits;
                    tableSize = 1 << tableBits;
                    // The root slot for these low bits points at the new table. It stores the
                    // total bit count and the distance from that root slot to the table's first
                    // slot.
                    table[tableOffset + keyLow] = (tableBits + rootBits) << 16 | (currentOffset - tableOffset - keyLow);
                }
                // The bits above rootBits give the slot inside the current second-level table.
                // subStep starts at 2 for length rootBits + 1 and doubles with each longer length.
                int base = currentOffset + (key >> rootBits);
                int entry = (len - rootBits) << 16 | sorted[symbol];
                symbol++;
                int position = tableSize;
                do {
                    position -= subStep;
                    table[base + position] = entry;
                } while (position > 0);
                int bit;
                for (bit = 1 << (len - 1); (key & bit) != 0; bit >>= 1) {
                }
                key = (key & (bit - 1)) + bit;
                count[len]--;
                low = keyLow;
            }
            len++;
            subStep <<= 1;
        }
    }

    public static void checkNumberLength(String str) {
        // Input longer than 10000 characters is rejected, and only its first 30 characters go into
        // the message; cutting at 30 always works because the length is known to be over 10000.
        if (str.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + str.substring(0, 30) + "...");
        }
    }

    /**
     * Keeps one single-filter array per maximum length in the static MaxLengthFilter.cache. Every
     * caller asking for the same length gets the same array instance, so changing that array
     * affects every other user of that length.
     */
    public static InputFilter[] getMaxLengthFilters(int i) {
        HashMap hashMap = MaxLengthFilter.cache;
        Object obj = hashMap.get(Integer.valueOf(i));
        if (obj == null) {
            obj = new InputFilter[]{new MaxLengthFilter(i)};
            hashMap.put(Integer.valueOf(i), obj);
        }
        return (InputFilter[]) obj;
    }

    /**
     * Returns EMPTY when the first list is null or empty, even if the second has locales.
     * Otherwise the first list's locales come before the second's, nulls are skipped and
     * duplicates keep their first position. For example [en, fr] with [fr, de] gives [en, fr, de].
     * The second list must be non-null here.
     */
    public static AppLocaleList mergeLocaleLists(AppLocaleList appLocaleList, AppLocaleList appLocaleList2) {
        if (appLocaleList != null) {
            LocaleListWrapper firstList = appLocaleList.localeList;
            if (!appLocaleList.isEmpty()) {
                Set set = new LinkedHashSet<>();
                for (int i = 0; i < firstList.localeList.size() + appLocaleList2.localeList.localeList.size(); i++) {
                    Locale locale;
                    if (i < firstList.localeList.size()) {
                        locale = firstList.localeList.get(i);
                    } else {
                        int index = i - firstList.localeList.size();
                        locale = appLocaleList2.localeList.localeList.get(index);
                    }
                    if (locale != null) {
                        set.add(locale);
                    }
                }
                Locale[] locales = (Locale[]) set.toArray(new Locale[set.size()]);
                return new AppLocaleList(new LocaleListWrapper(new LocaleList(locales)));
            }
        }
        return AppLocaleList.EMPTY;
    }

    /**
     * Returns a new array of length i, copying up to i values and padding with zeros. For example
     * [1, 2, 3] with 5 gives [1, 2, 3, 0, 0], and with 2 gives [1, 2]. A negative i goes to
     * ErrorReporter.report and gives null.
     */
    public static float[] copyFloatArray(float[] fArr, int i) {
        if (i >= 0) {
            int length = fArr.length;
            if (length >= 0) {
                int min = Math.min(i, length);
                float[] copy = new float[i];
                System.arraycopy(fArr, 0, copy, 0, min);
                return copy;
            }
            throw new ArrayIndexOutOfBoundsException();
        }
        ErrorReporter.report();
        return null;
    }

    /**
     * Requested capabilities that the builder rejects with IllegalArgumentException are skipped,
     * and the rest of the request is still built. Transport types get no such handling, so a
     * rejected one throws out of this method.
     */
    public static NetworkRequestCompat buildNetworkRequest(int[] capabilities, int[] transportTypes) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (int capability : capabilities) {
            try {
                builder.addCapability(capability);
            } catch (IllegalArgumentException e) {
                FilterUtils.getInstance();
            }
        }
        // Checks the first three entries of AppHelpers.SPECIAL_PROFILE_IDS, which must hold at
        // least three. Each entry that wasn't requested is removed from the builder, so from that
        // set only requested capabilities remain.
        int[] defaultCapabilities = AppHelpers.SPECIAL_PROFILE_IDS;
        for (int index = 0; index < 3; index++) {
            int capability = defaultCapabilities[index];
            boolean found = false;
            for (int requested : capabilities) {
                if (capability == requested) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                try {
                    builder.removeCapability(capability);
                } catch (IllegalArgumentException e) {
                    FilterUtils.getInstance();
                }
            }
        }
        for (int transportType : transportTypes) {
            builder.addTransportType(transportType);
        }
        NetworkRequest request = builder.build();
        return new NetworkRequestCompat(Objects.requireNonNull(request));
    }

    /**
     * Splits path text at each command letter and turns the numbers after it into floats. The
     * first character of str is always taken as a command. Separators are spaces, commas, a '-'
     * that doesn't follow an exponent, or a second '.', so "M10-5.5.5" gives M with [10, -5.5,
     * 0.5]. Any number that fails to parse makes the whole result null.
     */
    public static PathSegment[] parseSvgPathData(String str) {
        ArrayList list = new ArrayList<>();
        int start = 0;
        int end;
        for (end = 1; end < str.length(); end++) {
            // advance to the next command letter; 'e'/'E' belong to exponents
            for (; end < str.length(); end++) {
                char ch = str.charAt(end);
                // Each product is at most 0 only when ch lies between 'A' and 'Z' or between 'a'
                // and 'z'. 'e' and 'E' are left out so that the exponents in numbers like 1e-3
                // don't start a new segment.
                if (((ch - 90) * (ch - 65) <= 0 || (ch - 122) * (ch - 97) <= 0) && ch != 'e' && ch != 'E') {
                    break;
                }
            }
            String segment = str.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] params;
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // The segment length is an upper bound on how many numbers it can hold.
                        // copyFloatArray later trims the array to the count actually found.
                        float[] values = new float[segment.length()];
                        int length = segment.length();
                        int count = 0;
                        int position = 1;
                        while (position < length) {
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean startsNext = false;
                            int current;
                            for (current = position; current < segment.length(); current++) {
                                char ch = segment.charAt(current);
                                if (ch != ' ') {
                                    if (ch != 'E' && ch != 'e') {
                                        switch (ch) {
                                            case ',':
                                                afterExponent = false;
                                                endOfNumber = true;
                                                break;
                                            // A '-' at the start of a number, or right after an
                                            // exponent as in 1e-3, is part of that number.
                                            // Anywhere else it ends the number and begins the next
                                            // one, so position stays on it.
                                            case '-':
                                                if (current != position && !afterExponent) {
                                                    afterExponent = false;
                                                    endOfNumber = true;
                                                    startsNext = true;
                                                    break;
                                                }
                                                afterExponent = false;
                                                break;
                                            // A second '.' begins a new number, which lets ".5.5"
                                            // split into 0.5 and 0.5.
                                            case '.':
                                                if (!seenDot) {
                                                    afterExponent = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                afterExponent = false;
                                                endOfNumber = true;
                                                startsNext = true;
                                                break;
                                            default:
                                                afterExponent = false;
                                                break;
                                        }
                                    } else {
                                        afterExponent = true;
                                    }
                                } else {
                                    afterExponent = false;
                                    endOfNumber = true;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            // A separator right after another one, as in ", ", leaves an empty
                            // span, and no value is added for it.
                            if (position < current) {
                                values[count] = Float.parseFloat(segment.substring(position, current));
                                count++;
                            }
                            if (startsNext) {
                                position = current;
                            } else {
                                position = current + 1;
                            }
                        }
                        params = copyFloatArray(values, count);
                    } catch (NumberFormatException e) {
                        ErrorReporter.logError(StringUtils.concat("error in parsing \"", segment, "\""), e);
                        return null;
                    }
                } else {
                    params = new float[0];
                }
                list.add(new PathSegment(segment.charAt(0), params));
            }
            start = end;
        }
        // The loop never emits a final one-character segment such as a closing "z". For "M1 2z"
        // the last pass leaves start on the 'z' with end one past it, and this adds that command
        // with no numbers.
        if (end - start == 1 && start < str.length()) {
            list.add(new PathSegment(str.charAt(start), new float[0]));
        }
        return (PathSegment[]) list.toArray(new PathSegment[0]);
    }

    public static Path createSvgPath(String str) {
        Path path = new Path();
        PathSegment[] segments = parseSvgPathData(str);
        // A null from parseSvgPathData, or a segment with too few numbers for its command, raises
        // a RuntimeException inside appendSvgCommands. Either case is logged and gives null rather
        // than a partly built path.
        try {
            appendSvgCommands(segments, path);
            return path;
        } catch (RuntimeException e) {
            ErrorReporter.logError("Error in parsing ".concat(str), e);
            return null;
        }
    }

    /**
     * Needs a declared no-argument constructor that is public. A missing constructor, or one that
     * is not public, is logged and gives null. A class that isn't a ViewModel fails the cast with
     * ClassCastException, which isn't caught.
     */
    public static ViewModel createInstanceOf(Class cls) {
        Constructor constructor;
        try {
            constructor = cls.getDeclaredConstructor(new Class[0]);
        } catch (NoSuchMethodException e) {
            ErrorReporter.logError(StringFormatter.concatObject("Cannot create an instance of ", cls), e);
            return null;
        }
        if (Modifier.isPublic(constructor.getModifiers())) {
            try {
                // An exception thrown by the constructor arrives wrapped in
                // InvocationTargetException, and sneakyThrow rethrows that wrapper itself, not its
                // cause.
                Object newInstance = constructor.newInstance(new Object[0]);
                return (ViewModel) newInstance;
            } catch (IllegalAccessException | InstantiationException e) {
                ErrorReporter.logError(StringFormatter.concatObject("Cannot create an instance of ", cls), e);
                return null;
            } catch (InvocationTargetException e) {
                // propagated unchecked, the method declares no checked exceptions
                throw sneakyThrow(e);
            }
        } else {
            ErrorReporter.logWarning(StringFormatter.concatObject("Cannot create an instance of ", cls));
            return null;
        }
    }

    public static boolean isHdrSupported(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        Display display;
        if (displayManager != null) {
            display = displayManager.getDisplay(0);
        } else {
            display = null;
        }
        // True only when the display both reports HDR and lists type 1 among its supported HDR
        // types. A missing DisplayManager or display gives false.
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities != null) {
                for (int type : hdrCapabilities.getSupportedHdrTypes()) {
                    if (type == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static WidgetGroup findOrCreateGroup(ConstraintWidget widget, int orientation, ArrayList<WidgetGroup> groups, WidgetGroup group) {
        return Grouping.findDependents(widget, orientation, groups, group);
    }

    /**
     * Finds the first run of at least two zero bytes followed by a 1 inside [start, end). It
     * returns the index of the last two zeros, so 00 00 00 01 at positions 10 to 13 gives 11. It
     * uses absolute get, so the buffer position doesn't change, and it returns end when no match
     * is found.
     */
    public static int findStartCode(ByteBuffer byteBuffer, int start, int end) {
        int zeroCount = 0;
        for (int position = start; position < end; position++) {
            int value = byteBuffer.get(position) & 255;
            if (zeroCount >= 2 && value == 1) {
                return position - 2;
            }
            if (value == 0) {
                zeroCount++;
            } else {
                zeroCount = 0;
            }
        }
        return end;
    }

    /**
     * flowWithLifecycle collects the upstream flow only while the lifecycle is at least STARTED.
     * Collection is cancelled below that state and restarted when the lifecycle returns to it.
     */
    public static Flow createStartedFlow(Flow flow, Lifecycle lifecycle) {
        return FlowExtKt.flowWithLifecycle(flow, lifecycle, Lifecycle.State.STARTED);
    }

    /**
     * An empty list leaves the intent unchanged. Otherwise the first URL creates the ClipData,
     * because its constructor needs one item, and the remaining URLs are added after it in order.
     * Elements must be Strings, since they are cast when read.
     */
    public static void addMediaClipData(Intent intent, List list) {
        if (!list.isEmpty()) {
            intent.addFlags(1);
            ClipDescription clipDescription = new ClipDescription("Toot Media", new String[]{"image/*", "video/*"});
            ClipData clipData = new ClipData(clipDescription, new ClipData.Item((CharSequence) list.get(0)));
            for (String str : (List<String>) CollectionUtils.drop(list, 1)) {
                clipData.addItem(new ClipData.Item(str));
            }
            intent.setClipData(clipData);
        }
    }

    /**
     * A missing or non-array "messages" gives an empty list. Elements that parseMessage rejects
     * are dropped without notice, and the order of the valid ones is kept.
     */
    public static List parseMessages(JsonObject jsonObject, com.google.gson.Gson gson) {
        JsonElement messages = jsonObject.get("messages");
        if (!(messages instanceof JsonArray)) {
            messages = null;
        }
        if (messages == null) {
            return CollectionsKt.emptyList();
        }
        JsonArray jsonArray = messages.getAsJsonArray();
        ArrayList list = new ArrayList<>();
        List elements = jsonArray.asList();
        int size = elements.size();
        for (int i = 0; i < size; i++) {
            ShoutMessage message = parseMessage((JsonElement) elements.get(i), gson);
            if (message != null) {
                list.add(message);
            }
        }
        return list;
    }

    public static Preference createPreference(Context context, String str) {
        Preference preference = new Preference(context, null);
        preference.setIconSpaceReserved(false);
        preference.setTitle(str);
        preference.setSummary(null);
        return preference;
    }

    /**
     * Cycles 0 → 1 → 2 → 0 and skips any mode whose bit is missing from allowedFlags; mode 0 is
     * always allowed. For example, current 0 with flags 2 skips 1 and returns 2. current only
     * comes back when neither other mode qualifies, which can happen only from 0.
     */
    public static int nextValidMode(int current, int allowedFlags) {
        for (int step = 1; step <= 2; step++) {
            int mode = (current + step) % 3;
            if (mode == 0 || (mode == 1 && (allowedFlags & 1) != 0) || (mode == 2 && (allowedFlags & 2) != 0)) {
                return mode;
            }
        }
        return current;
    }

    /**
     * Fills each "%s" in order with the next argument. Arguments left over are appended as " [a,
     * b]", so ("x=%s", 1, 2) gives "x=1 [2]", and a "%s" with no argument stays as written. A null
     * template becomes "null".
     */
    public static String formatMessage(String str, Object... objArr) {
        String template = String.valueOf(str);
        int i = 0;
        // Every argument is turned into a string first, and the result is written back into
        // objArr, so the caller's array ends up holding strings. A toString that throws is logged
        // and replaced with a marker naming the object and the exception class.
        for (int index = 0; index < objArr.length; index++) {
            Object obj = objArr[index];
            if (obj == null) {
                obj = "null";
            } else {
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String name = obj.getClass().getName();
                    String objectToString = new StringBuilder(name).append('@')
                            .append(Integer.toHexString(System.identityHashCode(obj))).toString();
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for ".concat(objectToString), e);
                    obj = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            objArr[index] = obj;
        }
        StringBuilder sb = new StringBuilder(template.length() + (objArr.length * 16));
        int templateStart = 0;
        for (; i < objArr.length; i++) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            sb.append(template, templateStart, placeholderStart);
            sb.append(objArr[i]);
            templateStart = placeholderStart + 2;
        }
        sb.append(template, templateStart, template.length());
        // i stops early only when the template runs out of "%s" markers, so every argument not yet
        // used ends up in the bracketed tail.
        if (i < objArr.length) {
            sb.append(" [");
            sb.append(objArr[i]);
            for (int rest = i + 1; rest < objArr.length; rest++) {
                sb.append(", ");
                sb.append(objArr[rest]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * When every char is an ASCII letter or digit, the same string is returned unchanged.
     * Otherwise each char is mapped: ASCII letters and digits stay, '`' and '@' become "9", ':'
     * becomes "A", and anything else, including non-ASCII letters, becomes "zz". For example
     * "a:b-c" gives "aAbzzc", and "a-b" and "a.b" both give "azzb".
     */
    public static String sanitizeIdentifier(String str) {
        int i = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            if (!Character.isLetterOrDigit(charAt) || charAt >= 128) {
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < str.length(); j++) {
                    char ch = str.charAt(j);
                    String replacement;
                    if (Character.isLetterOrDigit(ch) && ch < 128) {
                        replacement = String.valueOf(ch);
                    } else if (ch == '`' || ch == '@') {
                        replacement = "9";
                    } else if (ch == ':') {
                        replacement = "A";
                    } else {
                        replacement = "zz";
                    }
                    sb.append(replacement);
                }
                return sb.toString();
            }
            i++;
        }
        return str;
    }

    public static Intent createScheduledTootIntent(Context context) {
        return new Intent(context, ScheduledTootActivity.class);
    }

    public static void appendSvgCommands(PathSegment[] segments, Path path) {
        // current point, last control point and subpath start, carried between segments
        float[] state = new float[6];
        // Tracks the last command drawn, so S, s, T and t can tell whether to mirror the previous
        // control point.
        char previousCommand = 'm';
        for (PathSegment segment : segments) {
            char command = segment.type;
            float[] params = segment.values;
            float currentX = state[0];
            float currentY = state[1];
            float ctrlX = state[2];
            float ctrlY = state[3];
            float startX = state[4];
            float startY = state[5];
            // step is how many numbers one use of the command takes. A segment holding several
            // groups repeats the command once per group, and a count that isn't a multiple of step
            // throws ArrayIndexOutOfBoundsException.
            int step;
            switch (command) {
                case 'A':
                case 'a':
                    step = 7;
                    break;
                case 'C':
                case 'c':
                    step = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    step = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    step = 4;
                    break;
                // Z returns the pen to the subpath start and resets the control point there. Its
                // number list is always empty, so falling into the default step never runs the
                // drawing loop.
                case 'Z':
                case 'z':
                    path.close();
                    path.moveTo(startX, startY);
                    currentX = startX;
                    ctrlX = currentX;
                    currentY = startY;
                    ctrlY = currentY;
                    // falls through
                default:
                    step = 2;
                    break;
            }
            int i = 0;
            while (i < params.length) {
                float newX;
                float newY;
                switch (command) {
                    case 'A':
                        // Arc numbers follow SVG order: radii x and y, rotation, large-arc flag,
                        // sweep flag, then the end point. Any nonzero flag value counts as true,
                        // and the end point also becomes the new control point.
                        PathSegment.addArc(path, currentX, currentY, params[i + 5], params[i + 6], params[i], params[i + 1], params[i + 2], params[i + 3] != 0.0f, params[i + 4] != 0.0f);
                        ctrlX = params[i + 5];
                        newY = params[i + 6];
                        ctrlY = newY;
                        newX = ctrlX;
                        break;
                    case 'C':
                        path.cubicTo(params[i], params[i + 1], params[i + 2], params[i + 3], params[i + 4], params[i + 5]);
                        newX = params[i + 4];
                        newY = params[i + 5];
                        ctrlX = params[i + 2];
                        ctrlY = params[i + 3];
                        break;
                    case 'H':
                        newY = currentY;
                        path.lineTo(params[i], newY);
                        newX = params[i];
                        break;
                    case 'Q':
                        path.quadTo(params[i], params[i + 1], params[i + 2], params[i + 3]);
                        ctrlX = params[i];
                        ctrlY = params[i + 1];
                        newX = params[i + 2];
                        newY = params[i + 3];
                        break;
                    case 'V':
                        newX = currentX;
                        path.lineTo(newX, params[i]);
                        newY = params[i];
                        break;
                    case 'a': {
                        float endX = params[i + 5] + currentX;
                        float endY = params[i + 6] + currentY;
                        PathSegment.addArc(path, currentX, currentY, endX, endY, params[i], params[i + 1], params[i + 2], params[i + 3] != 0.0f, params[i + 4] != 0.0f);
                        newX = currentX + params[i + 5];
                        newY = currentY + params[i + 6];
                        ctrlX = newX;
                        ctrlY = newY;
                        break;
                    }
                    case 'c':
                        // Relative control points are stored as absolute values, current point
                        // plus offset, so a following S or s can mirror them.
                        path.rCubicTo(params[i], params[i + 1], params[i + 2], params[i + 3], params[i + 4], params[i + 5]);
                        ctrlX = params[i + 2] + currentX;
                        ctrlY = params[i + 3] + currentY;
                        currentX += params[i + 4];
                        currentY += params[i + 5];
                        newX = currentX;
                        newY = currentY;
                        break;
                    case 'h':
                        path.rLineTo(params[i], 0.0f);
                        currentX += params[i];
                        newX = currentX;
                        newY = currentY;
                        break;
                    case 'q':
                        path.rQuadTo(params[i], params[i + 1], params[i + 2], params[i + 3]);
                        ctrlX = params[i] + currentX;
                        ctrlY = params[i + 1] + currentY;
                        currentX += params[i + 2];
                        currentY += params[i + 3];
                        newX = currentX;
                        newY = currentY;
                        break;
                    case 'v':
                        path.rLineTo(0.0f, params[i]);
                        currentY += params[i];
                        newX = currentX;
                        newY = currentY;
                        break;
                    case 'L':
                        path.lineTo(params[i], params[i + 1]);
                        newX = params[i];
                        newY = params[i + 1];
                        break;
                    case 'M':
                        newX = params[i];
                        newY = params[i + 1];
                        // Coordinate pairs after the first in an M segment draw lines, and only
                        // the first pair sets the subpath start that Z returns to.
                        if (i > 0) {
                            path.lineTo(newX, newY);
                        } else {
                            path.moveTo(newX, newY);
                            startX = newX;
                            startY = newY;
                        }
                        break;
                    case 'S':
                        // After a cubic, the first control point mirrors the previous second
                        // control point through the current point; otherwise it is the current
                        // point. A curve ending at (10, 10) with control (8, 6) gives (12, 14).
                        // currentX is reused for that point, and it is corrected when newX is
                        // applied.
                        if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                            currentX = currentX * 2.0f - ctrlX;
                            currentY = currentY * 2.0f - ctrlY;
                        }
                        path.cubicTo(currentX, currentY, params[i], params[i + 1], params[i + 2], params[i + 3]);
                        ctrlX = params[i];
                        ctrlY = params[i + 1];
                        newX = params[i + 2];
                        newY = params[i + 3];
                        break;
                    case 'T':
                        // The same mirroring is applied after quadratic commands, and the mirrored
                        // point is kept as the control for a following T.
                        if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                            currentX = currentX * 2.0f - ctrlX;
                            currentY = currentY * 2.0f - ctrlY;
                        }
                        path.quadTo(currentX, currentY, params[i], params[i + 1]);
                        newX = params[i];
                        newY = params[i + 1];
                        ctrlX = currentX;
                        ctrlY = currentY;
                        break;
                    case 'l':
                        path.rLineTo(params[i], params[i + 1]);
                        currentX += params[i];
                        currentY += params[i + 1];
                        newX = currentX;
                        newY = currentY;
                        break;
                    case 'm': {
                        float dx = params[i];
                        currentX += dx;
                        float dy = params[i + 1];
                        currentY += dy;
                        if (i <= 0) {
                            path.rMoveTo(dx, dy);
                            newX = currentX;
                            startX = newX;
                            newY = currentY;
                            startY = newY;
                        } else {
                            path.rLineTo(dx, dy);
                            newX = currentX;
                            newY = currentY;
                        }
                        break;
                    }
                    case 's': {
                        float dx = 0.0f;
                        float dy = 0.0f;
                        // Here the mirrored control point is expressed as an offset from the
                        // current point, because rCubicTo takes relative values. After any
                        // non-cubic command it is the zero offset.
                        if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                            dy = currentY - ctrlY;
                            dx = currentX - ctrlX;
                        }
                        path.rCubicTo(dx, dy, params[i], params[i + 1], params[i + 2], params[i + 3]);
                        ctrlX = params[i] + currentX;
                        ctrlY = params[i + 1] + currentY;
                        currentX += params[i + 2];
                        currentY += params[i + 3];
                        newX = currentX;
                        newY = currentY;
                        break;
                    }
                    case 't': {
                        float dx = 0.0f;
                        float dy = 0.0f;
                        if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                            dx = currentX - ctrlX;
                            dy = currentY - ctrlY;
                        }
                        path.rQuadTo(dx, dy, params[i], params[i + 1]);
                        ctrlY = dy + currentY;
                        newX = currentX + params[i];
                        currentY += params[i + 1];
                        ctrlX = dx + currentX;
                        newY = currentY;
                        break;
                    }
                    default:
                        newX = currentX;
                        newY = currentY;
                        break;
                }
                // previousCommand is updated after each group, so the second group of an "S"
                // segment mirrors the control point set by the first.
                i += step;
                currentX = newX;
                currentY = newY;
                previousCommand = command;
            }
            state[0] = currentX;
            state[1] = currentY;
            state[2] = ctrlX;
            state[3] = ctrlY;
            state[4] = startX;
            state[5] = startY;
            previousCommand = segment.type;
        }
    }

    public static String normalizeInstanceDomain(String str) {
        String trimmed = StringUtils2.trim(str).toString();
        if (trimmed.length() > 0) {
            for (int i = 0; i < trimmed.length(); i++) {
                if (CoroutineUtils.isWhitespaceChar(trimmed.charAt(i))) {
                    Failures.fail("Enter an instance domain");
                    return null;
                }
            }
            String urlString = StringUtils2.contains(trimmed, "://", false) ? trimmed : "https://".concat(trimmed);
            HttpUrl url = null;
            try {
                // HttpUrl.get throws IllegalArgumentException for text it can't parse, and url
                // then stays null, which falls through to the same failure as a wrong scheme.
                url = HttpUrl.get(urlString);
            } catch (IllegalArgumentException ignored) {
            }
            if (url != null && DrawerUtils.equalsNullSafe(url.scheme(), "https") && url.username().length() == 0 && url.password().length() == 0 && url.encodedPath().equals("/")) {
                String encoded = url.encodedQuery();
                if (encoded == null && url.fragment() == null && !StringUtils2.contains(trimmed, '@')) {
                    String host = StringUtils2.trimEnd(url.host(), '.');
                    if (host.length() > 0) {
                        // An IPv6 host contains ':' and is put back in brackets, so adding ":port"
                        // after it stays unambiguous.
                        String hostPart = StringUtils2.contains(host, ':') ? StringUtils.concat("[", host, "]") : host;
                        int port = url.port();
                        return hostPart.concat(port == 443 ? "" : StringFormatter.formatIntWithPrefix(port, ":"));
                    }
                    Failures.fail("Enter an instance domain");
                    return null;
                }
            }
            Failures.fail("Enter an instance domain or HTTPS address");
            return null;
        }
        Failures.fail("Enter an instance domain");
        return null;
    }


    /**
     * The compiler infers T as RuntimeException at the call site, and the cast is erased at run
     * time, so any Throwable, checked or not, is thrown unchanged. The RuntimeException return
     * type lets callers write "throw sneakyThrow(e)" so that the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
