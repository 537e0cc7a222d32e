/*
 * Static helpers for theme-driven UI, flow sharing, JSON drafts, timeline keys, image header
 * probing and Koin lookup, plus an abstract base that writes AccountEntity rows through one INSERT
 * OR REPLACE statement. The theme helpers read attributes through obtainStyledAttributes or
 * resolveAttribute and recycle the TypedArrays they read. The exception is
 * obtainStyledAttributesChecked, which runs the Material and AppCompat theme checks and then hands
 * its array to the caller. collectIn and collectWithValue both start from resolveChannelConfig,
 * which decides buffer size, overflow policy, context and upstream, and then launch a
 * ReceiverPollingJob that feeds a shared or state flow. Subclasses supply bind, which must fill
 * the fifty placeholders of getInsertSql in column order.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlin.jdk7.AutoCloseableKt;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import androidx.core.graphics.PathParser;
import androidx.dynamicanimation.animation.SpringForce;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.material.resources.MaterialAttributes;
import com.google.gson.GsonBuilder;
import android.animation.TimeInterpolator;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.bumptech.glide.load.ImageHeaderParser;
import com.fenbevex.tusky.json.CustomDateTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.koin.core.scope.Scope;
import social.ree.chudsky.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinComponent;

public abstract class ThemeUtils {
    public static ExecutorService executor;

    public static final Object lock = new Object();

    /**
     * Single-attribute arrays that checkThemeStyle tests: a theme lacking colorPrimary fails the
     * AppCompat check, and one lacking colorPrimaryVariant fails the MaterialComponents check.
     */
    public static final int[] colorPrimaryAttrs = {R.attr.colorPrimary};

    public static final int[] colorPrimaryVariantAttrs = {R.attr.colorPrimaryVariant};

    /**
     * Builds a SpringForce from the theme's motionSpringFastSpatial style, or from the standard
     * fast spatial spring style when the theme leaves that attribute unset. Index 1 of
     * MOTION_SPRING is read as stiffness and index 0 as damping ratio, and both must be present.
     */
    public static SpringForce loadFastSpatialSpring(Context context) {
        TypedValue springValue = MaterialAttributes.resolve(context.getTheme(), R.attr.motionSpringFastSpatial);
        int[] springAttrs = StyleableIds.MOTION_SPRING;
        TypedArray typedArray;
        if (springValue == null) {
            typedArray = context.obtainStyledAttributes(null, springAttrs, 0, R.style.Motion_Material3_Spring_Standard_Fast_Spatial);
        } else {
            typedArray = context.obtainStyledAttributes(springValue.resourceId, springAttrs);
        }
        SpringForce spring = new SpringForce();
        try {
            // Float.MIN_VALUE, the smallest positive float, is the "missing" sentinel, so a style
            // must give a real value for each field or the method throws.
            float stiffness = typedArray.getFloat(1, Float.MIN_VALUE);
            if (stiffness == Float.MIN_VALUE) {
                throw new IllegalArgumentException("A MaterialSpring style must have stiffness value.");
            }
            float damping = typedArray.getFloat(0, Float.MIN_VALUE);
            if (damping == Float.MIN_VALUE) {
                throw new IllegalArgumentException("A MaterialSpring style must have a damping value.");
            }
            spring.setStiffness(stiffness);
            spring.setDampingRatio(damping);
        } finally {
            // Recycling in finally frees the TypedArray even when a missing value throws.
            typedArray.recycle();
        }
        return spring;
    }

    /**
     * Shares flow through a MutableSharedFlow with a replay of one, filled by a ReceiverPollingJob
     * launched in scope; the returned ErrorPolicy holds both the shared flow and that job. Buffer
     * size, overflow policy, context and the flow actually collected come from
     * resolveChannelConfig, so buffer and context settings already on flow carry over to the
     * shared flow.
     */
    public static final ErrorPolicy collectIn(final Flow flow, final CoroutineScope scope, final SharingStarted action) {
        ChannelConfig config = resolveChannelConfig(flow);
        // Replay 1 plus config.capacity extra slots, so a config.capacity of 63 gives 64 slots in
        // all before the overflow policy applies.
        MutableSharedFlow channel = SharedFlowKt.MutableSharedFlow(1, config.capacity, config.onBufferOverflow);
        // Eagerly starts the job with DEFAULT dispatch. Every other SharingStarted uses
        // UNDISPATCHED, which runs the job on the calling thread until its first suspension. The
        // job gets SharedFlowKt.NO_VALUE as its initial value because a shared flow starts empty.
        return new ErrorPolicy(channel, BuildersKt.launch(
            scope,
            config.context,
            action.equals(SharingStarted.Companion.getEagerly()) ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED,
            new ReceiverPollingJob(
                action,
                config.flow,
                channel,
                SharedFlowKt.NO_VALUE,
                null
            )
        ));
    }

    /**
     * State-flow counterpart of collectIn. The MutableStateFlow starts at value, which is also
     * handed to the job, and only the context and upstream of the resolved config are used because
     * a state flow has no separate buffer settings.
     */
    public static final DashboardHolder collectWithValue(final Flow flow, final CoroutineScope scope, final SharingStarted action, final Object value) {
        ChannelConfig config = resolveChannelConfig(flow);
        MutableStateFlow response = StateFactory.create(value);
        return new DashboardHolder(response, BuildersKt.launch(
            scope,
            config.context,
            action.equals(SharingStarted.Companion.getEagerly()) ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED,
            new ReceiverPollingJob(
                action,
                config.flow,
                response,
                value,
                null
            )
        ));
    }

    /**
     * Returns the string form of a primitive at key, so a number 5 gives "5". A missing key, JSON
     * null, an object or an array all give null, since none of them is a JsonPrimitive.
     */
    public static String optString(JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value != null) {
            value = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
            if (value != null) {
                return value.getAsString();
            }
        }
        return null;
    }

    /**
     * Reads rich text stored under key plus "Html" first. For key "content" it looks up
     * "contentHtml", converts the HTML with legacy mode flag 0, trims surrounding whitespace and
     * keeps the source string alongside in a SpannedWrapper. Without that entry it falls back to
     * the plain string under key as a SpannedString, and returns null when both are absent.
     * serializeDraft writes a SpannedWrapper back under the Html-suffixed key that this method
     * checks first.
     */
    public static Spanned optSpanned(JsonObject json, String key) {
        String htmlString = optString(json, key.concat("Html"));
        if (htmlString != null) {
            return new SpannedWrapper(htmlString, new SpannedString(StringsKt.trim(Html.fromHtml(htmlString, 0, null, null))));
        }
        String plainText = optString(json, key);
        return plainText != null ? new SpannedString(plainText) : null;
    }

    /**
     * Timeline key built from "user:", the account id and ":pinned", of status kind; the third
     * argument is false here but true for userTimeline.
     */
    public static TimelineType userPinnedTimeline(String accountId) {
        Objects.requireNonNull(accountId);
        return new TimelineType(StringUtils.concat("user:", accountId, ":pinned"), ContentKind.STATUS, false);
    }

    /**
     * Key built from "user:", the id, ":" and "replies" or "posts", so withReplies gives separate
     * keys for the two views of one account.
     */
    public static TimelineType userTimeline(String accountId, boolean withReplies) {
        Objects.requireNonNull(accountId);
        return new TimelineType(StringFormatter.format("user:", accountId, ":", withReplies ? "replies" : "posts"), ContentKind.STATUS, true);
    }

    /**
     * Shows or clears the verified badge at the end of a TextView and keeps its accessibility text
     * in step. The description is built from the text present at call time, so call this after
     * setting the text or the two drift apart.
     */
    public static void setVerifiedBadge(TextView view, boolean isVerified) {
        Objects.requireNonNull(view);
        Drawable drawable = isVerified ? CoroutineUtils.loadDrawable(view.getContext(), R.drawable.ic_verified_18dp) : null;
        if (drawable != null) {
            // mutate gives this view its own drawable state, so the tint below doesn't change the
            // icon wherever else it is drawn.
            drawable = drawable.mutate();
        }
        if (drawable != null) {
            Context context = view.getContext();
            Objects.requireNonNull(context);
            drawable.setTint(ChannelFlows.resolveThemeColor(context, R.attr.colorPrimary));
        }
        // Relative end position puts the badge on the right in left-to-right layouts and on the
        // left in right-to-left ones; a null drawable removes any badge.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        // 4 dp in pixels, truncated: density 2.0 gives 8, density 1.5 gives 6 and density 2.625
        // gives 10.
        view.setCompoundDrawablePadding((int) (4 * view.getResources().getDisplayMetrics().density));
        // For text "Name" this reads "Name, " followed by the verified label; unverified views get
        // no description.
        view.setContentDescription(isVerified ? view.getText() + ", " + view.getContext().getString(R.string.profile_badge_verified) : null);
    }

    /**
     * Wraps an existing shared flow in ErrorPolicy with no job, unlike collectIn, which launches
     * one.
     */
    public static final ErrorPolicy wrapStateFlow(SharedFlow source) {
        return new ErrorPolicy(source, null);
    }

    /**
     * DashboardHolder over an existing state flow with no job attached; the aliases below all
     * delegate here.
     */
    public static final DashboardHolder wrapCallbackFlow(StateFlow source) {
        return new DashboardHolder(source, null);
    }

    /** kotlinx.coroutines' asStateFlow under the names its callers use: wrapCallbackFlow. */
    public static final DashboardHolder asReadOnly(StateFlow source) {
        return wrapCallbackFlow(source);
    }

    public static final DashboardHolder readOnly(StateFlow source) {
        return wrapCallbackFlow(source);
    }

    public static final DashboardHolder toReadOnly(StateFlow source) {
        return wrapCallbackFlow(source);
    }

    public static final DashboardHolder asReadOnlyState(StateFlow source) {
        return wrapCallbackFlow(source);
    }

    public static final DashboardHolder toStateFlow(StateFlow source) {
        return wrapCallbackFlow(source);
    }

    /** kotlinx.coroutines' shareIn with a replay of one, as its callers name it: collectIn. */
    public static final ErrorPolicy stateIn(Flow flow, CoroutineScope scope, SharingStarted started) {
        return collectIn(flow, scope, started);
    }

    /** The colour the theme gives attr; an unset attribute throws. */
    public static int resolveColor(Context context, int attr) {
        return ThemeAttrs.resolveColor(context, attr);
    }

    /**
     * Same lookup as resolveColor under a second name.
     */
    public static int getColor(Context context, int attr) {
        return ThemeAttrs.resolveColor(context, attr);
    }

    /** The dimension the theme gives attr, in pixels; 0 when unset. */
    public static float resolveDimension(Context context, int attr) {
        // The value is read before recycle because a recycled TypedArray can no longer be read.
        // Dimension units are applied, so 8dp at density 2 gives 16f.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        float dimension = typedArray.getDimension(0, 0f);
        typedArray.recycle();
        return dimension;
    }

    /**
     * Checks that the theme suits a component styled by attrs, defStyleAttr and defStyleRes. Index
     * 1 of COMPONENT_STYLEABLE, false by default, asks for a MaterialComponents theme; the
     * AppCompat check on colorPrimary runs in every case.
     */
    public static void checkThemeAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.COMPONENT_STYLEABLE, defStyleAttr, defStyleRes);
        boolean requiresMaterialTheme = typedArray.getBoolean(1, false);
        typedArray.recycle();
        if (requiresMaterialTheme) {
            TypedValue isMaterialThemeValue = new TypedValue();
            // The MaterialComponents check runs only when isMaterialTheme is absent or an explicit
            // boolean false; a theme that sets it true skips the colorPrimaryVariant test.
            if (!context.getTheme().resolveAttribute(R.attr.isMaterialTheme, isMaterialThemeValue, true) || (isMaterialThemeValue.type == TypedValue.TYPE_INT_BOOLEAN && isMaterialThemeValue.data == 0)) {
                checkThemeStyle(context, colorPrimaryVariantAttrs, "Theme.MaterialComponents");
            }
        }
        checkThemeStyle(context, colorPrimaryAttrs, "Theme.AppCompat");
    }

    /**
     * Enforces a text appearance when index 2 of COMPONENT_STYLEABLE is true, and otherwise
     * returns after recycling. When textAttributes are given, each listed index of the array read
     * with attributeIds must hold a resource id; when none are given, index 0 of
     * COMPONENT_STYLEABLE must. Example: textAttributes {3, 5} with only index 3 set fails.
     */
    public static void checkTextAppearance(Context context, AttributeSet attrs, int[] attributeIds, int defStyleAttr, int defStyleRes, int... textAttributes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.COMPONENT_STYLEABLE, defStyleAttr, defStyleRes);
        boolean enforceTextAppearance = typedArray.getBoolean(2, false);
        if (!enforceTextAppearance) {
            typedArray.recycle();
            return;
        }
        boolean valid = false;
        if (textAttributes.length != 0) {
            TypedArray arr = context.obtainStyledAttributes(attrs, attributeIds, defStyleAttr, defStyleRes);
            try {
                // Starts true so the loop only has to clear it at the first missing entry, after
                // which it stops.
                valid = true;
                for (int attr : textAttributes) {
                    if (arr.getResourceId(attr, -1) == -1) {
                        valid = false;
                        break;
                    }
                }
            } finally {
                arr.recycle();
            }
        } else {
            if (typedArray.getResourceId(0, -1) != -1) {
                valid = true;
            }
        }
        // Both TypedArrays are recycled before the failure is reported, so a failing check leaves
        // none open.
        typedArray.recycle();
        if (!valid) {
            CollectionFactory.throwIllegalArgumentMessage("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }
    }

    /**
     * Every entry of requiredAttrs must be defined in the theme. The first undefined one is
     * reported with expectedTheme in the message, and the loop stops.
     */
    public static void checkThemeStyle(Context context, int[] requiredAttrs, String expectedTheme) {
        TypedArray arr = context.obtainStyledAttributes(requiredAttrs);
        try {
            for (int i = 0; i < requiredAttrs.length; ++i) {
                if (!arr.hasValue(i)) {
                    CollectionFactory.throwIllegalArgumentMessage(StringUtils.concat("The style on this component requires your app theme to be ", expectedTheme, " (or a descendant)."));
                    break;
                }
            }
        } finally {
            arr.recycle();
        }
    }

    /**
     * Works out how collectIn and collectWithValue should buffer and where they should run. The
     * default is capacity max(1, DEFAULT_BUFFER) - 1 with SUSPEND overflow, no extra context and
     * the flow itself. When flow is a ChannelFlow whose channel operators can be stripped, the
     * stripped upstream is collected instead, and the ChannelFlow's own capacity, overflow policy
     * and context carry over.
     */
    public static final ChannelConfig resolveChannelConfig(Flow flow) {
        int bufferSize = ChannelDefaults.DEFAULT_BUFFER;
        // One less than the buffer size because collectIn adds a replay slot of one: a buffer size
        // of 64 gives 63 extra slots, 64 in total, and a size of 0 or 1 gives 0.
        int defaultCapacity = (1 >= bufferSize ? 1 : bufferSize) - 1;
        int capacity;
        BufferOverflow onBufferOverflow = BufferOverflow.SUSPEND;
        Flow realFlow = flow;
        if (realFlow instanceof ChannelFlow) {
            ChannelFlow opFlow = (ChannelFlow) flow;
            int otherCapacity = opFlow.capacity;
            BufferOverflow otherOnBufferOverflow = opFlow.onBufferOverflow;
            // Null means the operators can't be separated from the flow, so control falls through
            // to the default config and flow is collected whole.
            Flow upstream = opFlow.dropChannelOperators();
            if (upstream != null) {
                // -3, -2 and 0 are Channel.OPTIONAL_CHANNEL, BUFFERED and RENDEZVOUS. These become
                // 0 when the overflow policy drops values or the capacity is 0, and
                // defaultCapacity otherwise; any other capacity passes through. Examples: BUFFERED
                // with SUSPEND gives defaultCapacity, BUFFERED with DROP_OLDEST gives 0, and 10
                // stays 10.
                capacity = (otherCapacity == -3 || otherCapacity == -2 || otherCapacity == 0)
                    ? (otherOnBufferOverflow != BufferOverflow.SUSPEND || otherCapacity == 0 ? 0 : defaultCapacity)
                    : otherCapacity;
                return new ChannelConfig(capacity, otherOnBufferOverflow, opFlow.context, upstream);
            }
        }
        return new ChannelConfig(defaultCapacity, onBufferOverflow, EmptyCoroutineContext.INSTANCE, flow);
    }

    /**
     * Timeline key for a direct-message conversation uri, which must start with "direct:". For
     * threads, "direct:abc" becomes "direct-threads:abc" with the flag false; otherwise the uri is
     * kept as is with the flag true. Any other uri is reported through
     * CollectionFactory.throwIllegalArgument.
     */
    public static TimelineType directTimeline(String uri, boolean threads) {
        Objects.requireNonNull(uri);
        if (StringExtensions.startsWith(uri, false, "direct:")) {
            return threads
                ? new TimelineType("direct-threads:" + StringUtils2.substringAfter(uri, "direct:"), ContentKind.STATUS, false)
                : new TimelineType(uri, ContentKind.STATUS, true);
        }
        CollectionFactory.throwIllegalArgument(uri.concat(" isn't a conversation of direct posts"));
        return null;
    }

    /**
     * Turns a translation draft into a JSON string whose keys mirror what optString and optSpanned
     * read. content and mediaDescriptions are used without null checks, so both must be set.
     * spoilerText, pollOptions, sourceLanguage, provider and quote are written only when non-null,
     * so absent fields read back as null.
     */
    public static String serializeDraft(StatusTranslation draft) {
        Objects.requireNonNull(draft);
        JsonObject draftObject = new JsonObject();
        Spanned content = draft.content;
        String key;
        String value;
        // A SpannedWrapper goes under contentHtml with its plainText field; any other Spanned goes
        // under content as plain text, dropping its spans.
        if (content instanceof SpannedWrapper) {
            key = "contentHtml";
            value = ((SpannedWrapper) content).plainText;
        } else {
            key = "content";
            value = content.toString();
        }
        draftObject.addProperty(key, value);
        String spoiler = draft.spoilerText;
        if (spoiler != null) {
            draftObject.addProperty("spoilerText", spoiler);
        }
        Iterable pollOptions = draft.pollOptions;
        if (pollOptions != null) {
            JsonArray array = new JsonArray();
            for (Object elem : pollOptions) {
                // Each poll option is cast to String, so a non-String element throws
                // ClassCastException.
                array.add((String) elem);
            }
            draftObject.add("pollOptions", array);
        }
        // mediaDescriptions is always written, as {} when the map is empty; a null description
        // becomes JSON null.
        JsonObject descriptionsObject = new JsonObject();
        Iterator<Map.Entry<String, String>> it = draft.mediaDescriptions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> descriptionEntry = (Map.Entry<String, String>) it.next();
            String id = descriptionEntry.getKey();
            String description = descriptionEntry.getValue();
            descriptionsObject.addProperty(id, description);
        }
        draftObject.add("mediaDescriptions", descriptionsObject);
        if (draft.sourceLanguage != null) {
            draftObject.addProperty("sourceLanguage", draft.sourceLanguage);
        }
        String provider = draft.provider;
        if (provider != null) {
            draftObject.addProperty("provider", provider);
        }
        Spanned quote = draft.quote;
        if (quote != null) {
            String quoteKey;
            String quoteValue;
            // Quotes follow the same Html/plain split as content, under quoteHtml or quote.
            if (quote instanceof SpannedWrapper) {
                quoteKey = "quoteHtml";
                quoteValue = ((SpannedWrapper) quote).plainText;
            } else {
                quoteKey = "quote";
                quoteValue = quote.toString();
            }
            draftObject.addProperty(quoteKey, quoteValue);
        }
        String serialized = draftObject.toString();
        return serialized;
    }

    /**
     * Root Koin scope for a component: a KoinComponent's own Koin is used first, then the global
     * context. When neither is available, the missing global Koin is reported as an illegal state.
     */
    public static final Scope getKoinScope(final ComponentCallbacks component) {
        Objects.requireNonNull(component);
        if (component instanceof KoinComponent) {
            return (Scope) ((KoinComponent) component).getKoin().getScopeRegistry().getRootScope();
        }
        Koin koinApplication = GlobalContext.INSTANCE.getOrNull();
        if (koinApplication == null) {
            CollectionFactory.throwIllegalState("KoinApplication has not been started");
            return null;
        }
        return (Scope) koinApplication.getScopeRegistry().getRootScope();
    }

    /**
     * Parses one control point and rejects values outside 0 to 1 inclusive. Float.parseFloat
     * ignores surrounding spaces, so " 0.2" parses, while "abc" throws NumberFormatException.
     */
    public static float parseControlPoint(String[] points, int index) {
        float point = Float.parseFloat(points[index]);
        if (point < 0 || point > 1) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + point);
        }
        return point;
    }

    /**
     * Asks each parser in order for the orientation and returns the first answer other than -1. It
     * returns -1 for a null stream or when every parser returns -1.
     */
    public static int getOrientation(ArrayList parsers, InputStream is, ArrayPool byteArrayPool) {
        try {
            if (is == null) {
                return -1;
            }
            // Parsers read ahead, so the stream must support mark and reset; a stream that doesn't
            // is wrapped in a RecyclableBufferedInputStream drawing buffers from byteArrayPool.
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }
            // 5 MiB read limit for the header parsers
            is.mark(5242880);
            int parsersSize = parsers.size();
            for (int i = 0; i < parsersSize; i++) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
                try {
                    int orientation = parser.getOrientation(is, byteArrayPool);
                    if (orientation != -1) {
                        return orientation;
                    }
                } finally {
                    // Reset in finally rewinds to the mark after every parser, including the one
                    // that answered, so the next parser starts at the first byte.
                    is.reset();
                }
            }
            return -1;
        } catch (Throwable th) {
            // Checked exceptions such as IOException leave unchanged even though the method
            // declares none.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns how many rows the last INSERT, UPDATE or DELETE on this connection changed, as
     * SQLite's changes() reports it, narrowed to int.
     */
    public static final int countChanges(SQLiteConnection connection) {
        Objects.requireNonNull(connection);
        SQLiteStatement statementQuery = connection.prepare("SELECT changes()");
        long changes;
        try {
            statementQuery.step();
            changes = statementQuery.getLong(0);
        } catch (Throwable th) {
            // On failure the statement is closed with the error attached, so a close failure is
            // added as suppressed rather than hiding the original.
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statementQuery, th);
            }
        }
        // The success path closes the statement with no pending error.
        AutoCloseableKt.closeFinally(statementQuery, null);
        return (int) changes;
    }

    /**
     * Same probing as getOrientation, for the image type: the first parser answer other than
     * UNKNOWN wins, and a null stream or all-UNKNOWN answers give UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(
        ArrayList parsers,
        InputStream is,
        ArrayPool byteArrayPool
    ) {
        try {
            if (is == null) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            }

            InputStream inputStream = is;
            if (!inputStream.markSupported()) {
                inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
            }
            // 5 MiB read limit for the header parsers
            inputStream.mark(5242880);

            int parsersSize = parsers.size();
            for (int i = 0; i < parsersSize; ++i) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);

                try {
                    ImageHeaderParser.ImageType type = parser.getType(inputStream);
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                } finally {
                    // Rewinds after every parser so each one sees the header from the start.
                    inputStream.reset();
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }


    /**
     * ByteBuffer variant of getImageType. No stream wrapping is needed because the buffer is
     * rewound by position instead, and an IOException from a parser propagates as declared.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(ArrayList parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            int parsersSize = parsers.size();

            for (int i = 0; i < parsersSize; ++i) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);

                // The finally rewinds the buffer to position 0 so the next parser reads from the
                // start. It calls position through the Buffer type, which links to
                // Buffer.position(int) rather than the covariant ByteBuffer override that newer
                // Java runtimes add.
                try {
                    ImageHeaderParser.ImageType type = parser.getType(buffer);
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;

                    }
                } finally {
                    AtomicReference bufferPool = IoBuffers.bufferPool;
                    ((Buffer) buffer).position(0);
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * Maps a single-bit type mask to its bit position: 1 gives 0, 16 gives 4 and 512 gives 9.
     * Zero, 1024 and combined masks such as 3 fall to the default, which reports an illegal
     * argument.
     */
    public static int typeToIndex(int typeMask) {
        switch (typeMask) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            case 512:
                return 9;
            default:
                CollectionFactory.throwIllegalArgumentMessage(StringFormatter.format(typeMask, "type needs to be >= FIRST and <= LAST, type="));
                return 0;
        }
    }

    /**
     * True when input is functionName, "(", anything, then ")": "path(M0 0)" matches path, while
     * "path" alone or "path(x" does not.
     */
    public static boolean isFunctionCall(String input, String functionName) {
        if (!input.startsWith(functionName.concat("("))) {
            return false;
        }
        return input.endsWith(")");
    }

    /**
     * Key "list-members:" plus the list id, so "7" gives "list-members:7", of account kind rather
     * than status kind.
     */
    public static TimelineType listMembersTimeline(String listId) {
        Objects.requireNonNull(listId);
        return new TimelineType("list-members:" + listId, ContentKind.ACCOUNT, false);
    }

    /**
     * Runs both theme checks before obtaining the array, so a failing check leaves nothing open.
     * The caller owns the returned TypedArray and must recycle it.
     */
    public static TypedArray obtainStyledAttributesChecked(Context context, AttributeSet attrs, int[] attributeIds, int defStyleAttr, int defStyleRes, int... textAttributes) {
        checkThemeAttributes(context, attrs, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attrs, attributeIds, defStyleAttr, defStyleRes, textAttributes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attributeIds, defStyleAttr, defStyleRes);
        return typedArray;
    }


    /**
     * Date values handled by the built Gson go through a CustomDateTypeAdapter built with false.
     */
    public static final void registerDateAdapter(GsonBuilder typeAdapterRegistry) {
        typeAdapterRegistry.registerTypeAdapter(Date.class, new CustomDateTypeAdapter(false));
    }

    public static TimeInterpolator resolveMotionEasing(Context context, int attrResId, TimeInterpolator fallback) {
        TypedValue tv = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(attrResId, tv, true);
        if (!resolved) {
            return fallback;
        }

        if (tv.type != TypedValue.TYPE_STRING) {
            CollectionFactory.throwIllegalArgumentMessage("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
            return null;
        }

        String string = String.valueOf(tv.string);
        if (isFunctionCall(string, "cubic-bezier") || isFunctionCall(string, "path")) {
            if (isFunctionCall(string, "cubic-bezier")) {
                // 13 characters drop "cubic-bezier(" and the last one drops ")".
                // "cubic-bezier(0.4, 0, 0.2, 1)" splits into "0.4", " 0", " 0.2" and " 1", parsed
                // as x1, y1, x2 and y2.
                String[] controlPointsString = string.substring("cubic-bezier".length() + 1, string.length() - 1).split(",");
                if (controlPointsString.length == 4) {
                    float x1 = parseControlPoint(controlPointsString, 0);
                    float y1 = parseControlPoint(controlPointsString, 1);
                    float x2 = parseControlPoint(controlPointsString, 2);
                    float y2 = parseControlPoint(controlPointsString, 3);

                    return new PathInterpolator(x1, y1, x2, y2);
                }
                // Any count other than four, such as 3 for "cubic-bezier(0, 0, 1)", is reported
                // along with the count.
                ErrorReporter.report(controlPointsString.length, "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ");
                return null;
            } else if (isFunctionCall(string, "path")) {
                // 5 characters drop "path(" and the last one drops ")", leaving SVG-style path
                // data for PathParser.
                String pathData = string.substring("path".length() + 1, string.length() - 1);
                return new PathInterpolator(PathParser.createPathFromPathData(pathData));
            } else {
                CollectionFactory.throwIllegalArgumentMessage("Invalid motion easing type: " + string);
                return null;
            }
        } else {
            // Reached for strings that are not function forms, such as the file path of an
            // @interpolator reference.
            return AnimationUtils.loadInterpolator(context, tv.resourceId);
        }
    }

    /**
     * INSERT OR REPLACE for AccountEntity naming 50 columns with 50 placeholders in the same
     * order; a row whose key or a unique value clashes is replaced. Adding a column needs a name
     * here, a placeholder below and a binding in bind at the matching index.
     */
    public String getInsertSql() {
        // The first placeholder is nullif(?, 0): an id bound as 0 is inserted as NULL, which lets
        // SQLite choose the key when id is an integer primary key. The placeholder rows below hold
        // 7, 7, 8, 8, 8, 8 and 4, 50 in all.
        return "INSERT OR REPLACE INTO `AccountEntity` (" +
            // 1 id
            "`id`," +
            // 2 domain
            "`domain`," +
            // 3 accessToken
            "`accessToken`," +
            // 4 isActive
            "`isActive`," +
            // 5 accountId
            "`accountId`," +
            // 6 username
            "`username`," +
            // 7 displayName
            "`displayName`," +
            // 8 profilePictureUrl
            "`profilePictureUrl`," +
            // 9 notificationsEnabled
            "`notificationsEnabled`," +
            // 10 notificationsStreamingEnabled
            "`notificationsStreamingEnabled`," +
            // 11 notificationsMentioned
            "`notificationsMentioned`," +
            // 12 notificationsFollowed
            "`notificationsFollowed`," +
            // 13 notificationsFollowRequested
            "`notificationsFollowRequested`," +
            // 14 notificationsReblogged
            "`notificationsReblogged`," +
            // 15 notificationsFavorited
            "`notificationsFavorited`," +
            // 16 notificationsPolls
            "`notificationsPolls`," +
            // 17 notificationsEmojiReactions
            "`notificationsEmojiReactions`," +
            // 18 notificationsChatMessages
            "`notificationsChatMessages`," +
            // 19 notificationsSubscriptions
            "`notificationsSubscriptions`," +
            // 20 notificationsMove
            "`notificationsMove`," +
            // 21 notificationSound
            "`notificationSound`," +
            // 22 notificationVibration
            "`notificationVibration`," +
            // 23 notificationLight
            "`notificationLight`," +
            // 24 notificationGrouping
            "`notificationGrouping`," +
            // 25 notificationsAlertOnTheirOwn
            "`notificationsAlertOnTheirOwn`," +
            // 26 notificationsDismissIsSeen
            "`notificationsDismissIsSeen`," +
            // 27 notificationsOnlyFollowing
            "`notificationsOnlyFollowing`," +
            // 28 notificationsOnlyFollowers
            "`notificationsOnlyFollowers`," +
            // 29 notificationsMinFollowers
            "`notificationsMinFollowers`," +
            // 30 notificationsSenderMatchAny
            "`notificationsSenderMatchAny`," +
            // 31 defaultPostPrivacy
            "`defaultPostPrivacy`," +
            // 32 defaultMediaSensitivity
            "`defaultMediaSensitivity`," +
            // 33 alwaysShowSensitiveMedia
            "`alwaysShowSensitiveMedia`," +
            // 34 alwaysOpenSpoiler
            "`alwaysOpenSpoiler`," +
            // 35 mediaPreviewEnabled
            "`mediaPreviewEnabled`," +
            // 36 lastNotificationId
            "`lastNotificationId`," +
            // 37 activeNotifications
            "`activeNotifications`," +
            // 38 emojis
            "`emojis`," +
            // 39 tabPreferences
            "`tabPreferences`," +
            // 40 notificationsFilter
            "`notificationsFilter`," +
            // 41 defaultFormattingSyntax
            "`defaultFormattingSyntax`," +
            // 42 postExpiresIn
            "`postExpiresIn`," +
            // 43 defaultPostLanguage
            "`defaultPostLanguage`," +
            // 44 unifiedPushUrl
            "`unifiedPushUrl`," +
            // 45 pushServerKey
            "`pushServerKey`," +
            // 46 unifiedPushUnavailable
            "`unifiedPushUnavailable`," +
            // 47 clientId
            "`clientId`," +
            // 48 clientSecret
            "`clientSecret`," +
            // 49 api
            "`api`," +
            // 50 scopes
            "`scopes`" +
            ") VALUES (nullif(?, 0),?,?,?,?,?,?," +
            "?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?," +
            "?,?,?,?)";
    }

    /**
     * Inserts each non-null item with one prepared statement; a null iterable does nothing. If a
     * row fails, the statement is closed and the error rethrown, and rows already stepped stay
     * written unless the caller's transaction rolls them back.
     */
    public void insertAll(SQLiteConnection connection, Iterable values) {
        if (values == null) {
            return;
        }

        SQLiteStatement _stmt = connection.prepare(getInsertSql());
        try {
            for (Object item : values) {
                if (item == null) {
                    continue;
                }
                bind(_stmt, item);
                _stmt.step();
                // reset lets the same statement run again. SQLite keeps bindings across reset, so
                // bind must set every placeholder for each item.
                _stmt.reset();
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(_stmt, e);
            }
        }
        AutoCloseableKt.closeFinally(_stmt, null);
    }

    /**
     * Single-row form of insertAll; a null entity writes nothing.
     */
    public void insert(SQLiteConnection connection, Object o) {
        if (o == null) {
            return;
        }

        SQLiteStatement _stmt = connection.prepare(getInsertSql());
        try {
            bind(_stmt, o);
            _stmt.step();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(_stmt, e);
            }
        }
        AutoCloseableKt.closeFinally(_stmt, null);
    }

    /**
     * Inserts o and returns its rowid, or -1 for a null entity or when the insert changed no rows.
     * changes() and last_insert_rowid() are read on the same connection, so no other write may run
     * on it between the insert and these queries.
     */
    public long insertAndGetId(SQLiteConnection connection, Object o) {
        if (o == null) {
            return -1L;
        }

        SQLiteStatement _stmt = connection.prepare(getInsertSql());
        try {
            bind(_stmt, o);
            _stmt.step();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(_stmt, e);
            }
        }
        AutoCloseableKt.closeFinally(_stmt, null);

        if (countChanges(connection) == 0) {
            return -1L;
        }

        // last_insert_rowid() gives the rowid of the latest successful insert on this connection,
        // including a row written by REPLACE.
        SQLiteStatement _stmt2 = connection.prepare("SELECT last_insert_rowid()");
        long rowId;
        try {
            _stmt2.step();
            rowId = _stmt2.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(_stmt2, e);
            }
        }
        AutoCloseableKt.closeFinally(_stmt2, null);
        return rowId;
    }

    /**
     * Binds entity to placeholders 1 to 50 in getInsertSql's column order, with index 1 holding
     * the id, given as 0 for a new row.
     */
    public abstract void bind(SQLiteStatement statement, Object entity);

    public abstract List transform(String key, List items);

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At a call site T is inferred as RuntimeException, so no throws clause is needed. Callers
        // write throw sneakyThrow(th) so the compiler sees the path end, though this method itself
        // always throws.
        throw (T) thrown;
    }

}
