// Stand-in for Compose UI's PointerInputEventHandler: the block a pointer-input modifier runs.
package androidx.compose.ui.input.pointer

fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}
