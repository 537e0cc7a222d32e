package unnamed;

import androidx.media3.common.Metadata;

/** A metadata entry read by the copied extractors: Media3's {@link Metadata.Entry}. */
public interface MetadataEntry extends Metadata.Entry {
}
