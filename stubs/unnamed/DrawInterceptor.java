// Stand-in for Compose UI's FocusEventModifierNode.
package unnamed;

public interface DrawInterceptor {
    void onFocusChanged(FocusState focusState);
}
