package unnamed

/** A dashboard row showing one metric; [showTrend] draws its series as a sparkline where it has two points or more. */
data class MetricItem(
    @JvmField val metric: AdminMetric,
    @JvmField val showTrend: Boolean,
) : Defaults
