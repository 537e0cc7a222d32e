/*
 * Row in a trends list for one publisher, paired with a busy flag; equality and hashing use both.
 */
package unnamed;

public final class Publisher implements TrendRow {
    public final boolean busy;
    public final TrendPublisher publisher;

    public Publisher(TrendPublisher trendPublisher, boolean z) {
        this.publisher = trendPublisher;
        this.busy = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Publisher) {
                Publisher publisher2 = (Publisher) obj;
                // publisher must be non-null, because equals and hashCode call it directly.
                if (this.publisher.equals(publisher2.publisher) && this.busy == publisher2.busy) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is publisher*31 plus the Boolean hash: busy true adds 1231, and false adds 1237.
        return Boolean.hashCode(this.busy) + (this.publisher.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Publisher(publisher=" + this.publisher + ", busy=" + this.busy + ")";
    }
}
