// Stand-in for Compose UI's MeasurePassDelegate: k the layout delegate, m/n the previous and current place order, y placed by parent, q usage by parent, C alignment lines, G constraints, L layer block, M position, N zIndex.
package unnamed;

public final class m91 {
    public final uz0 k;
    public int m = Integer.MAX_VALUE;
    public int n = Integer.MAX_VALUE;
    public boolean y;
    public oz0 q = oz0.NotUsed;
    public final rz0 C = new rz0();
    public long G;
    public Options L;
    public long M;
    public float N;
    public final hq1 inner = new hq1();

    public m91(uz0 delegate) {
        this.k = delegate;
    }

    /** The inner coordinator. */
    public hq1 n() {
        return inner;
    }

    /** Marks the node and its subtree as not placed. */
    public void j0() {
        y = false;
        de1 children = k.a.y();
        for (int i = 0; i < children.h; i++) {
            ((qz0) children.f[i]).L.p.j0();
        }
    }
}
