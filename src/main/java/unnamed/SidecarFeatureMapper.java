package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

/**
 * Maps a sidecar display feature through DisplayFeatures.fromSidecar.
 */
public final class SidecarFeatureMapper implements ll0 {
    @Override
    public final Object j(Object sidecarFeature) {
        return DisplayFeatures.fromSidecar((SidecarDisplayFeature)sidecarFeature);
    }
}
