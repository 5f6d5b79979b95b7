// Stand-in for Compose UI's TextStyle (here the text field's visual transformation), a type the files only pass along.
package unnamed;

public final class TextStyle {
}
