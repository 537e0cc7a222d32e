package unnamed;

/**
 * RunnableTask's kind 12, moved out of that merged callback: after a chat's rows were handed to its
 * list, the timeline's scroll listener takes the list.
 */
public final class ScrollListenerAttach implements Runnable {
    public final ChatTimeline timeline;

    public ScrollListenerAttach(ChatTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public void run() {
        timeline.scrollListener.setRecyclerView(timeline.binding.recyclerView);
    }
}
