package unnamed;

import com.github.penfeizhou.animation.io.Reader;

public final class PagingReader extends ReaderWrapper {
    /**
     * Starts at zero, and nothing in this class changes it.
     */
    public int position;

    public PagingReader(Reader reader) {
        super(reader);
    }
}
