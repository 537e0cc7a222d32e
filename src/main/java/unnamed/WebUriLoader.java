/*
 * Lets an image loader accept http and https Uri models by converting them to GlideUrl and
 * delegating to the wrapped loader.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class WebUriLoader implements ModelLoader {

    public static final Set<String> SUPPORTED_SCHEMES;

    public final ModelLoader loader;

    public WebUriLoader(ModelLoader concreteLoader) {
        loader = concreteLoader;
    }

    @Override
    public boolean handles(Object o) {
        Uri uri = (Uri) o;
        // Scheme matching is exact and case-sensitive, so "HTTP" is not accepted, and a Uri
        // without a scheme is rejected.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options) {
        Uri uri = (Uri) o;
        // The whole Uri string, including its query and fragment, becomes the URL passed on, and
        // size and options go to the wrapped loader unchanged.
        GlideUrl url = new GlideUrl(uri.toString());
        return loader.buildLoadData(url, width, height, options);
    }

    static {
        String[] schemes = new String[]{"http", "https"};
        // The set is unmodifiable, so the accepted schemes stay fixed after class loading.
        SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(schemes)));
    }
}
