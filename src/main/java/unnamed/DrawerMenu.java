/*
 * Builds and updates the optional entries of a navigation drawer slider for an account, and sets
 * the toolbar's avatar icon. Entries are PrimaryDrawerItem objects found and told apart by fixed
 * long ids (10, 21, 30, 31, 40, 60, 61). Each insert position is worked out from getFixedItemCount
 * plus the optional entries already present, so the order of inserts matters: addAccountMenuItems
 * adds groups before it counts positions for the discovery block. updateAdminItem and
 * refreshOnPause both key on the admin entry, id 40.
 */
package unnamed;

import kotlin.Pair;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.request.target.FixedSizeDrawable;
import com.mikepenz.fastadapter.adapters.ModelAdapter;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlin.Lazy;
import kotlinx.coroutines.Job;

public final class DrawerMenu {
    public final AccountManager accountSettings;
    /**
     * Activity used for resources, theme colors and lifecycle checks; the same object is handed to
     * every lazy initializer.
     */
    public final ThemedBaseActivity context;
    /**
     * Supplies the slider whose item adapter receives every inserted entry, and the toolbar that
     * shows the avatar.
     */
    public final DrawerHolder drawer;
    /**
     * Yields the PermissionStore read in updateAdminItem; it is built on first getValue, not in
     * the constructor.
     */
    public final Lazy featureFlags$delegate;
    public boolean isReady;
    public final Lazy lazyAdmin$delegate;
    public final Lazy lazyFollows$delegate;
    /**
     * Read for the animateGifAvatars flag, which defaults to false.
     */
    public final SharedPreferences prefs;
    public Job state;

    /**
     * drawerHolder is null-checked through getClass, which throws NullPointerException on null;
     * the other arguments are stored unchecked. The three lazy values use LazyMode.SYNCHRONIZED,
     * and their LazyInitializer objects are all bound to the activity and told apart by the byte
     * 0, 1 or 2.
     */
    public DrawerMenu(ThemedBaseActivity activity, DrawerHolder drawerHolder, SharedPreferences prefs, AccountManager accountSettings) {
        drawerHolder.getClass();
        this.context = activity;
        this.drawer = drawerHolder;
        this.prefs = prefs;
        this.accountSettings = accountSettings;
        LazyMode lazyMode = LazyMode.SYNCHRONIZED;
        this.lazyFollows$delegate = LazyFactory.lazy(lazyMode, new LazyInitializer(activity, (byte) 0));
        this.featureFlags$delegate = LazyFactory.lazy(lazyMode, new LazyInitializer(activity, (byte) 1));
        this.lazyAdmin$delegate = LazyFactory.lazy(lazyMode, new LazyInitializer(activity, (byte) 2));
    }

    /**
     * Returns the insert position after the fixed entries: the count of items before the item
     * adapter, plus 3, plus 1 for each of ids 17 and 16 that is present. Example: one item before
     * the adapter and only 17 present, so 1 + 3 + 1 = 5.
     */
    public final int getFixedItemCount() {
        List listOf = AppUtils.listOf(new Long[]{17L, 16L});
        DrawerHolder drawerHolder = this.drawer;
        int i = 0;
        if (!listOf.isEmpty()) {
            Iterator it = listOf.iterator();
            while (it.hasNext()) {
                // Counts the optional ids present; the overflow branch fires only if the count
                // wraps below zero.
                if (SliderTabHelpers.findDrawerItem(drawerHolder.slider, ((Number) it.next()).longValue()) != null && (i = i + 1) < 0) {
                    AppUtils.throwCountOverflow();
                    throw null;
                }
            }
        }
        // Three fixed entries plus whichever of the optional ones are present
        int i2 = 3 + i;
        MaterialDrawerSliderView slider = drawerHolder.slider;
        return slider.getAdapter().getPreItemCountByOrder(slider.getItemAdapter().getOrder()) + i2;
    }

    /**
     * Shows the default avatar at once, then loads imageUrl over it. The default drawable is
     * wrapped in a FixedSizeDrawable so it is drawn at the nav-icon size, and the same object
     * later serves as Glide's placeholder; if the default resource fails to load, both the icon
     * and the placeholder are null.
     */
    public final void applyAvatarIcon(String imageUrl) {
        Toolbar toolbar = this.drawer.toolbar;
        Context context = this.context;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.avatar_toolbar_nav_icon_size);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.avatar_radius_36dp);
        boolean z = this.prefs.getBoolean("animateGifAvatars", false);
        Drawable loadDrawable = CoroutineUtils.loadDrawable(toolbar.getContext(), R.drawable.avatar_default);
        FixedSizeDrawable avatarDrawable = null;
        if (loadDrawable != null) {
            avatarDrawable = new FixedSizeDrawable(loadDrawable, dimensionPixelSize, dimensionPixelSize);
        }
        toolbar.setNavigationIcon(avatarDrawable);
        ArrayList<View> arrayList = new ArrayList<>();
        // Flag 2 is View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION, so the nav button's ImageView is
        // reached by matching the navigation content description rather than by an id.
        toolbar.findViewsWithText(arrayList, toolbar.getNavigationContentDescription(), 2);
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (obj instanceof ImageView) {
                arrayList2.add(obj);
            }
        }
        ImageView imageView = (ImageView) CollectionUtils.firstOrNull(arrayList2);
        // When no ImageView matched, the default icon set above stays in place and no request is
        // made.
        if (imageView == null) {
            return;
        }
        // The request is sized to a square of the nav-icon size and center-cropped; GIF animation
        // is on only when the animateGifAvatars preference is true.
        BaseRequestOptions w = ((RequestBuilder) ((RequestBuilder) AvatarLoader.load(AvatarLoader.withGifAnimation(com.bumptech.glide.Glide.with(imageView).as(Drawable.class), z), imageUrl).override(dimensionPixelSize, dimensionPixelSize)).centerCrop()).placeholder(avatarDrawable);
        w.getClass();
        // withImageRetry wraps the request before it is loaded into the found view, and
        // AvatarTransformation gets the 36dp radius and the icon size.
        Utils.loadIntoImageView(CoroutineUtils.withImageRetry((RequestBuilder) w, imageView, false), imageView, new AvatarTransformation(dimensionPixelSize2, dimensionPixelSize));
    }

    /**
     * Shows the follow-requests entry, id 10. An existing id 10 returns early, so showing it twice
     * adds nothing; when visible is false, id 10 is passed to SliderTabHelpers.selectItemsById and
     * nothing is built.
     */
    public final void setFollowRequestsVisible(boolean visible) {
        MaterialDrawerSliderView slider = this.drawer.slider;
        if (visible) {
            if (SliderTabHelpers.findDrawerItem(slider, 10L) != null) {
                return;
            }
            PrimaryDrawerItem actionDrawerItem = new PrimaryDrawerItem();
            actionDrawerItem.setSelectable(false);
            actionDrawerItem.setEnabled(true);
            actionDrawerItem.setIdentifier(10L);
            actionDrawerItem.setName(new StringHolder(R.string.action_view_follow_requests));
            Coroutines.setIcon(actionDrawerItem, GoogleMaterial.Icon.gmd_person_add);
            DiffCallback2.setOnClick(actionDrawerItem, new NavigationAction(this, (byte) 0));
            // The entry goes after the fixed block, and after groups (id 21) too when that entry
            // exists. Example: a fixed count of 5 with groups present gives position 6.
            int fixedItemCount = getFixedItemCount();
            if (SliderTabHelpers.findDrawerItem(slider, 21L) != null) {
                fixedItemCount++;
            }
            ModelAdapter itemAdapter = slider.getItemAdapter();
            IDrawerItem[] drawerEntries = {actionDrawerItem};
            itemAdapter.getClass();
            // intercept turns the model list into adapter items before add inserts them at the
            // computed position.
            itemAdapter.add(fixedItemCount, itemAdapter.intercept(AppUtils.listOf(Arrays.copyOf(drawerEntries, 1))));
            return;
        }
        SliderTabHelpers.selectItemsById(slider, 10L);
    }

    /**
     * Rebuilds the capability-gated entries for an account. Both arguments are null-checked.
     * updateAdminItem runs first, then ids 21, 30, 60, 61 and 31 are passed to selectItemsById
     * before any of them is built again.
     */
    public final void addAccountMenuItems(Account account, ServerCapabilities capabilities) {
        account.getClass();
        capabilities.getClass();
        updateAdminItem(account, capabilities);
        MaterialDrawerSliderView slider = this.drawer.slider;
        SliderTabHelpers.selectItemsById(slider, 21L, 30L, 60L, 61L, 31L);
        // Groups (id 21) goes straight to the end of the fixed block, ahead of everything built
        // below.
        if (capabilities.supports(Capability.GROUPS)) {
            int fixedItemCount = getFixedItemCount();
            PrimaryDrawerItem actionDrawerItem = new PrimaryDrawerItem();
            actionDrawerItem.setSelectable(false);
            actionDrawerItem.setEnabled(true);
            actionDrawerItem.setIdentifier(21L);
            actionDrawerItem.setName(new StringHolder(R.string.action_groups));
            Coroutines.setIcon(actionDrawerItem, GoogleMaterial.Icon.gmd_group);
            DiffCallback2.setOnClick(actionDrawerItem, new NavigationAction(this, (byte) 1));
            ModelAdapter itemAdapter = slider.getItemAdapter();
            IDrawerItem[] drawerEntries = {actionDrawerItem};
            itemAdapter.getClass();
            itemAdapter.add(fixedItemCount, itemAdapter.intercept(AppUtils.listOf(Arrays.copyOf(drawerEntries, 1))));
        }
        ArrayList arrayList = new ArrayList();
        Capability followedTags;
        // Followed tags and trends share one loop. The capability picks the id (60 or 61), the
        // title and the timeline kind given to the click's SwitchTask; both entries use the search
        // icon.
        for (Pair valuePair : (List<Pair>) AppUtils.listOf(new Pair[]{new Pair(followedTags = Capability.FOLLOWED_TAGS, TimelineKind2.FOLLOWED_TAGS), new Pair(Capability.TRENDS, TimelineKind2.TRENDING_POSTS)})) {
            Capability capability = (Capability) valuePair.getFirst();
            TimelineKind2 timelineKind2 = (TimelineKind2) valuePair.getSecond();
            if (capabilities.supports(capability)) {
                PrimaryDrawerItem actionDrawerItem2 = new PrimaryDrawerItem();
                actionDrawerItem2.setSelectable(false);
                actionDrawerItem2.setEnabled(true);
                actionDrawerItem2.setIdentifier(capability == followedTags ? 60L : 61L);
                int titleRes = capability == followedTags ? R.string.discovery_followed_tags : R.string.discovery_trends;
                actionDrawerItem2.setName(new StringHolder(titleRes));
                Coroutines.setIcon(actionDrawerItem2, GoogleMaterial.Icon.gmd_search);
                DiffCallback2.setOnClick(actionDrawerItem2, new SwitchTask(this, timelineKind2, (byte) 7));
                arrayList.add(actionDrawerItem2);
            }
        }
        if (capabilities.supports(Capability.OUTGOING_FOLLOW_REQUESTS)) {
            PrimaryDrawerItem actionDrawerItem3 = new PrimaryDrawerItem();
            actionDrawerItem3.setSelectable(false);
            actionDrawerItem3.setEnabled(true);
            actionDrawerItem3.setIdentifier(30L);
            actionDrawerItem3.setName(new StringHolder(R.string.action_view_outgoing_follow_requests));
            Coroutines.setIcon(actionDrawerItem3, GoogleMaterial.Icon.gmd_hourglass_empty);
            DiffCallback2.setOnClick(actionDrawerItem3, new NavigationAction(this, (byte) 2));
            arrayList.add(actionDrawerItem3);
        }
        if (capabilities.supports(Capability.DIRECTORY)) {
            PrimaryDrawerItem actionDrawerItem4 = new PrimaryDrawerItem();
            actionDrawerItem4.setSelectable(false);
            actionDrawerItem4.setEnabled(true);
            actionDrawerItem4.setIdentifier(31L);
            actionDrawerItem4.setName(new StringHolder(R.string.action_view_directory));
            Coroutines.setIcon(actionDrawerItem4, GoogleMaterial.Icon.gmd_recent_actors);
            DiffCallback2.setOnClick(actionDrawerItem4, new NavigationAction(this, (byte) 3));
            arrayList.add(actionDrawerItem4);
        }
        // Entries are collected first and inserted as one block, in the order followed tags,
        // trends, outgoing requests, directory. Nothing is inserted when no capability matched.
        if (!arrayList.isEmpty()) {
            int fixedItemCount2 = getFixedItemCount();
            List ids = AppUtils.listOf(new Long[]{21L, 10L});
            int i;
            if (ids.isEmpty()) {
                i = 0;
            } else {
                Iterator it = ids.iterator();
                i = 0;
                while (it.hasNext()) {
                    if (SliderTabHelpers.findDrawerItem(slider, ((Number) it.next()).longValue()) != null && (i = i + 1) < 0) {
                        AppUtils.throwCountOverflow();
                        throw null;
                    }
                }
            }
            // The block sits after the fixed entries and after groups and follow requests when
            // present. Example: a fixed count of 5 with both 21 and 10 present gives 7. Groups was
            // inserted above, so its presence is already counted.
            int i2 = fixedItemCount2 + i;
            PrimaryDrawerItem[] actionDrawerItemArr = (PrimaryDrawerItem[]) arrayList.toArray(new PrimaryDrawerItem[0]);
            IDrawerItem[] drawerEntryArr = Arrays.copyOf(actionDrawerItemArr, actionDrawerItemArr.length);
            ModelAdapter itemAdapter2 = slider.getItemAdapter();
            Object[] array = Arrays.copyOf(drawerEntryArr, drawerEntryArr.length);
            itemAdapter2.getClass();
            itemAdapter2.add(i2, itemAdapter2.intercept(AppUtils.listOf(Arrays.copyOf(array, array.length))));
        }
    }

    /**
     * Acts only while the admin entry (id 40) exists. It then registers a SelectionDelayCoroutine
     * bound to this menu and the account for the activity's ON_PAUSE event. The account is
     * null-checked first.
     */
    public final void refreshOnPause(Account account) {
        account.getClass();
        if (SliderTabHelpers.findDrawerItem(this.drawer.slider, 40L) == null) {
            return;
        }
        Lifecycle.Event lifecycleEvent = Lifecycle.Event.ON_PAUSE;
        SelectionDelayCoroutine selectionDelayCoroutine = new SelectionDelayCoroutine(this, account, (byte) 1);
        LifecycleHelpers.onLifecycleEvent(this.context, lifecycleEvent, selectionDelayCoroutine);
    }

    /**
     * Keeps the admin entry (id 40) in step with the account's access. The entry is wanted only
     * when capabilities is non-null, reports a software family, and the PermissionStore grants
     * access; loadPermissions is not called when the family is null. When the wanted state matches
     * the current one, the method returns without changes, so repeated calls leave the drawer as
     * it is.
     */
    public final void updateAdminItem(Account account, ServerCapabilities capabilities) {
        account.getClass();
        DrawerHolder drawerHolder = this.drawer;
        MaterialDrawerSliderView slider = drawerHolder.slider;
        boolean z = SliderTabHelpers.findDrawerItem(slider, 40L) != null;
        PermissionStore permissionStore = (PermissionStore) this.featureFlags$delegate.getValue();
        permissionStore.getClass();
        ApiType softwareFamily = capabilities == null ? null : capabilities.getSoftwareFamily();
        boolean z2 = true;
        if (softwareFamily == null || !permissionStore.loadPermissions(account).hasAccess()) {
            z2 = false;
        }
        if (z2 == z) {
            return;
        }
        // When access is gone, id 40 is passed to selectItemsById and no entry is built.
        if (!z2) {
            SliderTabHelpers.selectItemsById(slider, 40L);
            return;
        }
        // The item goes at the index of the first divider in the list, or at the end if there is
        // none, shifted by the items before the item adapter. Example: first divider at 4 and one
        // item before the adapter, so the item goes to 5.
        Iterator it = ((List) slider.getItemAdapter().getItemList().getItems()).iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            Object next = it.next();
            if ((((IDrawerItem) next) instanceof DividerDrawerItem)) {
                break;
            } else {
                i++;
            }
        }
        Integer adminIndex = i >= 0 ? Integer.valueOf(i) : null;
        int intValue = adminIndex != null ? adminIndex.intValue() : slider.getItemAdapter().getAdapterItemCount();
        MaterialDrawerSliderView slider2 = drawerHolder.slider;
        int position = slider2.getAdapter().getPreItemCountByOrder(slider2.getItemAdapter().getOrder()) + intValue;
        PrimaryDrawerItem actionDrawerItem = new PrimaryDrawerItem();
        actionDrawerItem.setSelectable(false);
        actionDrawerItem.setEnabled(true);
        actionDrawerItem.setIdentifier(40L);
        actionDrawerItem.setName(new StringHolder(R.string.admin_title));
        Coroutines.setIcon(actionDrawerItem, GoogleMaterial.Icon.gmd_admin_panel_settings);
        DiffCallback2.setOnClick(actionDrawerItem, new SwitchTask(this, account, (byte) 6));
        // The badge (the open report count) is drawn in the theme's colorOnPrimary on colorPrimary.
        BadgeStyle colorPair = new BadgeStyle();
        ComponentActivity baseLifecycleActivity = this.context;
        ColorHolder colorValue = ColorHolder.Companion.fromColor(ChannelFlows.resolveThemeColor(baseLifecycleActivity, R.attr.colorOnPrimary));
        colorPair.setTextColor(colorValue);
        ColorHolder colorValue2 = ColorHolder.Companion.fromColor(ChannelFlows.resolveThemeColor(baseLifecycleActivity, R.attr.colorPrimary));
        colorPair.setColor(colorValue2);
        actionDrawerItem.setBadgeStyle(colorPair);
        ModelAdapter itemAdapter = slider.getItemAdapter();
        IDrawerItem[] drawerEntries = {actionDrawerItem};
        itemAdapter.getClass();
        itemAdapter.add(position, itemAdapter.intercept(AppUtils.listOf(Arrays.copyOf(drawerEntries, 1))));
        // The pause action is registered only once the activity has reached RESUMED, so an entry
        // added before that point gets none from this call.
        if (baseLifecycleActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            refreshOnPause(account);
        }
    }
}
