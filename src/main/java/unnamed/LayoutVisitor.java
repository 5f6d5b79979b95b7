/*
 * Callback that receives one MeasureVisitorTarget per accept call.
 */
package unnamed;

public interface LayoutVisitor {
    void accept(MeasureVisitorTarget target);
}
