/*
 * Holds the shared generic font families, each built from a family name and a FontFamily label,
 * plus one factory instance.
 */
package unnamed;

public abstract class GenericFontFamilies {
    public static final GenericFamilyFactory Instance = new GenericFamilyFactory();
    public static final GenericFontFamily SansSerif = new GenericFontFamily("sans-serif", "FontFamily.SansSerif");
    public static final GenericFontFamily Serif = new GenericFontFamily("serif", "FontFamily.Serif");
    public static final GenericFontFamily Monospace = new GenericFontFamily("monospace", "FontFamily.Monospace");
    public static final GenericFontFamily Cursive = new GenericFontFamily("cursive", "FontFamily.Cursive");
}
