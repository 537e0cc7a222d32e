/*
 * Immutable row value pairing a review link with a busy flag, compared and hashed by both fields.
 */
package unnamed;

public final class LinkState implements TrendRow {
    public final boolean busy;
    public final ReviewLinkData link;

    public LinkState(ReviewLinkData reviewLinkData, boolean z) {
        this.link = reviewLinkData;
        this.busy = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LinkState) {
                LinkState linkState = (LinkState) obj;
                // link must be non-null, since equals and hashCode call its methods directly.
                if (this.link.equals(linkState.link) && this.busy == linkState.busy) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the link hash times 31 with the flag's hash, which is 1231 for true and 1237
        // for false.
        return Boolean.hashCode(this.busy) + (this.link.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Link(link=" + this.link + ", busy=" + this.busy + ')';
    }
}
