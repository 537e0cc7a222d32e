/*
 * Exposes MetricLabels.DEFAULT as an implicitly static final constant of this interface.
 */
package unnamed;

public interface Defaults {
    MetricLabels DEFAULT = MetricLabels.DEFAULT;
}
