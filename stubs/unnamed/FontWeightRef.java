// Stand-in for Compose foundation's KeyboardActions slot of BasicTextField, a type the files only pass along.
package unnamed;

public final class FontWeightRef {
}
