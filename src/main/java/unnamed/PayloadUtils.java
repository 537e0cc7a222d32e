package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The change payloads of status rows: "actions" (the counts and the boost, favourite and bookmark
 * states), "reactions" and "created" (the time line), so that a row rebinds only those.
 */
public final class PayloadUtils {
    private PayloadUtils() {
    }

    /**
     * What changed between two versions of a row, when only its counts, action states or reactions
     * did; null when anything else changed too, an edit of the post among them (the row is bound whole).
     */
    public static List diff(DiffItem oldItem, DiffItem newItem) {
        if (!(oldItem instanceof StatusViewData) || !(newItem instanceof StatusViewData)) {
            return null;
        }
        StatusViewData before = (StatusViewData) oldItem;
        StatusViewData after = (StatusViewData) newItem;
        StatusViewDataBuilder rest = new StatusViewDataBuilder(after);
        rest.status = before.status;
        rest.reblogsCount = before.reblogsCount;
        rest.favouritesCount = before.favouritesCount;
        rest.reactions = before.reactions;
        if (!rest.build().equals(before)) {
            return null;
        }
        Status was = before.status.getActionableStatus();
        Status is = after.status.getActionableStatus();
        // An edit (a new edited_at) changes the post itself: the row is bound whole.
        if (!Objects.equals(was.getEditedAt(), is.getEditedAt())) {
            return null;
        }
        ArrayList changes = new ArrayList();
        if (before.reblogsCount != after.reblogsCount || before.favouritesCount != after.favouritesCount
                || was.getReblogged() != is.getReblogged() || was.getFavourited() != is.getFavourited()
                || was.getBookmarked() != is.getBookmarked()) {
            changes.add("actions");
        }
        if (!Objects.equals(before.reactions, after.reactions)) {
            changes.add("reactions");
        }
        return changes.isEmpty() ? null : changes;
    }

    /** CommonUtils3.collectChangeTypes, under the name StatusAdapter calls it by. */
    public static ArrayList collectChangeTypes(List<?> payloads) {
        return CommonUtils3.collectChangeTypes(payloads);
    }
}
