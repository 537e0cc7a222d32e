/*
 * Reuses its two fields for unrelated roles, depending on how it is built. With a CharSequence or
 * a string resource id, resolveText returns display text. With a TaskQueue array in text and
 * stringResId as the last used index, siftUp and removeNode keep a min-heap on deadline rooted at
 * index 1, with each node's slot recorded in heapIndex. With a cw1, dispatchRequest forwards to
 * it; with an ArraySet, matches consults it. deleteDatabaseFile is a static helper that uses
 * neither field.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.collection.ArraySet;
import androidx.sqlite.driver.SupportSQLiteConnection;

import java.io.File;

public final class TextOrHeapQueue implements FilterPredicate {
    public int stringResId;
    public Object text;

    public TextOrHeapQueue(CharSequence text) {
        this.stringResId = -1;
        this.text = text;
    }

    public static void deleteDatabaseFile(String path) {
        // In-memory databases, ":memory:" in any case, have no file and are skipped.
        if (path.equalsIgnoreCase(":memory:")) {
            return;
        }
        int start = 0;
        int end = path.length() - 1;
        boolean startFound = false;
        // trim whitespace from both ends to skip blank paths
        while (start <= end) {
            char charAt = path.charAt(!startFound ? start : end);
            boolean whitespace = jl3.e(charAt, 32) <= 0;
            if (!startFound) {
                if (!whitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!whitespace) {
                break;
            } else {
                end--;
            }
        }
        // A path that is empty after trimming is ignored; otherwise the untrimmed path is passed
        // on, and any exception while deleting is swallowed.
        if (path.subSequence(start, end + 1).toString().length() == 0) {
            return;
        }
        try {
            SQLiteDatabase.deleteDatabase(new File(path));
        } catch (Exception unused) {
        }
    }

    public String resolveText(Context context) {
        CharSequence value = (CharSequence) this.text;
        // Text wins over the resource id; -1 marks no id, giving null when neither is set.
        if (value != null) {
            return String.valueOf(value);
        }
        int i = this.stringResId;
        if (i != -1) {
            return context.getString(i);
        }
        return null;
    }

    public void siftUp(int i, TaskQueue queue) {
        while (true) {
            // The parent of i is i / 2 and index 0 is unused, so the walk stops once it reaches
            // the root at index 1.
            int i2 = i >> 1;
            if (i2 == 0) {
                break;
            }
            TaskQueue queue2 = ((TaskQueue[]) this.text)[i2];
            queue2.getClass();
            long diff = queue.deadline - queue2.deadline;
            // Stops unless the node's deadline is strictly earlier than the parent's, so equal
            // deadlines keep their order. Example: placing deadline 10 at index 6, with parent 3
            // at 20 and root 1 at 5, moves the parent down to 6 and leaves the node at 3.
            if ((diff > 0) || diff == 0) {
                break;
            }
            queue2.heapIndex = i;
            ((TaskQueue[]) this.text)[i] = queue2;
            i = i2;
        }
        ((TaskQueue[]) this.text)[i] = queue;
        queue.heapIndex = i;
    }

    public void dispatchRequest(SqliteDatabase2 db, int priority, int userId) {
        ((cw1) this.text).m(new SupportSQLiteConnection(db), priority, userId);
    }

    public void removeNode(TaskQueue node) {
        // heapIndex -1 means the node is not in the heap, which falls through to the
        // failed-requirement error.
        int index = node.heapIndex;
        int compare = -1;
        if (index != -1) {
            int last = this.stringResId;
            TaskQueue lastNode = ((TaskQueue[]) this.text)[last];
            lastNode.getClass();
            node.heapIndex = -1;
            TaskQueue[] queueArr = (TaskQueue[]) this.text;
            queueArr[last] = null;
            // The last node is taken out and the size shrinks by one before that node refills the
            // removed slot.
            this.stringResId = last - 1;
            if (node == lastNode) {
                return;
            }
            // compare is -1 when the moved node is later than the removed one, 0 when equal, and 1
            // when earlier, which sends it up through siftUp.
            long diff = lastNode.deadline - node.deadline;
            if (0L >= diff) {
                if (0L == diff) {
                    compare = 0;
                } else {
                    compare = 1;
                }
            }
            if (compare == 0) {
                queueArr[index] = lastNode;
                lastNode.heapIndex = index;
                return;
            }
            if (compare < 0) {
                // the moved node is later than the removed one: sift it down
                while (true) {
                    int left = index << 1;
                    int right = left + 1;
                    int size = this.stringResId;
                    TaskQueue child;
                    if (right <= size) {
                        child = ((TaskQueue[]) this.text)[left];
                        child.getClass();
                        TaskQueue rightChild = ((TaskQueue[]) this.text)[right];
                        rightChild.getClass();
                        // Chooses the child with the earlier deadline; on a tie the right child is
                        // chosen.
                        if (0L >= rightChild.deadline - child.deadline) {
                            child = rightChild;
                        }
                    } else {
                        if (left > size) {
                            break;
                        }
                        child = ((TaskQueue[]) this.text)[left];
                        child.getClass();
                    }
                    long childDiff = child.deadline - lastNode.deadline;
                    // Stops once the chosen child is not earlier than the moved node.
                    if (0L < childDiff || 0L == childDiff) {
                        break;
                    }
                    int childIndex = child.heapIndex;
                    child.heapIndex = index;
                    ((TaskQueue[]) this.text)[index] = child;
                    index = childIndex;
                }
                ((TaskQueue[]) this.text)[index] = lastNode;
                lastNode.heapIndex = index;
                return;
            }
            siftUp(index, lastNode);
            return;
        }
        CollectionFactory.throwIllegalArgumentMessage("Failed requirement.");
    }

    @Override
    public boolean matches(ua5 buffer, j0 item, int i) {
        item.getClass();
        // Returns false for index -1 and true whenever the ArraySet in text is non-empty;
        // otherwise it runs ItemCallback on item and returns false.
        if (i == -1) {
            return false;
        }
        if (!((ArraySet) this.text).isEmpty()) {
            return true;
        }
        ItemCallback itemCallback = new ItemCallback(this, item);
        // item is already known non-null from the getClass call above, so target is item.
        j0 target = item instanceof j0 ? item : null;
        if (target == null) {
            return false;
        }
        itemCallback.accept(target);
        return false;
    }

    public TextOrHeapQueue(int i) {
        // text stays null, so resolveText falls back to this id.
        this.stringResId = i;
    }

    public TextOrHeapQueue(cw1 requestQueue, int i) {
        this(i);
        this.text = requestQueue;
    }

    /**
     * Fields keep their defaults: stringResId 0, which as a heap's last index means empty, and
     * text null.
     */
    public TextOrHeapQueue() {
    }
}
