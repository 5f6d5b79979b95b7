// Stand-in for Compose UI's MeasureScope: the scope a measure policy measures in.
package unnamed;

public interface LayoutMeasure extends MeasureScope {
}
