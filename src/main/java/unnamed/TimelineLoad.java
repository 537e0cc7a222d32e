package unnamed;

/**
 * A timeline's load as AccountTimelineFunction combines it: the window's rows, the loading state, the list failure
 * still shown, the load to run again (when a failure remains), the timeline's context and where the window starts.
 */
public final class TimelineLoad {
    public final FilterState filter;
    public final LoadingState state;
    public final ListFailure listFailure;
    public final FetchTarget retryTarget;
    public final TimelineContext context;
    public final String from;

    public TimelineLoad(FilterState filter, LoadingState state, ListFailure listFailure, FetchTarget retryTarget, TimelineContext context, String from) {
        this.filter = filter;
        this.state = state;
        this.listFailure = listFailure;
        this.retryTarget = retryTarget;
        this.context = context;
        this.from = from;
    }
}
