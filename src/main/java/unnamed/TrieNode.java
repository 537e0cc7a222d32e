/*
 * Trie node: an inner node holds 256 child slots, and a leaf holds a value and a stride.
 */
package unnamed;

public final class TrieNode {
    public final TrieNode[] children;

    public final int value;

    public final int stride;

    public TrieNode(final int value, final int aStride) {
        this.children = null;
        this.value = value;
        // The stride keeps only the three low bits, with 0 becoming 8; for example, 13 gives 5.
        this.stride = (aStride & 7) == 0 ? 8 : aStride & 7;
    }

    public TrieNode() {
        this.children = new TrieNode[256];
        this.value = 0;
        this.stride = 0;
    }
}
