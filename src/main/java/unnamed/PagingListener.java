package unnamed;

import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.List;

/**
 * The list listener a list adapter registers with its differ; the adapters of this app do not
 * follow list changes through it, so it does nothing.
 */
public final class PagingListener implements AsyncListDiffer.ListListener<Object> {
    @Override
    public void onCurrentListChanged(List<Object> previousList, List<Object> currentList) {
    }
}
