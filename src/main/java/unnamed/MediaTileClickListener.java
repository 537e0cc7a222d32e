/*
 * Handles a tap on one tile of a media grid by reading the holder's position and finding the tile
 * in the fragment adapter's list. A hidden tile changes the view model's selectedState set with a
 * compare-and-set loop. A shown tile is counted among the shown tiles before it, and that count
 * picks its draft from the shown drafts. A window of up to 41 shown drafts around the tapped one
 * then goes to ViewMediaActivity, with a shared-element transition when the fragment has an
 * activity. onClick never reads the kind byte that the constructor stores.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * ActionClickListener3's kind 1, moved out: a click on a tile of the account media grid
 * (RoleViewHolder). A hidden tile's status is revealed or hidden again; a shown one opens the media
 * viewer on the shown tiles around it, or, for an attachment of unknown type, its link.
 */
public final class MediaTileClickListener implements View.OnClickListener {
    public final byte kind;
    /**
     * onClick casts this to RoleViewHolder and second to MediaFragment, so any other objects throw
     * ClassCastException on the first click.
     */
    public final Object first;
    public final Object second;

    public MediaTileClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
                RoleViewHolder roleHolder = (RoleViewHolder) this.first;
                MediaFragment fragment = (MediaFragment) this.second;
                int position = roleHolder.getPosition();
                // A position of -1 means the holder has no position, and the click then does
                // nothing.
                if (position != -1) {
                    View image = (SquareImageView) roleHolder.holder.image;
                    MediaAdapter adapter = fragment.adapter;
                    MediaTile item = adapter.getTiles().get(position);
                    if (item.hidden) {
                        String id = item.draft.statusId;
                        // A hidden tile whose draft has no status id is ignored.
                        if (id != null) {
                            MediaViewModel viewModel = fragment.getViewModel();
                            // getClass() throws NullPointerException here if the view model is
                            // null, before its flow is touched.
                            viewModel.getClass();
                            MutableStateFlow selectedState = viewModel.selectedState;
                            Object value;
                            // The loop retries until no other writer changed the set between the
                            // read and the compare-and-set, so concurrent toggles are not lost.
                            while (!selectedState.compareAndSet(value = selectedState.getValue(), SetUtils.toggled((Set) value, id))) {
                            }
                        }
                    } else {
                        List items = adapter.getTiles();
                        items.getClass();
                        ArrayList visible = new ArrayList<>();
                        for (Object entry : items) {
                            if (!((MediaTile) entry).hidden) {
                                visible.add(entry);
                            }
                        }
                        int capacity = CollectionUtils2.collectionSizeOrDefault(visible, 10);
                        ArrayList drafts = new ArrayList<>(capacity);
                        int size = visible.size();
                        for (int index = 0; index < size; index++) {
                            Object entry = visible.get(index);
                            drafts.add(((MediaTile) entry).draft);
                        }
                        // The hidden flags of the tiles before the tapped one decide its index in
                        // drafts. The tapped tile is itself shown, so for tiles [shown, hidden,
                        // tapped] the count is 1 and drafts[1] is the tapped tile's draft.
                        List before = items.subList(0, position);
                        int visibleIndex;
                        if (before != null && before.isEmpty()) {
                            visibleIndex = 0;
                        } else {
                            visibleIndex = 0;
                            for (Object previous : before) {
                                // This only throws if the count wraps past Integer.MAX_VALUE.
                                if (!((MediaTile) previous).hidden && ++visibleIndex < 0) {
                                    AppUtils.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        Attachment.Type type = ((Draft) drafts.get(visibleIndex)).attachment.getType();
                        switch (type) {
                            case IMAGE:
                            case GIFV:
                            case VIDEO:
                            case AUDIO:
                                // The window is clamped to [0, size). At index 50 of 100 drafts it
                                // covers 30..70 and the viewer opens at 20. At index 5 it covers
                                // 0..25 and opens at 5.
                                int from = visibleIndex - 20;
                                if (from < 0) {
                                    from = 0;
                                }
                                int to = visibleIndex + 21;
                                int draftCount = drafts.size();
                                List pageDrafts = drafts.subList(from, to > draftCount ? draftCount : to);
                                Intent intent = ViewMediaActivity.newIntent(fragment.getContext(), pageDrafts, visibleIndex - from);
                                if (fragment.getActivity() != null) {
                                    String transitionName = ((Draft) drafts.get(visibleIndex)).attachment.getTransitionName();
                                    // The tile's image takes the attachment's transition name so
                                    // that the scene animation links it to the viewer.
                                    image.setTransitionName(transitionName);
                                    FragmentActivity host = fragment.getActivity();
                                    host.getClass();
                                    fragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(host, image, transitionName).toBundle());
                                    break;
                                } else {
                                    fragment.startActivity(intent, null);
                                    break;
                                }
                            case UNKNOWN:
                                String transitionName = ((Draft) drafts.get(visibleIndex)).attachment.getTransitionName();
                                // The attachment's transition name string is what is passed as the
                                // link.
                                LinkHelper.openLink(fragment.getContext(), transitionName);
                                break;
                            default:
                                // Any type not listed above throws through
                                // Assertions.throwUnsupported.
                                Assertions.throwUnsupported();
                                break;
                        }
                    }
                }
    }
}
