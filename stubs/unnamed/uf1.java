// Stand-in for a layout node's head modifier node: p is raised while its parent lays out in a lookahead block.
package unnamed;

public final class uf1 {
    public boolean p;
}
