package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

import com.google.common.collect.ImmutableList;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

/**
 * Implementations that leave e() as is all return the same empty list.
 */
public interface Media3Extractor {
    default List e() {
        return ImmutableList.of();
    }

    void a();

    int b(ExtractorInput input, TimestampHolder position) throws IOException;

    boolean c(ExtractorInput input) throws EOFException;

    void f(ExtractorOutput output);

    void d(long position, long time);
}
