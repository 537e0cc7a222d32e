package unnamed;

import com.google.common.base.Splitter;

import java.util.Iterator;

/**
 * Guava's splitter strategy (private in Guava, so not joined): the pieces the splitter cuts a
 * sequence into.
 */
public interface SplitStrategy {
    Iterator iterator(Splitter splitter, CharSequence charSequence);
}
