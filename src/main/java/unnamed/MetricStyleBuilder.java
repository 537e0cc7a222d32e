/*
 * Converts a MetricStyle into the platform Notification.MetricStyle. buildMetricStyle adds each
 * metric through toMetric, which passes label and semantic style straight through and hands the
 * value to toMetricValue, then marks the critical metric by its position. toMetricValue picks the
 * platform value type from the runtime class of the value and reports any class it does not handle
 * through CollectionFactory.
 */
package unnamed;

import android.app.Notification;

import java.time.Instant;
import java.util.Collections;

public abstract class MetricStyleBuilder {

  public static Notification.Style buildStyle(MetricStyle metricStyle) {
    return MetricStyleBuilder.buildMetricStyle(metricStyle);
  }

  private static Notification.Metric toMetric(Metric metric) {
    return new Notification.Metric(toMetricValue(metric.mValue), metric.mLabel, metric.mSemanticStyle);
  }

  private static Notification.Metric.MetricValue toMetricValue(BundleRestorer metricValue) {
    if (metricValue instanceof TimeDifferenceValue) {
      TimeDifferenceValue value = (TimeDifferenceValue) metricValue;
      boolean isTimer = value.isTimer;
      int timeDateStyle = value.style;
      // The start instant takes precedence over startMillis, which takes precedence over a paused
      // duration; isTimer chooses timer over stopwatch in each case.
      if (value.start != null) {
        if (isTimer) {
          Instant start = value.start;
          return Notification.Metric.TimeDifference.forTimer(start, timeDateStyle);
        }
        Instant start = value.start;
        return Notification.Metric.TimeDifference.forStopwatch(start, timeDateStyle);
      }

      if (value.startMillis != null) {
        if (isTimer) {
          return Notification.Metric.TimeDifference.forTimer(value.startMillis.longValue(), timeDateStyle);
        }
        return Notification.Metric.TimeDifference.forStopwatch(value.startMillis.longValue(), timeDateStyle);
      }

      if (value.pausedDuration != null) {
        if (isTimer) {
          return Notification.Metric.TimeDifference.forPausedTimer(
                  value.pausedDuration, timeDateStyle);
        }
        return Notification.Metric.TimeDifference.forPausedStopwatch(
                  value.pausedDuration, timeDateStyle);
      }
      // Reached when none of the three time sources is set.
      CollectionFactory.throwIllegalArgumentWithMessage(value, "Unexpected TimeDifference: ");
      return null;
    }
    if (metricValue instanceof DateValueBundle) {
      DateValueBundle value = (DateValueBundle) metricValue;
      return (new Notification.Metric.FixedDate(value.date, value.format));
    }
    if (metricValue instanceof FloatValue) {
      FloatValue value = (FloatValue) metricValue;
      return new Notification.Metric.FixedFloat(value.value, value.min, value.max, value.step);
    }
    if (metricValue instanceof QuantityValue) {
      QuantityValue value = (QuantityValue) metricValue;
      return new Notification.Metric.FixedText(value.value, value.unit);
    }
    if (metricValue instanceof LocalTimeValue) {
      LocalTimeValue intValue = (LocalTimeValue) metricValue;
      return new Notification.Metric.FixedTime(intValue.time);
    }
    if (metricValue instanceof IntValue) {
      IntValue intValue = (IntValue) metricValue;
      return new Notification.Metric.FixedInt(intValue.value, intValue.unit);
    } else {
      CollectionFactory.throwIllegalArgumentWithMessage(metricValue, "Unexpected MetricValue: ");
      return null;
    }
  }

  private static Notification.Style buildMetricStyle(MetricStyle metricStyle) {
    Notification.MetricStyle builderStyle = new Notification.MetricStyle();
    // Metrics are added in list order, so platform positions match the indices in
    // metricStyle.metrics.
    for (Object item : Collections.unmodifiableList(metricStyle.metrics)) {
      Metric metric = (Metric) item;
      builderStyle.addMetric(toMetric(metric));
    }
    Metric criticalMetric = null;
    // An index outside the list leaves criticalMetric null; indexOf(null) then gives -1 when no
    // metric is null, e.g. criticalIndex 5 with three metrics.
    if (metricStyle.criticalIndex >= 0 && metricStyle.criticalIndex < metricStyle.metrics.size()) {
      criticalMetric = (Metric) metricStyle.metrics.get(metricStyle.criticalIndex);
    }
    // indexOf returns the position of the first metric equal to the chosen one.
    builderStyle.setCriticalMetric(Collections.unmodifiableList(metricStyle.metrics).indexOf(criticalMetric));
    return builderStyle;
  }
}
