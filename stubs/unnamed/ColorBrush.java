// Stand-in for Compose UI's cursor Brush slot of BasicTextField, a type the files only pass along.
package unnamed;

public final class ColorBrush {
}
