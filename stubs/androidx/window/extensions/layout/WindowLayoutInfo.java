// Stand-in for androidx.window.extensions' WindowLayoutInfo: a window's layout, which the files only pass along.
package androidx.window.extensions.layout;

public final class WindowLayoutInfo {
}
