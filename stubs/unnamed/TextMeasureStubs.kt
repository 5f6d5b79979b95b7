// Stand-in for Compose's text measuring (font resolver, annotated string, text style, layout input, result and cache, intrinsics, MultiParagraph), sized by a fixed glyph metric; nothing is drawn.
package unnamed

import android.util.LruCache
import kotlin.math.ceil

/** FontFamily.Resolver. */
class FontFamilyResolver

/** AnnotatedString. */
data class AnnotatedString(val text: String)

/** TextStyle: the font size in sp. A text field also passes one along as its visual transformation. */
data class TextStyle(val fontSize: Float = 14f)

/** TextLayoutInput. */
data class TextLayoutInput(
    val text: AnnotatedString,
    val style: TextStyle,
    val placeholders: List<*>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val density: Density,
    val layoutDirection: LayoutDirection,
    val fontFamilyResolver: FontFamilyResolver,
    val constraints: Long
)

/** The layout input as a measure cache key. */
data class CacheTextLayoutInput(val input: TextLayoutInput)

/** TextLayoutResult: the layout input, the laid-out paragraphs, the size (width in the high int). */
class TextLayoutResult(@JvmField val layoutInput: TextLayoutInput, @JvmField val multiParagraph: MultiParagraph, @JvmField val size: Long)

/** The measure cache: an LRU in lruCache, or else the single last key lastKey and result lastResult. */
class TextLayoutCache {
    @JvmField
    var lruCache: TextLayoutLruCache? = null

    @JvmField
    var lastKey: Any? = null

    @JvmField
    var lastResult: Any? = null
}

/** An LRU of maxSize text layouts. */
class TextLayoutLruCache(maxSize: Int) : LruCache<Any, Any>(maxSize)

/** resolveDefaults. */
fun resolveDefaults(style: TextStyle, layoutDirection: LayoutDirection): TextStyle = style

/**
 * MultiParagraphIntrinsics: every char is half the font size wide. infoList holds each line's
 * intrinsics (its longest word's width and its own), maxIntrinsicWidth() is the max intrinsic
 * width, and hasStaleResolvedFonts() tells whether resolved fonts went stale, which they never
 * do here.
 */
class MultiParagraphIntrinsics(val text: AnnotatedString, val style: TextStyle, val placeholders: List<*>, val density: Density, val resolver: FontFamilyResolver) {
    val lineHeight: Float
        get() = style.fontSize * density.density

    @JvmField
    val infoList: ArrayList<ParagraphIntrinsicInfo> = text.text.split('\n').mapTo(ArrayList()) { line ->
        ParagraphIntrinsicInfo(ParagraphIntrinsicInfo.Intrinsics(line.split(' ').maxOf { it.length } * lineHeight / 2, line.length * lineHeight / 2))
    }

    fun maxIntrinsicWidth(): Float = MaxFloatFinder(this, 1).produce() as Float

    fun hasStaleResolvedFonts(): Boolean = false
}

/**
 * MultiParagraph: the text wrapped to the constraints' max width in at most maxLines lines, of
 * the given width and height.
 */
class MultiParagraph(@JvmField val intrinsics: MultiParagraphIntrinsics, constraints: Long, maxLines: Int, overflow: Int) {
    @JvmField
    val width: Float = Constraints.maxWidth(constraints).toFloat()

    /**
     * The line count is the max intrinsic width over the width, rounded up, so wrapping ignores
     * word breaks, unlike a real Compose layout.
     */
    @JvmField
    val height: Float = ceil(intrinsics.maxIntrinsicWidth() / width).toInt().coerceIn(1, maxOf(maxLines, 1)) * intrinsics.lineHeight
}
