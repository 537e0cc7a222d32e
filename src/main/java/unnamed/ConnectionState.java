/*
 * Mutable holder for one string key with its value, last-modified time, two ComposeSource objects
 * and listeners kept in insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ConnectionState {
  public long lastModified;
  public final String key;
  public String value;
  public boolean dirty;
  public final ComposeSource pending;
  public final ComposeSource completed;
  public final LinkedHashSet listeners;

  public ConnectionState(String str, String str2) {
    this.key = str;
    this.value = str2;
    // dirty starts true only when an initial value is given.
    this.dirty = str2 != null;
    this.pending = new ComposeSource();
    this.completed = new ComposeSource();
    this.listeners = new LinkedHashSet();
  }
}
