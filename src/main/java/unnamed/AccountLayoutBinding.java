/*
 * Gathers references to the views of an account profile screen so callers reach each one as a
 * field instead of searching the hierarchy. The static bind method walks a fixed sequence of
 * resource IDs against a given root and casts each hit to its expected class. It stops at the
 * first absent view and turns that ID into a resource name for the error report. When every lookup
 * succeeds, the root and the found views go to the constructor, which only stores them, and
 * getRoot returns that root. The barriers, the guideline and the collapsing toolbar must exist but
 * are kept in no field.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;

/**
 * Every field is public and final and is assigned once in the constructor, so a binding never
 * changes which views it points to; getRoot satisfies the ViewBinding interface.
 */
public final class AccountLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView adminTextView;

  /**
   * Looked up as R.id.accountAppBarLayout and cast in bind; a view of another class under that ID
   * throws ClassCastException there instead of producing the missing-view report.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * An EmojiTextView rather than a plain TextView, as are noteTextView and the moved-account
   * display name and text; bind casts each to EmojiTextView, so the layout must declare that class
   * or a subclass.
   */
  @NonNull
  public final EmojiTextView displayNameTextView;

  /**
   * RecyclerView from R.id.accountFieldList; this class sets no adapter or layout manager on it,
   * so those have to be attached before it can show any rows.
   */
  @NonNull
  public final RecyclerView fieldList;

  /**
   * Main button from R.id.accountFloatingActionButton; chatFloatingActionButton and
   * mentionFloatingActionButton come from the same ID with the suffixes Chat and Mention.
   */
  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final FloatingActionButton chatFloatingActionButton;

  @NonNull
  public final FloatingActionButton mentionFloatingActionButton;

  /**
   * Declared as Button, so any Button subclass under R.id.accountFollowButton passes the cast in
   * bind, unlike muteButton and subscribeButton, which must be MaterialButton.
   */
  @NonNull
  public final Button followButton;

  /**
   * Filled from R.id.accountFollowers, an ID without the Layout suffix; followingLayout and
   * statusesLayout likewise come from R.id.accountFollowing and R.id.accountStatuses, while the
   * matching TextView fields use IDs ending in TextView.
   */
  @NonNull
  public final LinearLayout followersLayout;

  @NonNull
  public final TextView followersTextView;

  @NonNull
  public final LinearLayout followingLayout;

  @NonNull
  public final TextView followingTextView;

  @NonNull
  public final TextView followsYouTextView;

  /**
   * ViewPager2 from R.id.accountFragmentViewPager; tabLayout is a separate lookup, and nothing in
   * this class links the two.
   */
  @NonNull
  public final ViewPager2 fragmentViewPager;

  @NonNull
  public final ImageView headerImageView;

  /**
   * ConstraintLayout from R.id.accountHeaderInfoContainer; movedView, from R.id.accountMovedView,
   * must also be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout headerInfoContainer;

  /**
   * Typed as plain View and fetched without a cast, so R.id.accountHeaderScrim may name any view
   * class and only its absence can stop bind at that step; accountActions is handled the same way.
   */
  @NonNull
  public final View headerScrim;

  @NonNull
  public final ImageView lockedImageView;

  @NonNull
  public final TextView moderatorTextView;

  /**
   * Filled from R.id.accountMovedAvatar; the other moved-account fields also drop the type suffix
   * in their IDs: accountMovedDisplayName, accountMovedText and accountMovedUsername.
   */
  @NonNull
  public final ImageView movedAvatarImageView;

  @NonNull
  public final EmojiTextView movedDisplayNameTextView;

  @NonNull
  public final EmojiTextView movedTextView;

  @NonNull
  public final TextView movedUsernameTextView;

  @NonNull
  public final ConstraintLayout movedView;

  @NonNull
  public final MaterialButton muteButton;

  @NonNull
  public final TextInputLayout noteTextInputLayout;

  @NonNull
  public final EmojiTextView noteTextView;

  /**
   * ChipGroup from R.id.accountPublicBadges; staffBadges, from R.id.accountStaffBadges, has the
   * same type.
   */
  @NonNull
  public final ChipGroup publicBadges;

  /**
   * Filled from R.id.accountRemoveView although it is typed TextView; whatever that ID names must
   * be a TextView or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final TextView removeTextView;

  @NonNull
  public final ChipGroup staffBadges;

  @NonNull
  public final ImageView staffChevron;

  @NonNull
  public final ImageView staffIcon;

  /**
   * LinearLayout from R.id.accountStaffStrip, distinct from staffIcon and staffChevron, which bind
   * finds under their own IDs.
   */
  @NonNull
  public final LinearLayout staffStrip;

  @NonNull
  public final LinearLayout statusesLayout;

  @NonNull
  public final TextView statusesTextView;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView usernameTextView;

  /**
   * Comes from R.id.saveNoteInfo, one of the IDs without the account prefix, as are those of
   * storedContentBanner and swipeRefreshLayout.
   */
  @NonNull
  public final TextView saveNoteInfo;

  @NonNull
  public final StoredContentBanner storedContentBanner;

  /**
   * Filled from R.id.swipeToRefreshLayout, whose spelling differs from this field's name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Plain View from R.id.accountActions, fetched without a cast and checked last, so it is
   * reported as missing only when every other view is present.
   */
  @NonNull
  public final View accountActions;

  /**
   * Not a lookup result: this is the rootView argument of bind itself, cast to
   * AdaptiveContentLayout, and the value getRoot returns.
   */
  @NonNull
  public final AdaptiveContentLayout rootLayout;

  public AccountLayoutBinding(@NonNull final AdaptiveContentLayout rootLayout,
      @NonNull final TextView adminTextView, @NonNull final AppBarLayout appBarLayout,
      @NonNull final ImageView avatarImageView, @NonNull final TextView badgeTextView,
      @NonNull final CoordinatorLayout coordinatorLayout,
      @NonNull final EmojiTextView displayNameTextView, @NonNull final RecyclerView fieldList,
      @NonNull final FloatingActionButton floatingActionButton,
      @NonNull final FloatingActionButton chatFloatingActionButton,
      @NonNull final FloatingActionButton mentionFloatingActionButton,
      @NonNull final Button followButton, @NonNull final LinearLayout followersLayout,
      @NonNull final TextView followersTextView, @NonNull final LinearLayout followingLayout,
      @NonNull final TextView followingTextView, @NonNull final TextView followsYouTextView,
      @NonNull final ViewPager2 fragmentViewPager, @NonNull final ImageView headerImageView,
      @NonNull final ConstraintLayout headerInfoContainer,
      @NonNull final View headerScrim, @NonNull final ImageView lockedImageView,
      @NonNull final TextView moderatorTextView, @NonNull final ImageView movedAvatarImageView,
      @NonNull final EmojiTextView movedDisplayNameTextView, @NonNull final EmojiTextView movedTextView,
      @NonNull final TextView movedUsernameTextView, @NonNull final ConstraintLayout movedView,
      @NonNull final MaterialButton muteButton,
      @NonNull final TextInputLayout noteTextInputLayout, @NonNull final EmojiTextView noteTextView,
      @NonNull final ChipGroup publicBadges, @NonNull final TextView removeTextView,
      @NonNull final ChipGroup staffBadges, @NonNull final ImageView staffChevron,
      @NonNull final ImageView staffIcon, @NonNull final LinearLayout staffStrip,
      @NonNull final LinearLayout statusesLayout,
      @NonNull final TextView statusesTextView,
      @NonNull final MaterialButton subscribeButton,
      @NonNull final TabLayout tabLayout, @NonNull final Toolbar toolbar,
      @NonNull final TextView usernameTextView, @NonNull final TextView saveNoteInfo, @NonNull final StoredContentBanner storedContentBanner,
      @NonNull final SwipeRefreshLayout swipeRefreshLayout, @NonNull final View accountActions) {
    this.rootLayout = rootLayout;
    this.adminTextView = adminTextView;
    this.appBarLayout = appBarLayout;
    this.avatarImageView = avatarImageView;
    this.badgeTextView = badgeTextView;
    this.coordinatorLayout = coordinatorLayout;
    this.displayNameTextView = displayNameTextView;
    this.fieldList = fieldList;
    this.floatingActionButton = floatingActionButton;
    this.chatFloatingActionButton = chatFloatingActionButton;
    this.mentionFloatingActionButton = mentionFloatingActionButton;
    this.followButton = followButton;
    this.followersLayout = followersLayout;
    this.followersTextView = followersTextView;
    this.followingLayout = followingLayout;
    this.followingTextView = followingTextView;
    this.followsYouTextView = followsYouTextView;
    this.fragmentViewPager = fragmentViewPager;
    this.headerImageView = headerImageView;
    this.headerInfoContainer = headerInfoContainer;
    this.headerScrim = headerScrim;
    this.lockedImageView = lockedImageView;
    this.moderatorTextView = moderatorTextView;
    this.movedAvatarImageView = movedAvatarImageView;
    this.movedDisplayNameTextView = movedDisplayNameTextView;
    this.movedTextView = movedTextView;
    this.movedUsernameTextView = movedUsernameTextView;
    this.movedView = movedView;
    this.muteButton = muteButton;
    this.noteTextInputLayout = noteTextInputLayout;
    this.noteTextView = noteTextView;
    this.publicBadges = publicBadges;
    this.removeTextView = removeTextView;
    this.staffBadges = staffBadges;
    this.staffChevron = staffChevron;
    this.staffIcon = staffIcon;
    this.staffStrip = staffStrip;
    this.statusesLayout = statusesLayout;
    this.statusesTextView = statusesTextView;
    this.subscribeButton = subscribeButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.usernameTextView = usernameTextView;
    this.saveNoteInfo = saveNoteInfo;
    this.storedContentBanner = storedContentBanner;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.accountActions = accountActions;
  }

  /**
   * Returns rootLayout, the outermost view the binding was made from, not a child found by ID.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /** Looks up every required child view; reports the first missing one and returns null. */
  public static AccountLayoutBinding bind(@NonNull final View rootView) {
    // Declared before the labeled block so that, after a break, it still holds the ID of the
    // lookup that just failed.
    int id;
    // Labeled block used as a jump target: any failed check breaks out to the error report below
    // and skips the constructor call. The block's last statement returns, so control leaves it
    // normally only by that return.
    missingId: {
      // Lookups run in this fixed order and the first absent view is the one reported: if both
      // R.id.accountTabLayout and R.id.accountToolbar are missing, accountTabLayout is named
      // because it is checked earlier.
      id = R.id.accountAdminTextView;
      // The cast happens before the null test; casting null is legal in Java, so an absent view
      // reaches the check, while a present view of the wrong class throws ClassCastException at
      // this point.
      final TextView adminTextView = (TextView) Objects2.findChildViewById(rootView, id);
      if (adminTextView == null) {
        break missingId;
      }

      id = R.id.accountAppBarLayout;
      final AppBarLayout appBarLayout = (AppBarLayout) Objects2.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.accountAvatarImageView;
      final ImageView avatarImageView = (ImageView) Objects2.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.accountBadgeTextView;
      final TextView badgeTextView = (TextView) Objects2.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.accountCoordinatorLayout;
      final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) Objects2.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.accountDisplayNameTextView;
      final EmojiTextView displayNameTextView = (EmojiTextView) Objects2.findChildViewById(rootView, id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.accountFieldList;
      final RecyclerView fieldList = (RecyclerView) Objects2.findChildViewById(rootView, id);
      if (fieldList == null) {
        break missingId;
      }

      id = R.id.accountFloatingActionButton;
      final FloatingActionButton floatingActionButton = (FloatingActionButton) Objects2.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.accountFloatingActionButtonChat;
      final FloatingActionButton chatFloatingActionButton = (FloatingActionButton) Objects2.findChildViewById(rootView, id);
      if (chatFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.accountFloatingActionButtonMention;
      final FloatingActionButton mentionFloatingActionButton = (FloatingActionButton) Objects2.findChildViewById(rootView, id);
      if (mentionFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.accountFollowButton;
      final Button followButton = (Button) Objects2.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.accountFollowers;
      final LinearLayout followersLayout = (LinearLayout) Objects2.findChildViewById(rootView, id);
      if (followersLayout == null) {
        break missingId;
      }

      id = R.id.accountFollowersTextView;
      final TextView followersTextView = (TextView) Objects2.findChildViewById(rootView, id);
      if (followersTextView == null) {
        break missingId;
      }

      id = R.id.accountFollowing;
      final LinearLayout followingLayout = (LinearLayout) Objects2.findChildViewById(rootView, id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.accountFollowingTextView;
      final TextView followingTextView = (TextView) Objects2.findChildViewById(rootView, id);
      if (followingTextView == null) {
        break missingId;
      }

      id = R.id.accountFollowsYouTextView;
      final TextView followsYouTextView = (TextView) Objects2.findChildViewById(rootView, id);
      if (followsYouTextView == null) {
        break missingId;
      }

      id = R.id.accountFragmentViewPager;
      final ViewPager2 fragmentViewPager = (ViewPager2) Objects2.findChildViewById(rootView, id);
      if (fragmentViewPager == null) {
        break missingId;
      }

      id = R.id.accountHeaderImageView;
      final ImageView headerImageView = (ImageView) Objects2.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.accountHeaderInfoContainer;
      final ConstraintLayout headerInfoContainer = (ConstraintLayout) Objects2.findChildViewById(rootView, id);
      if (headerInfoContainer == null) {
        break missingId;
      }

      id = R.id.accountHeaderScrim;
      final View headerScrim = Objects2.findChildViewById(rootView, id);
      if (headerScrim == null) {
        break missingId;
      }

      id = R.id.accountLockedImageView;
      final ImageView lockedImageView = (ImageView) Objects2.findChildViewById(rootView, id);
      if (lockedImageView == null) {
        break missingId;
      }

      id = R.id.accountModeratorTextView;
      final TextView moderatorTextView = (TextView) Objects2.findChildViewById(rootView, id);
      if (moderatorTextView == null) {
        break missingId;
      }

      id = R.id.accountMovedAvatar;
      final ImageView movedAvatarImageView = (ImageView) Objects2.findChildViewById(rootView, id);
      if (movedAvatarImageView == null) {
        break missingId;
      }

      id = R.id.accountMovedDisplayName;
      final EmojiTextView movedDisplayNameTextView = (EmojiTextView) Objects2.findChildViewById(rootView, id);
      if (movedDisplayNameTextView == null) {
        break missingId;
      }

      id = R.id.accountMovedText;
      final EmojiTextView movedTextView = (EmojiTextView) Objects2.findChildViewById(rootView, id);
      if (movedTextView == null) {
        break missingId;
      }

      id = R.id.accountMovedUsername;
      final TextView movedUsernameTextView = (TextView) Objects2.findChildViewById(rootView, id);
      if (movedUsernameTextView == null) {
        break missingId;
      }

      id = R.id.accountMovedView;
      final ConstraintLayout movedView = (ConstraintLayout) Objects2.findChildViewById(rootView, id);
      if (movedView == null) {
        break missingId;
      }

      id = R.id.accountMuteButton;
      final MaterialButton muteButton = (MaterialButton) Objects2.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.accountNoteTextInputLayout;
      final TextInputLayout noteTextInputLayout = (TextInputLayout) Objects2.findChildViewById(rootView, id);
      if (noteTextInputLayout == null) {
        break missingId;
      }

      id = R.id.accountNoteTextView;
      final EmojiTextView noteTextView = (EmojiTextView) Objects2.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.accountPublicBadges;
      final ChipGroup publicBadges = (ChipGroup) Objects2.findChildViewById(rootView, id);
      if (publicBadges == null) {
        break missingId;
      }

      id = R.id.accountRemoveView;
      final TextView removeTextView = (TextView) Objects2.findChildViewById(rootView, id);
      if (removeTextView == null) {
        break missingId;
      }

      id = R.id.accountStaffBadges;
      final ChipGroup staffBadges = (ChipGroup) Objects2.findChildViewById(rootView, id);
      if (staffBadges == null) {
        break missingId;
      }

      id = R.id.accountStaffChevron;
      final ImageView staffChevron = (ImageView) Objects2.findChildViewById(rootView, id);
      if (staffChevron == null) {
        break missingId;
      }

      id = R.id.accountStaffIcon;
      final ImageView staffIcon = (ImageView) Objects2.findChildViewById(rootView, id);
      if (staffIcon == null) {
        break missingId;
      }

      id = R.id.accountStaffStrip;
      final LinearLayout staffStrip = (LinearLayout) Objects2.findChildViewById(rootView, id);
      if (staffStrip == null) {
        break missingId;
      }

      id = R.id.accountStatuses;
      final LinearLayout statusesLayout = (LinearLayout) Objects2.findChildViewById(rootView, id);
      if (statusesLayout == null) {
        break missingId;
      }

      id = R.id.accountStatusesTextView;
      final TextView statusesTextView = (TextView) Objects2.findChildViewById(rootView, id);
      if (statusesTextView == null) {
        break missingId;
      }

      id = R.id.accountSubscribeButton;
      final MaterialButton subscribeButton = (MaterialButton) Objects2.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.accountTabLayout;
      final TabLayout tabLayout = (TabLayout) Objects2.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.accountToolbar;
      final Toolbar toolbar = (Toolbar) Objects2.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.accountUsernameTextView;
      final TextView usernameTextView = (TextView) Objects2.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // From here the IDs lack the account prefix, and the first four lookups only prove that
      // their views exist.
      id = R.id.barrierRemote;
      // A ConstraintLayout Barrier that must be present for bind to succeed but is passed to no
      // field of the binding.
      final Barrier barrierRemote = (Barrier) Objects2.findChildViewById(rootView, id);
      if (barrierRemote == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      // Same presence-only check, for the CollapsingToolbarLayout; guideAvatar and labelBarrier
      // below are treated the same way.
      final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) Objects2.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.guideAvatar;
      final Guideline guideAvatar = (Guideline) Objects2.findChildViewById(rootView, id);
      if (guideAvatar == null) {
        break missingId;
      }

      id = R.id.labelBarrier;
      final Barrier labelBarrier = (Barrier) Objects2.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = R.id.saveNoteInfo;
      final TextView saveNoteInfo = (TextView) Objects2.findChildViewById(rootView, id);
      if (saveNoteInfo == null) {
        break missingId;
      }

      id = R.id.storedContentBanner;
      final StoredContentBanner storedContentBanner = (StoredContentBanner) Objects2.findChildViewById(rootView, id);
      if (storedContentBanner == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshLayout;
      final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) Objects2.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.accountActions;
      final View accountActions = Objects2.findChildViewById(rootView, id);
      if (accountActions == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The root itself is cast to
      // AdaptiveContentLayout here, so a root of any other class throws ClassCastException even
      // with all children present.
      return new AccountLayoutBinding((AdaptiveContentLayout) rootView, adminTextView, appBarLayout,
          avatarImageView, badgeTextView, coordinatorLayout, displayNameTextView, fieldList,
          floatingActionButton, chatFloatingActionButton, mentionFloatingActionButton, followButton,
          followersLayout, followersTextView, followingLayout, followingTextView, followsYouTextView,
          fragmentViewPager, headerImageView, headerInfoContainer, headerScrim, lockedImageView,
          moderatorTextView, movedAvatarImageView, movedDisplayNameTextView, movedTextView,
          movedUsernameTextView, movedView, muteButton, noteTextInputLayout, noteTextView,
          publicBadges, removeTextView, staffBadges, staffChevron, staffIcon, staffStrip,
          statusesLayout, statusesTextView, subscribeButton, tabLayout, toolbar, usernameTextView,
          saveNoteInfo, storedContentBanner, swipeRefreshLayout, accountActions);
    }
    // Turns the numeric ID left by the break into its full resource name, in the form
    // package:id/entry, so the message names the view instead of giving a number.
    final String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if Errors.fail returns normally; the caller then gets null rather than a
    // binding and has to check for it.
    return null;
  }

}
