// Stand-in for Compose UI's Owner as the rect-tracking code sees it.
package unnamed;

public interface RootView {
    RectManager getRectManager();
}
