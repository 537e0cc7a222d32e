/*
 * Holds three strings in a BlockNode; the constructor throws NullPointerException if any of them
 * is null.
 */
package unnamed;

public final class StringTriple extends BlockNode {
    public final String first;
    public final String second;
    public final String third;

    public StringTriple(String str, String str2, String str3) {
      str.getClass();
      str2.getClass();
      str3.getClass();
      this.first = str;
      this.second = str2;
      this.third = str3;
    }
}
