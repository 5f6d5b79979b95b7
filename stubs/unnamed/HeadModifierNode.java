// Stand-in for a layout node's head modifier node: raised while its parent lays out in a lookahead block.
package unnamed;

public final class HeadModifierNode {
    public boolean inParentLookaheadLayout;
}
