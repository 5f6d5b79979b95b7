// Stand-in for Compose runtime-saveable's SaveableStateRegistry: the restored values and the value providers registered with it.
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class ResultSink {
    public final Map restored;
    public final ArrayList<Object> registry = new ArrayList<>();

    public ResultSink(Mapper mapper, Map restored, StateProvider parent) {
        this.restored = restored;
    }
}
