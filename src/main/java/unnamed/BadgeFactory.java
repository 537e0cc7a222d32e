package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityOptionsCompat;

import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** Starts activities with a custom transition. */
public final class BadgeFactory {
    private BadgeFactory() {
    }

    /**
     * Shows an admin row in its binding as DomainRowAdapter.bindRow does: a tap runs onClick (none
     * where null), the row's button lists rowActions.
     */
    public static void bindRow(FederationRowBinding binding, AdminRow row, Function0 onClick, List rowActions) {
        DomainRowAdapter.bindRow(new DomainRowAdapter.RowHolder(binding.root), row, onClick == null ? null : onClick::invoke, rowActions);
    }

    /** Starts the intent with the given enter and exit animations. */
    /**
     * Adds a banner to the container: the icon and title in the given colour, the text below, and,
     * where a label is given, a button that runs the action.
     */
    public static void addBanner(android.widget.LinearLayout container, com.mikepenz.iconics.typeface.IIcon icon, int color, String title,
            CharSequence text, String actionLabel, Function0 action) {
        Context context = container.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        android.widget.LinearLayout banner = new android.widget.LinearLayout(context);
        banner.setOrientation(android.widget.LinearLayout.VERTICAL);
        banner.setPadding(padding, padding, padding, padding);
        com.mikepenz.iconics.IconicsDrawable drawable = new com.mikepenz.iconics.IconicsDrawable(context, icon);
        com.mikepenz.iconics.utils.IconicsConvertersKt.setSizeDp(drawable, 20);
        drawable.setTint(color);
        android.widget.TextView titleView = new android.widget.TextView(context);
        titleView.setText(title);
        titleView.setTextColor(color);
        titleView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        titleView.setCompoundDrawablePadding(padding / 2);
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        banner.addView(titleView);
        android.widget.TextView textView = new android.widget.TextView(context);
        textView.setText(text);
        textView.setTextIsSelectable(true);
        banner.addView(textView);
        if (actionLabel != null && action != null) {
            com.google.android.material.button.MaterialButton button = new com.google.android.material.button.MaterialButton(context);
            button.setText(actionLabel);
            button.setOnClickListener(v -> action.invoke());
            banner.addView(button);
        }
        container.addView(banner);
    }

    public static void startActivityWithTransition(Activity activity, Intent intent, int enterAnim, int exitAnim) {
        activity.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(activity, enterAnim, exitAnim).toBundle());
    }

    /** The screen of an admin section for an admin account (see buildAdminIntent). */
    public static Intent sectionIntent(Context context, long accountId, AdminSection2 section, String item) {
        return AdminIntentsKt.buildAdminIntent(context, accountId, section, item);
    }

    /** The admin hub for an admin account. */
    public static Intent createIntent(Context context, long accountId) {
        return new Intent(context, AdminActivity.class)
                .putExtra("adminAccountId", accountId);
    }

    /** The screen of an admin section for an admin account (see buildAdminIntent). */
    public static Intent createIntent(Context context, long accountId, AdminSection2 section, String item) {
        return AdminIntentsKt.buildAdminIntent(context, accountId, section, item);
    }

    /**
     * Opens an item of an admin section from its list, with the list's extras (a queue of the items
     * after it). The detail panes are out of the build, so the item opens on its own screen; a
     * sign-up opens as its account.
     */
    public static void open(AdminActivity2 activity, AdminSection2 section, String item, android.os.Bundle extras) {
        AdminSection2 shown = section == AdminSection2.SIGN_UPS ? AdminSection2.ACCOUNTS : section;
        activity.startActivityWithAnimation(AdminIntentsKt.buildAdminIntent(activity, activity.getAccountId(), shown, item).putExtras(extras));
    }

    /** The admin section an intent names in its adminSection extra, or null when it names none. */
    public static AdminSection2 sectionOf(Intent intent) {
        String name = intent.getStringExtra("adminSection");
        for (AdminSection2 section : AdminSection2.values()) {
            if (section.name().equals(name)) {
                return section;
            }
        }
        return null;
    }

    /** The D65 white point in XYZ, with Y scaled to 100. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** The matrix from XYZ to the cone responses of the colour appearance model. */
    public static final float[][] xyzToRgb = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /** The relative luminance Y (0-100) of a mid-grey background, L* 50. */
    public static float backgroundLuminance() {
        float fy = (50.0f + 16.0f) / 116.0f;
        return fy * fy * fy * 100.0f;
    }

    /** Whether the decode options ask for a HARDWARE bitmap. */
    public static boolean prefersHardware(BitmapFactory.Options options) {
        return options.inPreferredConfig == Bitmap.Config.HARDWARE;
    }

    /** The path starts that link to an account or a post on the servers the app talks to. */
    private static final String[] KNOWN_PATHS = {"/@", "/users/", "/notice/", "/notes/", "/objects/", "/statuses/", "/u/", "/post/"};

    /**
     * Whether the url looks like a link to an account or a post that a server lookup can resolve:
     * http(s), a host, and a path of one of KNOWN_PATHS.
     */
    public static boolean isKnownLink(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        if (!("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) || uri.getHost() == null || path == null) {
            return false;
        }
        for (String start : KNOWN_PATHS) {
            if (path.startsWith(start) && path.length() > start.length()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills [container] with an empty-state note: the icon in [color], a title and a text, and a
     * button when an action is given.
     */
    public static void showEmptyState(android.view.ViewGroup container, com.mikepenz.iconics.typeface.IIcon icon, int color, CharSequence title, CharSequence text, CharSequence actionText, kotlin.jvm.functions.Function0 action) {
        Context context = container.getContext();
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        layout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        com.mikepenz.iconics.IconicsDrawable drawable = new com.mikepenz.iconics.IconicsDrawable(context, icon);
        com.mikepenz.iconics.utils.IconicsConvertersKt.setSizeDp(drawable, 32);
        com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt.setColorInt(drawable, color);
        android.widget.ImageView image = new android.widget.ImageView(context);
        image.setImageDrawable(drawable);
        layout.addView(image);
        android.widget.TextView titleView = new android.widget.TextView(context);
        titleView.setText(title);
        titleView.setTextColor(color);
        titleView.setGravity(android.view.Gravity.CENTER);
        layout.addView(titleView);
        android.widget.TextView textView = new android.widget.TextView(context);
        textView.setText(text);
        textView.setGravity(android.view.Gravity.CENTER);
        layout.addView(textView);
        if (actionText != null && action != null) {
            android.widget.Button button = new android.widget.Button(context);
            button.setText(actionText);
            button.setOnClickListener(v -> action.invoke());
            layout.addView(button);
        }
        container.addView(layout);
    }

    /**
     * A status badge: its label and the severity's colour, as ReportUiHelper colours a report's
     * badges (none for a neutral one).
     */
    /**
     * A row's more button: hidden without actions, named for [label], and listing the actions
     * (AdminRowAction) in a menu over the row when pressed.
     */
    public static void bindMoreMenu(android.widget.ImageButton more, android.view.View row, String label, java.util.List actions) {
        more.setVisibility(actions.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        more.setContentDescription(label);
        more.setOnClickListener(view -> {
            android.widget.PopupMenu popup = new android.widget.PopupMenu(row.getContext(), row);
            for (int i = 0; i < actions.size(); i++) {
                popup.getMenu().add(android.view.Menu.NONE, i, i, ((AdminRowAction) actions.get(i)).label);
            }
            popup.setOnMenuItemClickListener(menuItem -> {
                ((AdminRowAction) actions.get(menuItem.getItemId())).run.invoke();
                return true;
            });
            popup.show();
        });
    }

    public static ChipItem createBadge(android.content.Context context, int label, BadgeSeverity severity) {
        Integer color = severity == BadgeSeverity.BAD ? Integer.valueOf(context.getColor(social.ree.chudsky.R.color.admin_status_bad))
                : severity == BadgeSeverity.WARNING ? Integer.valueOf(context.getColor(social.ree.chudsky.R.color.admin_status_warning))
                : severity == BadgeSeverity.GOOD ? Integer.valueOf(context.getColor(social.ree.chudsky.R.color.admin_status_good)) : null;
        return new ChipItem(color, context.getString(label));
    }

    /**
     * An admin emoji's badges (its actions sheet): sensitive (a warning) and local only, where the
     * emoji is marked so.
     */
    public static java.util.List getBadges(android.content.Context context, Emoji emoji) {
        java.util.ArrayList badges = new java.util.ArrayList();
        if (emoji.isSensitive) {
            badges.add(createBadge(context, social.ree.chudsky.R.string.admin_server_emoji_sensitive, BadgeSeverity.WARNING));
        }
        if (emoji.localOnly) {
            badges.add(createBadge(context, social.ree.chudsky.R.string.admin_server_emoji_local_only, BadgeSeverity.NEUTRAL));
        }
        return badges;
    }

    /**
     * The emojis as groups of the ones that share an alias (EmojiPreferences.sharesAlias), each
     * group headed by its first emoji; groups ordered by the lowest rank the map gives any of their
     * emojis, unranked groups last, otherwise in the emojis' order.
     */
    public static java.util.ArrayList sortByRank(java.util.List emojis, java.util.Map ranks) {
        java.util.ArrayList groups = new java.util.ArrayList();
        java.util.ArrayList best = new java.util.ArrayList();
        boolean[] placed = new boolean[emojis.size()];
        for (int i = 0; i < emojis.size(); i++) {
            if (placed[i]) {
                continue;
            }
            java.util.ArrayList members = new java.util.ArrayList();
            members.add(emojis.get(i));
            placed[i] = true;
            for (int j = i + 1; j < emojis.size(); j++) {
                if (placed[j]) {
                    continue;
                }
                for (Object member : members) {
                    if (EmojiPreferences.sharesAlias((CustomEmoji2) member, (CustomEmoji2) emojis.get(j))) {
                        members.add(emojis.get(j));
                        placed[j] = true;
                        break;
                    }
                }
            }
            long rank = Long.MAX_VALUE;
            for (Object member : members) {
                Object value = ranks.get(member);
                if (value instanceof Number) {
                    rank = Math.min(rank, ((Number) value).longValue());
                }
            }
            groups.add(new EmojiGroup((CustomEmoji2) members.get(0), members));
            best.add(rank);
        }
        Integer[] order = new Integer[groups.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        java.util.Arrays.sort(order, (a, b) -> Long.compare((Long) best.get(a), (Long) best.get(b)));
        java.util.ArrayList sorted = new java.util.ArrayList(groups.size());
        for (Integer index : order) {
            sorted.add(groups.get(index));
        }
        return sorted;
    }

    /**
     * Adds a notice to the container: the icon in the colour beside the title, the message, and,
     * where a label is given, a button that runs the action.
     */
    public static void addNotice(android.widget.LinearLayout container, com.mikepenz.iconics.typeface.IIcon icon, int color, String title,
            String message, String actionLabel, kotlin.jvm.functions.Function0 action) {
        Context context = container.getContext();
        android.widget.LinearLayout notice = new android.widget.LinearLayout(context);
        notice.setOrientation(android.widget.LinearLayout.VERTICAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        notice.setPadding(0, padding, 0, padding);
        android.widget.TextView titleView = new android.widget.TextView(context);
        com.mikepenz.iconics.IconicsDrawable drawable = new com.mikepenz.iconics.IconicsDrawable(context, icon);
        com.mikepenz.iconics.utils.IconicsConvertersKt.setSizeDp(drawable, 20);
        com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt.setColorInt(drawable, color);
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        titleView.setCompoundDrawablePadding(padding);
        titleView.setTextColor(color);
        titleView.setText(title);
        notice.addView(titleView);
        android.widget.TextView messageView = new android.widget.TextView(context);
        messageView.setText(message);
        notice.addView(messageView);
        if (actionLabel != null) {
            com.google.android.material.button.MaterialButton button = new com.google.android.material.button.MaterialButton(context);
            button.setText(actionLabel);
            button.setOnClickListener(view -> {
                if (action != null) {
                    action.invoke();
                }
            });
            notice.addView(button);
        }
        container.addView(notice);
    }

    /** Opens the admin screen of the item in the section for the fragment's account, with the extras. */
    public static void openAdminItem(FragmentHost fragment, AdminSection2 section, String item, android.os.Bundle extras) {
        Intent intent = AdminIntentsKt.buildAdminIntent(fragment.requireContext(), fragment.getAccountId(), section, item).putExtras(extras);
        ((AdminActivity2) fragment.requireActivity()).startActivityWithAnimation(intent);
    }
}
