/*
 * Passes each received event unchanged to the stored callback.
 */
package unnamed;

public final class ClipView extends AbstractPreference implements EventListener {
    public Options callback;

    @Override
    public void onEvent(Event event) {
        callback.invoke(event);
    }
}
