package unnamed;

import com.fenbevex.tusky.entity.Status;

/** The statuses of a list that a StatusPresenter acts on, by position. */
public interface ThreadStatusSource {
    int statusCount();

    Status getStatus(int position);

    void removeAt(int position);

    StatusViewData getViewData(int position);

    /** Replaces the row's view data and shows the change. */
    void setViewData(int position, StatusViewData viewData);
}
