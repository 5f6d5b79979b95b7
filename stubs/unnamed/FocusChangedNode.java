// Stand-in for Compose UI's FocusChangedNode: onFocusChanged hears each focus state the node gets.
package unnamed;

public final class FocusChangedNode extends AbstractPreference implements DrawInterceptor {
    public Options onFocusChanged;

    @Override
    public void onFocusChanged(FocusState focusState) {
        onFocusChanged.invoke(focusState);
    }
}
