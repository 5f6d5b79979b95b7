/*
 * A child that reports intrinsic sizes, measures into a Placeable and exposes parent data.
 */
package unnamed;

public interface Measurable {
    int minIntrinsicWidth(int height);

    int maxIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicHeight(int width);

    Placeable measure(long constraints);

    Object getParentData();
}
