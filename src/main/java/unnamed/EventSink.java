package unnamed;

import java.util.ArrayList;

/**
 * Takes events by their number (a sink that wants them overrides onEvent); dispatch hands one to
 * every sink of a list (RunnableTask kind 22 posts event 4).
 */
public interface EventSink {
    default void onEvent(int event) {
    }

    static void dispatch(int event, ArrayList sinks) {
        for (Object sink : sinks) {
            ((EventSink) sink).onEvent(event);
        }
    }
}
