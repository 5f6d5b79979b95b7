// Stand-in for Compose UI's LayoutNodeLayoutDelegate: a is the layout node, p its measure pass delegate, q its lookahead one, a() its outer coordinator.
package unnamed;

public final class uz0 {
    public final qz0 a;
    public final m91 p;
    public b71 q;
    public int i;
    public boolean c;
    public final hq1 outer = new hq1();

    public uz0(qz0 node) {
        this.a = node;
        this.p = new m91(this);
    }

    public hq1 a() {
        return outer;
    }
}
