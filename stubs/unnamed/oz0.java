// Stand-in for Compose UI's LayoutNode.UsageByParent.
package unnamed;

public enum oz0 {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed
}
