/*
 * Handles two kinds of results for a MediaSection, chosen by type. Type 0 takes an ActivityResult
 * and, when it is OK and has data, gives owner.setUris every non-null Uri from its ClipData, or
 * else the single data Uri. Any other type takes a Boolean and either persists or discards the
 * owner's pendingUri.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.Iterator;

public final class PickResultCallback implements Channels {
    public final byte type;
    public final MediaSection owner;

    public PickResultCallback(MediaSection owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        MediaSection owner = this.owner;
        switch (type) {
            case 0: {
                ActivityResult result = (ActivityResult) value;
                Intent data = result.getData();
                // -1 is Activity.RESULT_OK; a cancelled result, or one without data, changes
                // nothing.
                if (result.getResultCode() == -1 && data != null) {
                    ClipData clipData = data.getClipData();
                    // Multiple picks come as ClipData. Items without a Uri are dropped, so the
                    // list can be shorter than getItemCount, or even empty.
                    if (clipData != null && clipData.getItemCount() > 0) {
                        // Walks the indices from AvatarLoader.rangeOf(0, itemCount) until the
                        // iterator's hasNextValue flag turns false.
                        IntRange range = AvatarLoader.rangeOf(0, clipData.getItemCount());
                        ArrayList list = new ArrayList<>();
                        Iterator iterator = range.iterator();
                        while (true) {
                            IntRangeIterator rangeIterator = (IntRangeIterator) iterator;
                            if (!rangeIterator.hasNextValue) {
                                break;
                            }
                            Uri uri = clipData.getItemAt(rangeIterator.nextInt()).getUri();
                            if (uri != null) {
                                list.add(uri);
                            }
                        }
                        owner.setUris(list);
                        return;
                    }
                    // A single pick uses the Intent's data Uri, wrapped in a one-element list.
                    Uri uri = data.getData();
                    if (uri != null) {
                        owner.setUris(ListHelpers.listOf(uri));
                    }
                }
                return;
            }
            default: {
                boolean result = (Boolean) value;
                Uri uri = owner.pendingUri;
                // true persists pendingUri through persistUri with 6 as the last argument, and
                // false discards it with the owner's context; nothing happens when pendingUri is
                // null.
                if (result) {
                    if (uri != null) MediaSection.persistUri(owner, uri, null, null, 6);
                } else {
                    if (uri != null) LazyFactory.discardUri(owner.context, uri);
                }
                return;
            }
        }
    }
}
