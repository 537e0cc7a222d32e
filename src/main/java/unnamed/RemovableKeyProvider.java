/*
 * Keyed entry whose key is a two-element list, the literal "removable" followed by the stored
 * name, held together with a Provider2 source.
 */
package unnamed;

import java.util.List;

public final class RemovableKeyProvider implements KeyedList {
  public final String name;
  public final Provider2 source;

  public RemovableKeyProvider(Provider2 provider2, String str) {
    this.name = str;
    this.source = provider2;
  }

  @Override
  public final List getKey() {
    return AppUtils.listOf(new String[]{"removable", this.name.toString()});
  }
}
