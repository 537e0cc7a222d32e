/*
 * Turns the payload list into rows of two kinds. getItemViewType maps each item to a view type,
 * onCreateViewHolder inflates the matching layout and checks its views, and onBindViewHolder fills
 * the row from its item and wires its clicks. Every listener reaches the three callbacks stored at
 * construction through the holder's adapter reference. The payload starts empty and is read again
 * on each count and bind, so no row shows until it is replaced with a list of SearchItem.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.utils.IconicsConvertersKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import social.ree.chudsky.R;

/**
 * The search library's list (MixedListAdapter's kind 2, moved out of that merged adapter, whose kind 0 is the
 * chat list, ChatRowsAdapter, and kind 1 a copy of media3-ui's player settings list). Its rows (payload, a List of
 * SearchItem) are a header (HeaderItem2, with the button that clears the history when it shows one) and searches
 * (SearchState, saved ones on a card): a tap on a search opens it (source, given the search's SearchQueryEntry), its
 * bookmark saves or removes it (secondary, likewise), and the header's button clears the history (auxiliary).
 */
public final class SearchLibraryAdapter extends RecyclerView.Adapter {
    /**
     * Fields are typed Object, so each listener casts them back; SearchActionListener casts source
     * and secondary to Function1.
     */
    public final Object source;
    /**
     * Each element must be a HeaderItem2 or a SearchState, or binding ends in noWhenBranchMatched.
     * As with any RecyclerView adapter, a new list shows only once the adapter is notified of the
     * change.
     */
    public Object payload;
    public final Object secondary;
    public final Object auxiliary;

    public SearchLibraryAdapter(Function1 interactions, Function1 contactsMapper, Provider2 urlFilter) {
        super();
        this.source = interactions;
        this.secondary = contactsMapper;
        this.auxiliary = urlFilter;
        // An empty list, so getItemCount gives 0 until a payload is set.
        this.payload = KotlinEmptyList.n;
    }

    @Override
    public final int getItemCount() {
        return ((List) this.payload).size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers give 1 here and 0 after the flip. onCreateViewHolder relies on this numbering when it picks the
        // layout.
        int viewType = ((List) this.payload).get(position) instanceof HeaderItem2 ? 1 : 0;
        // search headers are type 0, everything else type 1
        return viewType ^ 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast fails for any element that is not a SearchItem.
        SearchItem targetitem = (SearchItem)((List)this.payload).get(i);
        CharSequence symbolQuery;

        int strid;

        if (targetitem instanceof HeaderItem2) {
            // The cast holds because headers get view type 0, for which onCreateViewHolder builds
            // a MediaViewHolder.
            MediaViewHolder header = (MediaViewHolder) holder;
            HeaderItem2 stra = (HeaderItem2) targetitem;
            View alpha = header.binding.title;
            MaterialButton symbolClear = (MaterialButton) header.binding.button;
            ((TextView) alpha).setText(stra.title);
            // When showClear is false the button is gone rather than disabled, so the header takes
            // only the title's space.
            symbolClear.setVisibility((stra.showClear) ? View.VISIBLE : View.GONE);
            SearchLibraryAdapter innerChangingViewModel = header.viewModel;
            // The listener is set again on every bind, so a recycled header never keeps a listener
            // from an earlier bind.
            symbolClear.setOnClickListener(new SymbolClearClickListener(innerChangingViewModel, (byte)23));

        } else if (targetitem instanceof SearchState) {

            // Non-header rows get view type 1 and so a SearchViewHolder. Its binding holds the
            // views in the order onCreateViewHolder passed them: open area, query text, save
            // button, icon, type text.
            SearchViewHolder contextView = (SearchViewHolder)holder;
            SearchState linktext = (SearchState)targetitem;
            SearchLibraryAdapter presex = contextView.adapter;

            boolean linkitem = linktext.saved;

            LinearLayout linkcomp = (LinearLayout)contextView.binding.root;
            ImageButton dot = (ImageButton)contextView.binding.thirdView;
            ImageView theimage = (ImageView)contextView.binding.fourthView;

            Context context = linkcomp.getContext();

            String query = linktext.entry.query;

            int labelRes;
            // The ordinals follow SearchEntryType's declaration order: STATUS 0, ACCOUNT 1,
            // HASHTAG 2. Reordering that enum would mislabel the rows. For example, an ACCOUNT
            // entry has ordinal 1 and shows title_accounts.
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

            // strtt is the accent for saved rows, used for the icon, its faint circle and the
            // active bookmark. av, the theme's secondary text color, tints unsaved rows.
            int strtt = (context).getColor(R.color.settings_domain_account);
            int av = CompatUtils2.resolveThemeColor(context, android.R.attr.textColorSecondary);

            if (linkitem) {
                float bumpBig = context.getResources().getDimension(R.dimen.settings_card_radius);
                float bumpNot = context.getResources().getDimension(R.dimen.settings_card_inner_radius);
                // outer corners are rounded more for the first and last saved entry
                float bump0 = linktext.first ? bumpBig : bumpNot;
                float bump1 = linktext.last ? bumpBig : bumpNot;

                GradientDrawable gd = new GradientDrawable();
                gd.setColor(CompatUtils2.resolveThemeColor(context, R.attr.colorSurface));
                // GradientDrawable takes radii as x,y pairs clockwise from top-left. The first
                // four values set the top corners from first, and the last four set the bottom
                // corners from last. A single saved search that is both first and last gets the
                // card radius on all four corners.
                gd.setCornerRadii(new float[]{bump0, bump0, bump0, bump0, bump1, bump1, bump1, bump1});
                linkcomp.setBackground(gd);

                theimage.setBackgroundResource(R.drawable.settings_icon_circle);
                // The resource integer is a percentage, scaled to 0–255 in integer math. A value
                // of 40 would give 40*255/100 = 102.
                theimage.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(strtt, (context.getResources().getInteger(R.integer.settings_icon_background_alpha) * 255 / 100))));

                // Same ordinal mapping as the label switch above, listed in a different order: 0
                // statuses, 2 hashtags, 1 accounts.
                switch ((linktext.entry.type).ordinal()) {
                    case 0: {
                        IconicsDrawable iconDrawable = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_chat_bubble_outline);
                        // Invalidation is off while the size and tint are set. The invalidateSelf
                        // after re-enabling it redraws once with both applied.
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
                // Unsaved rows reset the background, the icon circle and the tint that saved rows
                // set, because a recycled holder may last have shown a saved search.
                linkcomp.setBackgroundColor(Color.TRANSPARENT);
                theimage.setBackground((Drawable)null);
                theimage.setImageResource(R.drawable.ic_access_time);
                theimage.setImageTintList(ColorStateList.valueOf(av));
            }

            ((LinearLayout)contextView.binding.firstView).setOnClickListener(new SearchActionListener(presex, linktext, (byte)0));

            // The bookmark's image and tint both follow saved, so the same button reads filled and
            // accented on saved rows and plain on the others.
            dot.setImageResource(linkitem ? R.drawable.ic_bookmark_active_24dp : R.drawable.ic_bookmark_24dp);
            dot.setImageTintList(ColorStateList.valueOf(linkitem ? strtt : av));

            strid = linkitem ? R.string.search_remove_named : R.string.search_save_named;
            // The format gets the query and its type label, so each bookmark's description names
            // its own search and says whether a tap saves or removes it.
            dot.setContentDescription(context.getString(strid, query, symbolQuery));

            // Both listeners capture this row's SearchState, so they must be set again on each
            // bind for the holder's current search.
            dot.setOnClickListener(new SearchActionListener(presex, linktext, (byte)1));

        } else {
            TypeDispatcher.noWhenBranchMatched();
            return;
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View context;
        LayoutInflater searchInflater = LayoutInflater.from(parent.getContext());
        // View type 0 is the header, matching the flip in getItemViewType.
        if (viewType == 0) {
            context = searchInflater.inflate(R.layout.item_search_library_header, parent, false);
            // missingId always names the view about to be looked up, so if a lookup fails, the
            // message reports the first required view that is absent.
            int missingId = R.id.clearSearchHistory;
            MaterialButton rollover = (MaterialButton)DrawerUtils.findChildView(context, R.id.clearSearchHistory);
            if (rollover != null) {
                missingId = R.id.title;
                TextView lists = (TextView)DrawerUtils.findChildView(context, R.id.title);
                if (lists != null) {
                    LinearLayout scroller = (LinearLayout)context;
                    SearchHeaderBinding learn = new SearchHeaderBinding(scroller, rollover, lists);
                    return new MediaViewHolder(this, learn);
                }
            }

            ErrorReporter.fail("Missing required view with ID: ".concat(context.getResources().getResourceName(missingId)));

        } else {
            // The search row layout must contain all five views checked below before a holder is
            // built.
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
                                // The views go in the lookup order, which onBindViewHolder relies
                                // on when it casts firstView through fifthView.
                                LayoutBinding2 lisb = new LayoutBinding2((LinearLayout)context, sliceLeftRight, topSmall, items, sourceTv, tvType, (byte)6);
                                return new SearchViewHolder(this, lisb);
                            }
                        }
                    }
                }
            }

            ErrorReporter.fail("Missing required view with ID: ".concat(context.getResources().getResourceName(missingId)));
        }

        return holder;
    }
}
