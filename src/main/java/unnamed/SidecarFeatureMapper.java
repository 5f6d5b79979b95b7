package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

/**
 * Maps a sidecar display feature through DisplayFeatures.fromSidecar.
 */
public final class SidecarFeatureMapper implements Options {
    @Override
    public final Object invoke(Object sidecarFeature) {
        return DisplayFeatures.fromSidecar((SidecarDisplayFeature)sidecarFeature);
    }
}
