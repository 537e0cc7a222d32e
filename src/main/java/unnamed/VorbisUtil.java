/*
 * Converts Vorbis comment strings into a Metadata object and holds fixed channel order tables.
 * Each KEY=value entry becomes a VorbisComment. The exception is METADATA_BLOCK_PICTURE, whose
 * value is decoded from base64 into a PictureFrame.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;
import androidx.media3.common.util.ParsableByteArray;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public abstract class VorbisUtil {
    public static final ChannelOrder channelOrder3 = new ChannelOrder(new int[]{0, 2, 1}, 3);
    public static final ChannelOrder channelOrder5 = new ChannelOrder(new int[]{0, 2, 1, 3, 4}, 5);
    public static final ChannelOrder channelOrder6 = new ChannelOrder(new int[]{0, 2, 1, 5, 3, 4}, 6);
    public static final ChannelOrder channelOrder6Alt = ChannelOrder.of(2, 1, 6, 5, 3, 4);
    public static final ChannelOrder channelOrder7 = ChannelOrder.of(2, 1, 7, 5, 6, 3, 4);

    public static Metadata parseComments(List list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String comment = (String) list.get(i);
            String tag = CacheUtil.TAG;
            // Splitting at most once keeps any further = in the value; for example, TITLE=a=b
            // gives key TITLE and value a=b.
            String[] keyAndValue = comment.split("=", 2);
            // An entry without = is logged and dropped, not treated as an error.
            if (keyAndValue.length != 2) {
                Logger2.warn("Failed to parse Vorbis comment: ".concat(comment));
            } else if (keyAndValue[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    byte[] decoded = Base64.decode(keyAndValue[1], 0);
                    arrayList.add(PictureFrame.fromPictureBlock(new ParsableByteArray(decoded)));
                } catch (RuntimeException e) {
                    Logger2.warn("Failed to parse vorbis picture", e);
                }
            } else {
                arrayList.add(new VorbisComment(keyAndValue[0], keyAndValue[1]));
            }
        }
        // Returns null, not an empty Metadata, when the input list is empty or every entry failed.
        if (arrayList.isEmpty()) {
            return null;
        }
        return new Metadata(arrayList);
    }
}
