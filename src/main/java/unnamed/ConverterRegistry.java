/*
 * Builds the list of usable converters once, at construction: a primary converter and three
 * wrapped ones, filtered to those that report themselves available.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConverterRegistry extends BaseViewModel {
    public Context context;
    public final ArrayList enabledConverters;

    public ConverterRegistry() {
        Converter[] converters = {new PrimaryConverter(), new WrappedConverter(SourceFormats.STANDARD), new WrappedConverter(CodecSpec.INSTANCE), new WrappedConverter(CodecOption.INSTANCE)};
        // The filter keeps the original order, and the result is an empty list if no converter is
        // available.
        List asList = CollectionBuilders.arrayListOf(converters);
        ArrayList filter = new ArrayList();
        Iterator it = asList.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (((Converter) element).isAvailable()) {
                filter.add(element);
            }
        }
        this.enabledConverters = filter;
    }
}
