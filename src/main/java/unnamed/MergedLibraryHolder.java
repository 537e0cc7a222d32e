/*
 * Bundles many unrelated helper roles into one class: each constructor sets a kind byte and fills
 * the three untyped slots primary, secondary and tertiary with the objects that role needs. The
 * roles shown include a model-loader registry (kind 1), image header probing and decoding over a
 * byte buffer or a markable stream (16, 17), a two-tier resource cache (15), weak references to
 * active resources (the default byte constructor), a pool wrapper (13), emoji span processing over
 * a trie (10), widget measuring (3), a styled-attribute reader (27), startup initialisation (0)
 * and a menu provider host (21). Methods that serve several roles switch on kind. The others cast
 * the slots directly, so they only work on a holder built by the matching constructor.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import kotlin.Pair;

import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import social.ree.chudsky.R;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * MergedLibraryHolder's library kinds, moved out of that merged holder: classes of Glide (its registries,
 * caches, engine and decoders), emoji2's span processor, ConstraintLayout's measurer, AppCompat's
 * tinted attributes, androidx.startup's initializer and the menu host, merged by the shrinker.
 */
public final class MergedLibraryHolder implements Stage, Cache, Matcher2, Pool, Decoder {
    /**
     * Shared startup holder created lazily by getInstance. It is volatile so that the
     * double-checked locking there publishes a fully constructed object to other threads.
     */
    public static volatile MergedLibraryHolder instance;
    /**
     * Monitor that guards the one-time creation of instance.
     */
    public static final Object LOCK = new Object();
    /**
     * Loader that getRegistryFor returns when no loader was built and at least one binding was
     * skipped because it was already being resolved.
     */
    public static final EmptyFetcher EMPTY_RESULT = new EmptyFetcher((byte) 2);

    /**
     * Role selector, fixed at construction. It decides how primary, secondary and tertiary must be
     * cast, and the methods that serve several roles switch on it.
     */
    public final byte kind;

    /**
     * First role-specific slot. Examples: the binding list for kind 1, the TypedArray for kind 27
     * and the large-value cache for kind 15.
     */
    public Object primary;

    /**
     * Second role-specific slot. Examples: the in-progress binding set for kind 1, the
     * ReferenceQueue for weak resources, and, for kind 27, a TypedValue that stays null until the
     * first font lookup.
     */
    public Object secondary;

    /**
     * Third role-specific slot. It often holds an owner or context: the application Context for
     * kind 0, the parent holder for kind 1 and the ResourceManager listener for kind 15.
     */
    public Object tertiary;

    /**
     * Builds the roles that need only a kind. Kind 14 gets an entry store, kind 20 a keyed helper
     * plus a map, and any other value the weak-resource tracker used by putResource and
     * onResourceReleased.
     */
    public MergedLibraryHolder(byte b) {
        kind = b;
        switch (b) {
            case 14:
                primary = new EntryStore();
                return;
            case 20: {
                KeyedHelper helper = new KeyedHelper((byte) 17);
                secondary = helper;
                primary = new HashMap<>();
                return;
            }
            default: {
                // Each holder built through this branch creates its own single-thread executor and
                // hands it one HolderTask that receives this holder.
                Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 0));
                primary = new HashMap<>();
                secondary = new ReferenceQueue<>();
                // The task is submitted only after primary and secondary have been assigned, so it
                // cannot observe them unset.
                executor.execute(new HolderTask(this, (byte) 1));
                return;
            }
        }
    }

    /**
     * Model-loader registry (kind 1). Primary holds ClassConverterBinding entries in registration
     * order, secondary the bindings being resolved at the moment, and tertiary the holder passed
     * to composite loaders.
     */
    public MergedLibraryHolder(MergedLibraryHolder holder) {
        this.kind = 1;
        this.primary = new ArrayList<Class<?>>();
        this.secondary = new HashSet<Class<?>>();
        this.tertiary = holder;
    }

    /**
     * Double-checked locking. The unsynchronised read skips the lock once the instance exists. The
     * second check inside the lock stops two threads that both saw null from building two holders.
     */
    public static MergedLibraryHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    // The kind 0 constructor keeps only the application context, so the Context
                    // passed to the first call is not itself stored.
                    instance = new MergedLibraryHolder(context);
                }
            }
        }
        return instance;
    }

    /**
     * Wrapping stage (kind 4). cancel goes to the wrapped stage. The wrapped source and data sink
     * are built once here and returned by getSource and getDataSource.
     */
    public MergedLibraryHolder(Stage delegate) {
        this.kind = 4;
        this.primary = delegate;
        ResultTarget source = delegate.getSource();
        this.secondary = new EntryCallback(source);
        DataSink sink = delegate.getDataSource();
        this.tertiary = new WrappedSink(sink);
    }

    /**
     * Stream-backed header reader (kind 17). A null pool is rejected before anything is stored.
     * The stream is wrapped with the pool in a TaggedWrapper, whose target is reset and reread by
     * getOrientation, hasAlpha and decodeBitmap.
     */
    public MergedLibraryHolder(LimitedInputStream inputStream, ArrayList parsers, BufferArrayPool arrayPool) {
        this.kind = 17;
        Utils.checkNotNullMessage(arrayPool, "Argument must not be null");
        this.secondary = arrayPool;
        this.tertiary = parsers;
        this.primary = new TaggedWrapper(inputStream, arrayPool);
    }

    /**
     * Startup initialiser (kind 0). Primary maps each initialised component class to the object it
     * created, secondary collects the classes found in metadata, and tertiary is the application
     * context.
     */
    public MergedLibraryHolder(Context context) {
        this.kind = 0;
        this.tertiary = context.getApplicationContext();
        this.secondary = new HashSet<Class<?>>();
        this.primary = new HashMap<Class<?>, Object>();
    }

    /**
     * Kind 9. Tertiary is an insertion-ordered map from key to bucket, which removeIfMatch edits
     * while holding the holder's lock.
     */
    public MergedLibraryHolder(HttpClient httpRequestQueue, ClientOptions httpRequestHandler) {
        this.kind = 9;
        this.primary = httpRequestQueue;
        this.secondary = httpRequestHandler;
        this.tertiary = new LinkedHashMap<Object, Object>();
    }

    /**
     * Layout measurer (kind 3). collectMatchParentChildren refills the list in primary,
     * measureWidget reuses the single MeasureParams in secondary for every widget, and layoutChild
     * lays out the root group in tertiary.
     */
    public MergedLibraryHolder(LayoutGroup layoutGroup) {
        this.kind = 3;
        this.primary = new ArrayList<LayoutWidget>();
        this.secondary = new MeasureParams();
        this.tertiary = layoutGroup;
    }

    /**
     * Emoji processor (kind 10). Each excluded sequence is run through applyEmojiSpans in mode 2
     * with a limit of one match and replaceAll true. The glyph check is therefore skipped, and
     * only a trie match equal to the whole string gets its exclusion flag set.
     */
    public MergedLibraryHolder(EmojiIndex emojiIndex, ColorParser colorParser, GlyphTester glyphTester, Set set) {
        this.kind = 10;
        this.primary = colorParser;
        this.secondary = emojiIndex;
        this.tertiary = glyphTester;
        if (!set.isEmpty()) {
            // marks every given code point sequence as excluded from replacement
            for (int[] codePoints : (Set<int[]>) set) {
                // The string is built from the whole code point array. Supplementary code points
                // become surrogate pairs, so s.length() counts chars, not code points.
                String s = new String(codePoints, 0, codePoints.length);
                applyEmojiSpans(s, 0, s.length(), 1, true, 2, s, null);
            }
        }
    }

    /**
     * Disk cache editor view (kind 12). Primary and secondary are opened once from the store of
     * the editor's journal and returned by getDataSource and getSource; cancel goes to the
     * journal.
     */
    public MergedLibraryHolder(DiskLruEditor editor) {
        this.kind = 12;
        this.tertiary = editor;
        DiskCacheHolder holder;
        this.primary = new PrimaryDataSource(editor, (holder = (DiskCacheHolder) editor.journal).getStore().openPrimary(), -1L, true);
        this.secondary = new SecondaryTarget(editor, holder.getStore().openSecondary(), -1L, true);
    }

    /**
     * Pool wrapper (kind 13). create takes an item from the queue in tertiary or falls back to the
     * supplier in primary. matches prepares an item before offering it back to the queue, and the
     * parser in secondary decides whether lists are cleared.
     */
    public MergedLibraryHolder(SynchronizedQueue stringBuilderPool, Provider3 supplier, ColorParser parser) {
        this.kind = 13;
        this.tertiary = stringBuilderPool;
        this.primary = supplier;
        this.secondary = parser;
    }

    public MergedLibraryHolder(ResourceManager resourceManager, ResourceCallbacks callbacks, JobRegistry registry) {
        this.kind = 11;
        this.tertiary = resourceManager;
        this.secondary = callbacks;
        this.primary = registry;
    }

    /**
     * Two-tier memory cache (kind 15). The sizes set the capacities of the large-value tier
     * (primary) and the small-value tier (secondary). trimMemory and clearAll act on both tiers.
     */
    public MergedLibraryHolder(long primarySize, long secondarySize) {
        this.kind = 15;
        this.primary = new ResourceLruCache(primarySize);
        this.secondary = new ResourceLruCache(secondarySize);
    }

    /**
     * Kind 18. Secondary is a concurrent map keyed by the strings built in getCachedEntry, so
     * lookups there take no holder lock.
     */
    public MergedLibraryHolder(ResourceSource poolable) {
        this.kind = 18;
        this.primary = poolable;
        this.secondary = new ConcurrentHashMap<Object, Object>();
        this.tertiary = new ConcurrentHashMap<Object, Object>();
    }

    /**
     * Menu host (kind 21). Tertiary is a copy-on-write list of providers, so readers iterate over
     * a snapshot while removeListener edits it. Primary maps each provider to its listener entry,
     * and secondary runs after each removal.
     */
    public MergedLibraryHolder(Runnable onChanged) {
        this.kind = 21;
        this.tertiary = new CopyOnWriteArrayList<MenuEntryProvider>();
        this.primary = new HashMap<MenuEntryProvider, ListenerEntry>();
        this.secondary = onChanged;
    }

    /**
     * Attribute reader (kind 27). Primary is the styled TypedArray, which the owner must free with
     * recycleAttributes once done. Secondary starts null and later holds the TypedValue reused by
     * getTypefaceAttr.
     */
    public MergedLibraryHolder(Context context, TypedArray a) {
        this.kind = 27;
        this.tertiary = context;
        this.primary = a;
    }

    /**
     * Counter gate (kind 6). Primary counts successful tryAcquire calls and unblock2 takes one
     * back. The flag in secondary makes tryAcquire refuse while it is set.
     */
    public MergedLibraryHolder(Counter counter) {
        this.kind = 6;
        this.primary = new AtomicInteger(0);
        this.secondary = new AtomicBoolean(false);
        this.tertiary = new AtomicBoolean(false);
    }

    /**
     * Sets only the kind and leaves all three slots null.
     */
    public MergedLibraryHolder(byte b, boolean loadedOnMainThread) {
        this.kind = b;
    }

    /**
     * Handles an input-method delete of before units left of the cursor and after units to its
     * right. The selection must be collapsed and the range must touch a ClickSpan. The range is
     * then widened to cover each such span whole, deleted in one batch edit, and true is returned.
     * Otherwise the method returns false and the caller performs the ordinary delete.
     */
    public static boolean deleteSpanRange(BatchEditor editor, Editable editable, int before, int after, boolean inCodePoints) {
        if (editable != null && before >= 0 && after >= 0) {
            int sel1 = Selection.getSelectionStart(editable);
            int sel2 = Selection.getSelectionEnd(editable);
            if (sel1 != -1 && sel2 != -1 && sel1 == sel2) {
                int off1;
                int off2;
                if (inCodePoints) {
                    // In code-point mode the walks step over whole surrogate pairs. A -1 from
                    // either walk makes the method decline without deleting anything.
                    off1 = AppHelpers2.offsetCodePointsBackward(editable, sel1, Math.max(before, 0));
                    off2 = AppHelpers2.offsetCodePointsForward(editable, sel2, Math.max(after, 0));
                    if (off1 == -1 || off2 == -1) {
                        return false;
                    }
                } else {
                    // Char mode clamps to the text bounds. With the cursor at 1 and before 3, off1
                    // becomes 0, not -2.
                    off1 = Math.max(sel1 - before, 0);
                    off2 = Math.min(sel2 + after, editable.length());
                }
                ClickSpan[] spans = (ClickSpan[]) editable.getSpans(off1, off2, ClickSpan.class);
                if (spans != null && spans.length > 0) {
                    for (ClickSpan span : spans) {
                        // Widening to each span's ends removes a span that only partly overlaps
                        // the range. For example, range 4..5 with a span at 2..6 deletes 2..6.
                        off1 = Math.min(editable.getSpanStart(span), off1);
                        off2 = Math.max(editable.getSpanEnd(span), off2);
                    }
                    // Clamped again so that a span end outside the text cannot produce an invalid
                    // delete range.
                    off1 = Math.max(off1, 0);
                    off2 = Math.min(off2, editable.length());
                    // The batch edit groups the delete into a single change for the editor.
                    editor.beginBatchEdit();
                    editable.delete(off1, off2);
                    editor.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the builder untouched when the rasterizer prefers system rendering. Otherwise the
     * builder is created on the first span, reusing the text if it is already Spannable. A
     * TypefaceEmojiSpan is attached with flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE), so text inserted at
     * either edge stays outside the span.
     */
    public static SpanBuilder addClickableSpan(SpanBuilder builder, CharSequence text, int start, int end, TypefaceEmojiRasterizer info, ColorParser colorParser) {
        if (info.isPreferredSystemRender()) {
            return builder;
        }
        if (builder == null) {
            builder = new SpanBuilder(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        // getClass() is called only for its effect: a null parser raises a NullPointerException
        // here.
        colorParser.getClass();
        builder.setSpan(new TypefaceEmojiSpan(info), start, end, 33);
        return builder;
    }

    /**
     * Resolves attrs against the attribute set with the given default style attribute and default
     * style resource, then wraps the result in a kind 27 reader. The caller owns the TypedArray
     * and must end with recycleAttributes.
     */
    public static MergedLibraryHolder fromAttributes(int defStyleAttr, int defStyleRes, Context context, AttributeSet attributeSet, int[] attrs) {
        return new MergedLibraryHolder(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes));
    }

    private void onReset() {
    }

    /**
     * Makes an unmodified Delete or Backspace remove a whole ClickSpan. With a collapsed cursor,
     * forward delete removes a span starting at the cursor, backward delete removes one ending at
     * it, and either removes a span strictly containing it. Only the first qualifying span is
     * deleted. A false result leaves the key to the normal handling.
     */
    public static boolean handleDeleteKey(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int sel1 = Selection.getSelectionStart(editable);
            int sel2 = Selection.getSelectionEnd(editable);
            if (sel1 != -1 && sel2 != -1 && sel1 == sel2) {
                ClickSpan[] spans = (ClickSpan[]) editable.getSpans(sel1, sel2, ClickSpan.class);
                if (spans != null && spans.length > 0) {
                    for (ClickSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Example: with the cursor at 5 and a span at 2..5, Backspace deletes
                        // 2..5. Delete does not, because 5 is neither the span's start nor
                        // strictly inside it.
                        if ((forwardDelete && spanStart == sel1) || ((!forwardDelete && spanEnd == sel1) || (sel1 > spanStart && sel1 < spanEnd))) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the target classes of every binding whose source accepts cls, in registration order,
     * with duplicate targets dropped. For cls String, the bindings String to InputStream and
     * CharSequence to InputStream yield a single InputStream entry.
     */
    public synchronized ArrayList getImplementations(Class cls) {
        ArrayList arrayList;
        arrayList = new ArrayList<Class<?>>();
        ArrayList bindings = (ArrayList) this.primary;
        int size = bindings.size();
        for (int i = 0; i < size; i++) {
            ClassConverterBinding scr = (ClassConverterBinding) bindings.get(i);
            if (arrayList.contains(scr.targetClass)) {
                continue;
            }
            if (scr.sourceClass.isAssignableFrom(cls)) {
                arrayList.add(scr.targetClass);
            }
        }
        return arrayList;
    }

    /**
     * A color-state-list resource id is first resolved through the cached lookup. The TypedArray's
     * own value is used when the attribute is absent, holds no resource id (a literal color, say)
     * or the cached lookup returns null.
     */
    public ColorStateList getColorStateListAttr(final int n) {
        if (((TypedArray) this.primary).hasValue(n)) {
            final int resourceId = ((TypedArray) this.primary).getResourceId(n, 0);
            if (resourceId != 0) {
                final ColorStateList colorStateListCached = CompatUtils2.getColorStateListCached((Context) this.tertiary, resourceId);
                if (colorStateListCached != null) {
                    return colorStateListCached;
                }
            }
        }
        return ((TypedArray) this.primary).getColorStateList(n);
    }

    /**
     * Resource ids are loaded through CoroutineUtils.loadDrawable with the stored context. Literal
     * values and absent attributes fall back to TypedArray.getDrawable, which gives null for an
     * undefined attribute.
     */
    public Drawable getDrawableAttr(final int n) {
        if (((TypedArray) this.primary).hasValue(n)) {
            final int resourceId = ((TypedArray) this.primary).getResourceId(n, 0);
            if (resourceId != 0) {
                return CoroutineUtils.loadDrawable((Context) this.tertiary, resourceId);
            }
        }
        return ((TypedArray) this.primary).getDrawable(n);
    }

    /**
     * Unlike getDrawableAttr, there is no TypedArray fallback: a missing attribute or resource id
     * gives null. The cache lookup runs while holding the lock of the one shared TintModes object.
     */
    public Drawable getCachedDrawable(final int n) {
        Drawable cachedDrawable;
        if (((TypedArray) this.primary).hasValue(n)) {
            final int resourceId = ((TypedArray) this.primary).getResourceId(n, 0);
            if (resourceId != 0) {
                final TintModes shared = TintModes.getShared();
                Context context = (Context) this.tertiary;
                synchronized (shared) {
                    cachedDrawable = shared.cache.get(context, resourceId, true);
                }
                return cachedDrawable;
            }
        }
        return null;
    }

    /**
     * Returns null when the attribute holds no font resource id or when the context is restricted.
     * Otherwise ResourcesCompat loads the font in the requested style, and fontCallback is passed
     * through unchanged.
     */
    public Typeface getTypefaceAttr(final int index, final int style, final ResourcesCompat.FontCallback fontCallback) {
        final int attributeId = ((TypedArray) this.primary).getResourceId(index, 0);
        if (attributeId == 0) {
            return null;
        }
        TypedValue tv;
        // The TypedValue is allocated on first use and reused on later calls, so calls on one
        // holder share it.
        if ((tv = (TypedValue) this.secondary) == null) {
            tv = new TypedValue();
            this.secondary = tv;
        }
        final Context context = (Context) this.tertiary;
        Typeface load;
        if (!context.isRestricted()) {
            load = ResourcesCompat.getFont(context, attributeId, tv, style, fontCallback);
        } else {
            load = null;
        }
        return load;
    }

    // The rasterizer caches the glyph lookup (getHasGlyph: 1 = missing, 2 = present) beside its exclusion flag.
    public boolean matchesEmojiSequence(CharSequence sequence, int start, int end, TypefaceEmojiRasterizer info) {
        // A stored value of 0 means the sequence was never tested. Only then is the text copied
        // and checked, so each rasterizer is tested at most once while its stored answer remains.
        if (info.getHasGlyph() == 0) {
            GlyphTester glyphTester = (GlyphTester) this.tertiary;
            // The builder is kept per thread and cleared before use, so processors on different
            // threads never mix characters.
            ThreadLocal builderCache = GlyphTester.builderCache;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderCache.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(sequence.charAt(start));
            }
            boolean supported = PostValidator.isValid(glyphTester.emojiData, builder.toString());
            // Only the glyph cache is rewritten. The exclusion flag survives the lookup.
            info.setHasGlyph(supported);
        }
        // A true result means the font can already draw the sequence, and callers then leave that
        // text without a span.
        return info.getHasGlyph() == 2;
    }

    /**
     * Fills the shared MeasureParams from the widget and lets the measurer set the measured size
     * and baseline. The results are copied back onto the widget. The return value says whether the
     * measurer asked for another pass.
     */
    public boolean measureWidget(int strategy, WidgetMeasurer measurer, LayoutWidget widget) {
        MeasureParams params = (MeasureParams) this.secondary;
        int[] dimensionTypes = widget.dimensionTypes;
        int[] constraintModes = widget.constraintModes;
        params.horizontalType = dimensionTypes[0];
        params.verticalType = dimensionTypes[1];
        params.width = widget.getWidth();
        params.height = widget.getHeight();
        params.needsRemeasure = false;
        params.strategy = strategy;
        // An axis of type 3 with a positive ratio and constraint mode 4 is handed to the measurer
        // as type 1. For example, types {3,0}, ratio 1.5 and modes {4,0} give horizontalType 1 and
        // verticalType 0.
        int horizontalMatch = params.horizontalType == 3 ? 1 : 0;
        int verticalMatch = params.verticalType == 3 ? 1 : 0;
        int horizontalRatio = horizontalMatch != 0 && widget.dimensionRatio > 0.0F ? 1 : 0;
        int verticalRatio = verticalMatch != 0 && widget.dimensionRatio > 0.0F ? 1 : 0;
        if (horizontalRatio != 0 && constraintModes[0] == 4) {
            params.horizontalType = 1;
        }
        if (verticalRatio != 0 && constraintModes[1] == 4) {
            params.verticalType = 1;
        }
        measurer.measure(widget, params);
        widget.setWidth(params.measuredWidth);
        widget.setHeight(params.measuredHeight);
        widget.hasBaseline = params.hasBaseline;
        widget.setBaseline(params.baseline);
        // strategy is set back to 0 after measuring, so the reused params do not carry this call's
        // strategy into the next widget.
        params.strategy = 0;
        return params.needsRemeasure;
    }

    // Walks the text through the emoji trie; mode 1 only reports whether an emoji exists,
    // mode 2 marks the sequence equal to target as excluded, any other mode adds spans.
    public Object applyEmojiSpans(CharSequence sequence, int position, int end, int maxEmojiCount, boolean replaceAll, int mode, String target, SpanBuilder builder) {
        // codePoint and charCount describe the code point at position. An empty range gives 0 and
        // 0, and the loop ends on its first check.
        int codePoint;
        int charCount;
        if (position < end) {
            codePoint = Character.codePointAt(sequence, position);
            charCount = Character.charCount(codePoint);
        } else {
            codePoint = 0;
            charCount = 0;
        }
        // currentCharCount is the width of the code point now fed to the trie. charCount stays the
        // width of the candidate's first code point, which is what gets skipped after a failed
        // match.
        int currentCharCount = charCount;
        int keepGoing = 1;
        ProcessorState state = null;
        int emojiCount = 0;
        SpanBuilder result = builder;
        // mark is the start of the current candidate while the loop runs.
        int mark = position;
        while (true) {
            // The loop stops at the end of the range, after maxEmojiCount spans have been added,
            // or when mode 1 or mode 2 has its answer.
            if (position >= end || emojiCount >= maxEmojiCount || keepGoing == 0) {
                // from here on position holds the start of the pending match and mark its end
                int swap = mark;
                mark = position;
                position = swap;
                break;
            }
            // With no match in progress, non-emoji text is skipped. Chars below U+D800 cannot
            // begin a surrogate pair, so they are tested one char at a time; from U+D800 upward
            // whole code points are read.
            if (state == null || state.state == 1) {
                if (!EmojiIndex.isEmoji(codePoint)) {
                    position += charCount;
                    while (position < end) {
                        char ch = sequence.charAt(position);
                        if (ch < '\ud800') {
                            if (!EmojiIndex.isEmoji(ch)) {
                                position++;
                                continue;
                            }
                            codePoint = ch;
                            charCount = 1;
                            break;
                        }
                        int nextCodePoint = Character.codePointAt(sequence, position);
                        if (EmojiIndex.isEmoji(nextCodePoint)) {
                            charCount = Character.charCount(nextCodePoint);
                            codePoint = nextCodePoint;
                            break;
                        }
                        position += Character.charCount(nextCodePoint);
                    }
                }
                // mark now points at the first possible emoji start, or at end if none was found.
                mark = position;
                if (position >= end) {
                    break;
                }
                currentCharCount = charCount;
            }
            // The state is created only on reaching an emoji code point, so text without emoji
            // never allocates one.
            if (state == null) {
                state = new ProcessorState((EmojiIndex) secondary);
            }
            int node = state.node;
            EmojiIndex emojiIndex = state.emojiIndex;
            int next;
            lookup: {
                // At the trie root the first code point is looked up in two dense tables, one
                // indexed from 127744 and one from 9728, then by binary search over the remaining
                // sorted code points. For example, code point 127746 reads primaryIndex[2] when
                // that table has more than two entries.
                if (node == -1) {
                    int primaryOffset = codePoint - 127744;
                    root: {
                        if (primaryOffset >= 0) {
                            int[] primaryIndex = emojiIndex.primaryIndex;
                            if (primaryOffset < primaryIndex.length) {
                                next = primaryIndex[primaryOffset];
                                break root;
                            }
                        }
                        int secondaryOffset = codePoint - 9728;
                        if (secondaryOffset >= 0) {
                            int[] secondaryIndex = emojiIndex.secondaryIndex;
                            if (secondaryOffset < secondaryIndex.length) {
                                next = secondaryIndex[secondaryOffset];
                                break root;
                            }
                        }
                        int found = Arrays.binarySearch(emojiIndex.sortedCodePoints, codePoint);
                        if (found >= 0) {
                            next = emojiIndex.sortedNodes[found];
                        } else {
                            next = -1;
                        }
                    }
                } else {
                    // Inside the trie, the low 16 bits of nodes[node] hold the child count, and
                    // the children follow it directly. Each child packs its code point into the
                    // high 32 bits and its node index into the low 32 bits.
                    long[] nodes = emojiIndex.nodes;
                    int childCount = (int) (nodes[node] & 0xffffL);
                    missing: {
                        exhausted: {
                            if (childCount != 0) {
                                int first = node + 1;
                                long entry;
                                found: {
                                    // A node with more than 8 children is binary searched over its
                                    // sorted keys. Smaller nodes are scanned in order, stopping
                                    // early at the first key above the code point.
                                    if (childCount > 8) {
                                        childCount--;
                                        int low = 0;
                                        while (low <= childCount) {
                                            // Precedence makes this (low + childCount) >>> 1. The
                                            // unsigned shift keeps the midpoint non-negative even
                                            // if the sum overflows.
                                            int mid = low + childCount >>> 1;
                                            entry = nodes[first + mid];
                                            int key = (int) (entry >>> 32);
                                            if (key < codePoint) {
                                                low = mid + 1;
                                            } else {
                                                if (key <= codePoint) {
                                                    break found;
                                                }
                                                childCount = mid - 1;
                                            }
                                        }
                                        break missing;
                                    }
                                    int last = childCount + first;
                                    while (true) {
                                        if (first >= last) {
                                            break exhausted;
                                        }
                                        entry = nodes[first];
                                        int key = (int) (entry >>> 32);
                                        if (key == codePoint) {
                                            break;
                                        }
                                        if (key > codePoint) {
                                            break missing;
                                        }
                                        first++;
                                    }
                                }
                                next = (int) entry;
                                break lookup;
                            }
                        }
                    }
                    next = -1;
                }
            }
            int action;
            // Outside a match, a hit starts one (action 2, advance) and a miss resets (action 1,
            // skip). Inside a match, a hit extends it, and U+FE0E, the text-presentation selector,
            // abandons it. U+FE0F is consumed without a trie step. Any other miss ends the match,
            // which is reported (action 3) only if the node has metadata and the match is either
            // longer than one code point or marked standalone.
            if (state.state != 2) {
                if (next == -1) {
                    state.reset();
                    action = 1;
                } else {
                    state.state = 2;
                    state.node = next;
                    state.nodeValue = emojiIndex.nodes[next];
                    state.matchLength = 1;
                    action = 2;
                }
            } else if (next != -1) {
                state.node = next;
                state.nodeValue = emojiIndex.nodes[next];
                state.matchLength++;
                action = 2;
            } else if (codePoint == 65038) {
                state.reset();
                action = 1;
            } else if (codePoint != 65039) {
                if (state.hasMetadata()) {
                    if (state.matchLength == 1) {
                        if (!state.isStandalone()) {
                            state.reset();
                            action = 1;
                        } else {
                            // Bits 16 to 31 of nodeValue hold the metadata index plus one. A
                            // stored 5 reads metadataAt(4), and a stored 0 yields -1, which the
                            // end-of-text branch turns into a null rasterizer.
                            state.pendingInfo = emojiIndex.metadataAt(((int) (state.nodeValue >>> 16) & 0xffff) - 1);
                            state.reset();
                            action = 3;
                        }
                    } else {
                        state.pendingInfo = emojiIndex.metadataAt(((int) (state.nodeValue >>> 16) & 0xffff) - 1);
                        state.reset();
                        action = 3;
                    }
                } else {
                    state.reset();
                    action = 1;
                }
            } else {
                action = 2;
            }
            state.lastCodePoint = codePoint;
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        // An emoji spanning mark to position is acted on when replaceAll is set or
                        // when the font cannot draw it itself.
                        if (replaceAll || !matchesEmojiSequence(sequence, mark, position, state.pendingInfo)) {
                            if (mode == 1) {
                                // Mode 1 answers whether an emoji begins at offset 0. A match
                                // there returns a MatchResult at once. A first match found further
                                // in stops the loop, and the method then returns null.
                                if (mark <= 0 && position > 0) {
                                    return new MatchResult((byte) 3);
                                }
                                if (mark > 0) {
                                    keepGoing = 0;
                                    continue;
                                }
                            } else if (mode != 2) {
                                // Default mode adds a span and counts it toward maxEmojiCount.
                                result = addClickableSpan(result, sequence, mark, position, state.pendingInfo, (ColorParser) primary);
                                emojiCount++;
                            } else if (TextUtils.equals(sequence.subSequence(mark, position), target)) {
                                TypefaceEmojiRasterizer info = state.pendingInfo;
                                info.setExclusion(true);
                                keepGoing = 0;
                                continue;
                            }
                        }
                        // After an emoji is handled or passed over, the next candidate starts
                        // where it ended.
                        mark = position;
                        charCount = currentCharCount;
                        currentCharCount = charCount;
                    }
                } else {
                    // Action 2 feeds the next code point to the trie and leaves mark unchanged.
                    position += currentCharCount;
                    if (position < end) {
                        codePoint = Character.codePointAt(sequence, position);
                        currentCharCount = Character.charCount(codePoint);
                    }
                }
            } else {
                // Action 1 drops only the first code point of the failed candidate and retries
                // from the next one. An emoji that starts inside a failed prefix is still found: a
                // failed match over code points A then B restarts at B.
                mark += charCount;
                if (mark < end) {
                    codePoint = Character.codePointAt(sequence, mark);
                    charCount = Character.charCount(codePoint);
                    currentCharCount = charCount;
                    position = mark;
                } else {
                    position = mark;
                }
            }
        }
        pending: {
            // Handles a match still open when the text ended; here position is its start and mark
            // its end. It counts only if the loop itself could have reported that node, the span
            // limit is not yet reached, and mode 1 or 2 has not already stopped the loop.
            if (state != null && state.state == 2 && state.node != -1 && state.hasMetadata() && (state.matchLength > 1 || state.isStandalone()) && emojiCount < maxEmojiCount && keepGoing != 0) {
                if (!replaceAll) {
                    int metadataIndex = ((int) (state.nodeValue >>> 16) & 0xffff) - 1;
                    if (matchesEmojiSequence(sequence, position, mark, metadataIndex == -1 ? null : state.emojiIndex.metadataAt(metadataIndex))) {
                        break pending;
                    }
                }
                if (mode == 1) {
                    if (position <= 0 && mark > 0) {
                        return new MatchResult((byte) 3);
                    }
                } else if (mode == 2) {
                    if (TextUtils.equals(sequence.subSequence(position, mark), target)) {
                        int metadataIndex = ((int) (state.nodeValue >>> 16) & 0xffff) - 1;
                        TypefaceEmojiRasterizer info;
                        if (metadataIndex == -1) {
                            info = null;
                        } else {
                            info = state.emojiIndex.metadataAt(metadataIndex);
                        }
                        info.setExclusion(true);
                    }
                } else {
                    int metadataIndex = ((int) (state.nodeValue >>> 16) & 0xffff) - 1;
                    result = addClickableSpan(result, sequence, position, mark, metadataIndex == -1 ? null : state.emojiIndex.metadataAt(metadataIndex), (ColorParser) primary);
                }
            }
        }
        // Mode 1 reaching this point found no emoji at offset 0. Other modes return the builder
        // passed in, or the builder created when the first span was added.
        if (mode == 1) {
            return null;
        }
        return result;
    }

    /**
     * Returns the TypedArray to the system. The getters of this reader must not be used after this
     * call.
     */
    public void recycleAttributes() {
        ((TypedArray) primary).recycle();
    }

    /**
     * Under the lock, removes each binding whose source class is RequestSource or a supertype of
     * it and whose target is InputStream or a supertype of it. Their converters are returned in
     * registration order; a binding from Object to Object also matches.
     */
    public synchronized ArrayList removeInputStreamFactories() {
        ArrayList arrayList;
        arrayList = new ArrayList<>();
        final Iterator iterator = ((ArrayList) primary).iterator();

        while (iterator.hasNext()) {
            final ClassConverterBinding scr = (ClassConverterBinding) iterator.next();
            if ((scr.sourceClass.isAssignableFrom(RequestSource.class) && scr.targetClass.isAssignableFrom(InputStream.class))) {
                // Iterator.remove keeps the walk valid while the list shrinks under it.
                iterator.remove();
                arrayList.add(scr.converter);
            }
        }
        return arrayList;
    }

    /**
     * Removes the provider from the list and its entry from the map. The entry's handle is
     * detached from its target and then set to null. The change callback in secondary runs even
     * when the provider was not registered.
     */
    public void removeListener(MenuEntryProvider menuProvider) {
        ((CopyOnWriteArrayList) tertiary).remove(menuProvider);
        ListenerEntry listenerEntry = (ListenerEntry) ((HashMap) primary).remove(menuProvider);
        if (listenerEntry != null) {
            listenerEntry.target.detach(listenerEntry.handle);
            listenerEntry.handle = null;
        }
        ((Runnable) secondary).run();
    }

    /**
     * The key is the class name, a colon, the list value (or empty when the holder or its value is
     * null), a colon, then functionState's string form. For example, name Foo with a null value
     * and state S gives Foo::S; a null functionState appends the text null.
     */
    public CacheEntry getCachedEntry(InjectionRequest injectionRequest, ValueHolder3 listFlow, ValueHolder3 functionState) {
        CharSequence charSequence = ClassNameCache.getCachedName(injectionRequest);
        StringBuilder sb = new StringBuilder(charSequence);
        sb.append(':');
        if (listFlow == null || (charSequence = listFlow.getValue()) == null) {
            charSequence = "";
        }
        sb.append(charSequence);
        sb.append(':');
        sb.append(functionState);
        return (CacheEntry) ((ConcurrentHashMap) this.secondary).get(sb.toString());
    }

    /**
     * The group's size is set while its extra width and height are zero. The saved extras are then
     * restored with negatives clamped to 0 (-4 becomes 0), and finally the root group in tertiary
     * is laid out in the given mode.
     */
    public void layoutChild(LayoutGroup group, int mode, int width, int height) {
        int extraWidth = group.extraWidth;
        int extraHeight = group.extraHeight;
        group.extraWidth = 0;
        group.extraHeight = 0;
        group.setWidth(width);
        group.setHeight(height);
        group.extraWidth = extraWidth < 0 ? 0 : extraWidth;
        group.extraHeight = extraHeight < 0 ? 0 : extraHeight;

        final LayoutGroup layoutGroup = (LayoutGroup) this.tertiary;
        layoutGroup.layoutMode = mode;
        layoutGroup.layout();
    }

    /**
     * Takes back one tryAcquire. Dropping below zero means more releases than acquisitions, so it
     * throws, and the counter is left at the negative value.
     */
    public void unblock2() {
        synchronized (this) {
            ((AtomicInteger) primary).decrementAndGet();
            if (((AtomicInteger) primary).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    /**
     * Refills the reused list with the children whose horizontal or vertical dimension type is 3,
     * in child order. The group's child flags are then marked changed.
     */
    public void collectMatchParentChildren(final LayoutGroup re) {
        ((ArrayList) this.primary).clear();
        for (int b = re.children.size(), i = 0; i < b; ++i) {
            final LayoutWidget layoutWidget = (LayoutWidget) re.children.get(i);
            final int[] dimensionTypes = layoutWidget.dimensionTypes;

            if (dimensionTypes[0] == 3 || dimensionTypes[1] == 3) {
                ((ArrayList) this.primary).add(layoutWidget);
            }
        }
        re.childFlags.changed = true;
    }

    /**
     * Passes the same trim level to the primary tier and then to the secondary tier.
     */
    @Override
    public void trimMemory(int level) {
        ((ResourceLruCache) this.primary).trimMemory(level);
        ((ResourceLruCache) this.secondary).trimMemory(level);
    }

    /**
     * Kind 4 returns the wrapper built in its constructor. Other kinds cast secondary to
     * SecondaryTarget, which is what the kind 12 constructor stores.
     */
    @Override
    public ResultTarget getSource() {
        switch (this.kind) {
            case 4:
                return (EntryCallback) this.secondary;
            default:
                return (SecondaryTarget) this.secondary;
        }
    }

    /**
     * Keeps the manager for the releases in transformAndStore and makes it the listener of both
     * tiers.
     */
    @Override
    public void setListener(ResourceManager listener) {
        this.tertiary = listener;
        ((ResourceLruCache) this.primary).listener = listener;
        ((ResourceLruCache) this.secondary).listener = listener;
    }

    /**
     * Kind 4 forwards to the wrapped stage. Other kinds cancel the journal behind the kind 12
     * editor.
     */
    @Override
    public void cancel() {
        switch (this.kind) {
            case 4:
                ((Stage) this.primary).cancel();
                return;
            default:
                ((DiskCacheHolder) ((DiskLruEditor) this.tertiary).journal).cancel();
                return;
        }
    }

    /**
     * Empties both tiers, primary first.
     */
    @Override
    public void clearAll() {
        ((ResourceLruCache) this.primary).clearAll();
        ((ResourceLruCache) this.secondary).clearAll();
    }

    /**
     * Prepares an item before it is offered back to the pool. A ScopeProvider's scope gets active
     * set to true. Unless the parser's kind is 24, the item is cast to List and cleared, so with
     * other parser kinds every pooled item must be a List. The queue's answer is returned.
     */
    @Override
    public boolean matches(Object item) {
        if (item instanceof ScopeProvider) {
            ((ScopeProvider) item).provideScope().active = true;
        }
        switch (((ColorParser) this.secondary).kind) {
            case 24:
                break;
            default:
                ((List) item).clear();
                break;
        }
        return ((SynchronizedQueue) this.tertiary).matches(item);
    }

    @Override
    public Poolable transformAndStore(ResourceKey key, Poolable value) {
        final ResourceLruCache m = (ResourceLruCache) this.primary;
        final ResourceLruCache m2 = (ResourceLruCache) this.secondary;

        // A value of size up to 0x40000 (262144) goes into the secondary cache and larger ones
        // into the primary. The same key in the other cache is taken out and released, so a key lives
        // in at most one of them.
        final Pair pair = (value.getSize() <= 0x40000) ? new Pair(m2, m) : new Pair(m, m2);
        final BaseLruCache cache = (ResourceLruCache) pair.getFirst();
        Poolable poolable2 = (Poolable) ((ResourceLruCache) pair.getSecond()).remove(key);

        if (poolable2 != null) {
            // If the value evicted from the other tier is the very object being stored, it is not
            // released, because it is about to be stored again.
            if (poolable2 == value) {
                poolable2 = null;
            }
            if (poolable2 != null) {
                ResourceManager manager = (ResourceManager) this.tertiary;
                if (manager != null) {
                    // Releases happen only after setListener has supplied a manager; until then
                    // the evicted value is dropped without being released.
                    manager.resourceRegistry.release(poolable2, true);
                }
            }
        }
        return (Poolable) cache.put(key, value);
    }

    /**
     * Looks in the small-value tier first, then the large one, and returns null when neither holds
     * the key.
     */
    @Override
    public Poolable getFromCaches(CacheKey key) {
        Poolable poolable = (Poolable) ((ResourceLruCache) this.secondary).get(key);
        if (poolable == null) {
            poolable = (Poolable) ((ResourceLruCache) this.primary).get(key);
        }
        return poolable;
    }

    /**
     * Takes a pooled instance from the queue or builds a new one with the supplier. A
     * ScopeProvider's scope then gets active set to false, the opposite of what matches sets.
     */
    @Override
    public Object create() {
        Object instance = ((SynchronizedQueue) this.tertiary).create();
        if (instance == null) {
            instance = ((Provider3) this.primary).get();
            if (Log.isLoggable("FactoryPools", 2)) {
                instance.getClass().toString();
            }
        }
        if (instance instanceof ScopeProvider) {
            ((ScopeProvider) instance).provideScope().active = false;
        }
        return instance;
    }

    /**
     * Asks each header parser in turn and returns the first orientation other than -1. It returns
     * -1 when every parser gives -1, when there are no parsers, or when the kind 16 buffer is
     * null.
     */
    @Override
    public int getOrientation() {
        switch (this.kind) {
            case 16: {
                final ArrayList parsers = (ArrayList) this.secondary;
                final ByteBuffer rewind = IoBuffers.rewind((ByteBuffer) this.primary);
                final BufferArrayPool pool = (BufferArrayPool) this.tertiary;
                int unknown = -1;
                if (rewind != null) {
                    for (int size = parsers.size(), i = 0; i < size; ++i) {
                        final HeaderParser imageHeaderParser = (HeaderParser) parsers.get(i);
                        int orientation;
                        // The buffer position is reset in finally, so the next parser, and any
                        // later call, reads from the start even if this parser throws.
                        try {
                            orientation = imageHeaderParser.getOrientation(rewind, pool);
                        } finally {
                            ((Buffer) rewind).position(0);
                        }
                        if (orientation != -1) {
                            return orientation;
                        }
                    }
                    return unknown;
                }
                return unknown;
            }
            default: {
                final ArrayList parsers = (ArrayList) this.tertiary;
                final MarkableStream stream = (MarkableStream) ((TaggedWrapper) this.primary).target;
                // reset returns the stream to its mark before the shared helper parses the header
                // again.
                stream.reset();
                return ThemeUtils.getOrientation(parsers, stream, (BufferArrayPool) this.secondary);
            }
        }
    }

    /**
     * Kind 4 returns the wrapped sink built in its constructor. Other kinds return primary as the
     * kind 12 data source.
     */
    @Override
    public DataSink getDataSource() {
        switch (this.kind) {
            case 4:
                return (WrappedSink) this.tertiary;
            default:
                return (PrimaryDataSource) this.primary;
        }
    }

    /**
     * Replaces the weak reference stored for key. The new reference is registered with the queue
     * in secondary. A reference it displaces has its job cleared and is itself cleared, so it no
     * longer points at its resource.
     */
    public synchronized void putResource(ResourceKey key, SharedResource resource) {
        WeakRequestRef ref = new WeakRequestRef(key, resource, (ReferenceQueue) this.secondary);
        WeakRequestRef weakRequestRef = (WeakRequestRef) ((HashMap) this.primary).put(key, ref);
        // A null result means the key had no earlier reference.
        if (weakRequestRef != null) {
            weakRequestRef.job = null;
            weakRequestRef.clear();
        }
    }

    /**
     * Kind 16 decodes from the rewound buffer through a stream view. Other kinds reset the marked
     * stream and decode from its start. Either way this holder is passed to the decoding helper.
     */
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        switch (this.kind) {
            case 16: {
                final ByteBuffer buffer = IoBuffers.rewind((ByteBuffer) this.primary);
                return CommonUtils2.decodeStreamSafely(ByteBufferUtil.toStream(buffer), options, this);
            }
            default: {
                final MarkableStream stream = (MarkableStream) ((TaggedWrapper) this.primary).target;
                stream.reset();
                return CommonUtils2.decodeStreamSafely(stream, options, this);
            }
        }
    }

    /**
     * Counts one more acquirer unless the flag in secondary is set. The check and the increment
     * happen under the holder's lock, as does the decrement in unblock2.
     */
    public boolean tryAcquire() {
        synchronized (this) {
            if (!((AtomicBoolean) this.secondary).get()) {
                ((AtomicInteger) primary).incrementAndGet();
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true as soon as any parser reports alpha, and false when none does or, for kind 16,
     * when the buffer is null.
     */
    @Override
    public boolean hasAlpha() throws IOException {
        switch (kind) {
            case 16: {
                ArrayList parsers = (ArrayList) secondary;
                ByteBuffer rewind = IoBuffers.rewind((ByteBuffer) primary);
                BufferArrayPool pool = (BufferArrayPool) tertiary;

                if (rewind != null) {
                    int size = parsers.size();
                    for (int i = 0; i < size; i++) {
                        HeaderParser parser = (HeaderParser) parsers.get(i);
                        boolean hasAlpha;
                        try {
                            hasAlpha = parser.hasAlpha(rewind, pool);
                        } finally {
                            ((Buffer) rewind).position(0);
                        }
                        if (hasAlpha) {
                            return true;
                        }
                    }
                }
                return false;
            }
            default: {
                ArrayList resultHolders = (ArrayList) tertiary;
                MarkableStream marker = (MarkableStream) ((TaggedWrapper) primary).target;
                marker.reset();
                BufferArrayPool pool2 = (BufferArrayPool) secondary;

                // Marks 5 × 1024 × 1024 = 5242880 bytes, so a parser may read that far and reset
                // still returns to the start.
                marker.mark(5 * 1024 * 1024);

                int size = resultHolders.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) resultHolders.get(i);
                    boolean alpha;
                    try {
                        alpha = parser.hasAlpha(marker, pool2);
                    } finally {
                        marker.reset();
                    }
                    if (alpha) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the pool in primary and transcoded by the parser.
     * A ConstantStateDrawable goes to the helper in tertiary. Any other drawable gives null.
     */
    @Override
    public Poolable transcode(Poolable resource, Options aspectRatioContext) {
        final Drawable value = (Drawable) resource.get();

        if (value instanceof BitmapDrawable) {
            ColorParser parser = (ColorParser) this.secondary;
            Bitmap bitmap = ((BitmapDrawable) value).getBitmap();
            return parser.transcode(BitmapResources.wrap((BitmapPool) this.primary, bitmap), aspectRatioContext);
        }
        if (value instanceof ConstantStateDrawable) {
            return ((ApiHelper) this.tertiary).transcode(resource, aspectRatioContext);
        }
        return null;
    }

    /**
     * Builds the loader from the binding's factory, passing this registry, and throws when the
     * factory returns null.
     */
    public ModelLoader resolveFactory(ClassConverterBinding binding) {
        final ModelLoader fetcher = binding.converter.create(this);
        Utils.checkNotNullMessage(fetcher, "Argument must not be null");
        return fetcher;
    }

    @Override
    public void release2() {
        switch (kind) {
            case 16:
                return;
            default: {
                final MarkableStream stream = (MarkableStream) ((TaggedWrapper) this.primary).target;
                synchronized (stream) {
                    stream.limit = stream.buffer.length;
                }
                return;
            }
        }
    }

    /**
     * Resolves loaders for a model class and a data class. A binding is built when its source
     * accepts cls and its target accepts cls2, and inProgress stops a binding from being resolved
     * again while it is already being built. Several loaders are combined into a composite, a
     * single one is returned as is, none plus a skipped binding gives EMPTY_RESULT, and none
     * otherwise throws. On any failure the in-progress set is cleared, because the removals after
     * a failed resolve never ran.
     */
    public synchronized ModelLoader getRegistryFor(Class cls, Class cls2) {
        try {
            ArrayList arrayList = new ArrayList<>();
            ArrayList bindings = (ArrayList) this.primary;
            HashSet inProgress = (HashSet) this.secondary;
            boolean skipped = false;
            int size = bindings.size();
            for (int i = 0; i < size; i++) {
                ClassConverterBinding scr = (ClassConverterBinding) bindings.get(i);
                // The method is synchronized and reentrant, so a binding already in inProgress
                // means this call was made while that binding's own factory was running on this
                // thread.
                if (inProgress.contains(scr)) {
                    skipped = true;
                } else if (scr.sourceClass.isAssignableFrom(cls) && scr.targetClass.isAssignableFrom(cls2)) {
                    inProgress.add(scr);
                    arrayList.add(resolveFactory(scr));
                    inProgress.remove(scr);
                }
            }
            if (arrayList.size() > 1) {
                return new CompositeFetcher(arrayList, (MergedLibraryHolder) this.tertiary, (byte) 3);
            } else if (arrayList.size() == 1) {
                return (ModelLoader) arrayList.get(0);
            } else if (skipped) {
                return EMPTY_RESULT;
            } else {
                throw new Registry.NoModelLoaderAvailableException(cls, cls2);
            }
        } catch (Throwable e) {
            ((HashSet) this.secondary).clear();
            throw e;
        }
    }

    /**
     * Works like getRegistryFor, but keeps every loader whose source accepts cls, whatever its
     * data class. It returns an empty list instead of throwing and never returns EMPTY_RESULT.
     */
    public synchronized ArrayList getAllFor(Class cls) {
        try {
            ArrayList arrayList = new ArrayList();
            ArrayList bindings = (ArrayList) this.primary;
            HashSet inProgress = (HashSet) this.secondary;
            int size = bindings.size();
            for (int i = 0; i < size; i++) {
                ClassConverterBinding scr = (ClassConverterBinding) bindings.get(i);
                if (!inProgress.contains(scr) && scr.sourceClass.isAssignableFrom(cls)) {
                    inProgress.add(scr);
                    arrayList.add(resolveFactory(scr));
                    inProgress.remove(scr);
                }
            }
            return arrayList;
        } catch (Throwable e) {
            ((HashSet) this.secondary).clear();
            throw e;
        }
    }

    /**
     * Removes the map entry for the reference's key. Only if the resource was loaded and its job
     * is still set, the job is wrapped in a fresh SharedResource and handed to the manager.
     */
    public void onResourceReleased(final WeakRequestRef weakRequestRef) {
        Poolable job;
        synchronized (this) {
            ((HashMap) this.primary).remove(weakRequestRef.request);
            if (!weakRequestRef.loaded) {
                return;
            }
            if ((job = weakRequestRef.job) == null) {
                return;
            }
        }

        // The manager is called after the synchronized block, so its callback does not run while
        // this holder's lock is held.
        final SharedResource resource = new SharedResource(job, true, false, weakRequestRef.request, (ResourceManager) this.tertiary);
        ((ResourceManager) this.tertiary).onResourceReleased(weakRequestRef.request, resource);
    }

    /**
     * Scans the bundle for entries whose value equals the androidx_startup string and keeps the
     * named classes that implement Initializer. Each is then initialised with one shared path set.
     * A class that cannot be found becomes a StartupException, and a null bundle does nothing.
     * Discovered classes stay in secondary across calls.
     */
    public void initializeFromBundle(final Bundle bundle) {
        final HashSet discovered = (HashSet) this.secondary;
        final String string = ((Context) this.tertiary).getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                final HashSet initializing = new HashSet<>();
                for (final String next : bundle.keySet()) {
                    if (string.equals(bundle.getString(next, null))) {
                        Class<Initializer> initializerClass = Initializer.class;
                        Class component = Class.forName(next);
                        if (initializerClass.isAssignableFrom(component)) {
                            discovered.add(component);
                        }
                    }
                }
                for (final Class next2 : (HashSet<Class>) discovered) {
                    this.initializeComponent(next2, initializing);
                }
            } catch (ClassNotFoundException ex) {
                throw new StartupException(ex);
            }
        }
    }

    /**
     * Depth-first. A class already created returns its stored object. Otherwise its dependencies
     * are initialised first, then it is created with the application context and stored. set holds
     * the classes on the current path: if A depends on B and B on A, the second visit to A throws,
     * and the caller receives that error wrapped in StartupException.
     */
    public Object initializeComponent(Class next, final HashSet set) {
        final HashMap map = (HashMap) this.primary;
        final boolean tracing = Coroutines.isTracingEnabled();
        Object instance;
        try {
            if (tracing) {
                String simpleName = next.getSimpleName();
                // The section name is cut to 127 chars because Trace.beginSection rejects longer
                // names.
                Trace.beginSection(simpleName.length() > 127 ? simpleName.substring(0, 127) : simpleName);
            }

            // Checked before the map, so a class met again on its own path fails here even though
            // it is not stored yet.
            if (set.contains(next)) {
                throw new IllegalStateException("Cannot initialize " + next.getName() + ". Cycle detected.");
            }

            if (!map.containsKey(next)) {
                set.add(next);
                try {
                    final Initializer initializer = (Initializer) next.getDeclaredConstructor().newInstance();
                    final List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (final Class clazz : (List<Class>) dependencies) {
                            if (!map.containsKey(clazz)) {
                                this.initializeComponent(clazz, set);
                            }
                        }
                    }
                    instance = initializer.create((Context) this.tertiary);
                    // The class leaves the path only once it has been created successfully.
                    set.remove(next);
                    map.put(next, instance);
                } catch (Throwable t) {
                    throw new StartupException(t);
                }
            } else {
                instance = map.get(next);
            }
        } finally {
            Trace.endSection();
        }
        return instance;
    }

    /**
     * Removes the key only if it still maps to this exact bucket, so a newer bucket under the same
     * key survives. In both cases the bucket's items are copied into a new list and the bucket is
     * emptied.
     */
    public synchronized List removeIfMatch(String key, ItemBucket bucket) {
        if (((LinkedHashMap) tertiary).get(key) == bucket) {
            ((LinkedHashMap) tertiary).remove(key);
        }
        List list = CollectionUtils.toList(bucket.getItems());
        bucket.getItems().clear();
        return list;
    }

}
