/*
 * Bundles four untyped captured values and a kind byte into one object that can serve as a layout
 * item factory, a preference click listener or a menu item listener. Each callback casts owner,
 * label, data and extra to the types it expects, so an instance only works for the callback whose
 * types it was built with; a mismatch fails with a ClassCastException. create flags which
 * candidate sizes are small enough for given bounds, onPreferenceClick opens notification settings
 * for an account, and onMenuItemClick applies, removes or lists emoji reactions.
 */
package unnamed;

import com.fenbevex.tusky.AccountListActivity;
import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.preference.Preference;

import social.ree.chudsky.R;

public final class ReactionActionHandler implements ItemFactory, PreferenceClickListener, MenuActionListener {
    /**
     * Read only by onMenuItemClick, where 2 picks the ReactionController branch and any other
     * value the EmojiReactionController branch.
     */
    public final byte kind;

    /**
     * What these four hold depends on the callback in use; create, for example, reads owner as
     * SizeSpec, label as text, data as per-group supports and extra as nullable bounds.
     */
    public final Object label;
    public final Object data;
    public final Object owner;
    public final Object extra;

    /**
     * Stores reaction as label and emojiReaction as data, the slots onMenuItemClick reads them
     * from.
     */
    public ReactionActionHandler(BaseFragment baseFragment, EmojiReaction emojiReaction, String reaction, Object extraValue, byte b) {
        this.kind = b;
        this.owner = baseFragment;
        this.data = emojiReaction;
        this.label = reaction;
        this.extra = extraValue;
    }

    public ReactionActionHandler(Object ownerValue, Object labelValue, Object dataValue, Object extraValue, byte b) {
        this.kind = b;
        this.owner = ownerValue;
        this.label = labelValue;
        this.data = dataValue;
        this.extra = extraValue;
    }

    /**
     * Builds one ItemSlot per size in request, each flagged with whether its pixel count is at
     * most that of the smallest size that nearly fills the bounds.
     */
    @Override
    public ImmutableList create(int index, LayoutRequest request, int[] supports) {
        SizeSpec sizeSpec = (SizeSpec) owner;
        String text = (String) label;
        int[] groupSupports = (int[]) data;
        Point bounds = (Point) extra;
        // index selects this group's entry, so it must be within the array.
        int groupSupport = groupSupports[index];
        int boundWidth;
        // Null bounds fall back to the SizeSpec limits.
        if (bounds != null) {
            boundWidth = bounds.x;
        } else {
            boundWidth = sizeSpec.maxWidth;
        }
        int boundHeight;
        if (bounds != null) {
            boundHeight = bounds.y;
        } else {
            boundHeight = sizeSpec.maxHeight;
        }
        boolean keepOrientation = sizeSpec.keepOrientation;
        int maxPixels;
        // An unbounded side leaves the threshold at Integer.MAX_VALUE, so every slot is flagged as
        // fitting.
        if (boundWidth == Integer.MAX_VALUE || boundHeight == Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
        } else {
            maxPixels = Integer.MAX_VALUE;
            for (int i = 0; i < request.count; ++i) {
                Format2 size = request.sizes[i];
                int width = size.width;
                int height = size.height;
                if (width > 0 && height > 0) {
                    int fitWidth = boundWidth;
                    int fitHeight = boundHeight;
                    // swap the bounds when the item's orientation differs from theirs
                    if (keepOrientation && (width > height) != (boundWidth > boundHeight)) {
                        fitWidth = boundHeight;
                        fitHeight = boundWidth;
                    }
                    // Cross-multiplying compares aspect ratios without division: when
                    // width*fitHeight is smaller the item is relatively taller, so its height is
                    // held to fitHeight and its width scaled; otherwise its width is held to
                    // fitWidth.
                    int limitedItemWidth = width * fitHeight;
                    int limitedItemHeight = height * fitWidth;
                    Point boundedDim = limitedItemWidth < limitedItemHeight ? new Point(CacheUtil.divideRoundUp(limitedItemWidth, height), fitHeight) : new Point(fitWidth, CacheUtil.divideRoundUp(limitedItemHeight, width));
                    int pixels = size.width * height;
                    // Keeps the smallest pixel count among sizes reaching 98% of the fitted box on
                    // both sides; e.g. bounds 1000x500 with orientation kept and a 500x1000 size
                    // swap to 500x1000, fit as 500x1000, and since 500>=490 and 1000>=980
                    // maxPixels becomes 500000.
                    if (size.width >= (int) (boundedDim.x * 0.98f) && height >= (int) (boundedDim.y * 0.98f) && pixels < maxPixels) {
                        maxPixels = pixels;
                    }
                }
            }
        }
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int i = 0; i < request.count; ++i) {
            int pixels = -1;
            Format2 size = request.sizes[i];
            if (size.width != -1 && size.height != -1) {
                pixels = size.width * size.height;
            }
            // Sizes with an unknown side get -1 pixels and are flagged as fitting only when no
            // threshold was found.
            boolean fitsWithinBounds = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            ItemSlot item = new ItemSlot(index, request, i, sizeSpec, supports[i], text, groupSupport, fitsWithinBounds);
            builder.add(item);
        }
        return builder.build();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment = (SettingsFragment) owner;
        Account account = (Account) label;
        Context context = (Context) data;
        AccountInfo2 info = (AccountInfo2) extra;
        // Prefers the account manager's active account and falls back to the captured one when
        // none is active.
        Account actualAccount = fragment.accountManager().activeAccount;
        if (actualAccount == null) {
            actualAccount = account;
        }

        // Channels for the chosen account are ensured before the channel settings intent names one
        // of them by id.
        LogoutHelper.ensureChannels(actualAccount, context);
        Intent notificationChannel = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, LogoutHelper.channelId(actualAccount, info));
        var notificationSystemSettings = SettingsIntents.createTargetIntent(context);
        var appSystemSettings = SettingsIntents.createParentIntent(context);

        // The channel settings intent goes first, followed by the notification and app settings
        // intents, in that order.
        fragment.launchIntents(new Intent[] {notificationChannel, notificationSystemSettings, appSystemSettings});
        // Returning true reports the click as handled.
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Used only by the reacted-by item in either branch.
        AccountListType accountListType = AccountListType.REACTED;
        // kind selects which captured handler this instance serves
        switch (kind) {
            // Any kind other than 2 lands here, with the context taken from extra.
            default:
                EmojiReactionController controller = (EmojiReactionController) owner;
                EmojiReaction reaction = (EmojiReaction) data;
                String messageId = (String) label;
                Context context = (Context) extra;
                boolean result = true;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.emoji_react) {
                    controller.setReaction(reaction.getName(), true, messageId);
                } else if (itemId == R.id.emoji_unreact) {
                    controller.setReaction(reaction.getName(), false, messageId);
                } else if (itemId == R.id.emoji_reacted_by) {
                    var intent = AccountListActivity.newIntent(context, accountListType, messageId, reaction.getName());
                    ((BaseActivity) controller.requireActivity()).startActivityWithAnimation(intent);
                } else {
                    // Unknown item ids return false so the menu click is not consumed.
                    result = false;
                }
                return result;
            case 2:
                ReactionController reactionController = (ReactionController) owner;
                EmojiReaction emojiReaction = (EmojiReaction) data;
                String status = (String) label;
                // extra must be a ReactionController that is also a BaseFragment; it supplies both
                // the context and the activity that starts the account list.
                BaseFragment baseFragment = (BaseFragment) (ReactionController) extra;
                boolean result1 = true;
                int selectedId = menuItem.getItemId();
                if (selectedId == R.id.emoji_react) {
                    reactionController.setReaction(emojiReaction.getName(), true, status);
                } else if (selectedId == R.id.emoji_unreact) {
                    reactionController.setReaction(emojiReaction.getName(), false, status);
                } else if (selectedId == R.id.emoji_reacted_by) {
                    var intent = AccountListActivity.newIntent(baseFragment.requireContext(), accountListType, status, emojiReaction.getName());
                    ((BaseActivity) baseFragment.requireActivity()).startActivityWithAnimation(intent);
                } else {
                    result1 = false;
                }
                return result1;
        }
    }
}
