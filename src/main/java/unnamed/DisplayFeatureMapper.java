/*
 * One-argument function that converts a SidecarDisplayFeature through DisplayFeatures.fromSidecar;
 * any other argument type throws ClassCastException.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

// Class: unnamed.DisplayFeatureMapper
public final class DisplayFeatureMapper implements Options {
    @Override
    public final Object invoke(Object sidecarDisplayFeature) {
        return DisplayFeatures.fromSidecar((SidecarDisplayFeature) sidecarDisplayFeature);
    }
}
