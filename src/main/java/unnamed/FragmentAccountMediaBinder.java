/*
 * Turns the inflated root view of the account media fragment into a FragmentAccountMediaBinding by
 * looking up six required child views by id. It is used as one shared BINDER function object, and
 * invoke takes the root View. Each lookup runs only when the previous one succeeded. The variable
 * i always holds the id being looked up, so a failed lookup reports exactly that id. On success
 * the root is cast to AdaptiveContentLayout and passed with the six children to the binding
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FragmentAccountMediaBinder extends FunctionReferenceImpl implements UnaryFunction {
    /**
     * Arity 1 and the bind signature describe the referenced function to the Kotlin
     * function-reference base class; the object keeps no per-call state, so one shared instance
     * serves every call.
     */
    public static final FragmentAccountMediaBinder BINDER = new FragmentAccountMediaBinder(1, FragmentAccountMediaBinding.class, "bind", "bind(Landroid/view/View;)Lcom/fenbevex/tusky/databinding/FragmentAccountMediaBinding;", 0);

    public FragmentAccountMediaBinder(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // i is set before each lookup so that it still names the failing id once the nested checks
        // fall through.
        int i = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildViewById(view, R.id.progressBar);
        if (progressBar != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) DrawerUtils.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.statusView;
                BackgroundMessageView backgroundMessageView = (BackgroundMessageView) DrawerUtils.findChildViewById(view, R.id.statusView);
                if (backgroundMessageView != null) {
                    i = R.id.storedContentBanner;
                    StoredContentBanner storedContentBanner = (StoredContentBanner) DrawerUtils.findChildViewById(view, R.id.storedContentBanner);
                    if (storedContentBanner != null) {
                        i = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) DrawerUtils.findChildViewById(view, R.id.swipeRefreshLayout);
                        if (swipeRefreshLayout != null) {
                            i = R.id.topProgressBar;
                            ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) DrawerUtils.findChildViewById(view, R.id.topProgressBar);
                            if (contentLoadingProgressBar != null) {
                                // The root view itself must be an AdaptiveContentLayout; any other
                                // root type throws ClassCastException at this cast.
                                return new FragmentAccountMediaBinding((AdaptiveContentLayout) view, progressBar, recyclerView, backgroundMessageView, storedContentBanner, swipeRefreshLayout, contentLoadingProgressBar);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, a missing swipeRefreshLayout leaves
        // i at R.id.swipeRefreshLayout, and the message carries that resource name.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
