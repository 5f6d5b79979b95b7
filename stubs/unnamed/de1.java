// Stand-in for Compose runtime's MutableVector: f is the backing array, h the size.
package unnamed;

import java.util.Arrays;

public final class de1 {
    public Object[] f = new Object[16];
    public int h;

    public void add(Object value) {
        if (h == f.length) {
            f = Arrays.copyOf(f, h * 2);
        }
        f[h++] = value;
    }
}
