/*
 * A tagged holder whose byte kind decides what the three untyped slots contain and which methods
 * may be called. Each constructor fixes one kind and its slot layout, and the methods cast the
 * slots without checking the kind, so calling a method on the wrong kind fails with a
 * ClassCastException. Kind 24 looks a view up and can lazily inflate it from a ViewStub. Kind 25
 * wraps a kind-24 holder for the card layout and binds a link card into it. Kind 23 resolves an
 * account to a repository, and kind 26 tests a timeline against tab filter names.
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
 * The app's kinds of this merged holder: a server's repository lookup by account name (19, 23), an
 * instance's entity mapper (22), a view found or inflated from its stub (24), a status' link card
 * (25) and a timeline's key (26). Its library kinds are MergedLibraryHolder.
 */
public final class MultiHolder {

    /**
     * Set once by the constructor and read by no method here; the methods trust the caller to use
     * the matching kind.
     */
    public final byte kind;

    /**
     * Meaning depends on kind: the instance name (19, 22), a supplier (23), the expected view
     * class (24), the card's view set (25) or the timeline type (26).
     */
    public Object primary;

    public Object secondary;

    public Object tertiary;

    /**
     * Kind 19 stores its three arguments as given, with no lookup or validation.
     */
    public MultiHolder(String instanceName, ApiService apiService, Supplier supplier) {
        this.kind = 19;
        this.primary = instanceName;
        this.secondary = apiService;
        this.tertiary = supplier;
    }

    /**
     * For kind 23, findByName reads the accounts supplier from secondary and the repository
     * factory from tertiary.
     */
    public MultiHolder(Supplier supplier, Supplier accounts, RepositoryFactory repositoryFactory) {
        this.kind = 23;
        this.primary = supplier;
        this.secondary = accounts;
        this.tertiary = repositoryFactory;
    }

    /**
     * Kind 24 always stores the lookup result in tertiary, even when it is a ViewStub or null, so
     * later calls can tell an inflated view from a stub or a missing id.
     */
    public MultiHolder(View view, int id, Class type, ViewListener listener) {
        this.kind = 24;
        this.primary = type;
        this.secondary = listener;
        View found = view.findViewById(id);
        this.tertiary = found;
        if (found != null) {
            // A stub is not the real view yet, so the listener is not called here; getInflatedView
            // calls it after inflating.
            if (found instanceof ViewStub) {
                found = null;
            }
            if (found != null) {
                // Class.cast throws if the view is not of the given type, so a wrong class fails
                // at construction rather than later.
                Object cast = type.cast(found);
                listener.onView(cast);
            }
        }
    }

    /**
     * Kind 25 leaves primary unset; while it stays null, bindCard hides the card instead of
     * binding it.
     */
    public MultiHolder(View view) {
        this.kind = 25;
        this.secondary = new MultiHolder(view, R.id.status_card_view, LinearLayout.class, new CardViewBinder(this));
    }

    public MultiHolder(TimelineType2 type2, String value, List list) {
        this.kind = 26;
        this.primary = type2;
        this.secondary = value;
        this.tertiary = list;
    }

    /**
     * Each kind-22 holder builds its own EntityMapper from the instance name and keeps it in
     * tertiary.
     */
    public MultiHolder(String instanceName, String serverType) {
        this.kind = 22;
        EntityMapper entityMapper = new EntityMapper(instanceName);
        this.primary = instanceName;
        this.secondary = serverType;
        this.tertiary = entityMapper;
    }

    /**
     * General constructor: the caller picks the kind and slot contents, and nothing checks that
     * they agree.
     */
    public MultiHolder(Object primary, Object secondary, Object tertiary, byte b) {
        this.kind = b;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Returns a repository for the first account that is a Misskey account and whose username
     * matches str, or null if none qualifies.
     */
    public MisskeyRepository findByName(String str) {
        Object obj;
        // The supplier is queried again on every call, so accounts added or removed since the last
        // call are taken into account.
        Iterator it = ((Iterable) ((Supplier) this.secondary).get()).iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                Account account = (Account) obj;
                if (account.serverType == Software.MISSKEY && StringExtensions.matches(account.username, true, str)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        Account account2 = (Account) obj;
        // The factory is called only when an account was found; an empty list or no match gives
        // null.
        return account2 != null ? ((RepositoryFactory) this.tertiary).createMisskeyRepository(account2) : null;
    }

    /**
     * Returns null when the id was not found; otherwise inflates a pending stub once and returns
     * the real view cast to the stored class.
     */
    public View getInflatedView() {
        View viewIfInflated = (View) this.tertiary;
        if (viewIfInflated == null) {
            return null;
        }
        if (viewIfInflated instanceof ViewStub) {
            Object castTo = ((Class) this.primary).cast(((ViewStub) viewIfInflated).inflate());
            View castView = (View) castTo;
            // Replacing the stub is required because a ViewStub removes itself from its parent
            // when inflated and a second inflate would throw; later calls take the plain path
            // below.
            this.tertiary = castView;
            ((ViewListener) this.secondary).onView(castView);
            return castView;
        }
        // The listener is not called again here; it runs only when the view first becomes real.
        return (View) ((Class) this.primary).cast(viewIfInflated);
    }

    /**
     * Never inflates: a missing id or a still-pending stub both give null.
     */
    public View getViewIfInflated() {
        View view = (View) this.tertiary;
        if (view != null && (view instanceof ViewStub)) {
            view = null;
        }
        return view != null ? (View) ((Class) this.primary).cast(view) : null;
    }

    /**
     * Binds the card into the kind-24 holder in secondary, or hides the card when there is nothing
     * to show.
     */
    public void bindCard(StatusViewData statusEntity, Card attachment, StatusDisplayOptions statusDisplayOptions) {
        MultiHolder cardView = (MultiHolder) this.secondary;
        StatusCardViews viewHolder = null;
        final String url = attachment != null ? attachment.getUrl() : null;
        // getInflatedView is called only for a non-empty URL, so a card without a link never
        // inflates its stub.
        if (url != null && url.length() != 0 && cardView.getInflatedView() != null) {
            viewHolder = (StatusCardViews) primary;
        }

        if (viewHolder == null || attachment == null || url == null) {
            // Hiding uses getViewIfInflated so a stub is not inflated just to be set to GONE (8).
            View view = (LinearLayout) cardView.getViewIfInflated();
            if (view != null) {
                view.setVisibility(8);
            }
            return;
        }

        // Shown again as VISIBLE (0), since a previous bind may have hidden it.
        viewHolder.getContainer().setVisibility(0);
        viewHolder.getTitleView().setText(attachment.getTitle());

        CharSequence description = attachment.getDescription();
        // The description wins; the author name is the fallback; when both are null or empty the
        // view is set to GONE.
        if ((description == null || description.length() == 0)
                && (attachment.getAuthorName() == null || attachment.getAuthorName().length() == 0)) {
            viewHolder.getDescriptionView().setVisibility(8);
        } else {
            viewHolder.getDescriptionView().setVisibility(0);
            CharSequence currentDescription = attachment.getDescription();
            if (currentDescription != null && currentDescription.length() != 0) {
                viewHolder.getDescriptionView().setText(attachment.getDescription());
            } else {
                viewHolder.getDescriptionView().setText(attachment.getAuthorName());
            }
        }

        viewHolder.getHostView().setText(url);

        Resources resources = viewHolder.getImageView().getContext().getResources();
        boolean mediaPreviewEnabled = statusDisplayOptions.mediaPreviewEnabled;
        boolean useBlurhash = statusDisplayOptions.useBlurhash;

        String image;
        // A full image needs previews enabled, a non-compact status and a non-empty image URL;
        // otherwise only a blurhash or the placeholder is shown.
        if (mediaPreviewEnabled && !statusEntity.compact && (image = attachment.getImage()) != null && image.length() != 0) {
            int corner = resources.getDimensionPixelSize(R.dimen.card_radius);
            int topEndRadius;
            int bottomStartRadius;
            // Orientation follows shape: a 1200x630 image is wider than tall, so the card is
            // VERTICAL (1) with the image at full width and fixed height. A 500x500 image is not
            // wider, so it goes to the horizontal branch.
            if (attachment.getWidth() > attachment.getHeight()) {
                viewHolder.getContainer().setOrientation(1);
                viewHolder.getImageView().getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.card_image_vertical_height);
                viewHolder.getImageView().getLayoutParams().width = -1;
                viewHolder.getImageFrame().getLayoutParams().height = -1;
                viewHolder.getImageFrame().getLayoutParams().width = -2;
                topEndRadius = corner;
                bottomStartRadius = 0;
            } else {
                // Horizontal (0) layout: the image has a fixed width and fills the height (-1 is
                // MATCH_PARENT, -2 is WRAP_CONTENT).
                viewHolder.getContainer().setOrientation(0);
                viewHolder.getImageView().getLayoutParams().height = -1;
                viewHolder.getImageView().getLayoutParams().width = resources.getDimensionPixelSize(R.dimen.card_image_horizontal_width);
                viewHolder.getImageFrame().getLayoutParams().height = -2;
                viewHolder.getImageFrame().getLayoutParams().width = -1;
                bottomStartRadius = corner;
                topEndRadius = 0;
            }

            RequestBuilder tn = com.bumptech.glide.Glide.with(viewHolder.getImageView()).load(attachment.getImage());
            BaseRequestOptions glideRequest = AvatarLoader.withAnimation(tn, statusDisplayOptions.animateMedia).placeholder(R.drawable.card_image_placeholder);
            RequestBuilder request = (RequestBuilder) glideRequest;

            // A blurhash is added only when enabled and present, so cards without one keep just
            // the placeholder.
            if (useBlurhash) {
                String blurhash = attachment.getBlurhash();
                if (blurhash != null && blurhash.length() != 0) {
                    request = AvatarLoader.withBlurhash(request, viewHolder.getImageView(), attachment.getBlurhash());
                }
            }

            // Fit-center comes first, then the rounding. The second and third radii are corner,0
            // for wide images and 0,corner otherwise, so each side of the corner matches where the
            // image sits.
            BaseRequestOptions transformed = request.optionalTransform(
                    new MultiTransformation(
                            new FitCenter(),
                            new GranularRoundedCornersTransformation(corner, topEndRadius, bottomStartRadius)
                    )
            );
            Utils.loadIntoImageView(CoroutineUtils.withImageRetry((RequestBuilder) transformed, viewHolder.getImageView(), false), viewHolder.getImageView(), new ImageTransitionFactory((byte) 19));
        } else {
            String blurhash;
            // With previews off or the card compact, a blurhash still gets the horizontal layout
            // and radii (r, 0, r), where r is the card radius.
            if (useBlurhash && (blurhash = attachment.getBlurhash()) != null && blurhash.length() != 0) {
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.card_radius);
                viewHolder.getContainer().setOrientation(0);
                viewHolder.getImageView().getLayoutParams().height = -1;
                viewHolder.getImageView().getLayoutParams().width = resources.getDimensionPixelSize(R.dimen.card_image_horizontal_width);
                viewHolder.getImageFrame().getLayoutParams().height = -2;
                viewHolder.getImageFrame().getLayoutParams().width = -1;

                float radius;
                BaseRequestOptions glideRequest = ((RequestBuilder) AvatarLoader.loadAvatar(viewHolder.getImageView(), attachment.getBlurhash())
                        .placeholder(R.drawable.card_image_placeholder))
                        .transform(
                                new FitCenter(),
                                new GranularRoundedCornersTransformation(radius = dimensionPixelSize, 0.0F, radius)
                        );
                Utils.loadIntoImageView((RequestBuilder) glideRequest, viewHolder.getImageView(), new ImageTransitionFactory((byte) 19));
            } else {
                // With no image and no blurhash, the horizontal layout is still set so the
                // placeholder has the same size.
                viewHolder.getContainer().setOrientation(0);
                viewHolder.getImageView().getLayoutParams().height = -1;
                viewHolder.getImageView().getLayoutParams().width = resources.getDimensionPixelSize(R.dimen.card_image_horizontal_width);
                viewHolder.getImageFrame().getLayoutParams().height = -2;
                viewHolder.getImageFrame().getLayoutParams().width = -1;
                RequestManager requests = com.bumptech.glide.Glide.with(viewHolder.getImageView());
                ImageView imageView = viewHolder.getImageView();
                // Clearing cancels any Glide load still pending for this view, so it cannot
                // overwrite the placeholder set next.
                requests.clear(new ViewClearTarget(imageView));
                viewHolder.getImageView().setImageResource(R.drawable.card_image_placeholder);
            }
        }

        // The click handler takes the card URL, so the whole container acts on the link.
        viewHolder.getContainer().setOnClickListener(new ClickHandler(url, (byte) 6));
        // Clipping to the outline keeps the image inside the container's rounded background.
        viewHolder.getContainer().setClipToOutline(true);
    }

    /**
     * Reads the timeline type from primary, so it is only valid for kind 26; returns whether the
     * filter names include the category for that ordinal.
     */
    public boolean matchesTabFilter(List<String> list) {
        switch (((TimelineType2) primary).ordinal()) {
            case 0:
            case 9: {
                return list.contains("home");
            }
            case 1:
            case 2:
            case 3:
            case 4:
            case 11:
            case 12: {
                return list.contains("public");
            }
            case 5:
            case 6:
            case 7: {
                return list.contains("account");
            }
            // Ordinal 8 matches either "public" or "notifications", the only case that accepts two
            // names.
            case 8: {
                return list.contains("public") || list.contains("notifications");
            }
            // Ordinal 10 never matches any filter list, even an empty one.
            case 10: {
                return false;
            }
            // An unexpected ordinal is reported and treated as no match rather than thrown.
            default: {
                ErrorReporter.report();
                return false;
            }
        }
    }

}
