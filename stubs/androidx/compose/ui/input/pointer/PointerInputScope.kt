// Stand-in for Compose UI's PointerInputScope: the receiver of a pointer-input block.
package androidx.compose.ui.input.pointer

interface PointerInputScope
