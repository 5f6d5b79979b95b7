// Stand-in for Compose animation-core's Animatable under its short name.
package unnamed;

public final class hc extends AnimatedValue {
    public hc(Object value) {
        super(value);
    }
}
