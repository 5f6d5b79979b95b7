/*
 * Runs one layout step for a MeasurePassDelegate, chosen by mode: 0 lays out the node's children,
 * 1 measures the outer coordinator, and any other value places the outer coordinator. Mode 0 wraps
 * the measure result's placeChildren call in bookkeeping. Child place orders and alignment-line
 * flags are saved and reset before the call, then compared and copied after it, so children whose
 * placement changed are found. Every mode returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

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
                LayoutNodeLayoutDelegate layoutDelegate = coordinator.layoutDelegate;
                // Restarts the counter for this pass's placement orders.
                layoutDelegate.nextChildPlaceOrder = 0;
                MutableVector children = layoutDelegate.layoutNode.getChildren();
                Object[] childArray = children.content;
                int childCount = children.size;
                for (int j = 0; j < childCount; j++) {
                    MeasurePassDelegate child = ((LayoutNode)childArray[j]).nodeState.pass;
                    // Keeps last pass's order for comparison after placement, and marks the child
                    // unplaced with Integer.MAX_VALUE until it is placed again.
                    child.previousPlaceOrder = child.placeOrder;
                    child.placeOrder = Integer.MAX_VALUE;
                    child.isPlacedByParent = false;
                    // An InLayoutBlock usage from the previous pass is dropped; other usages stay.
                    if (child.usageByParent == UsageByParent.InLayoutBlock) {
                        child.usageByParent = UsageByParent.NotUsed;
                    }
                }
                LayoutNode layoutNode = layoutDelegate.layoutNode;
                MutableVector alignmentChildren = layoutNode.getChildren();
                Object[] alignmentArray = alignmentChildren.content;
                int alignmentCount = alignmentChildren.size;
                // Clears each child's usedDuringParentLayout before placement; after placement the
                // new value is copied into previousUsedDuringParentLayout.
                for (int j = 0; j < alignmentCount; j++) {
                    ((LayoutNode)alignmentArray[j]).nodeState.pass.alignmentLines.usedDuringParentLayout = false;
                }
                // In a lookahead layout, the children's head nodes carry inParentLookaheadLayout
                // only while placeChildren runs; the second loop clears the flag again.
                if (coordinator.getInnerCoordinator().isLookaheadLayout) {
                    MutableVectorList list = (MutableVectorList)layoutNode.getChildrenList();
                    int layoutCount = ((MutableVector)list.vector).size;
                    for (int j = 0; j < layoutCount; j++) {
                        ((HeadModifierNode)((LayoutNode)list.get(j)).nodes.head).inParentLookaheadLayout = true;
                    }
                }
                coordinator.getInnerCoordinator().getMeasureResult().placeChildren();
                if (coordinator.getInnerCoordinator().isLookaheadLayout) {
                    MutableVectorList list = (MutableVectorList)layoutNode.getChildrenList();
                    int layoutCount = ((MutableVector)list.vector).size;
                    for (int j = 0; j < layoutCount; j++) {
                        ((HeadModifierNode)((LayoutNode)list.get(j)).nodes.head).inParentLookaheadLayout = false;
                    }
                }
                MutableVector placedChildren = layoutNode.getChildren();
                Object[] placedArray = placedChildren.content;
                int placedCount = placedChildren.size;
                for (int j = 0; j < placedCount; j++) {
                    LayoutNode node = (LayoutNode) placedArray[j];
                    LayoutNodeLayoutDelegate nodeState = node.nodeState;
                    // A child whose recorded order differs from its new one forces the node to be
                    // invalidated and laid out again.
                    if (nodeState.pass.previousPlaceOrder != node.getSortIndex()) {
                        layoutNode.invalidateLayer();
                        layoutNode.requestRelayout();
                        // A sort index of Integer.MAX_VALUE, the value the first loop wrote, leads
                        // to unplacing. The lookahead delegate is set unplaced when the node was
                        // detached from the parent lookahead pass or has lookahead, then the whole
                        // subtree is marked not placed. Previous order 2 with sort index MAX_VALUE
                        // triggers relayout and unplacing; previous 2 with sort index 0 triggers
                        // only relayout.
                        if (node.getSortIndex() == Integer.MAX_VALUE) {
                            if (nodeState.detachedFromParentLookaheadPass || ComposeUtils.hasLookahead(node)) {
                                LookaheadPassDelegate lookaheadDelegate = nodeState.lookaheadPassDelegate;
                                // getClass() fails fast with NullPointerException if no lookahead
                                // delegate exists.
                                lookaheadDelegate.getClass();
                                lookaheadDelegate.setPlaced(false);
                            }
                            nodeState.pass.markNodeAndSubtreeAsNotPlaced();
                        }
                    }
                }
                MutableVector laidOutChildren = layoutNode.getChildren();
                Object[] laidOutArray = laidOutChildren.content;
                int laidOutCount = laidOutChildren.size;
                // Copies this pass's usedDuringParentLayout into previousUsedDuringParentLayout
                // for the next pass.
                for (int j = 0; j < laidOutCount; j++) {
                    AlignmentLines alignmentLines = ((LayoutNode)laidOutArray[j]).nodeState.pass.alignmentLines;
                    alignmentLines.previousUsedDuringParentLayout = alignmentLines.usedDuringParentLayout;
                }
                return unit;
            }
            case 1: {
                // Measures the outer coordinator with the constraints kept on the delegate.
                coordinator.layoutDelegate.getOuterCoordinator().measure(coordinator.constraints);
                return unit;
            }
            default: {
                LayoutNodeLayoutDelegate layoutDelegate = coordinator.layoutDelegate;
                LookaheadCapablePlaceable parent = layoutDelegate.getOuterCoordinator().parent;
                PlacementScope scope;
                // The placement scope comes from the outer coordinator's parent when there is one,
                // and otherwise from the owning AndroidComposeView.
                if (parent != null) {
                    scope = parent.placementScope;
                } else {
                    scope = ((AndroidComposeView)LayoutLookup.requireOwner(layoutDelegate.layoutNode)).getPlacementScope();
                }
                // With no layer block, placeAt gets null; otherwise it gets the block.
                Options options = coordinator.layerBlock;
                if (options == null) {
                    NodeCoordinator placeable = layoutDelegate.getOuterCoordinator();
                    long offset = coordinator.position;
                    float zIndex = coordinator.zIndex;
                    // beforePlace runs on the scope before placeAt. The position is the delegate's
                    // position combined with the measured size through IntOffset.plus, placed at
                    // the delegate's zIndex.
                    scope.beforePlace(placeable);
                    placeable.placeAt(IntOffset.plus(offset, placeable.measuredSize), zIndex, null);
                } else {
                    NodeCoordinator placeable = layoutDelegate.getOuterCoordinator();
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
