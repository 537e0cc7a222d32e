/*
 * Shows three unrelated lists in a RecyclerView, chosen by the kind byte that each constructor
 * fixes: 0 for chat conversations mixed with load-more placeholders, 1 for a settings list of
 * titles, subtitles and icons whose first rows depend on Player command availability, and 2 for a
 * search library of headers and recent or saved queries. The four Object fields hold different
 * types per kind, and every method switches on kind and casts them back, so a field may only be
 * read as the type its constructor stored. getItemViewType picks the row layout,
 * onCreateViewHolder inflates it, and onBindViewHolder fills it. Chat rows also accept partial
 * updates through payloads.
 */
package unnamed;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.fenbevex.tusky.entity.Attachment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import androidx.core.graphics.ColorUtils;
import androidx.media3.common.Player;

public final class MixedListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed by the constructor that ran: 0 chat, 1 settings, 2 search. Any other value reaches
     * only the default branches.
     */
    public final byte kind;
    /**
     * Kind 0 holds a ReportItemSource of chat items, kind 1 the title array that sets the row
     * count, and kind 2 a ConversationRepository2.
     */
    public final Object source;
    /**
     * The only mutable slot. Kind 0 holds the own account id compared with each last message's
     * accountId, kind 1 the owning SettingsFragment, and kind 2 the SearchItem list that
     * getItemCount and both bind paths index, so replacing it changes what is shown.
     */
    public Object payload;
    public final Object secondary;
    public final Object auxiliary;

    /**
     * Chat mode: secondary carries display options, auxiliary the fragment used as the click
     * target for every row.
     */
    public MixedListAdapter(ReportItemSource source, StatusDisplayOptions secondary, DirectMessagesFragment searchViewModel, String domain) {
        super();
        this.kind = 0;
        // getClass() forces a NullPointerException here if source or domain is null, so bindChat
        // can dereference both without checks.
        source.getClass();
        domain.getClass();
        this.source = source;
        this.secondary = secondary;
        this.auxiliary = searchViewModel;
        this.payload = domain;
    }

    public MixedListAdapter(SettingsFragment fragment, String[] titles, Drawable[] icons) {
        super();
        this.kind = 1;
        this.payload = fragment;
        this.source = titles;
        // Subtitles start as an all-null array of the same length as titles, so every subtitle row
        // is hidden until some caller fills an entry.
        this.secondary = new String[titles.length];
        this.auxiliary = icons;
    }

    public MixedListAdapter(ConversationRepository2 interactions, FederationSubscriptionMapper contactsMapper, ActionFunction urlFilter) {
        super();
        this.kind = 2;
        this.source = interactions;
        this.secondary = contactsMapper;
        this.auxiliary = urlFilter;
        // The search list starts as KotlinEmptyList.n, and the count follows whatever list is
        // later assigned to payload.
        this.payload = KotlinEmptyList.n;
    }

    /**
     * Binds one chat row. A null or empty payloads list does a full bind, while a List payload
     * refreshes only the timestamp. In both cases the accessibility description is rebuilt from
     * whatever the views now show.
     */
    public void bindChat(RecyclerView.ViewHolder holder, int i, List payloads) {
        // The item is fetched only for StatusViewHolder3, since a placeholder row has no
        // conversation to read.
        EndpointQuality ip = holder instanceof StatusViewHolder3 ? (EndpointQuality)((ReportItemSource)this.source).getItem(i) : null;
        CharSequence symbolUnread;

        // LoadMoreViewHolder passes this check but has nothing bound. Any other holder type goes
        // to the else branch.
        if (holder instanceof LoadMoreViewHolder || holder instanceof StatusViewHolder3) {
            if (holder instanceof StatusViewHolder3) {
                StatusViewHolder3 vh = (StatusViewHolder3) holder;
                DirectMessagesFragment bindActionfunc = (DirectMessagesFragment) auxiliary;
                StatusDisplayOptions stid = (StatusDisplayOptions) secondary;
                String selfname = (String) payload;
                // Only the first payload is considered, and a payload that is neither null nor a
                // List binds nothing before the description step.
                Object buunpayload = (payloads == null || payloads.isEmpty()) ? null : payloads.get(0);

                TextView tvunread = vh.unreadView;
                ImageView ivav = vh.avatarView;
                TextView tvu = vh.usernameView;
                TextView tvn = vh.displayNameView;
                View whole = vh.itemView;
                TextView tvp = vh.lastMessageView;

                Date created = ip.expiresAt;
                LastStatus last = ip.attachment;

                long unreadCount = ip.timestampMillis; // unread count
                Account3 remoteUser = ip.account;
                // Forces a NullPointerException if the own account id is null.
                selfname.getClass();

                if (buunpayload == null) {
                    String name = remoteUser.getDisplayName();
                    CharSequence smartName = (name != null)
                            ? EmojiUtils.replaceEmojisInternal(name, remoteUser.getEmojis(), tvn, true)
                            : "";

                    tvn.setText(smartName);
                    tvu.setText(tvu.getContext().getString(R.string.status_username_format, remoteUser.getUsername()));

                    vh.bindTimestamp(created, stid);

                    String avatarUrl = remoteUser.getAvatar();
                    boolean isBot = remoteUser.isBot();

                    ImageView ivbo = vh.botBadgeView;

                    // Padding is cleared before the avatar loads, because a recycled view may
                    // carry padding set elsewhere.
                    ivav.setPaddingRelative(0, 0, 0, 0);

                    // The badge shows only when the display option is on and the account is a bot.
                    // Otherwise it is set GONE, so a recycled row does not keep a previous badge.
                    if (stid.showBotOverlay && isBot) {
                        ivbo.setVisibility(View.VISIBLE);
                        ivbo.setBackgroundColor(0x50FFFFFF);
                        RequestManager loader = Glide.with(ivbo);
                        Integer botIcon = R.drawable.ic_bot_24dp;
                        RequestBuilder request = loader.as(Drawable.class);
                        RequestBuilder options = request.load(botIcon);
                        // load(Integer) applies the request context's theme and resource signature.
                        options.into(ivbo);
                    } else {
                        ivbo.setVisibility(View.GONE);
                    }

                    // The corner radius is read from a dimension in pixels, and animation follows
                    // the animateAvatars option.
                    AvatarLoader.loadAvatar(avatarUrl, ivav, whole.getContext().getResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp), stid.animateAvatars);
                    // Visibility and text are set on every full bind, so a zero count hides the
                    // badge left by a previous item.
                    tvunread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                    // Counts above 99 show ":)" instead of digits: 42 shows "42", 150 shows ":)".
                    tvunread.setText(unreadCount > 99 ? ":)" : String.valueOf(unreadCount));

                    // The avatar tap and the row long-press use separate handlers. The long-press
                    // listener is shared by the message text and the whole row so both react the
                    // same way.
                    ivav.setOnClickListener(new ClickHandler2(bindActionfunc, ip,(byte) 1));

                    ChatLongClickListener lid = new ChatLongClickListener(bindActionfunc, ip,(byte) 1);
                    // The row click listener receives the holder itself, not the item, presumably
                    // to read the position at click time.
                    ConversationRowClickListener cal = new ConversationRowClickListener(vh, bindActionfunc);
                    tvp.setOnLongClickListener(lid);
                    whole.setOnLongClickListener(lid);
                    tvp.setOnClickListener(cal);
                    whole.setOnClickListener(cal);

                    // The preview is picked in priority order: text content with emojis in normal
                    // type, else the attachment label in italics, else the link string in italics,
                    // else empty.
                    if (last != null) {
                        Attachment att = last.attachment;
                        Spanned bumptext = last.content;
                        CharSequence gosb;

                        if (bumptext != null) {
                            tvp.setTypeface(null, Typeface.NORMAL);
                            gosb = EmojiUtils.replaceEmojisInternal(bumptext, last.emojis, tvp, true);
                        } else {
                            if (att != null) {
                                tvp.setTypeface(null, Typeface.ITALIC);
                                gosb = tvp.getResources().getString(att.getLabelRes());
                                gosb.getClass();
                            } else {
                                if (last.link != null) {
                                    tvp.setTypeface(null, Typeface.ITALIC);
                                    gosb = tvp.getResources().getString(R.string.link);
                                    gosb.getClass();
                                } else {
                                    gosb = "";
                                }
                            }
                        }

                        // When the last message came from the own account, the preview gets the
                        // chat_our_last_message prefix and a colon, for example "You: hello" if
                        // that string were "You".
                        if (DrawerUtils.equalsNullSafe(last.accountId, selfname)) {
                            tvp.setText(SpannableStringBuilder.valueOf(tvp.getResources().getText(R.string.chat_our_last_message)).append(": ").append(gosb));
                        } else {
                            tvp.setText(gosb);
                        }
                    } else {
                        // Cleared so a recycled row does not show another conversation's preview.
                        tvp.setText("");
                    }

                } else if (buunpayload instanceof List) {
                    // Payload entries are matched against "created". Other strings in the list are
                    // ignored.
                    List listpayload = (List)buunpayload;

                    // partial update: only the timestamp is refreshed
                    for (Object obj : listpayload) {
                        if ("created".equals(obj)) {
                            vh.bindTimestamp(created, stid);
                        }
                    }
                }

                // The plural form is chosen from the count clamped to Integer.MAX_VALUE, while the
                // formatted argument keeps the full long value.
                symbolUnread = unreadCount > 0 ? whole.getResources().getQuantityString(R.plurals.chat_unread_messages, (int)(unreadCount <= (long)Integer.MAX_VALUE ? unreadCount : (long)Integer.MAX_VALUE), unreadCount) : "";
                symbolUnread.getClass();
                CharSequence tystring = tvn.getText();
                CharSequence tyname = tvu.getText();
                CharSequence tytimeStamp;
                // With absolute time the description reuses the timestamp text already on screen.
                // Otherwise it builds a relative span with second granularity and abbreviated
                // units, measured against the current clock.
                if (stid.useAbsoluteTime) {
                    tytimeStamp = vh.timestampView.getText();
                    tytimeStamp.getClass();
                } else {
                    tytimeStamp = DateUtils.getRelativeTimeSpanString(created.getTime(), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
                    tytimeStamp.getClass();
                }
                CharSequence tytext = tvp.getText();
                // Order of the spoken description: display name, username, time, preview, unread
                // phrase.
                CharSequence[] infelements = new CharSequence[]{tystring, tyname, tytimeStamp, tytext, symbolUnread};
                Iterable iter = AppUtils.listOf(infelements);

                ArrayList wateflu = new ArrayList();

                for (Object element : iter) {
                    CharSequence iata = (CharSequence) element;
                    iata.getClass();

                    // Blank parts are dropped so the joined text has no empty gaps between the ",
                    // " separators. For example, no unread messages leaves only four parts.
                    if (!StringUtils2.isBlank(iata)) {
                        wateflu.add(element);
                    }
                }

                whole.setContentDescription(CollectionUtils.joinToString(wateflu, ", ", null, null, null, 62));

            }
        } else {
            // Reached only for a holder that is neither a chat row nor a placeholder.
            CollectionFactory.throwClassCast();
            return;
        }
    }

    @Override
    public long getItemId(int position) {
        byte type = this.kind;
        switch (type) {
            case 0:
                EndpointQuality item = (EndpointQuality)((ReportItemSource)this.source).getItem(position);
                // Chat item ids come from the domain string's hash, so two items with equal
                // domains get the same id.
                return (long)item.domain.hashCode();
            default:
                // Kind 2 falls through to RecyclerView's default id.
                return super.getItemId(position);
            case 1:
                // Settings rows use their index as id.
                return (long)position;
        }
    }

    @Override
    public final int getItemCount() {
        byte type = this.kind;
        switch (type) {
            case 0:
                return ((ReportItemSource)this.source).size();
            default:
                // Kind 2 counts the current payload list.
                return ((List)this.payload).size();
            case 1:
                return ((String[])this.source).length;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        switch (this.kind) {
            case 0:
                // Conversation items map to 1 and anything else to 0 before the flip below.
                viewType = ((ReportItemSource) this.source).getItem(position) instanceof EndpointQuality ? 1 : 0;
                break;
            case 2:
                viewType = ((List) this.payload).get(position) instanceof HeaderItem2 ? 1 : 0;
                break;
            default:
                return super.getItemViewType(position);
        }
        // chat rows and search headers are type 0, everything else type 1
        return viewType ^ 1;
    }

    /**
     * Full bind with no payloads. Chat rows go through bindChat with null payloads, so they always
     * get the complete bind here.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        byte type = this.kind;
        switch (type) {
            case 0:
                this.bindChat(holder, i, (List)null);
                break;
            case 1:
                SettingsItemViewHolder sivh = (SettingsItemViewHolder)holder;
                if (this.isItemEnabled(i)) {
                    // -1 and -2 are the ViewGroup match-parent and wrap-content values, restoring
                    // normal size for enabled rows.
                    sivh.itemView.setLayoutParams(new MarginParams(-1, -2));
                } else {
                    // A disabled row is collapsed to zero size, not removed, so positions and
                    // counts stay aligned with the title array.
                    sivh.itemView.setLayoutParams(new MarginParams(0, 0));
                }

                sivh.titleView.setText(((String[])source)[i]);
                String usString = ((String[])this.secondary)[i];
                TextView ivUS = sivh.subtitleView;
                // A null subtitle hides its view. A non-null one sets the text only.
                if (usString == null) {
                    ivUS.setVisibility(View.GONE);
                } else {
                    ivUS.setText(((String[]) this.secondary)[i]);
                }

                Drawable ivIcon = ((Drawable[])auxiliary)[i];
                ImageView ivIconView = sivh.iconView;
                // A null icon entry hides the image view.
                if (ivIcon == null) {
                    ivIconView.setVisibility(View.GONE);
                } else {
                    ivIconView.setImageDrawable(((Drawable[])auxiliary)[i]);
                }

                break;
            default:
                SearchItem targetitem = (SearchItem)((List)this.payload).get(i);
                CharSequence symbolQuery;

                int strid;

                // Search rows are either headers or SearchState entries. Any other item goes to
                // noWhenBranchMatched and returns without binding.
                if (targetitem instanceof HeaderItem2) {
                    MediaViewHolder header = (MediaViewHolder) holder;
                    HeaderItem2 stra = (HeaderItem2) targetitem;
                    View alpha = header.binding.titleView;
                    MaterialButton symbolClear = (MaterialButton) header.binding.button;
                    ((TextView) alpha).setText(stra.title);
                    symbolClear.setVisibility((stra.showClear) ? View.VISIBLE : View.GONE);
                    MixedListAdapter innerChangingViewModel = header.viewModel;
                    // The clear button passes the holder's viewModel to the listener with tag 23,
                    // not the item.
                    symbolClear.setOnClickListener(new SymbolClearClickListener(innerChangingViewModel, (byte)23));

                } else if (targetitem instanceof SearchState) {

                    SearchViewHolder contextView = (SearchViewHolder)holder;
                    SearchState linktext = (SearchState)targetitem;
                    MixedListAdapter presex = contextView.adapter;

                    boolean linkitem = linktext.saved;

                    LinearLayout linkcomp = (LinearLayout)contextView.binding.root;
                    ImageButton dot = (ImageButton)contextView.binding.thirdView;
                    ImageView theimage = (ImageView)contextView.binding.fourthView;

                    Context context = linkcomp.getContext();

                    String query = linktext.entry.query;

                    int labelRes;
                    // The entry type's ordinal picks the label: 0 statuses, 1 accounts, 2
                    // hashtags. The icon switch below uses the same mapping.
                    switch (linktext.entry.type.ordinal()) {
                        case 0:
                            labelRes = R.string.title_statuses;
                            break;
                        case 1:
                            labelRes = R.string.title_accounts;
                            break;
                        case 2:
                            labelRes = R.string.title_hashtags_dialog;
                            break;
                        default:
                            TypeDispatcher.noWhenBranchMatched();
                            return;
                    }
                    symbolQuery = context.getString(labelRes);

                    ((TextView)contextView.binding.secondView).setText(query);
                    ((TextView)contextView.binding.fifthView).setText(symbolQuery);

                    int strtt = (context).getColor(R.color.settings_domain_account);
                    int av = CompatUtils2.resolveThemeColor(context, android.R.attr.textColorSecondary);

                    // Saved entries are drawn as a surface-colored card with a tinted circular
                    // icon. Unsaved recent entries get a transparent row and a plain clock icon.
                    if (linkitem) {
                        float bumpBig = context.getResources().getDimension(R.dimen.settings_card_radius);
                        float bumpNot = context.getResources().getDimension(R.dimen.settings_card_inner_radius);
                        // outer corners are rounded more for the first and last saved entry
                        float bump0 = linktext.first ? bumpBig : bumpNot;
                        float bump1 = linktext.last ? bumpBig : bumpNot;

                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(CompatUtils2.resolveThemeColor(context, R.attr.colorSurface));
                        // Corner radii come in x,y pairs starting top-left and running clockwise,
                        // so bump0 rounds the top corners and bump1 the bottom. A
                        // first-but-not-last entry gets big top and inner bottom corners.
                        gd.setCornerRadii(new float[]{bump0, bump0, bump0, bump0, bump1, bump1, bump1, bump1});
                        linkcomp.setBackground(gd);

                        theimage.setBackgroundResource(R.drawable.settings_icon_circle);
                        // The integer resource is scaled by 255 / 100 with integer division, so 20
                        // gives 51 and 15 gives 38.
                        theimage.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(strtt, (context.getResources().getInteger(R.integer.settings_icon_background_alpha) * 255 / 100))));

                        switch ((linktext.entry.type).ordinal()) {
                            case 0: {
                                IconicsDrawable iconDrawable = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_chat_bubble_outline);
                                // Invalidation is paused while size and tint change, then one
                                // invalidateSelf redraws with both applied.
                                iconDrawable.setInvalidationEnabled(false);
                                IconicsConvertersKt.setSizeDp(iconDrawable, 20);
                                CoreUtils.setTint(iconDrawable, strtt);
                                iconDrawable.setInvalidationEnabled(true);
                                iconDrawable.invalidateSelf();
                                theimage.setImageDrawable(iconDrawable);
                                break;
                            }
                            case 2: {
                                theimage.setImageResource(R.drawable.ic_hashtag);
                                break;
                            }
                            case 1: {
                                theimage.setImageResource(R.drawable.ic_account_circle_24dp);
                                break;
                            }
                            default:
                                TypeDispatcher.noWhenBranchMatched();
                                return;
                        }
                        theimage.setImageTintList(ColorStateList.valueOf(strtt));
                    } else {
                        // Background, circle and tint are all reset because a recycled view may
                        // last have shown a saved entry.
                        linkcomp.setBackgroundColor(Color.TRANSPARENT);
                        theimage.setBackground((Drawable)null);
                        theimage.setImageResource(R.drawable.ic_access_time);
                        theimage.setImageTintList(ColorStateList.valueOf(av));
                    }

                    ((LinearLayout)contextView.binding.firstView).setOnClickListener(new SearchActionListener(presex, linktext, (byte)0));

                    // The filled bookmark and accent tint mark a saved entry. The outline and
                    // secondary text color mark an unsaved one.
                    dot.setImageResource(linkitem ? R.drawable.ic_bookmark_active_24dp : R.drawable.ic_bookmark_24dp);
                    dot.setImageTintList(ColorStateList.valueOf(linkitem ? strtt : av));

                    // The description names the action the tap would take, either remove or save,
                    // followed by the query and its type label.
                    strid = linkitem ? R.string.search_remove_named : R.string.search_save_named;
                    dot.setContentDescription(context.getString(strid, query, symbolQuery));

                    dot.setOnClickListener(new SearchActionListener(presex, linktext, (byte)1));

                } else {
                    TypeDispatcher.noWhenBranchMatched();
                    return;
                }

                break;
        }

    }

    /**
     * Partial-bind entry point. Only chat mode uses payloads, and the other kinds defer to
     * RecyclerView's default, which performs the full bind above.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List payloads) {
        byte type = this.kind;
        switch (type) {
            case 0:
                // Throws NullPointerException if payloads is null. An empty list still gets a full
                // bind in bindChat.
                payloads.getClass();
                this.bindChat(holder, i, payloads);
                break;
            default:
                super.onBindViewHolder(holder, i, payloads);
        }
    }

    /**
     * Decides whether a settings row is shown. With no featureProvider every row is disabled.
     */
    public boolean isItemEnabled(int position) {
        SettingsFragment sfobj = (SettingsFragment) this.payload;
        FeatureProvider cb = sfobj.featureProvider;

        // Position 0 requires command code 13, and position 1 requires both 30 and 29. Any other
        // position is enabled whenever a provider exists, for example position 3 returns true.
        if (cb != null) {
            if (position == 0) {
                return ((Player) cb).isCommandAvailable(13);
            }
            if (position != 1 || ((Player) cb).isCommandAvailable(30) && ((Player) sfobj.featureProvider).isCommandAvailable(29)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inflates by kind and view type. Search layouts are bound by hand, and each required child is
     * looked up in turn.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        byte type = this.kind;
        RecyclerView.ViewHolder holder = null;
        View context;

        switch (type) {
            case 0:
                // View type 0 is a conversation row, and any other type is a load-more
                // placeholder.
                if (viewType == 0) {
                    holder = new StatusViewHolder3(Objects.requireNonNull(ViewHelpers.inflateView(parent, R.layout.item_chat, parent,false)));
                } else {
                    holder = new LoadMoreViewHolder(Objects.requireNonNull(ViewHelpers.inflateView(parent, R.layout.item_status_placeholder, parent,false)));
                }

                break;

            case 1:
                // Inflation uses the fragment's context, not the parent's, so the fragment's theme
                // applies.
                LayoutInflater inflater = LayoutInflater.from( ((SettingsFragment)(payload)).getContext() );
                View view = inflater.inflate(R.layout.exo_styled_settings_list_item, parent, false);
                holder = new SettingsItemViewHolder((SettingsFragment)payload, view);
                break;

            default:
                LayoutInflater searchInflater = LayoutInflater.from(parent.getContext());
                if (viewType == 0) {
                    context = searchInflater.inflate(R.layout.item_search_library_header, parent, false);
                    // missingId always names the next child about to be looked up, so the failure
                    // message reports the first child that was not found.
                    int missingId = R.id.clearSearchHistory;
                    MaterialButton rollover = (MaterialButton)DrawerUtils.findChildView(context, R.id.clearSearchHistory);
                    if (rollover != null) {
                        missingId = R.id.title;
                        TextView lists = (TextView)DrawerUtils.findChildView(context, R.id.title);
                        if (lists != null) {
                            LinearLayout scroller = (LinearLayout)context;
                            HeaderBinding2 learn = new HeaderBinding2(scroller, rollover, lists, (byte)6);
                            return new MediaViewHolder(this, learn);
                        }
                    }

                    // Builds the message from the resource name of the first missing view.
                    ErrorReporter.fail("Missing required view with ID: ".concat(context.getResources().getResourceName(missingId)));

                } else {
                    context = searchInflater.inflate(R.layout.item_search_library, parent, false);
                    int missingId = R.id.openSearch;
                    LinearLayout sliceLeftRight = (LinearLayout)DrawerUtils.findChildView(context, R.id.openSearch);
                    if (sliceLeftRight != null) {
                        missingId = R.id.query;
                        TextView topSmall = (TextView)DrawerUtils.findChildView(context, R.id.query);
                        if (topSmall != null) {
                            missingId = R.id.saveSearch;
                            ImageButton items = (ImageButton)DrawerUtils.findChildView(context, R.id.saveSearch);
                            if (items != null) {
                                missingId = R.id.searchIcon;
                                ImageView sourceTv = (ImageView)DrawerUtils.findChildView(context, R.id.searchIcon);
                                if (sourceTv != null) {
                                    missingId = R.id.type;
                                    TextView tvType = (TextView)DrawerUtils.findChildView(context, R.id.type);
                                    if (tvType != null) {
                                        // Five children are checked in order: openSearch, query,
                                        // saveSearch, searchIcon, type. Only when all are found is
                                        // the binding built.
                                        LayoutBinding2 lisb = new LayoutBinding2((LinearLayout)context, sliceLeftRight, topSmall, items, sourceTv, tvType, (byte)6);
                                        return new SearchViewHolder(this, lisb);
                                    }
                                }
                            }
                        }
                    }

                    ErrorReporter.fail("Missing required view with ID: ".concat(context.getResources().getResourceName(missingId)));
                }

                // Reached only after a failed lookup, with holder still unassigned.
                return holder;
        }

        return holder;
    }
}
