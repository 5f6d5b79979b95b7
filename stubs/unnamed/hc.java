// Stand-in for Compose animation-core's Animatable: its current value.
package unnamed;

public final class hc extends AnimatedValue {
    public Object value;

    public hc(Object value) {
        super(value);
        this.value = value;
    }
}
