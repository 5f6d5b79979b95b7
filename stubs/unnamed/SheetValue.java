// Stand-in for Material3's SheetValue: the anchors a bottom sheet rests at.
package unnamed;

public enum SheetValue {
    Hidden,
    Expanded,
    PartiallyExpanded
}
