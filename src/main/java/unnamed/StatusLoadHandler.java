/*
 * Flow collector for a media fragment; the mode byte chooses which emission it handles. Mode 0
 * turns a page of timeline entries plus a set of revealed status ids into media tiles and submits
 * them to the adapter. Mode 1 refreshes the view state and the scroll listener, and mode 2 shows a
 * generic error snackbar. Any other mode takes a Boolean and refreshes the view state. Every
 * branch returns the shared unit object.
 */
package unnamed;

import kotlin.Pair;
import android.view.View;

import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import com.google.android.material.snackbar.Snackbar;
import kotlin.coroutines.Continuation;

public final class StatusLoadHandler implements EmitCollector {
    public final byte mode;
    public final MediaFragment fragment;

    public StatusLoadHandler(MediaFragment mediaFragment, byte b) {
        this.mode = b;
        this.fragment = mediaFragment;
    }

    @Override
    public final Object i(Object value, Continuation continuation) {
        UnitObject unit = UnitObject.instance;
        MediaFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                Pair pair = (Pair) value;
                FilterState page = (FilterState) pair.getFirst();
                Set revealed = (Set) pair.getSecond();
                MediaFragmentCompanion companion = MediaFragment.Companion;
                // The page is stored on the fragment before the tiles are built from it.
                fragment.cachedStatus = page;
                page.getClass();
                ArrayList entries;
                ArrayList statuses = new ArrayList<>((entries = page.items).size());
                int size = entries.size();
                int i = 0;
                while (i < size) {
                    Object entry = entries.get(i);
                    i++;
                    ByteSourceReader listEntry = (ByteSourceReader) entry;
                    // Collection stops at the first entry that is not a KeywordFilter, so only the
                    // leading run of status entries becomes media. For example, entries [status,
                    // status, other, status] yield two statuses.
                    if (!(listEntry instanceof KeywordFilter)) {
                        break;
                    }
                    statuses.add(((KeywordFilter) listEntry).status);
                }
                ArrayList visible = new ArrayList<>();
                int size1 = statuses.size();
                int i1 = 0;
                while (i1 < size1) {
                    Object item = statuses.get(i1);
                    i1++;
                    Status status = (Status) item;
                    // Muted statuses are dropped only when the fragment is set to hide muted
                    // users.
                    if (fragment.hideMutedUsers && status.isMuted()) {
                        continue;
                    }
                    visible.add(item);
                }
                // One tile per attachment of every remaining status
                ArrayList tiles = new ArrayList<>();
                int size2 = visible.size();
                int i2 = 0;
                while (i2 < size2) {
                    Object item = visible.get(i2);
                    i2++;
                    Status status = (Status) item;
                    boolean revealAll = fragment.accountFlag;
                    status.getClass();
                    revealed.getClass();
                    // Both the sensitivity check and the attachments use getActionableStatus, so
                    // the id, url and media come from that status, not from the outer one.
                    Status shown = status.getActionableStatus();
                    // Tiles are hidden when the status is sensitive, unless the account flag
                    // reveals everything or the status id is in the revealed set. For example, a
                    // sensitive status whose id is in revealed shows uncovered.
                    boolean hidden = shown.isSensitive() && !revealAll && !revealed.contains(shown.getId());
                    Status source = status.getActionableStatus();
                    List attachments = source.getAttachments();
                    ArrayList attachmentItems = new ArrayList<>(IterableHelpers.H(attachments, 10));
                    int size3 = attachments.size();
                    int i3 = 0;
                    while (i3 < size3) {
                        Object element = attachments.get(i3);
                        i3++;
                        Attachment attachment = (Attachment) element;
                        attachmentItems.add(new Draft(attachment, source.getId(), source.getUrl()));
                    }
                    ArrayList statusTiles = new ArrayList<>(IterableHelpers.H(attachmentItems, 10));
                    int size4 = attachmentItems.size();
                    int i4 = 0;
                    while (i4 < size4) {
                        Object element = attachmentItems.get(i4);
                        i4++;
                        Draft attachmentItem = (Draft) element;
                        // Every tile of one status shares the same hidden flag.
                        statusTiles.add(new MediaTile(attachmentItem, hidden));
                    }
                    // Tiles are appended status by status, which keeps timeline order, and each
                    // status's attachments keep their own order.
                    MutableCollectionHelpers.K(tiles, statusTiles);
                }
                // PageCommitCallback runs once the adapter has committed this list, and it
                // receives the page the list was built from.
                fragment.adapter.submitList(tiles, new PageCommitCallback(fragment, page, (byte) 0));
                return unit;
            }
            case 1: {
                UnitObject event = (UnitObject) value;
                MediaFragmentCompanion companion = MediaFragment.Companion;
                fragment.updateViewState();
                fragment.updateScrollListener();
                return unit;
            }
            case 2: {
                UnitObject event = (UnitObject) value;
                MediaFragmentCompanion companion = MediaFragment.Companion;
                View root = fragment.getBinding().getRoot();
                // Duration 0 is Snackbar.LENGTH_LONG.
                Snackbar.make(root, root.getResources().getText(R.string.error_generic), 0).show();
                return unit;
            }
            default: {
                ((Boolean) value).getClass();
                MediaFragmentCompanion companion = MediaFragment.Companion;
                fragment.updateViewState();
                return unit;
            }
        }
    }
}
