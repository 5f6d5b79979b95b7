// Stand-in for Compose UI's Matrix: its 4x4 values.
package unnamed;

public final class MatrixHolder {
    public final float[] values;

    public MatrixHolder(float[] values) {
        this.values = values;
    }
}
