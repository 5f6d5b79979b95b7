package unnamed;

import kotlin.Unit;

/**
 * Runs one of three layout steps chosen by mode: 0 rebuilds child ordering after a layout pass, 1
 * forwards a value to the placeable, any other value places the node.
 */
public final class NodeLayoutTask extends Lambda implements Producer {
    public final int mode;
    public final MeasurePassDelegate coordinator;

    public NodeLayoutTask(MeasurePassDelegate coordinator, int mode) {
        super(0);
        this.mode = mode;
        this.coordinator = coordinator;
    }

    @Override
    public final Object produce() {
        int mode = this.mode;
        Object unit = Unit.INSTANCE;
        MeasurePassDelegate coordinator = this.coordinator;
        switch (mode) {
            case 0: {
                LayoutNodeLayoutDelegate state = coordinator.layoutDelegate;
                state.nextChildPlaceOrder = 0;
                MutableVector nodes = state.layoutNode.getChildren();
                Object[] items = nodes.content;
                int count = nodes.size;
                for (int j = 0; j < count; j++) {
                    MeasurePassDelegate child = ((LayoutNode)items[j]).nodeState.pass;
                    // Keeps the previous order before clearing it, so the later loop can detect
                    // children whose order changed or who were not placed this pass.
                    child.previousPlaceOrder = child.placeOrder;
                    // Integer.MAX_VALUE marks a child as not yet placed; it stays so unless the
                    // layout pass below assigns a real order.
                    child.placeOrder = Integer.MAX_VALUE;
                    child.isPlacedByParent = false;
                    if (child.usageByParent == UsageByParent.InLayoutBlock) {
                        child.usageByParent = UsageByParent.NotUsed;
                    }
                }
                LayoutNode root = state.layoutNode;
                LayoutNode lookaheadRoot = state.layoutNode;
                MutableVector nodes2 = root.getChildren();
                Object[] items2 = nodes2.content;
                int count2 = nodes2.size;
                for (int j = 0; j < count2; j++) {
                    ((LayoutNode)items2[j]).nodeState.pass.alignmentLines.usedDuringParentLayout = false;
                }
                // The flag is set on every child before the layout block runs and cleared right
                // after, so it is only raised for the duration of that call.
                if (coordinator.getInnerCoordinator().isLookaheadLayout) {
                    MutableVectorList list = (MutableVectorList)lookaheadRoot.getChildrenList();
                    int layoutCount = ((MutableVector)list.vector).size;
                    for (int j = 0; j < layoutCount; j++) {
                        ((HeadModifierNode)((LayoutNode)list.get(j)).nodes.head).inParentLookaheadLayout = true;
                    }
                }
                coordinator.getInnerCoordinator().getMeasureResult().placeChildren();
                if (coordinator.getInnerCoordinator().isLookaheadLayout) {
                    MutableVectorList list = (MutableVectorList)lookaheadRoot.getChildrenList();
                    int layoutCount = ((MutableVector)list.vector).size;
                    for (int j = 0; j < layoutCount; j++) {
                        ((HeadModifierNode)((LayoutNode)list.get(j)).nodes.head).inParentLookaheadLayout = false;
                    }
                }
                MutableVector nodes3 = lookaheadRoot.getChildren();
                Object[] items3 = nodes3.content;
                int count4 = nodes3.size;
                for (int j = 0; j < count4; j++) {
                    LayoutNode node = (LayoutNode) items3[j];
                    LayoutNodeLayoutDelegate nodeState = node.nodeState;
                    // A child whose recorded order differs from its new one forces the root to be
                    // invalidated and laid out again.
                    if (nodeState.pass.previousPlaceOrder != node.getSortIndex()) {
                        lookaheadRoot.invalidateLayer();
                        lookaheadRoot.requestRelayout();
                        // A child still at Integer.MAX_VALUE was not placed in this pass, so it is
                        // released rather than kept.
                        if (node.getSortIndex() == Integer.MAX_VALUE) {
                            if (nodeState.detachedFromParentLookaheadPass || ComposeUtils.hasLookahead(node)) {
                                LookaheadPassDelegate owner = nodeState.lookaheadPassDelegate;
                                owner.getClass();
                                owner.setPlaced(false);
                            }
                            nodeState.pass.markNodeAndSubtreeAsNotPlaced();
                        }
                    }
                }
                MutableVector nodes4 = lookaheadRoot.getChildren();
                Object[] items4 = nodes4.content;
                int count5 = nodes4.size;
                // Copies each child's current flag into its previous-pass slot, so the next pass
                // compares against this one.
                for (int j = 0; j < count5; j++) {
                    AlignmentLines rz = ((LayoutNode)items4[j]).nodeState.pass.alignmentLines;
                    rz.previousUsedDuringParentLayout = rz.usedDuringParentLayout;
                }
                return unit;
            }
            case 1: {
                coordinator.layoutDelegate.getOuterCoordinator().measure(coordinator.constraints);
                return unit;
            }
            default: {
                LayoutNodeLayoutDelegate state = coordinator.layoutDelegate;
                LookaheadCapablePlaceable owner = state.getOuterCoordinator().parent;
                PlacementScope scope;
                // Falls back to the placement scope of the owning view when the placeable has no
                // parent scope.
                if (owner != null) {
                    scope = owner.placementScope;
                } else {
                    scope = ((AndroidComposeView)LayoutLookup.requireOwner(state.layoutNode)).getPlacementScope();
                }
                // Both branches place identically; only the options passed as the last argument
                // differ, null when none were set.
                Options options = coordinator.layerBlock;
                if (options == null) {
                    NodeCoordinator placeable = state.getOuterCoordinator();
                    long offset = coordinator.position;
                    float zIndex = coordinator.zIndex;
                    scope.beforePlace(placeable);
                    placeable.placeAt(IntOffset.plus(offset, placeable.measuredSize), zIndex, null);
                } else {
                    NodeCoordinator placeable = state.getOuterCoordinator();
                    long offset = coordinator.position;
                    float zIndex = coordinator.zIndex;
                    scope.beforePlace(placeable);
                    placeable.placeAt(IntOffset.plus(offset, placeable.measuredSize), zIndex, options);
                }
                return unit;
            }
        }
    }
}
