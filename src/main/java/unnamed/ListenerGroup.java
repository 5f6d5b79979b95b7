package unnamed;

import java.util.ArrayList;

/**
 * The listeners an effect attached on a group's behalf, so they can be detached again.
 */
public final class ListenerGroup {
    /**
     * An ArrayList keeps attach order and does not reject duplicates.
     */
    public final ArrayList<Object> listeners = new ArrayList<>();
}
