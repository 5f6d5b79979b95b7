// Stand-in for Compose ui-text's GenericFontFamily: a platform family name and the label of its constant.
package unnamed;

public final class GenericFontFamily {
    public final String name;
    public final String fontFamilyName;

    public GenericFontFamily(String name, String fontFamilyName) {
        this.name = name;
        this.fontFamilyName = fontFamilyName;
    }
}
