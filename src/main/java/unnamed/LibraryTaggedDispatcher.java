/*
 * Bundles the behaviour of three interfaces in one class, picked by the same kind byte. apply
 * converts a cue (em1) to a Bundle for tag 19 and back for tag 18, and returns its z-index for tag
 * 20. The keys and span type numbers written by 19 are the ones 18 reads, with sentinel values for
 * missing keys. accept3 reacts to playback events, dropping those from stale settings, and
 * createDefaultExtractors returns a one-element extractor array for kinds 2 and 3 and a fallback
 * for any other kind.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * TaggedDispatcher's library kinds moved out: media3's Cue bundling (18 a cue from its Bundle, 19 a
 * cue into one, with the custom spans CustomSpanBundler keeps, 20 a cue's z-index for ordering),
 * its audio sink's and analytics collector's listener events (accept3: 6 to 10, 22 to 29) and its
 * extractor factories (2 and 3).
 */
public final class LibraryTaggedDispatcher implements Accepter, Transformer3, ValueTransformer {

    /**
     * Shared by all three methods, so each instance answers the method its kind belongs to. Other
     * kinds make apply throw and createDefaultExtractors return the fallback.
     */
    public final byte types;

    public LibraryTaggedDispatcher(byte b) { this.types = b; }

    @Override
    public Object apply(Object o) {
        switch (types) {
            case 19: {
                // Read before the text, because the bitmap is encoded only after all other fields
                // are in the bundle.
                Bitmap bitmap = ((em1) o).bitmap;
                Bundle bundle = new Bundle();
                CharSequence charSequence = ((em1) o).text;
                // A null text writes neither the text key nor any spans.
                if (charSequence != null) {
                    bundle.putCharSequence(em1.FIELD_TEXT, charSequence);
                    // Custom spans are collected only from Spanned text. Each span class gets its
                    // own type number, 1 to 4, which tag 18 maps back to a span.
                    if (charSequence instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence;
                        ArrayList spanBundles = new ArrayList<>();
                        for (FontSpan fontSpan : spanned.getSpans(0, spanned.length(), FontSpan.class)) {
                            Bundle spanParams = new Bundle();
                            spanParams.putString(FontSpan.FIELD_TEXT, fontSpan.text);
                            spanParams.putInt(FontSpan.FIELD_POSITION, fontSpan.position);
                            spanBundles.add(SpanBundles.bundleSpan(spanned, fontSpan, 1, spanParams));
                        }
                        for (ColorSpan colorSpan : spanned.getSpans(0, spanned.length(), ColorSpan.class)) {
                            Bundle spanParams = new Bundle();
                            spanParams.putInt(ColorSpan.FIELD_SHAPE, colorSpan.shape);
                            spanParams.putInt(ColorSpan.FIELD_FILL, colorSpan.fill);
                            spanParams.putInt(ColorSpan.FIELD_POSITION, colorSpan.position);
                            spanBundles.add(SpanBundles.bundleSpan(spanned, colorSpan, 2, spanParams));
                        }
                        // This span type carries no parameters, so null is bundled in their place.
                        for (EmptyCallback emptyCallback : spanned.getSpans(0, spanned.length(), EmptyCallback.class)) {
                            spanBundles.add(SpanBundles.bundleSpan(spanned, emptyCallback, 3, null));
                        }
                        for (AnnotationSpan annotationSpan : spanned.getSpans(0, spanned.length(), AnnotationSpan.class)) {
                            Bundle spanParams = new Bundle();
                            spanParams.putString(AnnotationSpan.FIELD_NAME, annotationSpan.name);
                            spanBundles.add(SpanBundles.bundleSpan(spanned, annotationSpan, 4, spanParams));
                        }
                        // The list is written only when non-empty, so a reader finds no span list
                        // and keeps the plain text.
                        if (!spanBundles.isEmpty()) {
                            bundle.putParcelableArrayList(em1.FIELD_CUSTOM_SPANS, spanBundles);
                        }
                    }
                }
                // The alignments are stored as Serializable values and may be null.
                bundle.putSerializable(em1.FIELD_TEXT_ALIGNMENT, ((em1)o).textAlignment);
                bundle.putSerializable(em1.FIELD_MULTI_ROW_ALIGNMENT, ((em1)o).multiRowAlignment);
                bundle.putFloat(em1.FIELD_LINE, ((em1)o).line);
                bundle.putInt(em1.FIELD_LINE_TYPE, ((em1)o).lineType);
                bundle.putInt(em1.FIELD_LINE_ANCHOR, ((em1)o).lineAnchor);
                bundle.putFloat(em1.FIELD_POSITION, ((em1)o).position);
                bundle.putInt(em1.FIELD_POSITION_ANCHOR, ((em1)o).positionAnchor);
                bundle.putInt(em1.FIELD_TEXT_SIZE_TYPE, ((em1)o).textSizeType);
                bundle.putFloat(em1.FIELD_TEXT_SIZE, ((em1)o).textSize);
                bundle.putFloat(em1.FIELD_SIZE, ((em1)o).size);
                bundle.putFloat(em1.FIELD_BITMAP_HEIGHT, ((em1)o).bitmapHeight);
                bundle.putBoolean(em1.FIELD_WINDOW_COLOR_SET, ((em1)o).windowColorSet);
                bundle.putInt(em1.FIELD_WINDOW_COLOR, ((em1)o).windowColor);
                bundle.putInt(em1.FIELD_VERTICAL_TYPE, ((em1)o).verticalType);
                bundle.putFloat(em1.FIELD_SHEAR_DEGREES, ((em1)o).shearDegrees);
                bundle.putInt(em1.FIELD_Z_INDEX, ((em1)o).zIndex);
                // PNG is lossless, so the quality argument 0 has no effect. The result of compress
                // goes to CheckUtils.checkState.
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    CheckUtils.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    bundle.putByteArray(em1.FIELD_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle;
            }
            case 18: {
                CharSequence charSequence;
                Layout.Alignment alignment;
                Layout.Alignment alignment2;
                Bitmap bitmap;
                float line;
                int lineType;
                int lineAnchor;
                float position;
                int positionAnchor;
                float textSize;
                int textSizeType;
                float size;
                Bundle bundle = (Bundle) o;
                // Without a text key, charSequence stays null and the span list is never read.
                charSequence = bundle.getCharSequence(em1.FIELD_TEXT);
                if (charSequence != null) {
                    ArrayList spans = bundle.getParcelableArrayList(em1.FIELD_CUSTOM_SPANS);
                    if (spans != null) {
                        // Spans are set on a SpannableString made from the bundled text.
                        SpannableString spannableString = SpannableString.valueOf(charSequence);
                        charSequence = spannableString;
                        int spanCount = spans.size();
                        int index = 0;
                        while (index < spanCount) {
                            Bundle spanBundle = (Bundle) spans.get(index);
                            index++;
                            int start = spanBundle.getInt(SpanBundles.FIELD_START_INDEX);
                            int end = spanBundle.getInt(SpanBundles.FIELD_END_INDEX);
                            int flags = spanBundle.getInt(SpanBundles.FIELD_FLAGS);
                            // A missing type reads as -1 and matches no branch, so that span is
                            // dropped, as is any type outside 1 to 4.
                            int spanType = spanBundle.getInt(SpanBundles.FIELD_TYPE, -1);
                            Bundle spanParams = spanBundle.getBundle(SpanBundles.FIELD_PARAMS);
                            if (spanType != 1) {
                                if (spanType != 2) {
                                    if (spanType != 3) {
                                        if (spanType == 4) {
                                            // Types 1, 2 and 4 need a params bundle. A missing
                                            // params bundle, name or text throws
                                            // NullPointerException.
                                            spannableString.setSpan(new AnnotationSpan(Objects.requireNonNull(spanParams.getString(AnnotationSpan.FIELD_NAME))), start, end, flags);
                                        }
                                    } else {
                                        spannableString.setSpan(new EmptyCallback(), start, end, flags);
                                    }
                                } else {
                                    spannableString.setSpan(new ColorSpan(spanParams.getInt(ColorSpan.FIELD_SHAPE), spanParams.getInt(ColorSpan.FIELD_FILL), spanParams.getInt(ColorSpan.FIELD_POSITION)), start, end, flags);
                                }
                            } else {
                                spannableString.setSpan(new FontSpan(Objects.requireNonNull(spanParams.getString(FontSpan.FIELD_TEXT)), spanParams.getInt(FontSpan.FIELD_POSITION)), start, end, flags);
                            }
                        }
                    }
                }
                // A missing alignment key yields a null alignment.
                Serializable serializable = bundle.getSerializable(em1.FIELD_TEXT_ALIGNMENT);
                if (serializable != null) {
                    alignment = (Layout.Alignment) serializable;
                } else {
                    alignment = null;
                }
                Serializable serializable2 = bundle.getSerializable(em1.FIELD_MULTI_ROW_ALIGNMENT);
                if (serializable2 != null) {
                    alignment2 = (Layout.Alignment) serializable2;
                } else {
                    alignment2 = null;
                }
                // A cue with a bitmap carries no text
                bitmap = (Bitmap) bundle.getParcelable(em1.FIELD_BITMAP_PARCELABLE);
                if (bitmap != null) {
                    charSequence = null;
                } else {
                    // The parcelable bitmap takes precedence, and the encoded bytes are read only
                    // when it is absent.
                    byte[] byteArray = bundle.getByteArray(em1.FIELD_BITMAP_BYTES);
                    if (byteArray != null) {
                        // BitmapFactory.decodeByteArray returns null for undecodable bytes. The
                        // text is still cleared in that case, leaving a cue with neither text nor
                        // bitmap.
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        charSequence = null;
                    }
                }
                String lineKey = em1.FIELD_LINE;
                // Line and line type are read as a pair. If either key is missing, both get
                // sentinels: -Float.MAX_VALUE and Integer.MIN_VALUE.
                if (!bundle.containsKey(lineKey) || !bundle.containsKey(em1.FIELD_LINE_TYPE)) {
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                } else {
                    line = bundle.getFloat(lineKey);
                    lineType = bundle.getInt(em1.FIELD_LINE_TYPE);
                }
                // Missing scalar keys fall back to the same sentinels: Integer.MIN_VALUE for ints
                // and -Float.MAX_VALUE for floats.
                String lineAnchorKey = em1.FIELD_LINE_ANCHOR;
                if (bundle.containsKey(lineAnchorKey)) {
                    lineAnchor = bundle.getInt(lineAnchorKey);
                } else {
                    lineAnchor = Integer.MIN_VALUE;
                }
                String positionKey = em1.FIELD_POSITION;
                if (bundle.containsKey(positionKey)) {
                    position = bundle.getFloat(positionKey);
                } else {
                    position = -3.4028235E38f;
                }
                String positionAnchorKey = em1.FIELD_POSITION_ANCHOR;
                if (bundle.containsKey(positionAnchorKey)) {
                    positionAnchor = bundle.getInt(positionAnchorKey);
                } else {
                    positionAnchor = Integer.MIN_VALUE;
                }
                String textSizeKey = em1.FIELD_TEXT_SIZE;
                // Text size and its type are also read as a pair and fall back together.
                if (!bundle.containsKey(textSizeKey) || !bundle.containsKey(em1.FIELD_TEXT_SIZE_TYPE)) {
                    textSize = -3.4028235E38f;
                    textSizeType = Integer.MIN_VALUE;
                } else {
                    textSize = bundle.getFloat(textSizeKey);
                    textSizeType = bundle.getInt(em1.FIELD_TEXT_SIZE_TYPE);
                }
                String sizeKey = em1.FIELD_SIZE;
                if (bundle.containsKey(sizeKey)) {
                    size = bundle.getFloat(sizeKey);
                } else {
                    size = -3.4028235E38f;
                }
                String bitmapHeightKey = em1.FIELD_BITMAP_HEIGHT;
                float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : -3.4028235E38f;
                // The window colour counts as set only when the flag is true and the colour key
                // exists. A missing colour uses the fixed default, shear defaults to 0 and z-index
                // to 0.
                boolean windowColorSet = bundle.getBoolean(em1.FIELD_WINDOW_COLOR_SET, false);
                String windowColorKey = em1.FIELD_WINDOW_COLOR;
                return new em1(charSequence, alignment, alignment2, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet && bundle.containsKey(windowColorKey), bundle.containsKey(windowColorKey) ? bundle.getInt(windowColorKey) : -16777216, bundle.containsKey(em1.FIELD_VERTICAL_TYPE) ? bundle.getInt(em1.FIELD_VERTICAL_TYPE) : Integer.MIN_VALUE, bundle.containsKey(em1.FIELD_SHEAR_DEGREES) ? bundle.getFloat(em1.FIELD_SHEAR_DEGREES) : 0.0f, bundle.containsKey(em1.FIELD_Z_INDEX) ? bundle.getInt(em1.FIELD_Z_INDEX) : 0);
            }
            case 20: {
                // The int z-index is returned boxed as an Object.
                return ((em1)o).zIndex;
            }
            default:
                // Any tag other than 18, 19 and 20 is rejected with the tag in the message.
                throw new IllegalArgumentException("No transform for tag " + types);
        }
    }

    @Override
    public void accept3(Object o) {
        switch (types) {
            case 6: {
                LoadedSettings loadedSettings = (LoadedSettings) o;
                pr1 playbackSession = loadedSettings.settings;
                // Events from settings that are no longer active are ignored, as are events with
                // no parser context.
                if (loadedSettings != playbackSession.activeSettings) return;
                if (playbackSession.parserContext == null) return;
                long duration = -9223372036854775807L;
                nr1 formatHolder = playbackSession.formatHolder;
                int divisor = formatHolder.reuseResult;
                // A reuseResult of -1 leaves the duration at its sentinel. Otherwise the buffer
                // size divided by it gives a frame count: 8192 divided by 4 is 2048 frames,
                // converted to a duration with the track's sample rate.
                if (divisor != -1) {
                    long frameCount = formatHolder.drmSession.bufferSize / divisor;
                    AudioPlayerPool audioPlayerPool = playbackSession.audioPlayerPool;
                    // getClass() throws NullPointerException here when the pool is null, before
                    // its audio track is read.
                    audioPlayerPool.getClass();
                    duration = MediaUtil.durationForFrames(audioPlayerPool.audioTrack.getSampleRate(), frameCount);
                }
                long elapsedMs = SystemClock.elapsedRealtime() - playbackSession.startTimeMs;
                ParserContext parserContext = playbackSession.parserContext;
                int bufferSize = playbackSession.formatHolder.drmSession.bufferSize;
                // The duration is converted with usToMs before posting, and the elapsed time since
                // the session start goes along with it.
                long durationMs = MediaUtil.usToMs(duration);
                HandlerDispatcher handlerDispatcher = ((RendererImpl) parserContext.renderer).eventDispatcher;
                Handler handler = handlerDispatcher.handler;
                // With no handler the event is dropped rather than delivered inline.
                if (handler != null) {
                    handler.post(new EventRunnable(handlerDispatcher, bufferSize, durationMs, elapsedMs));
                    return;
                }
                return;
            }
            case 7: {
                // This kind checks only the parser context, not whether the settings are still
                // active.
                ParserContext parserContext = ((LoadedSettings) o).settings.parserContext;
                if (parserContext != null) {
                    FlagType flagType = new FlagType((byte) 7);
                    HandlerDispatcher handlerDispatcher = ((RendererImpl) parserContext.renderer).eventDispatcher;
                    Handler handler = handlerDispatcher.handler;
                    if (handler != null) {
                        handler.post(new EventRunnable(handlerDispatcher, flagType, (byte) 0));
                        return;
                    }
                    return;
                }
                return;
            }
            case 8: {
                LoadedSettings loadedSettings = (LoadedSettings) o;
                pr1 playbackSession = loadedSettings.settings;
                if (loadedSettings != playbackSession.activeSettings) return;
                ParserContext parserContext = playbackSession.parserContext;
                if (parserContext == null) return;
                // Refreshing needs three things: current settings, a parser context and
                // refreshEnabled. It also needs a renderer refresh controller.
                if (!playbackSession.refreshEnabled) return;
                RefreshController refreshController = ((RendererImpl) parserContext.renderer).refreshController;
                if (refreshController != null) {
                    refreshController.refresh();
                    return;
                }
                return;
            }
            case 9: {
                LoadedSettings loadedSettings = (LoadedSettings) o;
                pr1 playbackSession = loadedSettings.settings;
                if (loadedSettings != playbackSession.activeSettings) return;
                // drained is set only for the active settings and only while a drain is pending.
                if (!playbackSession.drainPending) return;
                playbackSession.drained = true;
                return;
            }
            case 10: {
                ParserContext parserContext = ((StreamEvent) o).session.parserContext;
                if (parserContext == null) return;
                RendererImpl rendererImpl = (RendererImpl) parserContext.renderer;
                ActiveSession activeSession = null;
                // The active session is read under the renderer's lock, and the result is used
                // after the lock is released.
                synchronized (rendererImpl.lock) {
                    ActiveSession currentSession = rendererImpl.activeSession;
                    if (currentSession != null) {
                        activeSession = currentSession;
                    }
                }
                if (activeSession != null) {
                    activeSession.listener.getClass();
                    return;
                }
                return;
            }
            // These kinds and any unlisted kind skip the cases above. They only cast the event to
            // ActionMarker, which throws ClassCastException for another type and
            // NullPointerException for null.
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29: break;
            default: break;
        }
        ((ActionMarker)o).getClass();
    }

    @Override
    public Media3Extractor[] createDefaultExtractors() {
        // Each call builds a new array with a new extractor. Kinds other than 2 and 3 get the
        // fallback extractor.
        switch (types) {
            case 2: return new Media3Extractor[]{new b2()};
            case 3: return new Media3Extractor[]{new d2()};
        }
        return new Media3Extractor[]{new FallbackExtractor()};
    }
}
