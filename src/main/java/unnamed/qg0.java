package unnamed;

import java.util.List;

/**
 * A shared flow's replay cache; b reads it, oldest first.
 */
public interface qg0 {
    List<Object> b();
}
