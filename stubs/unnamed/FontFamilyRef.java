// Stand-in for Compose foundation's KeyboardOptions slot of BasicTextField, a type the files only pass along.
package unnamed;

public final class FontFamilyRef {
}
