/*
 * Runs one of three suspend actions on an AnimationHolder, chosen by caseIndex. Case 0 animates
 * the color to the palette color for the holder's enabled and selected state, and case 1 animates
 * the size. Both take their spec from the Provider local when enabled and use ComposeMeasure
 * otherwise. All other cases collect updates.
 */
package unnamed

class FrameUpdateLambda(
    private val caseIndex: Int,
    private val holder: AnimationHolder,
) {
    suspend operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Without a color animator nothing is animated.
                val animator = holder.colorAnimation ?: return Unit
                // When holder.colors is null, a palette is resolved from the palette and style
                // locals first.
                animator.animateTo(
                    FrameValue(
                        (holder.colors
                            ?: Timing.resolve(
                                ComposeUtils.localValue(holder, PaletteLocal.key),
                                ComposeUtils.localValue(holder, StyleLocal.key),
                            ))
                            .colorFor(holder.enabled, false, holder.selected)
                    ),
                    if (holder.enabled) ComposeUtils.spec(
                        ComposeUtils.localValue(holder, Provider.key),
                        Mode.FastEffects,
                    )
                    else ComposeMeasure(),
                )
                return Unit
            }
            1 -> {
                // selectedSize is used only when the holder is both selected and enabled, so a
                // selected but disabled holder animates to size.
                holder.sizeAnimation.animateTo(
                    Scalar(
                        if (holder.selected && holder.enabled) holder.selectedSize else holder.size
                    ),
                    if (holder.enabled) ComposeUtils.spec(
                        ComposeUtils.localValue(holder, Provider.key),
                        Mode.FastSpatial,
                    )
                    else ComposeMeasure(),
                )
                return Unit
            }
            2 -> {
                holder.collectUpdates()
                return Unit
            }
            else -> {
                holder.collectUpdates()
                return Unit
            }
        }
    }
}
