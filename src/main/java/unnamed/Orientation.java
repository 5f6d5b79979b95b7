/*
 * Two constants naming a layout direction: horizontal or vertical.
 */
package unnamed;

public enum Orientation {
    Horizontal,
    Vertical;
}
