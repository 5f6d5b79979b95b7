/*
 * Callback that takes a Long frame target and runs AnimateUtils.animate on the node in holder,
 * using the scale, spring, animatable and end callback captured at construction.
 */
package unnamed;

import kotlin.Unit;

public final class RangeValueConsumer implements Options {
    public final ResultHolder holder;
    public final float scale;
    public final SpringSpec spring;
    public final AnimatableValue animatable;
    public final Options onEnd;

    public RangeValueConsumer(ResultHolder holder, float scale, SpringSpec spring, AnimatableValue animatable, Options onEnd) {
        this.holder = holder;
        this.scale = scale;
        this.spring = spring;
        this.animatable = animatable;
        this.onEnd = onEnd;
    }

    @Override
    public Object invoke(Object input) {
        // Input must be a boxed Long; another type throws ClassCastException and null fails on
        // unboxing.
        long frameTarget = (Long) input;
        Object node = holder.value;
        // Throws NullPointerException if holder has no node yet.
        node.getClass();
        AnimateUtils.animate((AnimatedNode) node, frameTarget, scale, spring, animatable, onEnd);

        return Unit.INSTANCE;
    }
}
