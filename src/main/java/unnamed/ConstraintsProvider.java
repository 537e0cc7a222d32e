package unnamed;

import com.mikepenz.materialdrawer.holder.StringHolder;

/**
 * Source of constraints; implementers return them from getConstraints (a drawer item's description,
 * the drawer library's StringHolder: TextOrHeapQueue's text-or-resource shape).
 */
public interface ConstraintsProvider {

    StringHolder getConstraints();
}
