/*
 * Adapts DisplayFeatureConverter.convert to ValueMapper; input that is not a SidecarDisplayFeature
 * throws ClassCastException.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class DisplayFeatureMapper implements ValueMapper {
    @Override
    public final Object apply(Object feature) {
        return DisplayFeatureConverter.convert((SidecarDisplayFeature) feature);
    }
}
