// Stand-in for Compose runtime's RememberManager as change-list operations receive it: canvas takes the side effects.
package unnamed;

public final class DrawContext {
    public final RememberList canvas = new RememberList();
}
