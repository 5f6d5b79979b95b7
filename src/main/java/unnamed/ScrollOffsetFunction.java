package unnamed;

import kotlin.Unit;

/**
 * Graphics layer block that stretches (kind 0) or shrinks (other kinds) vertically by the scroll
 * distance left before the maximum.
 */
public final class ScrollOffsetFunction implements Options {
    public final int kind;
    public final ScrollState state;

    public ScrollOffsetFunction(ScrollState scrollState, int kind) {
        this.kind = kind;
        this.state = scrollState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        float f = 1.0f;
        float f2 = 0.0f;
        ScrollState scrollState = this.state;
        GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
        switch (this.kind) {
            case 0:
                ScrollMeasurement scrollMeasurement = scrollState.measurement;
                float i = scrollMeasurement.position.floatValue();
                float c = scrollMeasurement.range().maxValue();
                // Only the distance remaining to the maximum counts; at or past the maximum the
                // scale stays 1.
                if (i < c) {
                    f2 = c - i;
                }
                if (f2 > 0.0f) {
                    // The low 32 bits of packedSize hold the height as float bits. Scale =
                    // (remaining + height) / height; 50 remaining with a height of 200 gives 1.25.
                    f = (f2 + Float.intBitsToFloat((int) (layerScope.packedSize & 4294967295L))) / Float.intBitsToFloat((int) (layerScope.packedSize & 4294967295L));
                }
                layerScope.setScaleY(f);
                // The pivot is the centre of the top edge, so the top stays in place while
                // scaling.
                layerScope.setTransformOrigin(TransformOrigin.of(0.5f, 0.0f));
                return unit;
            default:
                ScrollMeasurement scrollMeasurement2 = scrollState.measurement;
                float i2 = scrollMeasurement2.position.floatValue();
                float c2 = scrollMeasurement2.range().maxValue();
                if (i2 < c2) {
                    f2 = c2 - i2;
                }
                if (f2 > 0.0f) {
                    // Reciprocal of the kind 0 factor; the same example gives 0.8.
                    f = 1.0f / ((f2 + Float.intBitsToFloat((int) (layerScope.packedSize & 4294967295L))) / Float.intBitsToFloat((int) (layerScope.packedSize & 4294967295L)));
                }
                layerScope.setScaleY(f);
                layerScope.setTransformOrigin(TransformOrigin.of(0.5f, 0.0f));
                return unit;
        }
    }
}
