/*
 * Backs five admin lists with one paged adapter. Each constructor fixes a view type byte and a
 * callback object, and the three overridden methods switch on that byte to inflate, bind and
 * recycle rows. Type 0 shows custom emoji, 1 trending items, 2 accounts and 3 hashtags; every
 * other value falls through to the moderation log entry layout. Inside bind, the stored callback
 * is cast back to the type its view type implies, so the constructor used decides which casts
 * succeed. onCreateViewHolder and onBindViewHolder must agree on the holder class for each view
 * type, because bind casts the holder without checking.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;
import androidx.core.view.ViewCompat;

/**
 * PagedDataHolder receives the diff callback through super and supplies row data through
 * getItem(position). Every bind branch checks that item for null and binds nothing when it is
 * null, so the recycled views keep whatever they showed before.
 */
public final class AdminListAdapter extends PagedDataHolder {
    /**
     * Typed Object so that one field can hold the listener for any of the five constructors.
     * onBindViewHolder casts it to the class that matches viewType, for example ChatSessionFactory
     * when viewType is 2.
     */
    public final Object callback;
    /**
     * Set once per adapter rather than per item: 0 emoji, 1 trends, 2 accounts, 3 hashtags, 4
     * moderation log. onCreateViewHolder and onViewRecycled switch on this field too, so every row
     * in one adapter is of a single kind.
     */
    public final byte viewType;
    /**
     * These diff callbacks are static, so every adapter of the same kind shares one instance.
     * Emoji and trend lists use RoleMembersKey, and account and hashtag lists use ItemCallback,
     * each instance told apart by its byte argument.
     */
    public static final RoleMembersKey EMOJI_CALLBACK = new RoleMembersKey((byte) 14);
    public static final RoleMembersKey TREND_CALLBACK = new RoleMembersKey((byte) 15);
    public static final ItemCallback ACCOUNT_CALLBACK = new ItemCallback((byte) 8);
    public static final ItemCallback HASHTAG_CALLBACK = new ItemCallback((byte) 9);

    /**
     * Account list: rows bind Account3 items, and a row click passes the holder's account id to
     * the factory's handle method.
     */
    public AdminListAdapter(ChatSessionFactory chatSessionFactory) {
        super(ACCOUNT_CALLBACK);
        this.viewType = (byte) 2;
        this.callback = chatSessionFactory;
    }

    /**
     * Hashtag list: tapping a tag's text calls the adapter's onAction with the bare tag name,
     * without the leading hash.
     */
    public AdminListAdapter(TimelineFragmentAdapter timelineFragmentAdapter) {
        super(HASHTAG_CALLBACK);
        this.viewType = (byte) 3;
        this.callback = timelineFragmentAdapter;
    }

    /**
     * Moderation log list. Besides receiving clicks, the activity supplies the diff callback and
     * the per-row state that bind reads: expandedLogIds, the restored flag, the current account
     * and followActions.
     */
    public AdminListAdapter(AdminModerationLogActivity adminModerationLogActivity) {
        super(AdminModerationLogActivity.DIFF_CALLBACK);
        this.viewType = (byte) 4;
        this.callback = adminModerationLogActivity;
    }

    /**
     * Emoji list: a row click invokes the given listener with the bound emoji.
     */
    public AdminListAdapter(fz2 listener) {
        super(EMOJI_CALLBACK);
        this.viewType = (byte) 0;
        this.callback = listener;
    }

    /**
     * Trends list: the activity is handed to the shared trend row binder as its listener.
     */
    public AdminListAdapter(AdminTrendsActivity adminTrendsActivity) {
        super(TREND_CALLBACK);
        this.viewType = (byte) 1;
        this.callback = adminTrendsActivity;
    }

    /**
     * Binds one row: it fetches the item at the position, casts holder, item and callback to the
     * types for this adapter's view type, then fills views and attaches click handlers. The click
     * handlers are set again on every bind, so a recycled row never keeps the handler of its
     * previous item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                AdminEmojiViewHolder holder2 = (AdminEmojiViewHolder) holder;
                Emoji emoji = (Emoji) getItem(position);
                if (emoji != null) {
                    // disabled drives both the dimmed 0.4 image alpha and the block marker below,
                    // so it is read once here.
                    boolean z = emoji.disabled;
                    String str = emoji.domain;
                    ItemAdminEmojiBinding itemAdminEmojiBinding = holder2.binding;
                    View rootView = itemAdminEmojiBinding.root;
                    ImageView imageView2 = itemAdminEmojiBinding.image;
                    TextView textView = itemAdminEmojiBinding.domain;
                    ImageView imageView3 = itemAdminEmojiBinding.marker;
                    Context context = rootView.getContext();
                    ViewListBinder.bindImage(imageView2, emoji);
                    itemAdminEmojiBinding.shortcode.setText(emoji.shortcode);
                    textView.setText(str);
                    // 8 and 0 are View.GONE and View.VISIBLE: an emoji without a domain hides the
                    // domain line instead of leaving an empty gap.
                    textView.setVisibility(str == null ? 8 : 0);
                    imageView2.setAlpha(z ? 0.4f : 1.0f);
                    // The marker is chosen by priority: disabled beats warning, and warning beats
                    // hidden-from-picker. For example, an emoji that is both disabled and warned
                    // shows only the block icon in the bad-status colour. When none of the three
                    // applies, pair stays null and the marker is hidden.
                    Pair pair = null;
                    if (z) {
                        GoogleMaterial.Icon iconType = GoogleMaterial.Icon.gmd_block;
                        pair = new Pair(iconType, context.getColor(R.color.admin_status_bad));
                    } else if (emoji.warning) {
                        GoogleMaterial.Icon iconType2 = GoogleMaterial.Icon.gmd_warning;
                        pair = new Pair(iconType2, context.getColor(R.color.admin_status_warning));
                    } else if (!emoji.visibleInPicker) {
                        GoogleMaterial.Icon iconType3 = GoogleMaterial.Icon.gmd_visibility_off;
                        pair = new Pair(iconType3, ChannelFlows.resolveThemeColor(context, android.R.attr.textColorSecondary));
                    }
                    imageView3.setVisibility(pair == null ? 8 : 0);
                    if (pair != null) {
                        GoogleMaterial.Icon iconType4 = (GoogleMaterial.Icon) pair.getFirst();
                        // The colour int was boxed when the Pair was built, so it is read back
                        // through Number.
                        int intValue = ((Number) pair.getSecond()).intValue();
                        IconicsDrawable icon = new IconicsDrawable(Objects.requireNonNull(context), iconType4);
                        // Invalidation is switched off while size and colour are set and switched
                        // on afterwards. The setters then do not each redraw, and the single
                        // invalidateSelf applies both changes at once.
                        icon.setInvalidationEnabled(false);
                        IconicsConvertersKt.setSizeDp(icon, 16);
                        IconicsDrawableExtensionsKt.setColorInt(icon, intValue);
                        icon.setInvalidationEnabled(true);
                        icon.invalidateSelf();
                        imageView3.setImageDrawable(icon);
                        // Gives the marker a 16dp circular backdrop in the theme's background
                        // colour, the same size as the icon, so the icon keeps a solid ground.
                        IconicsDrawable icon2 = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_brightness_1);
                        icon2.setInvalidationEnabled(false);
                        IconicsConvertersKt.setSizeDp(icon2, 16);
                        IconicsDrawableExtensionsKt.setColorInt(icon2, ChannelFlows.resolveThemeColor(context, android.R.attr.colorBackground));
                        icon2.setInvalidationEnabled(true);
                        icon2.invalidateSelf();
                        imageView3.setBackground(icon2);
                    }
                    // The content description is rebuilt from the emoji on every bind, so a
                    // recycled row never reads out the previous emoji.
                    rootView.setContentDescription(ViewListBinder.getContentDescription(context, emoji));
                    // ActionClickListener3's kind 12, written out (that class waits on its other kinds' classes).
                    rootView.setOnClickListener(v -> ((fz2) this.callback).invoke(emoji));
                }
                return;
            case 1:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                // The trends list holds the area's hashtags (the first commit cast them to ReblogState).
                AdminTrendItem reblogState = (AdminTrendItem) getItem(position);
                if (reblogState != null) {
                    // Both boolean flags are passed as false for this list; the activity receives
                    // the row's interactions.
                    AdminServerUiUtils.bindTrendRow((ItemTrendsBinding) bindingViewHolder.binding, reblogState, false, false, (AdminTrendsActivity) this.callback);
                    return;
                }
                return;
            case 2:
                Account3 accountDto = (Account3) getItem(position);
                if (accountDto != null) {
                    // bindStatus fills the row and records the account id on the holder, which the
                    // click handler reads later.
                    StatusViewHolder5 statusViewHolder5 = (StatusViewHolder5) holder;
                    statusViewHolder5.bindStatus(accountDto);
                    ChatSessionFactory chatSessionFactory = (ChatSessionFactory) this.callback;
                    // The click handler receives the holder, not the item.
                    // ActionClickListener3's kind 2, written out (that class waits on its other kinds' classes);
                    // the row is the holder's view.
                    statusViewHolder5.itemView.setOnClickListener(v -> {
                        // The id is read when the click happens, not at bind time, so the click
                        // always goes to the account the holder was last bound to. If the id was
                        // never set, throwUninitialized fails before handle is reached.
                        String accountId = statusViewHolder5.accountId;
                        if (accountId == null) {
                            DrawerUtils.throwUninitialized("accountId");
                            throw null;
                        }
                        chatSessionFactory.handle(accountId);
                    });
                    return;
                }
                return;
            case 3:
                HashtagItem hashtagItem = (HashtagItem) getItem(position);
                if (hashtagItem != null) {
                    String name = hashtagItem.getName();
                    HashtagViewHolder hashtagViewHolder = (HashtagViewHolder) holder;
                    TimelineFragmentAdapter adapter = (TimelineFragmentAdapter) this.callback;
                    TextView textContainer = hashtagViewHolder.textView;
                    // Prefixes the name with a hash: a name of "news" shows "#news". copyOf only
                    // wraps the single argument for the varargs call.
                    textContainer.setText(String.format("#%s", Arrays.copyOf(new Object[]{name}, 1)));
                    // ClickActionHandler's kind 7, written out (that class waits on its other kinds' classes).
                    textContainer.setOnClickListener(v -> adapter.onAction(name));
                    return;
                }
                return;
            default:
                // Moderation log entry: it fills the actor, time, action, target, detail lines,
                // expand toggle, report and post buttons, content description and accessibility
                // actions, in that order.
                ConstraintViewHolder constraintViewHolder = (ConstraintViewHolder) holder;
                AdminLogItem instance = (AdminLogItem) getItem(position);
                if (instance != null) {
                    AdminModerationLogActivity context3 = (AdminModerationLogActivity) this.callback;
                    String str3 = instance.statusId;
                    String str4 = instance.reportId;
                    String str5 = instance.message;
                    String str6 = instance.action;
                    List list = instance.mentionedAccounts;
                    AdminLogEntryBinding listState = constraintViewHolder.binding;
                    Account2 account = instance.actor;
                    // The avatar uses the 48dp radius dimension and animates GIFs only when the
                    // app setting allows it.
                    boolean isAnimateGifAvatars = AppHelpers2.isAnimateGifAvatars(context3);
                    String str8 = account != null ? account.avatar : null;
                    AvatarLoader.loadAvatar(str8, (ImageView) listState.avatar, context3.getResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp), isAnimateGifAvatars);
                    String string;
                    // Actor name fallback chain: display name, then username when the display name
                    // is blank, then the localized "someone" string. The same string is used when
                    // the entry has no actor at all.
                    if (account != null) {
                        string = account.displayName;
                        if (StringUtils.isBlank(string)) {
                            string = account.getUsername();
                        }
                        if (string == null) {
                            string = context3.getString(R.string.admin_server_log_someone);
                        }
                    } else {
                        string = context3.getString(R.string.admin_server_log_someone);
                    }
                    EmojiTextView emojiTextView = (EmojiTextView) listState.actor;
                    // Custom emoji are substituted only when an actor exists; the plain fallback
                    // string has no emoji list to draw from.
                    emojiTextView.setText(account != null ? EmojiUtils.replaceEmojisInternal(string, account.emojis, emojiTextView, true) : string);
                    // The relative time text is set from the timestamp, and the view is hidden
                    // when the entry has none.
                    Date date = instance.timestamp;
                    ((TextView) listState.time).setText(date != null ? CountFormatter.formatRelative(context3, date, 0L, 12) : null);
                    ((TextView) listState.time).setVisibility(date == null ? 8 : 0);
                    // The restored flag decides where the free-text message appears. When it is
                    // true, the message can only serve as the action label fallback below. When it
                    // is false, the message is added as a detail line instead.
                    boolean z4 = context3.restored;
                    // The number of mentioned accounts selects between plural and single wording
                    // for the action.
                    int size = list.size();
                    Integer num;
                    // Matches the action string to a plural resource. Each case compares by hash
                    // and then confirms with equals, because different strings can share a hash.
                    // Any unmatched action leaves num null.
                    switch (str6.hashCode()) {
                        case -1996763020:
                            if (str6.equals("deactivate")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_deactivate_accounts);
                                break;
                            }
                            num = null;
                            break;
                        case -1773201020:
                            if (str6.equals("updated_users")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_update_accounts);
                                break;
                            }
                            num = null;
                            break;
                        case -1655974669:
                            if (str6.equals("activate")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_activate_accounts);
                                break;
                            }
                            num = null;
                            break;
                        case -1652200289:
                            if (str6.equals("remove_suggestion")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_remove_suggestions);
                                break;
                            }
                            num = null;
                            break;
                        case -1352294148:
                            if (str6.equals("create")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_create_accounts);
                                break;
                            }
                            num = null;
                            break;
                        case -1335458389:
                            if (str6.equals("delete")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_delete_accounts);
                                break;
                            }
                            num = null;
                            break;
                        case -934343034:
                            if (str6.equals("revoke")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_revoke_accounts);
                                break;
                            }
                            num = null;
                            break;
                        case -793050291:
                            if (str6.equals("approve")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_approve_accounts);
                                break;
                            }
                            num = null;
                            break;
                        case 114586:
                            if (str6.equals("tag")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_tag_accounts);
                                break;
                            }
                            num = null;
                            break;
                        case 98615580:
                            if (str6.equals("grant")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_grant_accounts);
                                break;
                            }
                            num = null;
                            break;
                        case 111443553:
                            if (str6.equals("untag")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_untag_accounts);
                                break;
                            }
                            num = null;
                            break;
                        case 451158422:
                            if (str6.equals("resend_confirmation_email")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_resend_confirmations);
                                break;
                            }
                            num = null;
                            break;
                        case 578258269:
                            if (str6.equals("confirm_email")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_confirm_emails);
                                break;
                            }
                            num = null;
                            break;
                        case 1239328866:
                            if (str6.equals("add_suggestion")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_add_suggestions);
                                break;
                            }
                            num = null;
                            break;
                        case 2110450303:
                            if (str6.equals("force_password_reset")) {
                                num = Integer.valueOf(R.plurals.admin_server_log_force_password_resets);
                                break;
                            }
                            num = null;
                            break;
                        default:
                            num = null;
                            break;
                    }
                    String string2;
                    // Plural wording is used only when more than one account is mentioned and the
                    // action has a plural resource. For example, "deactivate" with 3 accounts
                    // gives the quantity-3 plural with 3 as its argument. Otherwise the order is:
                    // the single label from AdminLogMessages, then the trimmed message (only when
                    // restored), then the raw action string.
                    if (size <= 1 || num == null) {
                        Number num2 = AdminLogMessages.getResourceId(str6);
                        if (num2 != null) {
                            string2 = context3.getString(num2.intValue());
                        } else if (z4 && str5 != null) {
                            string2 = StringUtils.trim(str5).toString();
                            // A message that trims to nothing falls back to the action name, so
                            // the action line is never blank.
                            if (string2.length() <= 0) {
                                string2 = str6;
                            }
                        } else {
                            string2 = str6;
                        }
                    } else {
                        int intValue2 = num.intValue();
                        string2 = context3.getResources().getQuantityString(intValue2, size, Integer.valueOf(size));
                    }
                    ((TextView) listState.action).setText(string2);
                    CharSequence target;
                    // With no mentioned accounts, the target is the entry's plain target text.
                    // With mentioned accounts, it becomes a clickable list of their usernames.
                    if (list.isEmpty()) {
                        target = instance.target;
                        // Hide a target that only repeats the report or post id
                        if (target != null && (target.equals(str4) || target.equals(str3) || StringUtils.isBlank(target))) {
                            target = null;
                        }
                    } else {
                        // A follow-type action with exactly two accounts reads as a direction, "A
                        // → B". Any other list, including a follow action with three accounts,
                        // uses the localized separator.
                        boolean z5 = AdminModerationLogActivity.followActions.contains(str6) && list.size() == 2;
                        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                        int i2 = 0;
                        for (Object obj : list) {
                            // The index starts at 0 and only turns negative if the count wraps
                            // past Integer.MAX_VALUE. In that case throwIndexOverflow fails
                            // instead of separators being placed wrongly.
                            int i3 = i2 + 1;
                            if (i2 < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            Account2 account2 = (Account2) obj;
                            // Separators go before every username except the first, so the list
                            // has no leading or trailing separator.
                            if (i2 > 0) {
                                String separator;
                                if (z5) {
                                    separator = " → ";
                                } else {
                                    separator = context3.getString(R.string.admin_server_log_list_separator);
                                }
                                spannableStringBuilder2.append(separator);
                            }
                            // Records where this username starts, so the span below covers exactly
                            // the text just appended and none of the separator.
                            int length = spannableStringBuilder2.length();
                            String string7 = context3.getString(R.string.status_username_format, account2.getUsername());
                            spannableStringBuilder2.append(string7);
                            // Each username gets its own ProfileLinkSpan carrying that account's
                            // id. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended next to
                            // the span is not absorbed into the link.
                            spannableStringBuilder2.setSpan(new ProfileLinkSpan(context3, account2.id), length, spannableStringBuilder2.length(), 33);
                            i2 = i3;
                        }
                        // The target view is then hidden when this is null or empty. It gets
                        // LinkMovementMethod only when account links exist, so the spans respond
                        // to taps only in that case.
                        target = spannableStringBuilder2;
                    }
                    ((TextView) listState.target).setText(target);
                    ((TextView) listState.target).setVisibility(target == null || target.length() == 0 ? 8 : 0);
                    ((TextView) listState.target).setMovementMethod(list.isEmpty() ? null : LinkMovementMethod.getInstance());
                    // Read again for the message detail below; it is the same flag that chose the
                    // action label fallback above.
                    boolean z6 = context3.restored;
                    LogDetails logDetails = instance.details;
                    String str9 = logDetails.role;
                    // Only "admin" and "moderator", compared on their normalized form, are
                    // replaced by localized role names. Any other role is shown as received,
                    // inside the role detail string.
                    String string8 = str9 != null ? context3.getString(R.string.admin_server_log_detail_role, "admin".equals(MessageFormat.normalize(Locale.ROOT, str9, Locale.ROOT)) ? context3.getString(R.string.admin_role_admin) : "moderator".equals(MessageFormat.normalize(Locale.ROOT, str9, Locale.ROOT)) ? context3.getString(R.string.admin_role_moderator) : str9) : null;
                    List list2 = logDetails.tags;
                    // An empty tag list is turned into null so that no detail line with nothing
                    // after its label appears.
                    if (list2.isEmpty()) {
                        list2 = null;
                    }
                    String string9 = list2 == null ? null : context3.getString(R.string.admin_server_log_detail_tags, CollectionUtils2.joinToString(list2, context3.getString(R.string.admin_server_log_list_separator), null, null, tag -> tag, 30));
                    String str10 = logDetails.reportState;
                    // Only the states open, closed and resolved produce a line; any other report
                    // state, or none, adds nothing.
                    String string10 = str10 != null ? MessageFormat.normalize(Locale.ROOT, str10, Locale.ROOT).equals("open") ? context3.getString(R.string.admin_server_log_report_now_open) : MessageFormat.normalize(Locale.ROOT, str10, Locale.ROOT).equals("closed") ? context3.getString(R.string.admin_server_log_report_now_closed) : MessageFormat.normalize(Locale.ROOT, str10, Locale.ROOT).equals("resolved") ? context3.getString(R.string.admin_server_log_report_now_resolved) : null : null;
                    String str11 = logDetails.assignee;
                    // The assignee is shown with an "@" prefix, so "mod1" appears as "@mod1" in
                    // the assignee string.
                    String string11 = str11 != null ? context3.getString(R.string.admin_server_log_detail_assignee, "@" + str11) : null;
                    String str12 = logDetails.visibility;
                    String string12;
                    if (str12 != null) {
                        // The raw visibility string is parsed into Status.Visibility, and each
                        // enum value maps to its own localized label.
                        Status.Visibility visibility = Status.Visibility.Companion.fromString(str12);
                        int i4;
                        switch (visibility) {
                            case PUBLIC:
                                i4 = R.string.admin_moderation_visibility_public;
                                break;
                            case UNLISTED:
                                i4 = R.string.admin_moderation_visibility_unlisted;
                                break;
                            case PRIVATE:
                                i4 = R.string.admin_moderation_visibility_private;
                                break;
                            case DIRECT:
                                i4 = R.string.admin_moderation_visibility_direct;
                                break;
                            case LOCAL:
                                i4 = R.string.admin_moderation_visibility_local;
                                break;
                            case LIST:
                                i4 = R.string.admin_moderation_visibility_list;
                                break;
                            case CONVERSATION:
                                i4 = R.string.admin_moderation_visibility_conversation;
                                break;
                            case SUBSCRIBERS:
                                i4 = R.string.admin_moderation_visibility_subscribers;
                                break;
                            case GROUP:
                                i4 = R.string.admin_moderation_visibility_group;
                                break;
                            case UNKNOWN:
                                i4 = R.string.admin_moderation_visibility_unknown;
                                break;
                            default:
                                // Assertions.throwUnsupported, written out until that class compiles.
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                        string12 = context3.getString(R.string.admin_server_log_detail_visibility, context3.getString(i4));
                    } else {
                        string12 = null;
                    }
                    Boolean bool = logDetails.sensitive;
                    // A null sensitive flag adds no line; true and false each have their own
                    // wording.
                    String string13 = bool != null ? context3.getString(bool.booleanValue() ? R.string.admin_server_log_detail_sensitive : R.string.admin_server_log_detail_not_sensitive) : null;
                    String str13 = logDetails.note;
                    String string14 = str13 != null ? context3.getString(R.string.admin_server_log_detail_note, StringUtils.trim(str13).toString()) : null;
                    // The message becomes a detail only when not restored, so it never appears
                    // both as the action label and as a detail.
                    String str16 = !z6 ? str5 : null;
                    String string6 = null;
                    if (str16 != null) {
                        string6 = StringUtils.trim(str16).toString();
                        if (string6.length() <= 0) {
                            string6 = null;
                        }
                        // For resolveAbuseReport, the bare messages "accept" and "reject" are
                        // shown with localized wording. Any other message is kept as trimmed.
                        if (string6 != null && str6.equals("resolveAbuseReport")) {
                            if (string6.equals("accept")) {
                                string6 = context3.getString(R.string.admin_server_log_resolved_accepted);
                            } else if (string6.equals("reject")) {
                                string6 = context3.getString(R.string.admin_server_log_resolved_rejected);
                            }
                        }
                    }
                    // Detail order is role, tags, report state, assignee, visibility, sensitivity,
                    // note, message. Null entries are dropped, the rest are joined one per line,
                    // and the view is hidden when none remain.
                    List list3 = ArrayUtils.listOfNotNull(new String[]{string8, string9, string10, string11, string12, string13, string14, string6});
                    ((TextView) listState.detail).setText(CollectionUtils2.joinToString(list3, "\n", null, null, null, 62));
                    ((TextView) listState.detail).setVisibility(((ArrayList) list3).isEmpty() ? 8 : 0);
                    // Expansion is kept per entry id in the activity, so it survives recycling.
                    // Collapsed rows cap the target and detail at 4 lines; expanded rows are
                    // unlimited.
                    boolean contains = context3.expandedLogIds.contains(instance.id);
                    int i = 4;
                    if (contains) {
                        i = Integer.MAX_VALUE;
                    }
                    ((TextView) listState.target).setMaxLines(i);
                    ((TextView) listState.detail).setMaxLines(i);
                    ((MaterialButton) listState.showMore).setText(contains ? R.string.admin_server_log_show_less : R.string.admin_server_log_show_more);
                    // RelayFollowClickListener's kind 1 (expand or collapse the row), written out
                    // until that class compiles.
                    ((MaterialButton) listState.showMore).setOnClickListener(v -> {
                        // The toggle works by removal: remove returns false when the id was
                        // absent, and only then is it added. So each tap flips the state.
                        if (!context3.expandedLogIds.remove(instance.id)) {
                            context3.expandedLogIds.add(instance.id);
                        }
                        // The position is read at click time, because the row may have moved since
                        // bind. NO_POSITION means the holder is no longer bound, so no refresh is
                        // requested.
                        int at = constraintViewHolder.getBindingAdapterPosition();
                        if (at != RecyclerView.NO_POSITION) {
                            notifyItemChanged(at);
                        }
                    });
                    ((ConstraintLayout) listState.root).getViewTreeObserver().addOnPreDrawListener(new RowPreDrawListener(listState, context3));
                    // A blank report id counts as none, which hides the report button and skips
                    // its accessibility action.
                    if (str4 == null || StringUtils.isBlank(str4)) {
                        str4 = null;
                    }
                    Account currentAccount;
                    // The post button and action also need a current account that may open posts
                    // (the active one, through which the thread screen loads).
                    if (str3 == null || StringUtils.isBlank(str3) || (currentAccount = context3.getCurrentAccount()) == null || !currentAccount.isActive) {
                        str3 = null;
                    }
                    ((MaterialButton) listState.openReport).setVisibility(str4 == null ? 8 : 0);
                    ((MaterialButton) listState.openPost).setVisibility(str3 == null ? 8 : 0);
                    // Both link buttons get 18dp icons in the accent text colour, built with the
                    // same batched invalidation as the emoji marker.
                    IconicsDrawable icon3 = new IconicsDrawable(context3, GoogleMaterial.Icon.gmd_flag);
                    icon3.setInvalidationEnabled(false);
                    IconicsConvertersKt.setSizeDp(icon3, 18);
                    IconicsDrawableExtensionsKt.setColorInt(icon3, context3.getColor(R.color.admin_accent_text));
                    icon3.setInvalidationEnabled(true);
                    icon3.invalidateSelf();
                    ((MaterialButton) listState.openReport).setIcon(icon3);
                    IconicsDrawable icon4 = new IconicsDrawable(context3, GoogleMaterial.Icon.gmd_chat_bubble_outline);
                    icon4.setInvalidationEnabled(false);
                    IconicsConvertersKt.setSizeDp(icon4, 18);
                    IconicsDrawableExtensionsKt.setColorInt(icon4, context3.getColor(R.color.admin_accent_text));
                    icon4.setInvalidationEnabled(true);
                    icon4.invalidateSelf();
                    ((MaterialButton) listState.openPost).setIcon(icon4);
                    ((MaterialButton) listState.openReport).setOnClickListener(new AdminLogClickListener((byte) 0, context3, str4));
                    ((MaterialButton) listState.openPost).setOnClickListener(new AdminLogClickListener((byte) 1, context3, str3));
                    // The spoken description joins actor, action label, target, details and
                    // absolute date with ". ", skipping nulls and an empty details string. The
                    // target is read from the account usernames when there are any, otherwise from
                    // the plain target text.
                    List list4 = list.isEmpty() ? null : list;
                    String joinToString = list4 == null ? (target != null ? target.toString() : null) : CollectionUtils2.joinToString(list4, context3.getString(R.string.admin_server_log_list_separator), null, null, account5 -> context3.getString(R.string.status_username_format, ((Account2) account5).getUsername()), 30);
                    String joinToString2 = CollectionUtils2.joinToString(list3, ". ", null, null, null, 62);
                    String string15 = CollectionUtils2.joinToString(ArrayUtils.listOfNotNull(new String[]{string, string2, joinToString, joinToString2.length() <= 0 ? null : joinToString2, date != null ? CountFormatter.formatAbsolute(context3, date) : null}), ". ", null, null, null, 62);
                    View view4 = (ConstraintLayout) listState.root;
                    view4.setContentDescription(string15);
                    // Drop the accessibility actions registered by a previous bind of this row
                    Object rowTag = view4.getTag(R.id.admin_row_actions);
                    // The view tag holds the action ids added by this row's previous bind.
                    // Removing them first keeps actions from piling up on a recycled row.
                    Iterable list5 = rowTag instanceof List ? (List) rowTag : null;
                    if (list5 != null) {
                        Iterator it = list5.iterator();
                        while (it.hasNext()) {
                            int intValue4 = ((Number) it.next()).intValue();
                            ViewCompat.removeAccessibilityAction(view4, intValue4);
                        }
                    }
                    // One action is built per mentioned account, then one to open the report and
                    // one to open the post when their ids survived the checks above. They are
                    // registered in that order.
                    ArrayList createBuffer = new ArrayList();
                    for (Object obj3 : list) {
                        Account2 account3 = (Account2) obj3;
                        String string16 = context3.getString(R.string.admin_server_log_open_account_description, context3.getString(R.string.status_username_format, account3.getUsername()));
                        createBuffer.add(new Pair(string16, new AdminActionTask(context3, account3, (byte) 14)));
                    }
                    if (str4 != null) {
                        String string17 = context3.getString(R.string.admin_server_log_open_report_description);
                        createBuffer.add(new Pair(string17, new ModerationLogAction((byte) 0, context3, str4)));
                    }
                    if (str3 != null) {
                        String string18 = context3.getString(R.string.admin_server_log_open_post_description);
                        createBuffer.add(new Pair(string18, new ModerationLogAction((byte) 1, context3, str3)));
                    }
                    List freezeBuilder = createBuffer;
                    // Collects the id each registration returns, so the next bind can remove
                    // exactly these actions.
                    ArrayList actionIds = new ArrayList<>(freezeBuilder.size());
                    ListIterator it2 = freezeBuilder.listIterator(0);
                    while (true) {
                        ListIterator listIteratorWrapper = it2;
                        if (listIteratorWrapper.hasNext()) {
                            Pair queryParam = (Pair) listIteratorWrapper.next();
                            Object obj2 = queryParam.getFirst();
                            String str15 = (String) obj2;
                            Function0 rowAction = (Function0) queryParam.getSecond();
                            // AccessibilityActionSupplier (the action's command), written out: it runs the action.
                            actionIds.add(Integer.valueOf(ViewCompat.addAccessibilityAction(view4, str15, (v, arguments) -> {
                                rowAction.invoke();
                                return true;
                            })));
                        } else {
                            // Stores the ids only after all actions are added; the list is exactly
                            // what the removal loop above expects on the next bind.
                            view4.setTag(R.id.admin_row_actions, actionIds);
                            return;
                        }
                    }
                }
                return;
        }
    }

    /**
     * Creates the holder from this adapter's viewType field and ignores the int argument. Each
     * branch returns the holder class that the matching bind branch casts to.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (this.viewType) {
            case 0:
                View view = ViewHelpers.inflateView(parent, R.layout.item_admin_emoji, parent, false);
                // i2 always names the child currently being looked up, so when a lookup returns
                // null, the error names the first missing id.
                int i2 = R.id.domain;
                TextView textView = (TextView) DrawerUtils.findChildView(view, R.id.domain);
                if (textView != null) {
                    i2 = R.id.image;
                    ImageView imageView = (ImageView) DrawerUtils.findChildView(view, R.id.image);
                    if (imageView != null) {
                        i2 = R.id.marker;
                        ImageView imageView2 = (ImageView) DrawerUtils.findChildView(view, R.id.marker);
                        if (imageView2 != null) {
                            i2 = R.id.shortcode;
                            TextView textView2 = (TextView) DrawerUtils.findChildView(view, R.id.shortcode);
                            if (textView2 != null) {
                                return new AdminEmojiViewHolder(new ItemAdminEmojiBinding((LinearLayout) view, textView, imageView, imageView2, textView2));
                            }
                        }
                    }
                }
                // Reports the missing child by its resource name rather than its numeric id.
                ErrorReporter.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
                // return null;
            case 1:
                // The trend row uses its binding's own inflate, and the holder keeps that binding
                // for bindTrendRow.
                return new BindingViewHolder(ItemTrendsBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
            case 2:
                View view2 = ViewHelpers.inflateView(parent, R.layout.item_account, parent, false);
                // Account rows wrap the inflated item_account view directly; requireNonNull fails
                // at once if inflation returned null.
                return new StatusViewHolder5(Objects.requireNonNull(view2));
            case 3:
                View view3 = ViewHelpers.inflateView(parent, R.layout.item_hashtag, parent, false);
                return new HashtagViewHolder(Objects.requireNonNull(view3));
            default:
                View view4 = ViewHelpers.inflateView(parent, R.layout.item_admin_log_entry, parent, false);
                // Looks up each child the log binding needs, in the order the binding's
                // constructor takes them, and stops at the first one that is absent.
                int i3 = R.id.action;
                TextView textView3 = (TextView) DrawerUtils.findChildView(view4, R.id.action);
                if (textView3 != null) {
                    i3 = R.id.actor;
                    EmojiTextView emojiTextView = (EmojiTextView) DrawerUtils.findChildView(view4, R.id.actor);
                    if (emojiTextView != null) {
                        i3 = R.id.avatar;
                        ImageView imageView3 = (ImageView) DrawerUtils.findChildView(view4, R.id.avatar);
                        if (imageView3 != null) {
                            i3 = R.id.detail;
                            TextView textView4 = (TextView) DrawerUtils.findChildView(view4, R.id.detail);
                            if (textView4 != null) {
                                i3 = R.id.links;
                                LinearLayout linearLayout = (LinearLayout) DrawerUtils.findChildView(view4, R.id.links);
                                if (linearLayout != null) {
                                    i3 = R.id.openPost;
                                    MaterialButton materialButton = (MaterialButton) DrawerUtils.findChildView(view4, R.id.openPost);
                                    if (materialButton != null) {
                                        i3 = R.id.openReport;
                                        MaterialButton materialButton2 = (MaterialButton) DrawerUtils.findChildView(view4, R.id.openReport);
                                        if (materialButton2 != null) {
                                            i3 = R.id.showMore;
                                            MaterialButton materialButton3 = (MaterialButton) DrawerUtils.findChildView(view4, R.id.showMore);
                                            if (materialButton3 != null) {
                                                i3 = R.id.target;
                                                TextView textView5 = (TextView) DrawerUtils.findChildView(view4, R.id.target);
                                                if (textView5 != null) {
                                                    i3 = R.id.time;
                                                    TextView textView6 = (TextView) DrawerUtils.findChildView(view4, R.id.time);
                                                    if (textView6 != null) {
                                                        return new ConstraintViewHolder(new AdminLogEntryBinding((ConstraintLayout) view4, textView3, emojiTextView, imageView3, textView4, linearLayout, materialButton, materialButton2, materialButton3, textView5, textView6));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.reportMissingView("Missing required view with ID: ".concat(view4.getResources().getResourceName(i3)));
                // Reaching this point means one required child was absent, and the missing id has
                // already been reported.
                return null;
        }
    }

    /**
     * Only emoji rows release anything on recycling: their image is handed to
     * EmojiUtils.unbindEmojiImage. Every other view type returns without work.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.viewType) {
            case 0:
                EmojiUtils.unbindEmojiImage(((AdminEmojiViewHolder) baseViewHolder).binding.image);
                return;
            default:
                return;
        }
    }
}
