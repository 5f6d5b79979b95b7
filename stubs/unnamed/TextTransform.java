// Stand-in for Compose UI's VisualTransformation, a type the files only pass along.
package unnamed;

public final class TextTransform {
}
