/*
 * Serves two different RecyclerView lists, chosen by viewType in the constructor. Mode 0 shows
 * paged ShoutEntry messages: own messages and others use different layouts, text gets web links,
 * and author name and avatar are shown and clickable when the entry asks for them. Mode 1 edits
 * key/value profile fields kept in a FieldState in the base's state field, with text watchers and
 * a delete button on each row, and toFieldList copies them out as ProfileFields. The fields
 * activity, host and enabled mean different things in each mode.
 */
package unnamed;

import android.os.Build;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.util.PatternsCompat;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import social.ree.chudsky.R;

public final class ShoutboxAdapter extends PagingAdapterBase {
    /**
     * 0 for the shoutbox message list, 1 for the profile-field editor; every overridden method
     * branches on it.
     */
    public final byte viewType;

    /**
     * Mode 0 keeps the ShoutboxActivity that account clicks go to; mode 1 never reads it.
     */
    public Object activity;
    /**
     * In mode 0, the AbsoluteTimeFormat handed to each ShoutViewHolder; in mode 1, the
     * RecyclerView while attached, else null.
     */
    public Object host;

    /**
     * Mode 0 passes it as the last argument of AvatarLoader.load; mode 1 uses it to enable or
     * disable each row's views. The mode 1 constructor never sets it, so there it starts false.
     */
    public boolean enabled;

    /**
     * DiffCallbacks' kind 11, written out (no file holds DiffCallbacks; DiffCallback's kind 11 is
     * another list's): entries are the same by their item's key and unchanged when equal.
     */
    public static final AdapterConfig ITEM_CALLBACK = new AdapterConfig() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Casts both items to ShoutEntry, so this callback fits only lists of ShoutEntry.
            return ((ShoutEntry) oldItem).item.key.equals(((ShoutEntry) newItem).item.key);
        }
    };

    /**
     * Mode 0 constructor: installs the key-based ITEM_CALLBACK for the paged shout entries.
     */
    public ShoutboxAdapter(ShoutboxActivity activity, AbsoluteTimeFormat host, boolean enabled) {
        super(ITEM_CALLBACK);

        this.viewType = 0;
        this.activity = activity;
        this.host = host;
        this.enabled = enabled;
    }

    /**
     * Mode 1 constructor: the caller's config goes to the base, but the item count and binding
     * read the field list in state rather than paged items.
     */
    public ShoutboxAdapter(AdapterConfig config) {
        super(config);

        this.viewType = 1;
        // The base keeps its list differ in state; mode 1 edits a field list there instead.
        this.state = new FieldState(new ArrayList());
    }

    /**
     * Copies each EditableField's key and value into a new ProfileField, in list order; later
     * edits to the fields do not reach the returned list.
     */
    public ArrayList toFieldList() {
        Iterable fields = ((FieldState) this.state).fields;
        fields.getClass();
        ArrayList destination = new ArrayList<>(CollectionUtils2.sizeHint(fields, 10));
        for (EditableField field : (Iterable<EditableField>) fields) {
            destination.add(new ProfileField(field.key, field.value));
        }
        return destination;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                // Here viewType is the item type from getItemViewType: 0 (own message) inflates
                // item_our_message, and any other value inflates item_shout.
                View view = ViewHelpers.inflateView(parent, viewType == 0 ? R.layout.item_our_message : R.layout.item_shout, parent, false);
                return new ShoutViewHolder(Objects.requireNonNull(view), (AbsoluteTimeFormat) this.host);
            }

            default: {
                View view = ViewHelpers.inflateView(parent, R.layout.item_edit_field, parent, false);

                int viewId = R.id.accountFieldName;
                // The required children are looked up in turn, and viewId tracks the one being
                // sought, so when a lookup returns null the report below names that missing ID.
                EmojiEditText nameView = (EmojiEditText) DrawerUtils.findChildView(view, R.id.accountFieldName);
                if (nameView != null) {
                    viewId = R.id.accountFieldValue;
                    EmojiEditText valueView = (EmojiEditText) DrawerUtils.findChildView(view, R.id.accountFieldValue);
                    if (valueView != null) {
                        viewId = R.id.deleteField;
                        ImageButton deleteView = (ImageButton) DrawerUtils.findChildView(view, R.id.deleteField);
                        if (deleteView != null) {
                            // Bundles the found views into one holder and wires its delete button
                            // and both text fields to this adapter, with watcher kind 0 on the
                            // first field and 1 on the second.
                            RelayDialogBinding binding = new RelayDialogBinding((CardView) view, nameView, valueView, deleteView, (byte) 5);
                            CardEditorHolder holder = new CardEditorHolder(binding);
                            holder.actionButton.setOnClickListener(new ActionClickListener3(holder, this, (byte) 0));
                            holder.firstField.addTextChangedListener(new EditTextWatcher(this, holder, (byte) 0));
                            holder.secondField.addTextChangedListener(new EditTextWatcher(this, holder, (byte) 1));
                            return holder;
                        }
                    }
                }
                // Reached only when a child view is missing: reports its resource name and returns
                // null instead of a holder.
                String name = view.getResources().getResourceName(viewId);
                ErrorReporter.report("Missing required view with ID: ".concat(name));
                return null;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position) {
        switch (this.viewType) {
            case 0: {
                ShoutViewHolder holderBase0 = (ShoutViewHolder) holderBase;
                // A null item throws NullPointerException here rather than failing later in
                // binding.
                Object entryTmp = getItem(position);
                entryTmp.getClass();
                ShoutEntry entry = (ShoutEntry) entryTmp;
                ShoutboxActivity host = (ShoutboxActivity) this.activity;
                boolean animateEmojis = this.enabled;
                View itemView = holderBase0.itemView;
                host.getClass();
                ShoutItem item = entry.item;
                Account3 author = item.author;
                // A missing author or display name falls back to an empty string, so binding
                // always gets a non-null name.
                String authorDisplayName = author != null ? author.getDisplayName() : null;
                if (authorDisplayName == null) {
                    authorDisplayName = "";
                }
                String text = item.text;
                SpannableString spannable = new SpannableString(text);
                // From API 28, Linkify finds web URLs itself; mask 1 is Linkify.WEB_URLS.
                if (Build.VERSION.SDK_INT >= 28) {
                    Linkify.addLinks(spannable, 1);
                } else {
                    // Older platforms: find web links by pattern, then drop overlapping matches
                    URLSpan[] spans = (URLSpan[])spannable.getSpans(0, spannable.length(), URLSpan.class);
                    // Clears any URL spans already on the text, last to first.
                    for(int a = spans.length - 1; a >= 0; a--) {
                        spannable.removeSpan(spans[a]);
                    }

                    ArrayList links = new ArrayList<>();

                    // Each pattern match must pass Linkify's URL match filter before it is kept.
                    Linkify.MatchFilter matchFilter = Linkify.sUrlMatchFilter;
                    {
                        String[] schemes = new String[]{"http://", "https://", "rtsp://"};
                        Pattern p = PatternsCompat.AUTOLINK_WEB_URL;
                        Matcher m = p.matcher((CharSequence)spannable);

                        while(m.find()) {
                            int start = m.start();
                            int end = m.end();
                            boolean valid = true;
                            String url = m.group(0);
                            if(matchFilter != null) {
                                valid = matchFilter.acceptMatch((CharSequence)spannable, start, end);
                            }

                            if(valid && url != null) {
                                LinkSpec linkSpec = new LinkSpec();

                                boolean hasPrefix = false;

                                for(int i = 0; i < 3; i++) {
                                    String prefix1 = schemes[i];
                                    if(url.regionMatches(true, 0, prefix1, 0, prefix1.length())) {
                                        hasPrefix = true;
                                        if(!url.regionMatches(false, 0, prefix1, 0, prefix1.length())) {
                                            StringBuilder suffix = new StringBuilder();
                                            String rest = url.substring(prefix1.length());
                                            url = suffix.append(prefix1).append(rest).toString();
                                        }
                                        break;
                                    }
                                }

                                if(!hasPrefix) {
                                    StringBuilder prefixed = new StringBuilder();
                                    url = StringUtils.concatTo(prefixed, schemes[0], url);
                                }

                                linkSpec.url = url;
                                linkSpec.start = start;
                                // Start and end are the match's offsets in the shown text, so the
                                // span covers the text as written even when url was rewritten.
                                linkSpec.end = end;
                                links.add(linkSpec);
                            }
                        }

                        // URL spans still on the text join the list as entries that hold their
                        // span and no url.
                        URLSpan[] existingSpans = (URLSpan[]) spannable.getSpans(0, spannable.length(), URLSpan.class);
                        for (URLSpan span : existingSpans) {
                            LinkSpec linkSpec = new LinkSpec();
                            linkSpec.span = span;
                            linkSpec.start = spannable.getSpanStart(span);
                            linkSpec.end = spannable.getSpanEnd(span);
                            links.add(linkSpec);
                        }

                        // After sorting, the pruning loop compares each entry only with the one
                        // after it.
                        Collections.sort(links, AppHelpers.TAG_SET_FOURTEEN);
                        int linksLen = links.size();
                        int i = 0;
                        while (i < linksLen - 1) {
                            LinkSpec linkSpec = (LinkSpec)links.get(i);
                            LinkSpec next = (LinkSpec)links.get(i + 1);
                            int toRemove = -1;
                            // Overlapping neighbours: the next is dropped when it lies inside the
                            // current one or is shorter, and the current is dropped when it is
                            // shorter; equal lengths keep both. E.g. [0,10) and [5,20) overlap
                            // with lengths 10 and 15, so [0,10) goes.
                            if (linkSpec.start <= next.start && linkSpec.end > next.start) {
                                if (next.end <= linkSpec.end) {
                                    toRemove = i + 1;
                                } else if (linkSpec.end - linkSpec.start > next.end - next.start) {
                                    toRemove = i + 1;
                                } else if (linkSpec.end - linkSpec.start < next.end - next.start) {
                                    toRemove = i;
                                }

                                // Only entries that came from existing spans have a span to take
                                // off the text; pattern entries have none yet.
                                if (toRemove != -1) {
                                    URLSpan span = ((LinkSpec) links.get(toRemove)).span;
                                    if (span != null) {
                                        spannable.removeSpan(span);
                                    }

                                    links.remove(toRemove);
                                    linksLen--;
                                    // The index is not advanced, so the entry that now follows is
                                    // compared next.
                                    continue;
                                }
                            }
                            i++;
                        }

                        if (links.size() != 0) {
                            for(Object obj : links) {
                                LinkSpec info = (LinkSpec) obj;
                                // Only pattern-found entries get a new URLSpan; 0x21 is
                                // SPAN_EXCLUSIVE_EXCLUSIVE.
                                if (info.span == null) {
                                    String url = info.url;
                                    int start = info.start;
                                    int end = info.end;
                                    spannable.setSpan(new URLSpan(url), start, end, 0x21);
                                }
                            }
                        }
                    }
                }

                // When present, seenAt is read as epoch milliseconds for the shown date; otherwise
                // the date is null.
                Date sentAt = item.seenAt != null ? new Date(item.seenAt.longValue()) : null;
                holderBase0.bind(spannable, null, sentAt, authorDisplayName, item.own, host);
                // While the shout is still sending, the date text and its content description are
                // replaced by the sending label.
                if (item.sending) {
                    String state = itemView.getContext().getString(R.string.shoutbox_sending);
                    state.getClass();
                    holderBase0.setDateText(state);
                    holderBase0.dateView.setContentDescription(state);
                }

                ImageView avatarView = holderBase0.avatarView;
                // This block runs only for layouts that have both an avatar view and an author
                // view.
                if (avatarView != null) {
                    TextView authorView = holderBase0.authorView;
                    if (authorView != null) {
                        // Shown only with an author and when the entry's showAvatar is set;
                        // otherwise the avatar keeps its space (INVISIBLE), the name takes none
                        // (GONE) and the avatar click is cleared.
                        if (author != null && entry.showAvatar) {
                            avatarView.setVisibility(View.VISIBLE);
                            authorView.setVisibility(View.VISIBLE);
                            // The author's custom emojis are drawn into the name, and the avatar
                            // loads with the avatar_radius_24dp corner size.
                            authorView.setText(EmojiUtils.replaceEmojisInternal(authorDisplayName, author.getEmojis(), authorView, true));
                            AvatarLoader.load(author.getAvatar(), avatarView, itemView.getResources().getDimensionPixelSize(R.dimen.avatar_radius_24dp), animateEmojis);
                            // ClickActionHandler's kind 20, written out (that class waits on its other kinds' classes).
                            View.OnClickListener clickActionHandler = v -> host.onViewAccount(author.getId());
                            // Both views share one listener, so tapping either opens the same
                            // account.
                            avatarView.setOnClickListener(clickActionHandler);
                            authorView.setOnClickListener(clickActionHandler);
                        } else {
                            avatarView.setVisibility(View.INVISIBLE);
                            avatarView.setOnClickListener(null);
                            authorView.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }

            default: {
                CardEditorHolder holderBase1 = (CardEditorHolder) holderBase;
                // Fills both fields from the EditableField at this position, then enables or
                // disables all three views by enabled.
                holderBase1.firstField.setText(((EditableField) ((FieldState) this.state).fields.get(position)).key);
                holderBase1.secondField.setText(((EditableField) ((FieldState) this.state).fields.get(position)).value);
                holderBase1.firstField.setEnabled(this.enabled);
                holderBase1.secondField.setEnabled(this.enabled);
                holderBase1.actionButton.setEnabled(this.enabled);
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0: {
                // Mode 0 counts the paged items through the base; mode 1 counts the field list in
                // state.
                return super.getItemCount();
            }

            default: {
                return ((FieldState) this.state).fields.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 0: {
                // Own messages get type 0 and all others 1, which onCreateViewHolder maps to the
                // two message layouts.
                return ((ShoutEntry)this.getItem(position)).item.own ? 0 : 1;
            }

            default: {
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.viewType) {
            case 1: {
                // Keeps the RecyclerView only while attached; onDetachedFromRecyclerView clears it
                // again.
                this.host = recyclerView;
                return;
            }

            default: {
                return;
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        switch (this.viewType) {
            case 1: {
                this.host = null;
                return;
            }

            default: {
                return;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holderBase) {
        switch (this.viewType) {
            case 1: {
                CardEditorHolder cardHolder = (CardEditorHolder) holderBase;
                // A recycled row's three views are reset to the current enabled flag.
                cardHolder.firstField.setEnabled(this.enabled);
                cardHolder.secondField.setEnabled(this.enabled);
                cardHolder.actionButton.setEnabled(this.enabled);
                return;
            }

            default: {
                return;
            }
        }
    }
}
