/*
 * Shows a banner reporting a failed load for a host, plus the age of the stored content when a
 * timestamp is present. The constructor inflates the layout and checks that the icon, message and
 * retry views exist, then starts hidden, or shows a sample state in the layout editor. setState
 * (also reached through bind) ignores equal states, notifies the announcer when the domain
 * changes, picks an icon by failure reason, builds the message text and shows the banner; a null
 * state hides it. The retry button is visible only while an onRetry provider is set, and the clock
 * supplies the current time for the age text.
 */
package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import java.util.Date;
import java.util.Objects;

import social.ree.chudsky.R;

import unnamed.BannerState;
import androidx.core.text.BidiFormatter;
import unnamed.ClickHandler;
import unnamed.Clocks;
import unnamed.CompatUtils2;
import unnamed.CoreUtils;
import unnamed.Coroutines;
import unnamed.ErrorReporter;
import unnamed.FailureReason;
import unnamed.FilterUtils;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import unnamed.Objects2;
import unnamed.PreferenceHelper;
import unnamed.Provider2;
import unnamed.StoredContentAnnouncer;
import unnamed.StoredContentBannerBinding;
import unnamed.Utils;
import unnamed.StoredContentType;
import com.mikepenz.iconics.utils.IconicsConvertersKt;

public final class StoredContentBanner extends LinearLayout {
    /** The class's stability marker, which the collectors read before formatting the banner's status. */
    public static final int DEFAULT_FLAG = 0;
    private final StoredContentBannerBinding binding;

    @NonNull
    private Provider2 clock;
    @Nullable
    private BannerState state;

    @Nullable
    private Provider2 onRetry;

    @Nullable
    private StoredContentAnnouncer announcer;

    // Bit 2 of defaults marks an omitted attrs argument.
    public StoredContentBanner(Context context, AttributeSet attrs, int defaults) {
        // The two-argument constructor passes 4, and 4 & 2 is 0, so its attrs are kept; the
        // one-argument constructor passes 6, and 6 & 2 is 2, so its attrs are dropped. The default
        // style attribute is always 0.
        super(context, (defaults & 2) != 0 ? null : attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.view_stored_content_banner, this);
        // missingId always holds the ID being looked up, so the failure message names the first
        // absent view, checked in the order icon, message, retry.
        int missingId = R.id.storedContentIcon;
        ImageView icon = (ImageView) Objects2.findChildViewById(this, R.id.storedContentIcon);
        if (icon != null) {
            missingId = R.id.storedContentMessage;
            TextView message = (TextView) Objects2.findChildViewById(this, R.id.storedContentMessage);
            if (message != null) {
                missingId = R.id.storedContentRetry;
                MaterialButton retry = (MaterialButton) Objects2.findChildViewById(this, R.id.storedContentRetry);
                if (retry != null) {
                    binding = new StoredContentBannerBinding(this, icon, message, retry);
                    // Defaults to the system clock; setClock$app replaces it, and setState reads
                    // it whenever it formats a timestamp.
                    clock = Clocks.SYSTEM;
                    // In the layout editor there is no announcer, so setState skips the
                    // domain-change notification there.
                    announcer = isInEditMode() ? null : new StoredContentAnnouncer(this);

                    setOrientation(VERTICAL);
                    setBackgroundColor(CompatUtils2.resolveThemeColor(context, R.attr.colorSurface));
                    // A polite live region lets accessibility services read changed banner text
                    // without interrupting current speech.
                    setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
                    binding.retry.setOnClickListener(new ClickHandler(this, (byte) 7));
                    // Hidden until setOnRetry supplies a provider.
                    binding.retry.setVisibility(GONE);

                    if (isInEditMode()) {
                        // The editor preview gets a sample unreachable-host state stamped with the
                        // current time, so the layout shows a filled banner.
                        setState(new BannerState(
                            "example.social",
                            FailureReason.UNREACHABLE,
                            System.currentTimeMillis(),
                            StoredContentType.POSTS
                        ));
                    } else {
                        setVisibility(GONE);
                    }
                    return;
                }
            }
        }
        // Reached only when a required child is absent; throw null ends the constructor so it
        // never completes with binding unassigned.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    public StoredContentBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public StoredContentBanner(Context context) {
        this(context, null, 6);
    }

    public final Provider2 getClock$app() {
        return clock;
    }

    public final void setClock$app(Provider2 clock) {
        this.clock = clock;
    }

    @Nullable
    public final Provider2 getOnRetry() {
        return onRetry;
    }

    public final void setOnRetry(@Nullable Provider2 onRetry) {
        this.onRetry = onRetry;
        // A null provider hides the button and any non-null provider shows it.
        binding.retry.setVisibility(onRetry == null ? GONE : VISIBLE);
    }

    @Nullable
    public final BannerState getState() {
        return state;
    }

    /** Shows state, or hides the banner for null (the panes' and collectors' call). */
    public final void bind(@Nullable BannerState state) {
        setState(state);
    }

    public final void setState(@Nullable BannerState state) {
        // Equal states, including null followed by null, return early, so rebinding the same state
        // rebuilds no icon or text and triggers no announcement.
        if (Objects2.equalsNullSafe(state, this.state)) {
            return;
        }

        this.state = state;
        if (announcer != null) {
            String domain = state == null ? null : state.domain;
            // Only a change of domain, including to or from null, notifies the announcer; a new
            // reason or timestamp for the same domain does not.
            if (!Objects2.equalsNullSafe(domain, announcer.domain)) {
                announcer.domain = domain;
                announcer.onDomainChanged();
            }
        }

        if (state == null) {
            // The stored state is already null at this point, so a later non-null state is never
            // mistaken for a repeat.
            setVisibility(GONE);
        } else {
            FailureReason reason = state.reason;

            GoogleMaterial.Icon iconType;
            // This maps by constant: FailureReason holds both a list's load failures and a host's
            // health, so its declaration order no longer matches the icons. Any other reason goes
            // to the no-match reporter.
            switch (reason) {
                case OFFLINE:
                case NO_NETWORK:
                    iconType = GoogleMaterial.Icon.gmd_cloud_off;
                    break;
                case UNREACHABLE:
                case BAD_GATEWAY:
                    iconType = GoogleMaterial.Icon.gmd_sync_problem;
                    break;
                case INTERNAL_SERVER_ERROR:
                case BAD_REQUEST:
                case UNAUTHORIZED:
                case NOT_FOUND:
                    iconType = GoogleMaterial.Icon.gmd_error_outline;
                    break;
                case TIMEOUT:
                    iconType = GoogleMaterial.Icon.gmd_hourglass_empty;
                    break;
                default:
                    ErrorReporter.throwNoWhenBranchMatched();
                    return;
            }
            IconicsDrawable icon = new IconicsDrawable(Objects.requireNonNull(getContext()), iconType);

            // Invalidation is paused while size and tint are applied, then re-enabled and
            // triggered once, so the drawable redraws a single time.
            icon.setInvalidationEnabled(false);
            // A 20 dp icon, tinted with the theme's iconColor.
            IconicsConvertersKt.setSizeDp(icon, 20);
            CoreUtils.setTint(icon, CompatUtils2.resolveThemeColor(
                getContext(), R.attr.iconColor
            ));
            icon.setInvalidationEnabled(true);
            icon.invalidateSelf();
            binding.icon.setImageDrawable(icon);

            BidiFormatter formatter = BidiFormatter.getInstance();
            String status = Coroutines.formatStatus(
                getContext(), state.domain, reason
            );
            // The age text is appended only for a positive timestamp; null or 0 leaves the bare
            // status from formatStatus.
            if (state.timestamp != null && state.timestamp > 0) {
                Context context = getContext();
                // The status is placed into stored_content_message next to the content kind's own
                // string. That string takes the formatted date, which is built from the stored
                // time and the clock's current time and bidi-wrapped so surrounding text of the
                // other direction keeps its order.
                status = getContext().getString(R.string.stored_content_message, new Object[] {
                    status,
                    getContext().getString(state.kind.getStringResId(), new Object[] {
                        formatter.unicodeWrap(FilterUtils.getDateFormatter(
                            context,
                            PreferenceHelper.getDefaultSharedPreferences(
                                getContext()
                            ),
                            false
                        ).format(new Date(state.timestamp), ((Number) clock.get()).longValue()))
                    })
                });
            }
            binding.message.setText(status);

            // Shown only after icon and text are set, so the old content never appears under the
            // new state.
            setVisibility(VISIBLE);
        }
    }
}
