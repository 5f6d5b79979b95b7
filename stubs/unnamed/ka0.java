// Stand-in for Compose UI's FocusChangedNode: t hears each focus state the node gets.
package unnamed;

public final class ka0 extends hb1 implements DrawInterceptor {
    public Options t;

    @Override
    public void onFocusChanged(FocusState focusState) {
        t.invoke(focusState);
    }
}
