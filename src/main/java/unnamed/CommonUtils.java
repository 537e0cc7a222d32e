/*
 * Mostly stateless static helpers used across the app, with a few instance methods on the abstract
 * class. Several of them form pipelines. parseLinkHeader turns a Link header into LinkEntry
 * objects, and findNextLink then searches their parameters. parseJsonString wraps parseJsonReader
 * and is used by getErrorMessage. emitSegmentsAround drives emitSegment to turn a media3 Subtitle
 * into CuesWithTiming callbacks, and readExifOrientation returns an ExifInterface orientation that
 * can be given to rotateBitmap. The rest stand alone: intent-extra and locale shims chosen by SDK
 * level, a container box scan over peeked input, a search over sorted newline-separated bytes,
 * bitrate helpers and small view setup routines.
 */
package unnamed;

import kotlin.Result;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import okio.ByteString;
import androidx.activity.BackEventCompat;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Consumer;
import androidx.exifinterface.media.ExifInterface;
import androidx.media3.common.ParserException;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.SubtitleParser;
import com.google.gson.JsonIOException;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.ImageView;
import android.window.BackEvent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.tusky.ViewMediaActivity;
import androidx.preference.ListPreference;
import com.fenbevex.tusky.view.BackgroundMessageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.io.StringReader;
import java.math.RoundingMode;
import java.net.ProtocolException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import social.ree.chudsky.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonParseException;
import com.google.gson.Strictness;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonToken;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.core.os.LocaleListCompat;
import androidx.core.app.AppLocalesStorageHelper;
import kotlinx.coroutines.Job;
import kotlin.collections.EmptyIterator;
import kotlin.collections.SlidingWindowKt;

public abstract class CommonUtils {

    public static Boolean cachedFlag;

    // Outputs the items of one event, lasting until the next event; the last event must have no items
    public static void emitSegment(Subtitle index, int position, Consumer callback) {
        // The cues are fetched at the event's own start time, so they are the cues shown from this
        // event until the next one; an empty list emits nothing.
        long absoluteTime = index.getEventTime(position);
        List items = index.getCues(absoluteTime);
        if (!items.isEmpty()) {
            // Items at the last position have no following time to measure a duration against, so
            // they take the ExceptionThrowers.v() path instead of producing a segment.
            if (position == index.getEventTimeCount() - 1) {
                ExceptionThrowers.v();
            } else {
                // Duration is the gap to the next event time in the Subtitle's microseconds; with
                // events at 1000 and 3500 the segment starts at 1000 and lasts 2500.
                long duration = index.getEventTime(position + 1) - index.getEventTime(position);
                // Two events at the same time give a zero gap, so no zero-length segment is
                // emitted for the earlier one.
                if (duration > 0L) {
                    CuesWithTiming segment = new CuesWithTiming(items, absoluteTime, duration);
                    callback.accept(segment);
                }
            }
        }
    }

    // Parses a Link header into links with their ';'-separated parameters
    public static ArrayList parseLinkHeader(String headers) {
        // Links are added in header order; a null header yields an empty list, and parsing stops
        // as soon as a link's '<' or '>' search fails, so that link is dropped.
        ArrayList links = new ArrayList<>();
        if (headers != null) {
            int delimiterIndex;
            // Each pass resumes one past delimiterIndex, which the parameter loop leaves on the
            // ',' that separated this link from the next.
            for (int searchStart = 0; searchStart < headers.length(); searchStart = delimiterIndex + 1) {
                int linkStartIndex = os7.c0(headers, '<', searchStart, 4);
                // A -1 result ends parsing and returns what has been collected so far; the '>'
                // search below is handled the same way.
                if (linkStartIndex == -1) {
                    return links;
                }
                linkStartIndex = linkStartIndex + 1;
                int linkEndIndex = os7.c0(headers, '>', linkStartIndex, 4);
                if (linkEndIndex == -1) {
                    return links;
                }

                // The URL runs from one past the index h0 returns up to, but not including, the
                // '>' position.
                int uriStartIndex = os7.h0(headers, '<', linkEndIndex, 4);
                String urlString = headers.substring(uriStartIndex + 1, linkEndIndex);

                LinkEntry linkValue = new LinkEntry(urlString);

                links.add(linkValue);

                // Reads the current link's parameters one at a time; linkEndIndex is moved to the
                // end of each value so the next search starts after it.
                while (true) {
                    if (linkEndIndex < headers.length()) {
                        // '=' starts a parameter value, ',' starts the next link
                        char[] tokenChars = new char[]{'=', ','};
                        delimiterIndex = -1;
                        // Stops at the first index where ArrayFunctions.J accepts the character
                        // against tokenChars; if none does, delimiterIndex stays -1 and control
                        // falls through to the end-of-header path.
                        for (int index = linkEndIndex; index < headers.length(); index++) {
                            if (ArrayFunctions.J(tokenChars, headers.charAt(index))) {
                                delimiterIndex = index;
                                break;
                            }
                        }
                        if (delimiterIndex != -1) {
                            // A ',' reached before any '=' means this link has no more parameters;
                            // breaking keeps delimiterIndex on that comma so the outer loop starts
                            // the next link after it.
                            if (headers.charAt(delimiterIndex) == ',') {
                                break;
                            }
                            // The name runs from one past the c0 result for ';' up to the '='
                            // position, and is trimmed below.
                            int paramStartIndex = os7.c0(headers, ';', linkEndIndex, 4) + 1;
                            String paramChunk = headers.substring(paramStartIndex, delimiterIndex);

                            // trim characters up to and including ' ' on both sides
                            int trimStart = 0;
                            int trimEnd = paramChunk.length() - 1;
                            boolean startFound = false;
                            while (trimStart <= trimEnd) {
                                // Any character at or below ' ' counts as blank, so tabs and other
                                // control characters are trimmed along with spaces; the left edge
                                // is moved first, then the right. Example: " rel " becomes "rel".
                                boolean isBlank = paramChunk.charAt(startFound ? trimEnd : trimStart) <= ' ';
                                if (!startFound) {
                                    if (!isBlank) {
                                        startFound = true;
                                    } else {
                                        trimStart++;
                                    }
                                } else {
                                    if (!isBlank) {
                                        break;
                                    }
                                    trimEnd--;
                                }
                            }
                            String paramName = paramChunk.subSequence(trimStart, trimEnd + 1).toString();
                            TagHolder tagHolder = new TagHolder(paramName);
                            linkValue.params.add(tagHolder);

                            // Steps past the '=' so the value begins at the next character.
                            delimiterIndex++;
                            HeaderValueScanner scanner = new HeaderValueScanner(0);
                            // An end of -1 marks a value that ran to the end of the header, which
                            // later stops all parsing.
                            scanner.end = -1;
                            char[] valueEndChars = new char[]{';', ',', '"'};
                            int valueEndIndex = -1;
                            // The value ends at the first index where ArrayFunctions.J accepts the
                            // character against valueEndChars; -1 means no terminator was found.
                            for (int index = delimiterIndex; index < headers.length(); index++) {
                                if (ArrayFunctions.J(valueEndChars, headers.charAt(index))) {
                                    valueEndIndex = index;
                                    break;
                                }
                            }
                            // With no terminator the rest of the header is the value and end stays
                            // -1, so the check below stops parsing after this parameter.
                            if (valueEndIndex == -1) {
                                scanner.setValue(headers.substring(delimiterIndex));
                            } else {
                                char valueEnd = headers.charAt(valueEndIndex);
                                // A terminator other than ',' or ';' is taken as the opening quote
                                // of a quoted value.
                                if (valueEnd != ',' && valueEnd != ';') {
                                    // quoted value: runs to the closing quote, skipping escaped characters
                                    int quoteStart = valueEndIndex + 1;
                                    int quoteEnd = -1;
                                    // A backslash skips the character after it, so an escaped
                                    // quote does not close the value; the backslashes stay in the
                                    // stored text.
                                    for (int index = quoteStart; index < headers.length(); index++) {
                                        char current = headers.charAt(index);
                                        if (current == '"') {
                                            quoteEnd = index;
                                            break;
                                        }
                                        if (current == '\\') {
                                            index++;
                                        }
                                    }
                                    // An unclosed quote makes the value run to the end of the
                                    // header.
                                    if (quoteEnd == -1) {
                                        quoteEnd = headers.length();
                                    }
                                    scanner.end = quoteEnd;
                                    scanner.quoted = true;
                                    scanner.setValue(headers.substring(quoteStart, quoteEnd));
                                } else {
                                    // An unquoted value ends before the ';' or ',', which is left
                                    // in place for the next search to find.
                                    scanner.end = valueEndIndex;
                                    scanner.setValue(headers.substring(delimiterIndex, valueEndIndex));
                                }
                            }
                            tagHolder.label = (String) scanner.value;

                            // For a quoted value the next search starts one past the closing
                            // quote. Example: in rel="next", <b> the value ends at the closing
                            // quote, the next search reaches the ',', and control returns to the
                            // outer loop.
                            linkEndIndex = scanner.end;
                            if (linkEndIndex != -1) {
                                if (scanner.quoted) {
                                    linkEndIndex++;
                                }
                                continue;
                            }
                        }
                    }
                    // Reached when no delimiter remains or a value ran to the end; -1 tells the
                    // check below to return the links collected.
                    delimiterIndex = -1;
                    break;
                }
                if (delimiterIndex == -1) {
                    return links;
                }
            }
        }
        return links;
    }

    public static JsonElement parseJsonReader(JsonReader reader) {
        // The reader's strictness is saved so it can be restored after parsing.
        Strictness peek = reader.getStrictness();
        // Only LEGACY_STRICT is relaxed to LENIENT for this parse; readers already set to STRICT
        // or LENIENT are parsed as they are.
        if (peek == Strictness.LEGACY_STRICT) {
            reader.setStrictness(Strictness.LENIENT);
        }
        try {
            return Streams.parse(reader);
        } catch (StackOverflowError | OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            // Restored in finally so the caller's reader keeps its setting even when parsing
            // throws.
            reader.setStrictness(peek);
        }
    }

    /** parseJsonString under the name its release-feed caller uses. */
    public static JsonElement parseJson(String json) {
        return parseJsonString(json);
    }

    public static JsonElement parseJsonString(String json) {
        StringReader reader = new StringReader(json);
        try {
            JsonReader jsonReader = new JsonReader(reader);
            JsonElement parsedElement = parseJsonReader(jsonReader);
            // After one value has been read, any further token is an error, so "{} {}" throws; a
            // JsonNull result skips this check.
            if (!(parsedElement instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return parsedElement;
        } catch (MalformedJsonException | NumberFormatException e2) {
            throw new JsonSyntaxException((Throwable) e2);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public static void openMediaPreview(android.content.Context launcher, QueuedMedia mediaItem, ComposeViewModel viewModel) {
        // The item's local id is used both for the completed-media path and for locating the item
        // in the viewer list.
        long mediaId = mediaItem.localId;
        // A completed item goes to the view model instead of opening the viewer.
        // (Completed: QueuedMedia's id, the server's, is set once the upload is done.)
        if (mediaItem.id != null) {
            viewModel.handleCompletedMedia(mediaId);
            return;
        }

        // Only items whose type is 0 are kept, so both the viewer list and the index below count
        // those items alone.
        Iterable mediaItems = (Iterable) viewModel.media.getValue();
        ArrayList mediaAttachments = new ArrayList<>();
        for (Object item : mediaItems) {
            if (((QueuedMedia) item).type == 0) mediaAttachments.add(item);
        }

        int index = 0;
        // Finds the tapped item's position in the filtered list, or -1 when it is absent, for
        // example when its type is not 0.
        for (int i = 0; ; i++) {
            if (i >= mediaAttachments.size()) {
                index = -1;
                break;
            }

            Object part1 = mediaAttachments.get(i);
            if (((QueuedMedia) part1).localId == mediaId) break;
            index++;
        }

        // An item that is not in the filtered list opens nothing.
        if (index < 0) return;

        int viewerState = ViewMediaActivity.viewerState;
        ArrayList mediaViewDataList = new ArrayList<>(IterableHelpers.H(mediaAttachments, 10));
        int attachmentCount = mediaAttachments.size();
        for (int i = 0; i < attachmentCount; i++) {
            QueuedMedia actionItem = (QueuedMedia) mediaAttachments.get(i);
            // Each entry is keyed by the item's local id as text and carries its uri and
            // description, in the same order as the filtered list, so index points at the tapped
            // item.
            mediaViewDataList.add(MediaPreviewFactory.create(String.valueOf(actionItem.localId), actionItem.uri, actionItem.description));
        }
        // ActivityUtils.createViewMediaIntent is ViewMediaActivity.newIntent (the same intent).
        launcher.startActivity(ViewMediaActivity.newIntent(launcher, mediaViewDataList, index));
    }

    public static String getErrorMessage(Throwable t) {
        // This returns null unless t is an HttpException whose response body holds an "error" value that
        // os7.f0 does not reject.
        String message = null;
        HttpException httpException;
        if (t instanceof HttpException) {
            httpException = (HttpException) t;
        } else {
            httpException = null;
        }
        if (httpException != null) {
            Response response = httpException.response();
            if (response != null) {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    Object result;
                    try {
                        // The error body is read in full and parsed, and its "error" member is
                        // taken. A non-object body, a non-string value or a read failure throws
                        // and is captured as a Result.Failure instead of escaping. Example: a body
                        // of {"error":"Not found"} gives "Not found".
                        JsonElement errorElement = parseJsonString(responseBody.string()).getAsJsonObject().get("error");
                        if (errorElement != null) {
                            result = errorElement.getAsString();
                        } else {
                            result = null;
                        }
                    } catch (Throwable th) {
                        result = new Result.Failure(th);
                    }
                    // A captured failure becomes null, the same as a missing member.
                    String str = (String) (result instanceof Result.Failure ? null : result);
                    if (str != null && !os7.f0(str)) {
                        message = str;
                    }
                }
            }
        }
        return message;
    }

    public static void forEachChunk(ArrayMap map, fz2 transformer) {
        // Entries are copied into batches of at most 999 and each batch is passed to transformer.
        // The same batch object is cleared and reused after each call, so a transformer must not
        // keep it. Example: 2500 entries give calls with 999, 999 and 502 entries; an empty map
        // gives no call.
        SimpleArrayMap chunkedMap = new ArrayMap(999);
        int size = map.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            chunkedMap.put(map.keyAt(i), map.valueAt(i));
            if (++count == 999) {
                transformer.a(chunkedMap);
                chunkedMap.clear();
                count = 0;
            }
        }

        // The last partial batch is flushed here; when the size is a multiple of 999, count is 0
        // and no empty batch is sent.
        if (count > 0) {
            transformer.a(chunkedMap);
        }
    }

    public static Bitmap rotateBitmap(Bitmap original, int orientation) {
        Matrix matrix = new Matrix();
        // Value 2 mirrors horizontally, 3 turns 180 degrees, and 6 and 8 turn 90 degrees in
        // opposite directions; 4, 5 and 7 combine a turn with a horizontal mirror applied after
        // it.
        switch (orientation) {
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 5:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 6:
                matrix.setRotate(90.0f);
                break;
            case 7:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 8:
                matrix.setRotate(-90.0f);
                break;
            default:
                // Any other value returns the input unchanged, even when it is null.
                return original;
        }
        // Null is checked only after the switch, so a null bitmap with a transforming value
        // returns null.
        if (original == null) return null;

        try {
            // The final true enables filtering, so turned and mirrored pixels are smoothed.
            Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
            // The original is recycled when the result's pixels differ, so callers must not use
            // the bitmap they passed in after a transforming value.
            if (!original.sameAs(rotatedBitmap)) {
                original.recycle();
            }
            return rotatedBitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static boolean isSameItem(ChatMessage oldMessage, ChatMessage newMessage) {
        // Two messages count as the same item only when id, account id and creation time all match
        // under jl3.c.
        return jl3.c(oldMessage.getId(), newMessage.getId())
                && jl3.c(oldMessage.getAccountId(), newMessage.getAccountId())
                && jl3.c(oldMessage.getCreatedAt(), newMessage.getCreatedAt());
    }

    public static void showErrorState(BackgroundMessageView messageView, StoredContentHost errorState, int messageResourceId) {
        Context context = messageView.getContext();
        String message0 = context.getString(messageResourceId);

        // The handler wraps errorState; the retry button's listener below is built from it.
        ComposeClickHandler composeClickHandler = new ComposeClickHandler(errorState, (byte) 10);

        // setup runs first, and then the message, image and button are set directly, so these
        // values override what setup applied.
        messageView.setup(0, message0, null, null);
        BackgroundMessageBinding binding = messageView.binding;
        binding.message.setText(message0);
        ImageView messageImageView = binding.image;
        messageImageView.setImageDrawable(null);
        // 8 is View.GONE, so the image takes no space.
        messageImageView.setVisibility(8);
        Button retryButton = binding.retryButton;
        Context buttonContext = messageView.getContext();
        String buttonText = buttonContext.getString(R.string.action_retry);
        retryButton.setText(buttonText);
        // NavigationClickListener2's kind 21 (the handler applied to the clicked view).
        retryButton.setOnClickListener(new NavigationClickListener2(composeClickHandler, (byte) 21));
        ViewUtils.setVisibleOrGone(retryButton, true);
    }

    // The first box must be 'ftyp' with major brand 'heic'; later boxes are skipped until an 'mpvd' box
    public static boolean seekToMoovBox(ExtractorInput input, boolean skipRemainder) throws IOException {
        // Sixteen bytes hold an 8-byte box header plus the 8-byte large size.
        ParsableByteArray element = new ParsableByteArray(16);
        boolean isFirstAtom = true;
        while (true) {
            // Every access below is a peek, so the input's read position does not move and the
            // caller can read from where it started.
            element.reset(8);
            // With end of input allowed, a clean end before a full header returns false instead of
            // throwing.
            if (!input.peekFully(element.getData(), 0, 8, true)) {
                return false;
            }
            long atomSize = element.readUnsignedInt();
            int atomType = element.readInt();
            int headerLength;
            // A 32-bit size of 1 means a 64-bit size follows the type, making the header 16 bytes.
            if (atomSize == 1L) {
                if (!input.peekFully(element.getData(), 8, 8, true)) {
                    return false;
                }
                element.setLimit(16);
                atomSize = element.readUnsignedLongToLong();
                headerLength = 16;
            } else {
                headerLength = 8;
            }

            // A size smaller than its header is rejected; this includes size 0, which ISO base
            // media files use for a box that runs to the end of the file.
            if (atomSize < headerLength) {
                return false;
            }
            // Example: a box of size 24 with an 8-byte header leaves a 16-byte payload.
            int payloadSize = (int) (atomSize - headerLength);
            if (isFirstAtom) {
                // The first box must have the expected type and at least 8 payload bytes before
                // its 4-byte brand is checked.
                if (atomType != 1718909296 || payloadSize < 8) {
                    return false;
                }
                element.reset(4);
                input.peekFully(element.getData(), 0, 4);
                if (element.readInt() != 1751476579) {
                    return false;
                }
                // When skipRemainder is false the check stops here and returns true, with the peek
                // position just after the brand.
                if (skipRemainder) {
                    // The brand's 4 bytes were already peeked, so only the rest of the payload is
                    // skipped.
                    payloadSize = payloadSize - 4;
                    input.advancePeekPosition(payloadSize);
                    isFirstAtom = false;
                    continue;
                }
            } else if (atomType != 1836086884) {
                if (payloadSize != 0) {
                    input.advancePeekPosition(payloadSize);
                }
                continue;
            }
            // Reached on the target box, with the peek position just after its header.
            return true;
        }
    }

    public static void setRowSubtitle(ListPreference listRow, String subtitle) {
        // TaggedCallback's kind 19 is ListSummaries' summary provider.
        ListSummaries.setSummary(listRow, subtitle);
    }

    public static int getResourceIdFromAttr(Context context, int attrIdToFind) {
        // The attribute is looked up in the platform Animation_Activity style; -1 is returned when
        // that style does not set it.
        TypedArray typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attrIdToFind});
        int resourceId = typedArray.getResourceId(0, -1);
        // Recycled once the id is read, since a TypedArray must be released after use.
        typedArray.recycle();
        return resourceId;
    }

    // Emits the events from the start time onward, then optionally the earlier ones
    public static void emitSegmentsAround(Subtitle index, SubtitleParser.OutputOptions seekTarget, Consumer callback) {
        long seekTime = seekTarget.startTimeUs;
        int startIndex;
        // This sentinel means there is no start time, so every event is emitted in order from the
        // first.
        if (seekTime == -9223372036854775807L) {
            startIndex = 0;
        } else {
            // getNextEventTimeIndex gives the first event strictly after the seek time, or -1 when
            // there is none, which becomes the event count.
            startIndex = index.getNextEventTimeIndex(seekTime);
            if (startIndex == -1) {
                startIndex = index.getEventTimeCount();
            }
            // Steps back to an event that starts exactly at the seek time. Example: with events at
            // 0, 2000 and 5000, a seek to 2000 starts at index 1, while a seek to 3000 starts at
            // index 2.
            if (startIndex > 0 && index.getEventTime(startIndex - 1) == seekTime) {
                startIndex--;
            }
        }
        boolean hasSkipBefore = false;

        // When no event follows the seek time there is no later time to end a partial segment, so
        // none is made.
        if (seekTime != -9223372036854775807L && startIndex < index.getEventTimeCount()) {
            List servers = index.getCues(seekTime);
            long intervalToSkip = index.getEventTime(startIndex);
            if (!servers.isEmpty()) {
                long timeBeforeSkip = seekTarget.startTimeUs;
                // Cues already showing at the seek time get a segment from the seek time to the
                // next event. In the example, a seek to 3000 emits them from 3000 lasting 2000. A
                // seek that lands exactly on an event time makes no partial segment.
                if (timeBeforeSkip < intervalToSkip) {
                    CuesWithTiming segmentBeforeSkip = new CuesWithTiming(servers, timeBeforeSkip, intervalToSkip - timeBeforeSkip);
                    callback.accept(segmentBeforeSkip);
                    hasSkipBefore = true;
                }
            }
        }

        // Full segments for the starting event and all later ones.
        for (int currentServer = startIndex; currentServer < index.getEventTimeCount(); currentServer++) {
            emitSegment(index, currentServer, callback);
        }
        if (seekTarget.outputAllCues) {
            // Earlier events are sent only when outputAllCues is set. When a partial segment was
            // emitted, the event that straddles the seek time is left out of this loop, and only
            // its part before the seek is emitted below.
            int totalServers = startIndex;
            if (hasSkipBefore) {
                totalServers = totalServers - 1;
            }
            for (int startServer = 0; startServer < totalServers; startServer++) {
                emitSegment(index, startServer, callback);
            }

            if (hasSkipBefore) {
                List servers = index.getCues(seekTime);
                long itemStartTime = index.getEventTime(totalServers);
                // The duration stops at the seek time; in the example the event at 2000 is emitted
                // from 2000 lasting 1000, so nothing after 3000 is sent twice.
                long injectedStartTime = seekTime - index.getEventTime(totalServers);
                CuesWithTiming previousSegment = new CuesWithTiming(servers, itemStartTime, injectedStartTime);
                callback.accept(previousSegment);
            }
        }
    }

    public static Iterator windowedIterator(Iterator iterator1, int size, int step, boolean partialWindows) {
        // An empty source returns the shared empty iterator at once, before size or step is used.
        boolean isEmptyIterator = !iterator1.hasNext();
        if (isEmptyIterator) {
            return EmptyIterator.INSTANCE;
        }
        // The window producer (jd7) and the sequence builder's iterator (r27) are Kotlin's own,
        // which its windowedIterator makes (without a reused buffer).
        return SlidingWindowKt.windowedIterator(iterator1, size, step, partialWindows, false);
    }

    public static BackEventCompat toBackEventCompat(BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        // The frame time is available only from SDK 36; older platforms report 0.
        long frameTimeMillis = Build.VERSION.SDK_INT >= 36 ? backEvent.getFrameTimeMillis() : 0L;
        return new BackEventCompat(touchX, touchY, progress, swipeEdge, frameTimeMillis);
    }

    /**
     * Each call builds a new Path holding a single straight segment from start to end.
     */
    public Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static boolean isRetryableNetworkError(IOException e) {
        // Protocol errors and interrupted I/O, which includes socket timeouts, return false.
        if (e instanceof ProtocolException) {
            return false;
        }
        if (e instanceof InterruptedIOException) {
            return false;
        }

        // A handshake failure caused by a certificate problem returns false. These SSL checks must
        // come before the final test, because SSLHandshakeException and SSLPeerUnverifiedException
        // are themselves SSLExceptions.
        boolean isIncompleteHandshake = (e instanceof SSLHandshakeException) && e.getCause() instanceof CertificateException;
        if (isIncompleteHandshake) {
            return false;
        }

        if (e instanceof SSLPeerUnverifiedException) {
            return false;
        }
        // Only the remaining SSLException cases return true; any other IOException returns false.
        return e instanceof SSLException;
    }

    public void setupFab(FloatingActionButton fabCompose) {
    }

    // Binary search over '\n'-separated entries, comparing against the labels joined with '.'
    public static String indexOfBytes(ByteString relativePathBytes, ByteString[] segments, int posStart0) {
        // The bounds are byte offsets into the newline-separated data, not entry numbers.
        int upperBound = relativePathBytes.size();
        int lowerBound = 0;
        while (lowerBound < upperBound) {
            int middleIndex;
            // Walks back from the midpoint to the previous '\n' (byte 10), or to -1 at the start,
            // so the entry begins one byte after it.
            for (middleIndex = (lowerBound + upperBound) / 2; middleIndex > -1 && relativePathBytes.getByte(middleIndex) != 10; middleIndex--) {
            }
            int offsetStart = middleIndex + 1;
            // The entry runs to the next '\n'; starting length at 1 means each entry has at least
            // one byte, and the data must end with '\n'.
            int length = 1;
            int offsetEnd;
            while (true) {
                offsetEnd = offsetStart + length;
                if (relativePathBytes.getByte(offsetEnd) == 10) {
                    break;
                }
                length++;
            }
            int offsetSize = offsetEnd - offsetStart;
            int segmentPosStart0 = posStart0;
            // When one segment is used up, a '.' (byte 46) is compared before the next segment's
            // first byte.
            boolean expectDot = false;
            int segmentPosRelative0 = 0;
            int posRelative0 = 0;
            int compareResult;
            while (true) {
                int segmentByte;
                if (expectDot) {
                    segmentByte = 46;
                    expectDot = false;
                } else {
                    byte byteValue = segments[segmentPosStart0].getByte(segmentPosRelative0);
                    byte[] bytes = EmptyByteArray.a;
                    segmentByte = byteValue & 0xff;
                }
                byte entryByte = relativePathBytes.getByte(offsetStart + posRelative0);
                byte[] bytes = EmptyByteArray.a;
                // Bytes are compared unsigned, so values above 127 sort after ASCII.
                compareResult = segmentByte - (entryByte & 0xff);
                if (compareResult != 0) {
                    break;
                }
                posRelative0++;
                segmentPosRelative0++;
                // The comparison stops at the end of the entry or when the last segment is used
                // up.
                if (posRelative0 == offsetSize) {
                    break;
                }
                if (segments[segmentPosStart0].size() != segmentPosRelative0) {
                    continue;
                }
                if (segmentPosStart0 == segments.length - 1) {
                    break;
                }
                segmentPosStart0++;
                // Set to -1 because the dot step still increments it, so the next segment's first
                // byte is read at 0.
                segmentPosRelative0 = -1;
                expectDot = true;
            }
            // A negative difference means the target sorts before this entry, and the search moves
            // to the lower half; a positive one moves past this entry's newline.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    lowerBound = offsetEnd + 1;
                    continue;
                }
                // With equal prefixes the remaining lengths decide: a longer target searches later
                // entries, a shorter one searches earlier ones, and equal lengths match. Dots are
                // not counted. Example: segments "b" and "c" against entry "b" leave 1 target byte
                // and 0 entry bytes, so the search moves later.
                int entryRemaining = offsetSize - posRelative0;
                int segmentRemaining = segments[segmentPosStart0].size() - segmentPosRelative0;
                segmentPosStart0++;
                for (; segmentPosStart0 < segments.length; segmentPosStart0++) {
                    segmentRemaining += segments[segmentPosStart0].size();
                }
                if (segmentRemaining >= entryRemaining) {
                    if (segmentRemaining <= entryRemaining) {
                        // The matched entry is returned without its newline, decoded with
                        // KotlinCharsets.a.
                        return relativePathBytes.substring(offsetStart, offsetSize + offsetStart).string(KotlinCharsets.a);
                    }
                    lowerBound = offsetEnd + 1;
                    continue;
                }
            }
            upperBound = middleIndex;
        }
        return null;
    }

    public static void requireValid(String property, boolean isValid) throws ParserException {
        if (!isValid) {
            // A false check throws a malformed-container ParserException carrying the property
            // text as its message.
            throw ParserException.createForMalformedContainer(property, null);
        }
    }

    public static void requirePositiveSizeAndStep(final int size, final int step) {
        if (size > 0 && step > 0) return;
        // When size and step are equal, both are invalid and one message names the size; otherwise
        // both appear, e.g. size 3 and step 0 give "Both size 3 and step 0 must be greater than
        // zero."
        throw new IllegalArgumentException(size != step ? "Both size " + size + " and step " + step + " must be greater than zero."
                : StringConcatHelper.j("size ", size, " must be greater than zero."));
    }

    public static void cancelPending(Job job) {
        // A null cause cancels with the default cancellation exception.
        job.cancel(null);
    }

    public static int computeBitrate(long bytesTransferred, long intervalMs) {
        if (bytesTransferred > 0L && intervalMs > 0L) {
            // The MediaUtil.M result is used only when it lies between 1 and the largest int; zero
            // or negative inputs, or an out-of-range result, return the same fallback as
            // getDefaultBitrate.
            long computedBps = MediaUtil.M(bytesTransferred, 8000000L, intervalMs, RoundingMode.HALF_UP);
            if (computedBps > 0L && computedBps <= 2147483647L) {
                return (int) computedBps;
            }
        }
        return -2147483647;
    }

    public static List getPollDurations(Resources resources) {
        int[] durations = resources.getIntArray(R.array.poll_duration_values);
        int length = durations.length;
        // Empty and single-element arrays take the KotlinEmptyList.n and ListOfHelpers.m paths. Longer ones are boxed
        // into a new ArrayList in resource order.
        if (length != 0) {
            if (length != 1) {
                ArrayList list = new ArrayList<>(durations.length);
                for (int d : durations) {
                    list.add(Integer.valueOf(d));
                }
                return list;
            }
            return ListOfHelpers.m(durations[0]);
        }
        return KotlinEmptyList.n;
    }

    public static boolean equalsMap(Map map, Object o) {
        // The same instance is equal without a scan; otherwise the maps are equal when their entry
        // sets are, whatever their classes, and null or a non-Map is unequal.
        if (map == o) return true;
        else {
            if (o instanceof Map) {
                return map.entrySet().equals(((Map) o).entrySet());
            }
            return false;
        }
    }

    // Returns the first link whose "rel" parameter contains "next"
    public static LinkEntry findNextLink(ArrayList result) {
        int count = result.size();
        for (int linkIndex = 0; linkIndex < count; linkIndex++) {
            LinkEntry linkEntry = (LinkEntry) result.get(linkIndex);
            ArrayList params = linkEntry.params;
            // Links with no parameters cannot carry "rel" and are skipped.
            if (params.isEmpty()) {
                continue;
            }
            int limit = params.size();
            for (int paramIndex = 0; paramIndex < limit; paramIndex++) {
                TagHolder checkParam = (TagHolder) params.get(paramIndex);
                if (jl3.c(checkParam.key, "rel")) {
                    String label = checkParam.label;
                    // The first matching link in header order wins; null means no link matched.
                    if (label != null && os7.q0(label, new char[]{' '}, 0, 6).contains("next")) {
                        return linkEntry;
                    }
                }
            }
        }
        return null;
    }

    public static List emptyList() {
        return ImmutableEmptyList.INSTANCE;
    }

    public static LocaleListCompat getAppLocales(Context context) {
        // From SDK 33 the system locale service is asked; earlier versions parse the language tags
        // stored for this app by AppLocalesStorageHelper.
        if (Build.VERSION.SDK_INT >= 33) {
            Object systemService = context.getSystemService("locale");
            // A missing locale service on SDK 33 and later yields LocaleListCompat's empty list.
            if (systemService != null) {
                LocaleList locales = CompatHelper3.getAppLocales(systemService);
                return LocaleListCompat.wrap(locales);
            }
            return LocaleListCompat.getEmptyLocaleList();
        }
        return LocaleListCompat.forLanguageTags(AppLocalesStorageHelper.readLocales(context));
    }

    public static int readExifOrientation(ContentResolver contentResolver, Uri uri) {
        InputStream inputStream;
        try {
            // An unopenable uri, a null stream or unreadable EXIF data all give 0, which is
            // ExifInterface.ORIENTATION_UNDEFINED and leaves rotateBitmap's input unchanged.
            inputStream = contentResolver.openInputStream(uri);
        } catch (FileNotFoundException e) {
            return 0;
        }
        if (inputStream == null) {
            return 0;
        }
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(inputStream);
        } catch (IOException e) {
            SettingsUtils.closeQuietly(inputStream);
            return 0;
        }
        // The default for a missing tag is the same undefined value, so callers see 0 whenever
        // there is no orientation.
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        // Closed here on success and in the catch above on failure.
        SettingsUtils.closeQuietly(inputStream);
        return orientation;
    }

    public static long getVersionCode(PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= 28) {
            // From SDK 28 the long version code comes from PackageInfoApi28.e; older platforms
            // widen the int versionCode.
            return PackageInfoApi28.e(packageInfo);
        }
        return packageInfo.versionCode;
    }

    public static int getDefaultBitrate(int i) {
        // Maps a fixed set of codes to default bitrates, with some codes sharing a value: for
        // example 5 gives 80000, and both 6 and 18 give 768000. Any other code gives the fallback
        // that computeBitrate also returns.
        switch (i) {
            case 5:
                return 80000;
            case 6:
            case 18:
                return 768000;
            case 7:
                return 192000;
            case 8:
            case 30:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            case 20:
                return 63750;
            default:
                return -2147483647;
        }
    }

    public static long getFileSize(ContentResolver contentResolver, Uri uri) {
        if (uri == null) {
            return -1L;
        }
        try {
            Cursor query = contentResolver.query(uri, null, null, null, null);
            if (query == null) {
                return -1L;
            }
            Long size;
            try {
                // The size comes from the "_size" column of the first row; a missing column, an
                // empty cursor or a null value all lead to -1.
                int columnIndex = query.getColumnIndex("_size");
                if (columnIndex >= 0 && query.moveToFirst() && !query.isNull(columnIndex)) {
                    size = query.getLong(columnIndex);
                } else {
                    size = null;
                }
            } catch (Throwable th) {
                // The cursor is passed to CloseableUtils.g before rethrowing, and the outer catch turns a
                // rethrown Exception into -1.
                CloseableUtils.g(query, th);
                throw th;
            }
            // The cursor is closed on the normal path before the size is returned.
            query.close();
            if (size != null) {
                return size;
            }
        } catch (Exception e) {
            uri.getAuthority();
            return -1L;
        }
        // -1 also covers a null uri, a null cursor and any exception from the query.
        return -1L;
    }

    public static ArrayList getParcelableArrayListExtraCompat(Intent intent, String str, Class clazz) {
        // From SDK 34 the typed lookup in IntentCompatApi33 is used; older platforms use the
        // untyped getter.
        if (Build.VERSION.SDK_INT >= 34) {
            return IntentCompatApi33.a(intent, str, clazz);
        }
        ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra(str);
        return parcelableArrayListExtra;
    }

    public static Object getParcelableExtraCompat(Intent intent, String str, Class clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return IntentCompatApi33.b(intent, str, clazz);
        }
        Parcelable parcelableExtra = intent.getParcelableExtra(str);
        // A missing extra or one of another class gives null, since isInstance is false for null.
        if (!(clazz.isInstance(parcelableExtra))) {
            return null;
        }
        return parcelableExtra;
    }

    public static Serializable getSerializableExtraCompat(Intent intent, String str, Class clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return IntentCompatApi33.c(intent, str, clazz);
        }
        Serializable serializableExtra = intent.getSerializableExtra(str);
        // As with parcelables, an absent or wrongly typed value gives null.
        if (!(clazz.isInstance(serializableExtra))) {
            return null;
        }
        return serializableExtra;
    }

    public static String createShareFileName(String str) {
        // The US locale keeps the digits ASCII whatever the device locale. The name is
        // Share_Media_, the date, an underscore, the time to the second, a dot and str, so two
        // calls in the same second give the same name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        Date parsingDate = new Date();

        String time = format.format(parsingDate);
        return Strings.concat("Share_Media_", time, ".", str);
    }

    public static void throwMissingSavedState(String stateName) {
        // Always throws; the message names the key that had no usable saved value.
        throw new IllegalArgumentException(StringConcatHelper.n("No valid saved state was found for the key '", stateName, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
    }

    /** The child view with the id, or null (androidx.viewbinding's ViewBindings.findChildViewById). */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** findChildViewById under the name its list-adapter caller uses. */
    public static View findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Equality that allows nulls (Kotlin's Intrinsics.areEqual). */
    public static boolean equalsNullSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws Kotlin's error for a lateinit property read before it was set. */
    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static ActionSink createEmptyFragment() {
        // The fragment gets an empty Bundle as its arguments before it is returned.
        ActionSink fragment = new ActionSink();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void reset() {}
}
