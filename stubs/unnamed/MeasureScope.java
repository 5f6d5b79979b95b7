// Stand-in for Compose UI's IntrinsicMeasureScope (the files also pass a PointerEventPass under this name).
package unnamed;

public interface MeasureScope {
    LayoutDirection getLayoutDirection();
}
