// Stand-in for Compose UI's BeyondBoundsLayout.BeyondBoundsScope: isAvailable is hasMoreContent.
package unnamed;

public interface FocusScope {
    boolean isAvailable();
}
