/*
 * Holds the suspended state of TimelineViewModel.findMaxId: a saved string, a list and an int,
 * plus result for the resumed value and label for the resume point.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class ResolveContinuation3
extends ContinuationImpl {
    public String L$0;
    public List L$1;
    public int I$0;
    public Object result;
    public int label;
    public final TimelineViewModel this$0;

    public ResolveContinuation3(TimelineViewModel aTimelineViewModel, Continuation aFrame) {
        super(aFrame);
        this$0 = aTimelineViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // The sign bit marks a resumption, so findMaxId continues with this frame and its saved
        // locals.
        label |= 0x80000000;
        return this$0.findMaxId(null, this);
    }
}
