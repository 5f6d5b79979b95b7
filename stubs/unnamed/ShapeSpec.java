// Stand-in for Compose UI's Shape of a chip, a type the files only pass along.
package unnamed;

public final class ShapeSpec {
}
