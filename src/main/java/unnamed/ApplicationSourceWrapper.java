package unnamed;

import com.fenbevex.tusky.ChudskyApplication;

/**
 * One constructor wraps CacheFiles built from the application and options; the other takes a ready
 * loader.
 */
public final class ApplicationSourceWrapper extends ib2 {

    public ApplicationSourceWrapper(ChudskyApplication chudskyApplication, LoaderOptions options) {
        super(new CacheFiles(chudskyApplication, options));
    }

    public ApplicationSourceWrapper(mb2 loader) {
        super(loader);
    }
}
