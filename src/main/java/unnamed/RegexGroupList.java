/*
 * Read-only List view over one of two sources fixed by the constructor: the groups of a regex
 * match, or another list reached through CollectionUtils.toSourceIndex. Each method switches on
 * kind. Only kind 0 narrows searches to String elements, and only kind 1 supplies its own list
 * iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

// kind 0 exposes the groups of a regex match, kind 1 wraps a plain list
public final class RegexGroupList extends ReadOnlyList {
  public final byte kind;
  public final Object source;

  @Override
  public final int getSize() {
    switch (kind) {
      case 0:
        // groupCount leaves out group 0, the whole match, hence +1; a pattern with two groups
        // gives size 3.
        return ((MatchResultImpl)source).matcher.groupCount() + 1;
      default:
        return ((List)source).size();
    }
  }

  @Override
  public boolean contains(Object element) {
    switch (kind) {
      case 0:
        // Group values are always strings, so a non-String cannot be present and the scan is
        // skipped.
        return !(element instanceof String) ? false : super.contains((String)element);
      default:
        return super.contains(element);
    }
  }

  @Override
  public final Object get(int index) {
    switch (kind) {
      case 0:
        String group = ((MatchResultImpl)source).matcher.group(index);
        // A group that took no part in the match yields null, which becomes an empty string, so
        // this list never returns null.
        if (group == null) {
          group = "";
        }

        return group;
      default:
        // The requested index is passed through toSourceIndex before reaching the wrapped list.
        return ((List)source).get(CollectionUtils.toSourceIndex(index, this));
    }
  }

  @Override
  public int indexOf(Object element) {
    switch (kind) {
      case 0:
        return !(element instanceof String) ? -1 : super.indexOf((String)element);
      default:
        return super.indexOf(element);
    }
  }

  @Override
  public Iterator iterator() {
    switch (kind) {
      // Only kind 1 gets ListIteratorImpl; kind 0 falls through to the base iterator.
      case 1:
        return new ListIteratorImpl(this, 0);
    }
    return super.iterator();
  }

  @Override
  public int lastIndexOf(Object element) {
    switch (kind) {
      case 0:
        return !(element instanceof String) ? -1 : super.lastIndexOf((String)element);
      default:
        return super.lastIndexOf(element);
    }
  }

  @Override
  public ListIterator listIterator() {
    switch (kind) {
      case 1:
        return new ListIteratorImpl(this, 0);
    }
    return super.listIterator();
  }

  @Override
  public ListIterator listIterator(int index) {
    switch (kind) {
      case 1:
        return new ListIteratorImpl(this, index);
    }
    return super.listIterator(index);
  }

  public RegexGroupList(MatchResultImpl match) {
    super(0);
    this.kind = 0;
    this.source = match;
  }

  public RegexGroupList(List list) {
    super(0);
    this.kind = 1;
    // getClass throws NullPointerException on a null list, so a non-null source is guaranteed.
    list.getClass();
    this.source = list;
  }
}
