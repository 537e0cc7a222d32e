/*
 * One class with two uses, chosen by the constructor. Built with a PlaybackPositionPair, accept3
 * adds amount and flags to per-key running totals in two maps of the listener it receives. Built
 * with an ou7, accept converts a CuesWithTiming into a Bundle of cues plus duration and marshals
 * it through a Parcel. It then passes the bytes to owner.a.e and a computed time to owner.a.a.
 * Calling the method that does not match the constructor fails on the target cast.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;

public final class ParcelBundleWriter implements Accepter, Parcelable2 {
    public final Object target;
    public final long amount;
    public final int flags;

    public ParcelBundleWriter(PlaybackPositionPair target, int flags, long amount, long positionUs) {
        this.target = target;
        this.flags = flags;
        this.amount = amount;
    }

    @Override
    public void accept3(Object value) {
        PlaybackPositionPair pair = (PlaybackPositionPair) this.target;
        bd4 bd = (bd4) (AnalyticsListener) value;
        HashMap counts = bd.h;
        HashMap amounts = bd.i;
        MediaSource.MediaPeriodId endpoint = pair.oldWindow;
        // Nothing is recorded when the pair has no old window.
        if (endpoint != null) {
            String key = bd.c.c(pair.oldPeriod, endpoint);
            Long amountValue = (Long) amounts.get(key);
            Long flagCount = (Long) counts.get(key);
            // A missing key counts as 0, so the first report for a key stores amount itself. A
            // stored 300 plus an amount of 200 gives 500.
            amounts.put(key, (amountValue == null ? 0L : amountValue.longValue()) + this.amount);
            counts.put(key, (flagCount != null ? flagCount.longValue() : 0L) + this.flags);
        }
    }

    @Override
    public void accept(Object value) {
        ou7 owner = (ou7) this.target;
        CuesWithTiming result = (CuesWithTiming) value;
        owner.h.getClass();
        ImmutableList items = result.cues;
        long timeUs = result.durationUs;
        mv0 converter = new mv0((byte) 19);
        ArrayList list = new ArrayList<>(items.size());
        int size = items.size();
        for (int index = 0; index < size; index += 1) {
            Object item = items.get(index);
            list.add((Bundle) converter.apply(item));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", list);
        bundle.putLong("d", timeUs);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        // marshall has already returned the bytes as an array, so the parcel can be recycled at
        // once and only the array is used afterwards.
        parcel.recycle();
        ParsableByteArray buffer = owner.c_2;
        // The owner's reusable buffer is reset to wrap the new bytes before it is handed on with
        // their length.
        buffer.reset(bytes, bytes.length);
        owner.a.e(bytes.length, buffer);
        long startUs = result.startTimeUs;
        ImageSize timing = owner.h;
        boolean fallback = false;
        long offset = this.amount;
        // With this constant start time, only the check on timing.u runs and the offset stays
        // amount. Otherwise, u equal to Long.MAX_VALUE adds startUs to amount, and any other u
        // replaces amount. For example, with amount 1000 and startUs 5000, u = MAX gives 6000 and
        // u = 200 gives 5200.
        if (startUs == -9223372036854775807L) {
            CheckUtils.w(timing.u == Long.MAX_VALUE ? true : fallback);
        } else {
            long u = timing.u;
            if (u == Long.MAX_VALUE) {
                offset += startUs;
            } else {
                offset = startUs + u;
            }
        }
        // OR-ing 1 forces the lowest bit on, whatever flags were given.
        owner.a.a(offset, this.flags | 1, bytes.length, 0, null);
    }

    public ParcelBundleWriter(ou7 target, long amount, int flags) {
        this.target = target;
        this.amount = amount;
        this.flags = flags;
    }
}
