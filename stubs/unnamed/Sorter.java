// Stand-in for Compose foundation's text measure policy: the position lambdas of the inline content, in order.
package unnamed;

import java.util.List;

public final class Sorter {
    public final List<Callback> measured;

    public Sorter(List<Callback> measured) {
        this.measured = measured;
    }
}
