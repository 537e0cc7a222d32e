/*
 * Static helpers on a tagged long duration: the value shifted right by one is the magnitude, and
 * the low bit is the unit, 0 for nanoseconds and 1 for milliseconds, as convertTo reads it. plus
 * adds two tagged values, and addWithRounding handles the mixed-unit case. INFINITE and
 * NEG_INFINITE are built by ug5.k, and convertTo maps them to Long.MAX_VALUE and Long.MIN_VALUE.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

public abstract class TimeDuration implements Comparable {
  public static final ColorParser RAW_ZERO = new ColorParser((byte) 17);
  public static final long INFINITE = ug5.k(4611686018427387903L);
  public static final long NEG_INFINITE = ug5.k(-4611686018427387903L);

  /**
   * j is in milliseconds and j2 in nanoseconds. The whole milliseconds of j2 join j, and if that
   * sum stays within ±4611686018426 the result is rebuilt in nanoseconds with the leftover
   * nanoseconds. E.g. a sum of 7 with j2 = 2500000 gives (7000000 + 500000) << 1 = 15000000.
   */
  public static final long addWithRounding(long j, long j2) {
    long j3 = j2 / 1000000;
    long addSaturated = ug5.a(j, j3);
    if (-4611686018426L <= addSaturated && addSaturated < 4611686018427L) {
      int i = e72.a;
      return ((addSaturated * 1000000) + (j2 - (j3 * 1000000))) << 1;
    }
    return ug5.k(addSaturated);
  }

  /**
   * Appends i, then, if i2 is nonzero, a dot and the digits of the string os7.j0 builds from i3
   * and i2 with trailing zeros trimmed, then str. E.g. "500000000" keeps "5" (1.5), and
   * "005000000" keeps "005" (1.005).
   */
  public static final void appendFractional(StringBuilder sb, int i, int i2, int i3, String str) {
    sb.append(i);
    if (i2 != 0) {
      sb.append('.');
      String padStart = os7.j0(i3, String.valueOf(i2));
      int length = padStart.length() - 1;
      int i4 = -1;
      if (length >= 0) {
        while (true) {
          int i5 = length - 1;
          if (padStart.charAt(length) != '0') {
            i4 = length;
            break;
          } else if (i5 < 0) {
            break;
          } else {
            length = i5;
          }
        }
      }
      int i6 = i4 + 1;
      // Fewer than three kept digits stay as they are; otherwise the count is rounded up to a
      // multiple of three, so 4 digits become 6.
      if (i6 < 3) {
        sb.append(padStart, 0, i6);
      } else {
        sb.append(padStart, 0, (((i4 + 3) / 3) * 3));
      }
    }
    sb.append(str);
  }

  public static final boolean isInfinite(long j) {
    return j == INFINITE || j == NEG_INFINITE;
  }

  public static final long plus(long j, long j2) {
    // The low bit of each operand gives its unit, and equal bits take the same-unit path.
    int i = ((int) j) & 1;
    if (i == (((int) j2) & 1)) {
      if (i == 0) {
        long j3 = (j >> 1) + (j2 >> 1);
        // A nanosecond sum within this range stays in nanoseconds; otherwise it is cut to
        // milliseconds and passed to ug5.k.
        if (-4611686018426999999L <= j3 && j3 < 4611686018427000000L) {
          int i2 = e72.a;
          return j3 << 1;
        }
        return ug5.k(j3 / 1000000);
      }
      long addSaturated = ug5.a(j >> 1, j2 >> 1);
      // One specific sum value ends in the error for infinite durations of opposite signs; other
      // sums are coerced into the millisecond range.
      if (addSaturated != 9223372036854759646L) {
        if (addSaturated != 4611686018427387903L && addSaturated != -4611686018427387903L) {
            if (-4611686018426L <= addSaturated && addSaturated < 4611686018427L) {
              int i3 = e72.a;
              return (addSaturated * 1000000) << 1;
            }
          return ug5.k(RangesKt.coerceIn(addSaturated, -4611686018427387903L, 4611686018427387903L));
        }
        return ug5.k(addSaturated);
      }
      CollectionFactory.throwIllegalArgumentMessage("Summing infinite durations of different signs yields an undefined result.");
      return 0L;
    } else if (i == 1) {
      // Mixed units always pass the millisecond operand first.
      return addWithRounding(j >> 1, j2 >> 1);
    } else {
      return addWithRounding(j2 >> 1, j >> 1);
    }
  }

  public static final long convertTo(long j, DurationUnit durationUnit) {
    if (j == INFINITE) {
      return Long.MAX_VALUE;
    }
    if (j == NEG_INFINITE) {
      return Long.MIN_VALUE;
    }
    // The shifted value is converted from its tagged unit to the requested unit through
    // TimeUnit.convert.
    long j2 = j >> 1;
    DurationUnit durationUnit2 = (((int) j) & 1) == 0 ? DurationUnit.NANOSECONDS : DurationUnit.MILLISECONDS;
    return DurationUnitKt.toTimeUnit(durationUnit).convert(j2, DurationUnitKt.toTimeUnit(durationUnit2));
  }
}
