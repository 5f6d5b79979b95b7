// Stand-in for Compose foundation's decoration box slot of BasicTextField, a type the files only pass along.
package unnamed;

public final class ContentBlock {
}
