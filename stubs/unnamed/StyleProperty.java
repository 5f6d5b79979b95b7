// Stand-in for the delegated semantics properties Compose UI's setters are named by, a type the files only pass along.
package unnamed;

public final class StyleProperty {
}
