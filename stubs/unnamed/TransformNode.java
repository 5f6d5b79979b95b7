// Stand-in for a Compose UI modifier node whose owner applies its transform to a matrix.
package unnamed;

public class TransformNode extends AbstractPreference {
    public final boolean isAttached() {
        return isAttached;
    }
}
