package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

/**
 * Maps a sidecar display feature through na2.h.
 */
public final class SidecarFeatureMapper implements ll0 {
    @Override
    public final Object j(Object sidecarFeature) {
        return na2.h((SidecarDisplayFeature)sidecarFeature);
    }
}
