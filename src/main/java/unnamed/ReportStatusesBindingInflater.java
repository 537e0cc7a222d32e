/*
 * Wraps FragmentReportStatusesBinding.bind as a one-argument function object, so a binding
 * delegate can turn a root view into its binding.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** FragmentReportStatusesBinding::bind as a function, for ReportStatusesFragment's binding delegate. */
public final class ReportStatusesBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * This is the single shared instance.
     */
    public static final ReportStatusesBindingInflater INSTANCE = new ReportStatusesBindingInflater();

    private ReportStatusesBindingInflater() {
        super(1, FragmentReportStatusesBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/fenbevex/tusky/databinding/FragmentReportStatusesBinding;", 0);
    }

    @Override
    public Object invoke(Object view) {
        // Casting to View throws ClassCastException for any other argument.
        return FragmentReportStatusesBinding.bind((View) view);
    }
}
