// Stand-in for Compose UI's GraphicsLayerScope: the layer size (width high, height low 32 bits, as float bits), scaleY and transform origin.
package unnamed;

public final class GraphicsLayerScope {
    public long packedSize;
    public float scaleY = 1.0f;
    public long transformOrigin;

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setTransformOrigin(long transformOrigin) {
        this.transformOrigin = transformOrigin;
    }
}
