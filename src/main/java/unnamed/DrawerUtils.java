/*
 * Gathers static helpers for drawer menus, notifications, JSON, resources, sorting, trie encoding
 * and TLS. setupStickyFooter adds a divider and then the item views built by addStickyDrawerItems,
 * and handleItemClick later searches those same footer children for the tapped view. Alerted
 * notification group keys live in the default shared preferences, keyed by account id;
 * addAlertedGroup, removeAlertedGroup, getAlertedGroups and pruneAlertedGroups all read and
 * rewrite that set. Other helpers parse JSON values, versions and cached-resource metadata, and
 * turn an SSLSession into an OkHttp Handshake. quickSort orders byte sequences by index through
 * compareElements, and writeCompressedTrie encodes sorted sequences as a flat int trie.
 */
package unnamed;

import androidx.appcompat.widget.TintTypedArray;
import com.mikepenz.materialdrawer.util.UtilsKt;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.service.notification.StatusBarNotification;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.penfeizhou.animation.io.Reader;
import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;

import org.aomedia.avif.android.AvifDecoder;

import social.ree.chudsky.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;
import okio.Buffer;
import okio.ByteString;

public abstract class DrawerUtils
{
  /**
   * One shared object that callers can use as a monitor for synchronized blocks.
   */
  public static final Object LOCK = new Object();

  /**
   * Marks a clicked item as selected and dispatches the click. For a selectable item it clears the
   * sticky footer selection and the list selection and activates the view. If the view is a child
   * of the sticky footer LinearLayout, its child index becomes the current footer selection.
   * Listeners run only when isCurrentlySelected is true. The item's own listener runs before the
   * slider's, and only the slider's return value decides whether the click was consumed.
   */
  public static final void handleItemClick(MaterialDrawerSliderView sliderView, IDrawerItem drawerItem, View itemView, Boolean isCurrentlySelected)
  {
    // Every listener receives -1 as the position.
    Integer position = -1;
    boolean consumed = false;

    if (drawerItem.isSelectable()) {
      sliderView.resetStickyFooterSelection$materialdrawer();
      itemView.setActivated(true);
      itemView.setSelected(true);
      sliderView.getSelectExtension().deselect();

      if (sliderView.getStickyFooterView() != null && sliderView.getStickyFooterView() instanceof LinearLayout)
      {
        ViewGroup aFooterView = sliderView.getStickyFooterView();

        LinearLayout footerView = (LinearLayout)aFooterView;

        int length = footerView.getChildCount();

        for (int index = 0; index < length; index++)
        {
          // This is an identity check, so the index recorded is that of the footer child that is
          // this exact view. The loop stops at the first match.
          if (footerView.getChildAt(index) == itemView) {
            sliderView.setCurrentStickyFooterSelection$materialdrawer(index);
            break;
          }
        }
      }
    }

    // A null flag skips both dispatch and closing. A false flag skips the listeners but still
    // closes the drawer, because consumed stays false.
    if (isCurrentlySelected != null)
    {
      if (isCurrentlySelected)
      {
        Function3 itemListener = drawerItem instanceof com.mikepenz.materialdrawer.model.AbstractDrawerItem ? ((com.mikepenz.materialdrawer.model.AbstractDrawerItem) drawerItem).getOnDrawerItemClickListener() : null;

        if (itemListener != null)
        {
          itemListener.invoke(itemView, drawerItem, position);
        }

        if (sliderView.getOnDrawerItemClickListener() != null)
        {
          Function3 onDrawerItemClickListener =
            sliderView.getOnDrawerItemClickListener();

          if (onDrawerItemClickListener != null) {
            // Only this Boolean result can keep the drawer open; true means the click was handled.
            consumed = (Boolean)onDrawerItemClickListener.invoke(
              itemView,
              drawerItem,
              position);
          }
        }
      }

      if (!consumed)
      {
        // Runs when no slider listener returned true, including when no slider listener is set.
        sliderView.closeDrawerDelayed$materialdrawer();
      }
    }
  }

  /**
   * True when the user's font scale is at least 1.3, so 1.3 gives true and 1.15 gives false.
   */
  public static boolean isLargeFontScale(Context pContext)
  {
    return (pContext.getResources().getConfiguration().fontScale >= 1.3F) ? true : false;
  }

  /**
   * True when the account URL equals the fixed profile URL, or else when the Pleroma part's
   * getApId value equals it. An account with no Pleroma part can only match through its URL.
   */
  public static boolean isProjectAccount(Account3 account)
  {
    if (!equalsNullSafe(account.getUrl(), "https://social.example/users/project"))
    {
      PleromaAccount pleroma = account.getPleromaAccount();

      String apId;

      if (pleroma != null) {
        apId = pleroma.getApId();
      } else {
        apId = null;
      }

      if (!equalsNullSafe(apId,
          "https://social.example/users/project")) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns the string form of the key's value only when it is a JSON primitive. A missing key, an
   * object, an array or JSON null all give null. For example {"n": 5} with key n gives "5".
   */
  public static String getStringValue(JsonObject object, String key)
  {
    JsonElement primitive = object.get(key);

    if (primitive != null) {
      if (!(primitive instanceof JsonPrimitive)) {
        primitive = null;
      }

      if (primitive != null) {
        return primitive.getAsString();
      }
    }

    return null;
  }

  /**
   * Turns a JSON value into a string list. An array keeps only its primitive elements, as strings
   * and in order, and a single primitive becomes a one-element list. Null, JSON null and an object
   * all give the shared empty list. For example ["a", 1, {}] gives ["a", "1"].
   */
  public static List toStringList(JsonElement theJson)
  {
    if (theJson != null && !(theJson instanceof JsonNull)) {

      if (theJson instanceof JsonArray) {
        JsonArray array = theJson.getAsJsonArray();

        ArrayList destination = new ArrayList<>();

        List elements = array.asList();
        int size = elements.size();
        int i = 0;
        while (i < size)
        {
          JsonElement it = (JsonElement)elements.get(i);
          i++;

          String localObject = null;

          if (!(it instanceof JsonPrimitive)) {
            it = null;
          }

          if (it != null) {
            localObject = it.getAsString();
          }

          if (localObject != null) {
            destination.add(localObject);
          }
        }

        return destination;
      }

      if (theJson instanceof JsonPrimitive) {
        return CollectionUtils.listOf(theJson.getAsString());
      }
    }

    return EmptyLists.INSTANCE;
  }

  /**
   * Builds the sticky footer from the slider's sticky items when there are any. Then, whenever a
   * footer view exists (built here or set earlier), it pins the footer to the slider's bottom and
   * lays the list above it. It is meant to run once per slider, because each call adds the footer
   * with addView.
   */
  public static final void setupStickyFooter(MaterialDrawerSliderView thisView, View.OnClickListener clickListener)
  {
    Context ctx = thisView.getContext();

    if (thisView.getStickyDrawerItems().size() > 0) {
      LinearLayout innerLayout = new LinearLayout(thisView.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with a height that fits the
      // items.
      innerLayout.setLayoutParams(
       new LinearLayout.LayoutParams(
        -1,
        -2));

      // 1 is vertical orientation, so the divider and the items stack top to bottom.
      innerLayout.setOrientation(1);

      int stick = thisView.getStickyFooterDivider() ? 1 : 0;
      if (stick != 0)
      {
        Context dividerContext = thisView.getContext();

        // The divider is added before the items, so it is the footer's first child. Footer indices
        // recorded by handleItemClick therefore count the divider as well.
        addStickyFooterDivider(dividerContext, innerLayout);
      }

      addStickyDrawerItems(thisView, innerLayout, clickListener);

      thisView.set_stickyFooterView$materialdrawer(innerLayout);
    }

    ViewGroup thisStickyFooter = thisView.getStickyFooterView();
    if (thisStickyFooter != null) {
      RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(
          -1,
          -2);

      // Rule 12 aligns the footer to the slider's bottom edge.
      layoutParams.addRule(12, 1);

      // The id must be set before the rules below refer to it, because the list and the shadow are
      // both placed relative to this id.
      thisStickyFooter.setId(R.id.material_drawer_sticky_footer);
      thisView.addView(thisStickyFooter, layoutParams);

      ViewGroup.LayoutParams recyclerViewLayoutParams = thisView.getRecyclerView().getLayoutParams();

      // This cast needs the slider to be a RelativeLayout, so that its RecyclerView carries
      // RelativeLayout params.
      RelativeLayout.LayoutParams layoutParams2 =
        (RelativeLayout.LayoutParams)recyclerViewLayoutParams;

      // Rule 2 places the list above the footer, so the two never overlap.
      layoutParams2.addRule(2, R.id.material_drawer_sticky_footer);
      thisView.getRecyclerView().setLayoutParams(layoutParams2);

      int stick2 = thisView.getStickyFooterShadow() ? 1 : 0;
      if (stick2 != 0) {
        View stickyFooterShadowView = new View(ctx);
        stickyFooterShadowView.setBackgroundResource(R.drawable.material_drawer_shadow_top);

        // The shadow is full width (-1), with a height equal to the footer elevation dimension. It
        // is then anchored just above the footer, like the list.
        thisView.addView(stickyFooterShadowView, -1,
          ctx.getResources().getDimensionPixelSize(R.dimen.material_drawer_sticky_footer_elevation));

        ViewGroup.LayoutParams shadowLayoutParams =
          stickyFooterShadowView.getLayoutParams();

        RelativeLayout.LayoutParams stickyFooterShadowViewLayoutParams = (RelativeLayout.LayoutParams)shadowLayoutParams;

        stickyFooterShadowViewLayoutParams.addRule(2, R.id.material_drawer_sticky_footer);
        stickyFooterShadowView.setLayoutParams(stickyFooterShadowViewLayoutParams);

        thisView.setStickyFooterShadowView(stickyFooterShadowView);
      }

      // Keeps the list's left, top and right padding and replaces only the bottom with the drawer
      // padding dimension.
      thisView.getRecyclerView().setPadding(thisView.getRecyclerView().getPaddingLeft(), thisView.getRecyclerView().getPaddingTop(),
        thisView.getRecyclerView().getPaddingRight(),
        ctx.getResources().getDimensionPixelSize(R.dimen.material_drawer_padding));
    }
  }

  /**
   * For each sticky item, inflates its layout without attaching it, binds it with an empty payload
   * list, and appends it in list order. Each view is tagged with its item so that one shared click
   * listener can tell which item was tapped. The cast to AbstractDrawerItem requires every sticky
   * item to extend that class.
   */
  public static final void addStickyDrawerItems(MaterialDrawerSliderView sliderView, ViewGroup stickyFooterView, View.OnClickListener onClickListener)
  {
    for (IDrawerItem drawerItem : sliderView.getStickyDrawerItems()) {
      Context ctx = stickyFooterView.getContext();
      View view = LayoutInflater.from(ctx).inflate(drawerItem.getLayoutRes(), stickyFooterView, false);
      RecyclerView.ViewHolder viewHolder = ((com.mikepenz.materialdrawer.model.AbstractDrawerItem) drawerItem).getViewHolder(view);
      drawerItem.bindView(viewHolder, new ArrayList<>());
      view = viewHolder.itemView;
      view.setTag(drawerItem);
      view.setOnClickListener(onClickListener);
      stickyFooterView.addView(view);
      applyVerticalPadding(view);
    }

    // Clears the container's own padding once the items are in place; each item keeps the side
    // padding set by applyVerticalPadding.
    stickyFooterView.setPadding(0, 0, 0, 0);
  }

  /**
   * The drawer width is the screen width minus one action bar height, capped at the material
   * drawer width dimension. For example, a 1080 px screen with a 168 px action bar gives 912 px,
   * and that is then lowered to the cap if the cap is smaller.
   */
  public static final int getDrawerWidth(Context mCtx)
  {
    int screenWidth = mCtx.getResources().getDisplayMetrics().widthPixels;
    TypedArray a = null;
    int actionBarSize;

    try {
      a = mCtx.getTheme().obtainStyledAttributes(new int[] {
            android.R.attr.actionBarSize});

      // Gives 0 when the theme lacks the attribute, which selects the AppCompat default bar height
      // below.
      actionBarSize = a.getDimensionPixelSize(0, 0);
    } catch (Throwable e) {
      // On failure the array is recycled before the error is rethrown; on success it is recycled
      // after the read.
      if (a != null) {
        a.recycle();
      }
      throw e;
    }
    a.recycle();

    int width = screenWidth - (actionBarSize == 0
        ? mCtx.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
        : actionBarSize);

    int mWideStep = mCtx.getResources().getDimensionPixelSize(
        R.dimen.material_drawer_width);

    if (width > mWideStep) {
      return mWideStep;
    }

    return width;
  }

  /**
   * Applies the material_drawer_vertical_padding dimension as left and right padding, and sets top
   * and bottom to zero.
   */
  public static final void applyVerticalPadding(View view)
  {
    int padding = view.getContext().getResources().getDimensionPixelSize(R.dimen.material_drawer_vertical_padding);
    view.setPadding(padding, 0, padding, 0);
  }

  /**
   * Appends a full-width strip whose minimum height is the divider dimension and whose color is
   * the theme's divider color from UtilsKt.
   */
  public static final void addStickyFooterDivider(Context mCtx, ViewGroup stickyFooterView)
  {
    LinearLayout mDivider = new LinearLayout(mCtx);

    LinearLayout.LayoutParams layoutParams =
      new LinearLayout.LayoutParams(-1, -2);

    mDivider.setMinimumHeight(mCtx.getResources().getDimensionPixelSize(R.dimen.material_drawer_sticky_footer_divider));

    mDivider.setOrientation(1);

    int attrsEntry = UtilsKt.getDividerColor(mCtx);

    mDivider.setBackgroundColor(attrsEntry);
    stickyFooterView.addView(mDivider, layoutParams);
  }

  /**
   * Searches each direct child's subtree with findViewById and returns the first match in child
   * order. The parent itself is never matched, and a parent that is not a ViewGroup gives null.
   * The cast to T is unchecked, so a wrong type only fails where the caller uses the result.
   */
  public static <T extends View> T findChildView(View parent, int id)
  {
    if (!(parent instanceof ViewGroup)) {
      return null;
    }

    ViewGroup viewGroup = (ViewGroup)parent;

    int childCount = viewGroup.getChildCount();
    for (int index = 0; index < childCount; index++)
    {
      View view = viewGroup.getChildAt(index).findViewById(id);
      if (view != null) {
        return (T) view;
      }
    }
    return null;
  }

  /**
   * Finds the shown notification for the given notification tag, or, for a post, a group
   * notification of the same account that already lists the post's status.
   */
  public static StatusBarNotification findExistingNotification(NotificationManager notificationManager, Account account, String tag, Notification notification)
  {
    // Tags of shown notifications start with the account prefix, so both the exact tag and the
    // post group tag are built from it.
    String accountPrefix = NotificationKeys.accountPrefix(account);
    String fullTag = accountPrefix.concat(tag);
    boolean isPost = StringExtensions.startsWith(tag, false, "post:");
    StatusBarNotification groupNotification = null;
    Status status;
    String statusId;
    // Only a tag starting with "post:" whose notification has a status looks for a group; any
    // other tag matches exactly or not at all.
    if (isPost && (status = notification.getStatus()) != null) {
      statusId = status.getId();
    } else {
      statusId = null;
    }

    StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
    for (StatusBarNotification activeNotification : activeNotifications) {
      String activeTag = activeNotification.getTag();
      // An exact tag match returns at once. A group match is only remembered, so an exact match
      // later in the list still wins, and among several groups the last one found is returned.
      if (activeNotification.getId() == 1 && activeTag != null) {
        if (activeTag.equals(fullTag)) {
          return activeNotification;
        }
        if (statusId != null && StringExtensions.startsWith(activeTag, false, accountPrefix.concat("post:"))) {
          // Group notifications list the ids of their statuses under this extras key.
          ArrayList<String> groupStatusIds = activeNotification.getNotification().extras
              .getStringArrayList("chudsky.groupStatusIds");
          if (groupStatusIds != null && groupStatusIds.contains(statusId)) {
            groupNotification = activeNotification;
          }
        }
      }
    }
    return groupNotification;
  }

  /**
   * Turns a FailedResult into a result state built from its error, and passes any other value
   * through unchanged.
   */
  public static Object toResultState(Object result)
  {
    return result instanceof FailedResult ? ResultStates.fromException(((FailedResult) result).error) : result;
  }

  /**
   * Copies the stored set before adding to it, since a set returned by getStringSet must not be
   * changed in place. The new set is written under the fixed name followed by the account id.
   */
  public static void addAlertedGroup(Context mCtx, Account mAccount, String groupKey)
  {
    HashSet groupKeys = new HashSet<>(getAlertedGroups(mAccount, mCtx));
    groupKeys.add(groupKey);

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mCtx);

    SharedPreferences.Editor editor = prefs.edit();

    editor.putStringSet("notificationAlertedGroups" + mAccount.id, groupKeys);
    editor.apply();
  }

  /**
   * Does nothing when the key is absent, which avoids a write. Otherwise it stores the set without
   * that key. A set that becomes empty is stored as empty rather than removed, unlike in
   * pruneAlertedGroups.
   */
  public static void removeAlertedGroup(Context ctx, Account mAccount, String groupKey)
  {
    Set groupKeys = getAlertedGroups(mAccount, ctx);

    if (!groupKeys.contains(groupKey))
    {
      return;
    }

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

    SharedPreferences.Editor edit = prefs.edit();

    edit.putStringSet(StringFormatter.prefixed(mAccount.id, "notificationAlertedGroups"), SetUtils.minus(groupKeys, groupKey));
    edit.apply();
  }

  /**
   * Reads the account's alerted group keys, defaulting to the shared empty set. The null check
   * means callers never receive null.
   */
  public static Set getAlertedGroups(Account mAccount, Context ctx)
  {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

    String str = StringFormatter.prefixed(mAccount.id, "notificationAlertedGroups");

    EmptySets emptySet = EmptySets.INSTANCE;

    Set<String> localSet = prefs.getStringSet(str, emptySet);

    if (localSet == null) {
      return emptySet;
    }

    return localSet;
  }

  /**
   * Keeps only the keys that pass GroupKeyValidator, and writes back only when something was
   * dropped. If no key remains, the preference entry is removed outright. For example, {a, b} with
   * only a valid is stored as {a}.
   */
  public static void pruneAlertedGroups(Account account, Context context)
  {
    Set alertedGroups = getAlertedGroups(account, context);

    HashSet validGroups = new HashSet<>();

    Iterator iterator = alertedGroups.iterator();
    while (iterator.hasNext()) {
      Object group = iterator.next();

      if (GroupKeyValidator.isValid((String) group)) {
        validGroups.add(group);
      }
    }

    // validGroups is a subset of the stored keys, so equal sizes mean every key was valid and
    // nothing needs writing.
    if (validGroups.size() == alertedGroups.size()) {
      return;
    }

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    SharedPreferences.Editor editor = prefs.edit();

    long accountId = account.id;
    if (validGroups.isEmpty()) {
      editor.remove("notificationAlertedGroups" + accountId);
    } else
    {
      editor.putStringSet("notificationAlertedGroups" + accountId, validGroups);
    }

    editor.apply();
  }

  /**
   * Null equals only null; otherwise the result comes from first.equals.
   */
  public static boolean equalsNullSafe(Object first, Object o)
  {
    if (first == null)
    {
      return o == null;
    }

    return first.equals(o);
  }

  /**
   * Builds an inbox-style group summary: a title, one line per given entry, and a last localized
   * line for the entries not listed when groupSize exceeds them. For example, groupSize 7 with 5
   * lines adds a line for 2 more. The collapsed text shows the last entry, and the badge number is
   * groupSize.
   */
  public static void buildGroupSummary(Context mCtx, NotificationCompat.Builder builder, String aString, int groupSize, ArrayList nonTrivialLines)
  {
    NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();

    style.setBigContentTitle(aString);

    int size = nonTrivialLines.size();
    int i = 0;
    while (i < size) {
      Object line = nonTrivialLines.get(i);
      i++;
      style.addLine((CharSequence)line);
    }

    if (groupSize > nonTrivialLines.size()) {
      style.addLine(mCtx.getString(R.string.notification_group_more, Integer.valueOf(groupSize - nonTrivialLines.size())));
    }

    builder.setContentTitle(aString);
    builder.setContentText((CharSequence)CollectionUtils.last(nonTrivialLines));
    builder.setStyle(style);
    builder.setNumber(groupSize);
  }

  /**
   * Always throws. The message names the property, and the stack trace is trimmed so it starts
   * after this class's frames.
   */
  public static void throwUninitialized(String propertyName)
  {
    String message = StringJoins.join("lateinit property ", propertyName, " has not been initialized");
    UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);

    trimStackTrace(exception, DrawerUtils.class.getName());

    throw exception;
  }

  /**
   * Drops every frame up to and including the last frame whose class is fromClass, so the trace
   * starts at the frame after it. For example [X, From, Y, From, Z] becomes [Z]. With no From
   * frame, lastIndexOfClass stays -1 and the whole trace is kept.
   */
  public static void trimStackTrace(RuntimeException exception, String fromClass)
  {
    StackTraceElement[] stackTrace = exception.getStackTrace();

    int endExcl = stackTrace.length;

    int lastIndexOfClass = -1;

    for (int index = 0; index < endExcl; index++) {
      if (fromClass.equals(stackTrace[index].getClassName()))
      {
        lastIndexOfClass = index;
      }
    }

    int from = lastIndexOfClass + 1;

    exception.setStackTrace(Arrays.copyOfRange(stackTrace, from, endExcl));
  }

  /**
   * Always throws, for any call that reaches it at run time.
   */
  public static void unsupportedReified()
  {
    throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
  }

  /**
   * A null argument leaves this instance as it is; otherwise this instance is wrapped in an
   * ArgumentBinding holding the request and the argument.
   */
  public DrawerUtils withArgument(InjectionRequest req, Object arg)
  {
    return (arg == null) ?
      this : new ArgumentBinding(req, arg, this);
  }

  /**
   * The base answer for every request is null.
   */
  public Object getDefault(InjectionRequest req) { return null; }

  /**
   * Builds an item's selection background and press ripple. The background is a state list: when
   * selected, a shape filled with bgColor and inset by the padding dimensions; otherwise a
   * transparent color, with fades lasting the platform's short animation time. The foreground is a
   * ripple in the theme's highlight color. It is masked by a second inset shape of the same model,
   * so the ripple follows the item's shape and insets.
   */
  public static void applyItemBackground(Context mCtx, View baseQuickAdapter, int bgColor, ShapeAppearanceModel backgroundShapeModel, boolean isSelected)
  {
    int vpadding = mCtx.getResources().getDimensionPixelSize(R.dimen.material_drawer_item_background_padding_top_bottom);
    int hpadding_l = mCtx.getResources().getDimensionPixelSize(R.dimen.material_drawer_item_background_padding_start);
    int hpadding_r = mCtx.getResources().getDimensionPixelSize(R.dimen.material_drawer_item_background_padding_end);

    MaterialShapeDrawable selectedBackground = new MaterialShapeDrawable(backgroundShapeModel);
    selectedBackground.setFillColor(ColorStateList.valueOf(bgColor));
    int padding = vpadding;

    InsetDrawable selectedDrawable = new InsetDrawable(
      selectedBackground,
      hpadding_l, padding,
      hpadding_r, padding);

    MaterialShapeDrawable pressedBackground = new MaterialShapeDrawable(backgroundShapeModel);
    pressedBackground.setFillColor(ColorStateList.valueOf(-16777216));

    InsetDrawable pressedDrawable = new InsetDrawable(
      pressedBackground,
      hpadding_l, padding,
      hpadding_r, padding);

    RippleDrawable finalForeground = new RippleDrawable(
      new ColorStateList(
        new int[][] { new int[0] },
        new int[] { UtilsKt.getThemeColor(mCtx,
            android.R.attr.colorControlHighlight,
            0) }),
      null,
      pressedDrawable);

    StateListDrawable
      mainSelectedBackground = new StateListDrawable();

    int duration = mCtx
      .getResources()
      .getInteger(
        android
          .R
          .integer
          .config_shortAnimTime);

    mainSelectedBackground.setEnterFadeDuration(duration);
    mainSelectedBackground.setExitFadeDuration(duration);

    mainSelectedBackground
      .addState(
        new int[] { android.R.attr.state_selected },
        selectedDrawable
      );

    mainSelectedBackground
      .addState(
         new int[0],
        new ColorDrawable(0)
    );

    WeakHashMap viewTags = ViewTagRegistry.viewTags;

    baseQuickAdapter.setBackground(mainSelectedBackground);
    baseQuickAdapter.setForeground(finalForeground);

    // For an item that is already selected, jumpToCurrentState skips the fade, so it shows as
    // selected at once.
    if (isSelected) {
      mainSelectedBackground
        .setState(new int[] {
            android.R.attr.state_selected
          }
        );

      mainSelectedBackground.jumpToCurrentState();
    }
  }

  /**
   * Tries the attribute's resource id through AppCompatResources first. It falls back to the
   * array's own reading when there is no id or that lookup gives null.
   */
  public static ColorStateList getColorStateListFromArray(Context ctx, TypedArray array, int index)
  {
    if (array.hasValue(index)) {
      int value = array.getResourceId(index, 0);
      if (value != 0) {
        ColorStateList fromCache = AppCompatResources.getColorStateList(ctx, value);

        if (fromCache != null) {
          return fromCache;
        }
      }
    }

    return array.getColorStateList(index);
  }

  /**
   * Uses the same order as getColorStateListFromArray: it reads the id from the wrapped TypedArray
   * and falls back to the TintTypedArray's own color state list.
   */
  public static ColorStateList resolveColorStateListAttr(Context ctx, TintTypedArray inheritFrom, int styleable) {
    TypedArray typedArray = inheritFrom.getWrappedTypeArray();
    if (typedArray.hasValue(styleable)) {
      int value = typedArray.getResourceId(styleable, 0);
      if (value != 0) {
        ColorStateList fromCache = AppCompatResources.getColorStateList(ctx, value);

        if (fromCache != null) {
          return fromCache;
        }
      }
    }

    return inheritFrom.getColorStateList(styleable);
  }

  /**
   * A theme reference is resolved in the context's theme, with defaultValue used when the theme
   * lacks it. Any other value is read straight from the array.
   */
  public static int getDimensionPixelSizeAttr(Context ctx, TypedArray array, int index, int defaultValue)
  {
    TypedValue typedValue = new TypedValue();

    // type 2 is a theme attribute reference, resolved against the context's theme
    if (array.getValue(index, typedValue) && typedValue.type == 2) {
      TypedArray theme = ctx.getTheme().obtainStyledAttributes(new int[] {
            typedValue.data
          });

      int dimensionPixelSize = theme.getDimensionPixelSize(0, defaultValue);
      // The temporary array from the theme is recycled before returning.
      theme.recycle();
      return dimensionPixelSize;
    }
    return array.getDimensionPixelSize(index, defaultValue);
  }

  /**
   * Uses the same order as the color lookups: first a resource id loaded through
   * CoroutineUtils.loadDrawable, then the array's own drawable, including when loading gives null.
   */
  public static Drawable getDrawableFromArray(Context ctx, TypedArray array, int index) {
    if (array.hasValue(index)) {
      int id = array.getResourceId(index, 0);

      if (id != 0) {
        Drawable drawable = CoroutineUtils.loadDrawable(ctx, id);
        if (drawable != null) {
          return drawable;
        }
      }
    }
    return array.getDrawable(index);
  }

  /**
   * Maps a primitive request type to its wrapper class by type name, so int gives Integer and void
   * gives Void. Reference types are returned as they are.
   */
  public static final Class boxedType(InjectionRequest req)
  {
    Class type = req.type;
    if (type.isPrimitive()) {
      switch (type.getName()) {
        case "double":
          return Double.class;
        case "int":
          return Integer.class;
        case "byte":
          return Byte.class;
        case "char":
          return Character.class;
        case "long":
          return Long.class;
        case "void":
          return Void.class;
        case "boolean":
          return Boolean.class;
        case "float":
          return Float.class;
        case "short":
          return Short.class;
        default:
          break;
      }
    }
    return type;
  }

  /**
   * Returns exactly -1, 0 or 1. Unlike x - y, it cannot overflow.
   */
  public static int compareInts(int x, int y) { return (x < y) ? -1 : ((x == y) ? 0 : 1); }

  /**
   * Compares the sequences at two indices element by element from the start; when one is a prefix
   * of the other, the shorter sorts first. For example ab against abc gives -1. A cached entry's
   * buffer is read directly. Otherwise the sequence is loaded into its own scratch reader, and
   * there are two scratch readers so that loading b does not overwrite a.
   */
  public static int compareElements(int aIdx, int bIdx, ResourceReader reader, CodepointInfo[] elementCache, GlyphReader bufA, GlyphReader bufB) {
    boolean aCached;
    if (elementCache.length > aIdx && (elementCache[aIdx] != null)) { aCached = true;
    } else aCached = false;

    boolean bCached;
    if (elementCache.length > bIdx && (elementCache[bIdx] != null)) { bCached = true;
    } else bCached = false;

    int aLen;
    if (aCached) aLen = elementCache[aIdx].getBuffer().length();
    else { reader.loadInto(bufA, aIdx);
      aLen = bufA.length();
    }

    int bLen;
    if (bCached) bLen = elementCache[bIdx].getBuffer().length();
    else { reader.loadInto(bufB, bIdx);
      bLen = bufB.length();
    }

    int minLen = Math.min(aLen, bLen);
    for (int i = 0; i < minLen; ++i) {
      int aCh;
      if (aCached) aCh = elementCache[aIdx].getBuffer().byteAt(i);
      else aCh = bufA.byteAt(i);

      int bCh;
      if (bCached) bCh = elementCache[bIdx].getBuffer().byteAt(i);
      else bCh = bufB.byteAt(i);

      if (aCh == bCh) continue;
      return compareInts(aCh, bCh);
    }
    return compareInts(aLen, bLen);
  }

  /**
   * Sorts the indices in {@code result} between {@code left} and {@code right} (inclusive)
   * by the byte sequences they refer to.
   */
  public static void quickSort(int[] result, ResourceReader reader, CodepointInfo[] elementCache, GlyphReader bufA, GlyphReader bufB, int left, int right) { if (left >= right)
      return;

    // Median of three: the swaps below put left, mid and right in order, so the median lands at
    // mid and becomes the pivot. Because + binds before >>>, this computes (left + right) >>> 1,
    // which stays correct even when the int sum overflows.
    int mid = left + right >>> 1;

    if (compareElements(result[mid], result[left], reader, elementCache,  bufA, bufB) < 0) {
      int tmp = result[left];
      result[left] = result[mid];
      result[mid] = tmp;
    }

    if (compareElements(result[right], result[left], reader, elementCache,  bufA, bufB) < 0) {
      int tmp = result[left];
      result[left] = result[right];
      result[right] = tmp;
    }

    if (compareElements(result[right], result[mid], reader, elementCache,  bufA, bufB) < 0) {
      int tmp = result[mid];
      result[mid] = result[right];
      result[right] = tmp;
    }

    // The pivot is parked at right, so the partition loop over left to right - 1 never moves it.
    int pivot = result[mid];
    result[mid] = result[right];
    result[right] = pivot;

    // Partition step: every element strictly smaller than the pivot is swapped to the front, and
    // store marks the last such slot. Equal elements stay on the right side.
    int store = left - 1;
    for (int i = left; i < right; i++) {
      if (compareElements(result[i], pivot, reader, elementCache,  bufA, bufB) < 0) {
        store++;
        int tmp = result[store];
        result[store] = result[i];
        result[i] = tmp;
      }
    }

    // The pivot moves to store + 1, its final sorted place, and each side is then sorted
    // separately.
    int pivotIndex = store + 1;
    int tmp = result[pivotIndex];
    result[pivotIndex] = result[right];
    result[right] = tmp;

    quickSort(result, reader, elementCache,  bufA, bufB, left, store);
    // The right side starts at store + 2, just after the pivot, so the pivot is left out of both
    // calls.
    store += 2;
    quickSort(result, reader, elementCache,  bufA, bufB, store, right);
  }

  /**
   * Takes the first match of SemanticVersion.PATTERN anywhere in the string. Major and minor must
   * parse as ints, while a missing or unparsable patch becomes 0. For example, groups 2, 5 and
   * empty give 2.5.0. Null input, no match, or a bad major or minor all give null.
   */
  public static SemanticVersion parseVersion(String str) {
    if (str != null) {
      kotlin.text.MatchResult match = SemanticVersion.PATTERN.find(str, 0);

      if (match != null) {
        String major = match.getGroupValues().get(1);
        String minor = match.getGroupValues().get(2);
        String patch = match.getGroupValues().get(3);

        Integer parsedMajor = NumberParser.parseIntOrNull(major);
        if (parsedMajor != null) {
          int majorInt = parsedMajor;

          Integer parsedMinor = NumberParser.parseIntOrNull(minor);
          if (parsedMinor != null) {
            int minorInt = parsedMinor;

            Integer parsedPatch = NumberParser.parseIntOrNull(patch);
            int patchIntVal = parsedPatch != null ? parsedPatch.intValue() : 0;

            return new SemanticVersion(majorInt, minorInt, patchIntVal);
          }
        }
      }
    }
    return null;
  }

  /**
   * Writes the trie node for the sorted byte sequences in [rangeStart, rangeEnd) at the given
   * depth as ints: a node either selects between several next bytes or holds a shared prefix
   * (negative length). Child offsets are written negated.
   */
  public static void writeCompressedTrie(long startByteOffset, Buffer sink, int depth, ArrayList bytesArrangedLexicographically, int rangeStart, int rangeEnd, ArrayList trieValues) {
    // The range must not be empty; an empty range reaches the illegal-argument call at the end.
    // Every string in the range must also be at least depth bytes long.
    if (rangeStart < rangeEnd) {
      for (int i = rangeStart; i < rangeEnd; ++i) {
        if (((ByteString)bytesArrangedLexicographically.get(i)).size() < depth) {
          Exceptions.throwIllegalArgument("Failed requirement.");
          return;
        }
      }

      ByteString rangeStartOptional = (ByteString)bytesArrangedLexicographically.get(rangeStart);
      ByteString rangeEndMinusOneOptional = (ByteString)bytesArrangedLexicographically.get(rangeEnd - 1);

      int valueIfPresent;
      // A string that ends exactly at depth is this node's own value, and sorting puts it first in
      // the range, so it is taken off the front. Otherwise -1 means no value.
      if (depth == rangeStartOptional.size()) {
        valueIfPresent = ((Number)trieValues.get(rangeStart)).intValue();
        ++rangeStart;
        rangeStartOptional = (ByteString)bytesArrangedLexicographically.get(rangeStart);
      } else {
        valueIfPresent = -1;
      }

      // If the first and last strings differ at depth, the sorted range branches here and a select
      // node is written. Otherwise all strings share at least this byte, and a prefix node is
      // written.
      if (rangeStartOptional.getByte(depth) != rangeEndMinusOneOptional.getByte(depth)) {
        // Counts the distinct bytes at depth by counting changes between neighbours, which works
        // because the range is sorted. For example, bytes a, a, b, c give 3 choices.
        int selectChoices = 1;
        for (int i = rangeStart + 1; i < rangeEnd; ++i) {
          if (((ByteString)bytesArrangedLexicographically.get(i - 1)).getByte(depth) != ((ByteString)bytesArrangedLexicographically
            .get(i)).getByte(depth)) { ++selectChoices;
          }
        }

        // Children are placed after this node's two header ints, its choice bytes and its results,
        // one int each, all in int units. So childBase is the ints already in sink, plus
        // startByteOffset, plus 2, plus 2 × choices. With 3 choices, the first child starts 8 ints
        // past this node.
        long childBase = sink.size() / 4L + startByteOffset + 2L + selectChoices * 2;

        sink.writeInt(selectChoices);
        sink.writeInt(valueIfPresent);

        // Writes each distinct choice byte once, as an unsigned value from 0 to 255.
        for (int i = rangeStart; i < rangeEnd; ++i) {
          byte b = ((ByteString)bytesArrangedLexicographically.get(i)).getByte(depth);
          if (i == rangeStart ||
            b != ((ByteString)bytesArrangedLexicographically.get(i - 1)).getByte(depth)) {
            sink.writeInt(b & 0xFF);
          }
        }

        Buffer childNodes = new Buffer();
        int n;
        // For each run of equal bytes, writes either a leaf value or a negated child offset, in
        // the same order as the choice bytes above.
        for (int i = rangeStart; i < rangeEnd; i = n) {
          byte a = ((ByteString)bytesArrangedLexicographically.get(i)).getByte(depth);

          int c2 = n = i + 1;
          while (true) {
            if (n >= rangeEnd) {
              n = rangeEnd;
              break;
            }
            if (a != ((ByteString)bytesArrangedLexicographically.get(n)).getByte(depth)) {
              break;
            }
            ++n;
          }

          // A run of one string that ends right after this byte stores its value directly. A
          // longer run, or a longer string, gets a child node written into childNodes, placed at
          // childBase plus what childNodes already holds.
          if (c2 == n && depth + 1 ==
            ((ByteString)bytesArrangedLexicographically.get(i)).size()) {

            sink.writeInt(((Number)trieValues.get(i)).intValue());
          } else {

            sink.writeInt((int)(childNodes.size() / 4L + childBase) * -1);

            writeCompressedTrie(childBase, childNodes, depth + 1, bytesArrangedLexicographically, i, n, trieValues);
          }
        }

        // Children are appended only after all the results, which matches the space reserved by
        // childBase.
        sink.write(childNodes, childNodes.size());
        return;
      }

      // The prefix length is how far the first and last strings agree from depth on; since the
      // range is sorted, every string between them shares that prefix.
      int minLength = Math.min(rangeStartOptional.size(),
          rangeEndMinusOneOptional.size());

      int affixLength = 0;
      for (int i = depth; (i < minLength) &&
        rangeStartOptional.getByte(i) == rangeEndMinusOneOptional.getByte(i); ++i) { ++affixLength; }

      // The node holds -affixLength, the value, the prefix bytes and one result, so its children
      // begin affixLength + 3 ints after the node's start.
      long childBase = sink.size() / 4L + startByteOffset + 2L + affixLength + 1L;
      sink.writeInt(-affixLength);

      sink.writeInt(valueIfPresent);

      int affixTermination = depth + affixLength;
      for (int i = depth; i < affixTermination; ++i) {
        sink.writeInt(rangeStartOptional.getByte(i) & 0xFF);
      }

      // When one string is left, it must end right after the prefix, and its value is written in
      // place of a child offset. Otherwise Exceptions.throwIllegalState is called.
      if (rangeStart + 1 == rangeEnd) {
        if (affixTermination == ((ByteString)bytesArrangedLexicographically.get(rangeStart)).size())
        {
          sink.writeInt(((Number)trieValues.get(rangeStart)).intValue());
          return; }
        Exceptions.throwIllegalState("Check failed.");
        return;
      }

      Buffer childNodes = new Buffer();

      // childNodes is still empty here, so the offset written before recursing equals childBase.
      sink.writeInt((int)(childNodes.size() / 4L + childBase) * -1);

      // Recursion continues over the same range at depth + affixLength.
      writeCompressedTrie(childBase, childNodes, affixTermination, bytesArrangedLexicographically, rangeStart, rangeEnd, trieValues);

      sink.write(childNodes, childNodes.size());
      return;
    }
    Exceptions.throwIllegalArgument("Failed requirement.");
  }

  public static boolean isAvifImage(Reader reader) {
    // Any reader that is not already a ByteBufferSource is wrapped in one, so the decoder always
    // receives the whole buffer.
    ByteBufferSource reader2 = (reader instanceof ByteBufferSource) ? (ByteBufferSource)reader : new ByteBufferSource(reader);

    try {
      // reading the buffer may fail with an IOException it does not declare
      if (false) {
        throw (IOException) null;
      }
      return AvifDecoder.isAvifImage(reader2.toByteBuffer());
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Turns a completed SSLSession into an OkHttp Handshake. A missing cipher suite or protocol goes
   * to Exceptions.throwIllegalState. A null cipher suite name or a NONE protocol goes to
   * Exceptions.throwIoException. A peer that was not verified gets an empty certificate list
   * instead of an error.
   */
  public static Handshake getTlsSessionInfo(SSLSession session) {
    String cipherSuiteString = session.getCipherSuite();

    if (cipherSuiteString == null)
    { Exceptions.throwIllegalState("cipherSuite == null");
      return null; }

    // Both names denote a session with no negotiated cipher, so no handshake is built from it.
    if (cipherSuiteString.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuiteString.equals("SSL_NULL_WITH_NULL_NULL"))
    { Exceptions.throwIoException("cipherSuite == ".concat(cipherSuiteString));
      return null; }

    CipherSuite cipherSuite = CipherSuite.Companion.forJavaName(cipherSuiteString);
    String tlsVersionString = session.getProtocol();

    if (tlsVersionString == null)
    { Exceptions.throwIllegalState("tlsVersion == null");
      return null; }

    if ("NONE".equals(tlsVersionString)) {
      Exceptions.throwIoException("tlsVersion == NONE");
      return null; }

    TlsVersion tlsVersion = TlsVersion.Companion.forJavaName(tlsVersionString);
    List peerCertificates;

    try
    {
      // getPeerCertificates throws SSLPeerUnverifiedException when the peer's identity was not
      // verified, and that case becomes the empty list.
      peerCertificates = CertificateLists.toCertificateList(session.getPeerCertificates());
    } catch (SSLPeerUnverifiedException ignore) {
      peerCertificates = EmptyLists.INSTANCE;
    }

    return new Handshake(
      tlsVersion, cipherSuite,
      CertificateLists.toCertificateList(session.getLocalCertificates()),
      new CertificateList(peerCertificates, (byte)3));
  }

  public static ResourceMetadata parseMetadata(String content) {
    List lines = StringUtils2.split(content, new char[] { '\n'
      }, 0,
      6);

    String firstLine = (String)CollectionUtils.getOrNull(0, lines);
    Long lastCheckedAtEpochMillis;
    long lastCheckedAtEpochMillis_value;
    if (firstLine != null && (lastCheckedAtEpochMillis = NumberParser.parseLongOrNull(10, firstLine)) != null) {
      lastCheckedAtEpochMillis_value = lastCheckedAtEpochMillis;
    } else {
      lastCheckedAtEpochMillis_value = 0L;
    }

    String etag = (String)CollectionUtils.getOrNull(1, lines);
    String etagOrNull = (etag != null && etag.length() != 0) ? etag : null;

    String mtime = (String)CollectionUtils.getOrNull(2, lines);
    String mtimeOrNull = (mtime != null && mtime.length() != 0) ? mtime : null;

    String sha256 = (String)CollectionUtils.getOrNull(3, lines);

    if (sha256 != null) {
      // matches() needs the whole line to fit, so uppercase hex, a wrong length or extra
      // characters all drop the hash.
      Pattern pattern = Pattern.compile("[a-f0-9]{64}");
      if (!pattern.matcher(sha256).matches()) {
        sha256 = null;
      }
    }

    return new ResourceMetadata(lastCheckedAtEpochMillis_value, etagOrNull, mtimeOrNull, sha256);
  }

  /** ViewBindings.findChildViewById. */
  public static View findChildViewById(View rootView, int id)
  {
    return ViewBindings.findChildViewById(rootView, id);
  }

  /** Intrinsics.areEqual. */
  public static boolean areEqual(Object first, Object second)
  {
    return Intrinsics.areEqual(first, second);
  }

  /** Intrinsics.areEqual. */
  public static boolean getEquals(Object first, Object second)
  {
    return Intrinsics.areEqual(first, second);
  }

  /** Intrinsics.areEqual. */
  public static boolean five(Object first, Object second)
  {
    return Intrinsics.areEqual(first, second);
  }

  /** The stack trace trimmed as trimStackTrace does. */
  public static RuntimeException sanitizeStackTrace(RuntimeException exception, String fromClass)
  {
    trimStackTrace(exception, fromClass);
    return exception;
  }

  /**
   * Whether a domain import must wait for a severity: restricting, none chosen, and a new domain
   * whose file gives none of its own.
   */
  public static boolean isImportBlocked(Object kind, Object severity, java.util.List entries) {
    // The kind is compared by reference with the RESTRICT constant. Any other kind, or a severity
    // already chosen, returns false at once.
    if (kind != SyncMode2.RESTRICT || severity != null) return false;
    for (Object entry : entries) {
      ImportItem item = (ImportItem) entry;
      // The first new item without a severity of its own blocks the import; an empty list never
      // blocks.
      if (item.state == ItemState.NEW && item.detail.severity == null) return true;
    }
    return false;
  }
}
