/*
 * Checks that DisplayFeatureMapper and SidecarFeatureMapper turn a sidecar display feature into
 * its bounds only for a hinge or fold with bounds that are not empty, and give null otherwise.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Rect;

import androidx.window.sidecar.SidecarDisplayFeature;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayFeatureMapperTest {
    /**
     * Builds a feature from just the type and bounds, the two fields these assertions vary.
     */
    private static SidecarDisplayFeature feature(int type, Rect bounds) {
        SidecarDisplayFeature feature = new SidecarDisplayFeature();
        feature.setType(type);
        feature.setRect(bounds);
        return feature;
    }

    @Test
    public void mapsAFoldOrHingeToItsBoundsAndDropsTheRest() {
        Rect hinge = new Rect(0, 100, 200, 120);
        assertEquals(hinge, new DisplayFeatureMapper().invoke(feature(SidecarDisplayFeature.TYPE_HINGE, hinge)));
        // A fold is a line: bounds with no height still count.
        Rect fold = new Rect(0, 100, 200, 100);
        assertEquals(fold, new SidecarFeatureMapper().invoke(feature(SidecarDisplayFeature.TYPE_FOLD, fold)));
        // A type other than hinge or fold gives null even with valid bounds, and a hinge with an
        // empty Rect gives null as well.
        assertNull(new DisplayFeatureMapper().invoke(feature(3, hinge)));
        assertNull(new DisplayFeatureMapper().invoke(feature(SidecarDisplayFeature.TYPE_HINGE, new Rect())));
    }
}
