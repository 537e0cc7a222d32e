package unnamed;

import java.util.List;

public final class ListLiveData extends z88<List<? extends ListEntry>> {
}
