// Stand-in for Compose UI's ShaderBrush: makes the shader for a size.
package unnamed;

import android.graphics.Shader;

public abstract class Brush {
    /** The shader for a packed size (width high, height low 32 bits, as float bits). */
    public abstract Shader createShader(long size);
}
