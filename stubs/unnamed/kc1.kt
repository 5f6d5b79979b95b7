// Stand-in for Compose's text measuring (font resolver, annotated string, text style, layout input, result and cache, intrinsics, MultiParagraph), sized by a fixed glyph metric; nothing is drawn.
package unnamed

import android.util.LruCache
import kotlin.math.ceil

/** FontFamily.Resolver. */
class zj0

/** LayoutDirection. */
typealias zy0 = LayoutDirection

/** AnnotatedString. */
data class gd(val text: String)

/** TextStyle: the font size in sp. */
data class ko2(val fontSize: Float = 14f)

/** Density. */
typealias b20 = Density

/** TextLayoutInput. */
data class rn2(
    val text: gd,
    val style: ko2,
    val placeholders: List<*>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val density: b20,
    val layoutDirection: zy0,
    val fontFamilyResolver: zj0,
    val constraints: Long
)

/** The layout input as a measure cache key. */
data class nm(val input: rn2)

/** TextLayoutResult: a the input, b the laid-out paragraphs, c the size (width in the high int). */
class sn2(@JvmField val a: rn2, @JvmField val b: kc1, @JvmField val c: Long)

/** The measure cache: an LRU in f, or else the single last key g and result h. */
class xd {
    @JvmField
    var f: e71? = null

    @JvmField
    var g: Any? = null

    @JvmField
    var h: Any? = null
}

/** An LRU of maxSize entries: a gets, b puts. */
class e71(maxSize: Int) : LruCache<Any, Any>(maxSize) {
    fun a(key: Any): Any? = get(key)

    fun b(key: Any, value: Any): Any? = put(key, value)
}

/** resolveDefaults. */
object mf0 {
    @JvmStatic
    fun k(style: ko2, layoutDirection: zy0): ko2 = style
}

/**
 * MultiParagraphIntrinsics: every char is half the font size wide. j holds each line's
 * intrinsics (its longest word's width and its own), c() is the max intrinsic width, and b()
 * tells whether resolved fonts went stale, which they never do here.
 */
class xg(val text: gd, val style: ko2, val placeholders: List<*>, val density: b20, val resolver: zj0) {
    val lineHeight: Float
        get() = style.fontSize * density.density

    @JvmField
    val j: ArrayList<ParagraphIntrinsicInfo> = text.text.split('\n').mapTo(ArrayList()) { line ->
        ParagraphIntrinsicInfo(ParagraphIntrinsicInfo.Intrinsics(line.split(' ').maxOf { it.length } * lineHeight / 2, line.length * lineHeight / 2))
    }

    fun c(): Float = MaxFloatFinder(this, 1).produce() as Float

    fun b(): Boolean = false
}

/**
 * MultiParagraph: the text wrapped to the constraints' max width in at most maxLines lines. d is
 * the width, e the height.
 */
class kc1(@JvmField val a: xg, constraints: Long, maxLines: Int, overflow: Int) {
    @JvmField
    val d: Float = Constraints.maxWidth(constraints).toFloat()

    @JvmField
    val e: Float = ceil(a.c() / d).toInt().coerceIn(1, maxOf(maxLines, 1)) * a.lineHeight
}

/** Constraints getters. */
object rv {
    @JvmStatic
    fun j(constraints: Long): Int = Constraints.minWidth(constraints)

    @JvmStatic
    fun h(constraints: Long): Int = Constraints.maxWidth(constraints)

    @JvmStatic
    fun g(constraints: Long): Int = Constraints.maxHeight(constraints)

    /** Whether the max width is bounded. */
    @JvmStatic
    fun d(constraints: Long): Boolean = Constraints.maxWidth(constraints) != Constraints.INFINITY
}

/** Constraints.fitPrioritizingWidth. */
object dp {
    @JvmStatic
    fun s(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        Constraints.create(minWidth, maxWidth, minHeight, maxHeight, 0)
}

/** Constraints.constrain of a size (width in the high int). */
object sv {
    @JvmStatic
    fun d(constraints: Long, size: Long): Long {
        val width = (size shr 32).toInt().coerceIn(Constraints.minWidth(constraints), Constraints.maxWidth(constraints))
        val height = size.toInt().coerceIn(Constraints.minHeight(constraints), Constraints.maxHeight(constraints))
        return (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
    }
}
