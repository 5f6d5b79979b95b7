// Stand-in for Compose UI's GraphicsLayerScope: the layer size (width high, height low 32 bits, float bits), its scale and transform origin.
package unnamed;

public final class LayerScope extends Density {
    public final long size;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public long transformOrigin = Origins.create(0.5F, 0.5F);

    public LayerScope(float density, long size) {
        super(density);
        this.size = size;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setTransformOrigin(long transformOrigin) {
        this.transformOrigin = transformOrigin;
    }
}
