package unnamed;

import android.graphics.Rect;

import androidx.window.sidecar.SidecarDisplayFeature;

/**
 * Maps sidecar display features to the app's features: the bounds of a fold or a hinge.
 */
public final class DisplayFeatures {
    private DisplayFeatures() {
    }

    /** Gives the feature's bounds when it is a fold or a hinge with bounds, else null. */
    public static Rect fromSidecar(SidecarDisplayFeature feature) {
        int type = feature.getType();
        Rect bounds = feature.getRect();
        // Feature types other than a fold or a hinge are not mapped.
        if (type != SidecarDisplayFeature.TYPE_FOLD && type != SidecarDisplayFeature.TYPE_HINGE) {
            return null;
        }
        // A rectangle with both sides zero means no known bounds, so it is dropped. A hinge of
        // zero width but some height is kept.
        return bounds.width() == 0 && bounds.height() == 0 ? null : bounds;
    }
}
