/*
 * Builds a list key that summarises chips: the tag "chips", the string of formatter applied to
 * each item in order, and the string of formatter applied to fallback. For items [a, b] the key is
 * ["chips", [f(a), f(b)], f(fallback)].
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChipsSummaryKey implements KeyedList {
  public final List items;
  public final Object fallback;
  public final Function1 formatter;
  public final Function1 secondaryFormatter;

  public ChipsSummaryKey(Function1 formatter, Function1 secondaryFormatter, Object fallback, List items) {
    // Throws NullPointerException here if items is null, so getKey can iterate without a check.
    items.getClass();
    this.items = items;
    this.fallback = fallback;
    this.formatter = formatter;
    this.secondaryFormatter = secondaryFormatter;
  }

  @Override
  public final List getKey() {
    ArrayList arrayList =
        new ArrayList(CollectionSizes.sizeOrDefault(this.items, 10));
    Iterator it = this.items.iterator();
    while (it.hasNext()) {
      arrayList.add(this.formatter.invoke(it.next()).toString());
    }
    // The fallback goes through formatter as well, so formatter must accept it as input, and
    // toString is called on every result.
    return AppUtils.listOf(
        "chips",
        arrayList,
        this.formatter.invoke(this.fallback).toString());
  }
}
