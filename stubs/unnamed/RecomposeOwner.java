// Stand-in for Compose UI's SubcomposeLayoutState, a type the files only pass along.
package unnamed;

public final class RecomposeOwner {
}
