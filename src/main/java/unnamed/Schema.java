package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Describes a serializable class or enum: its kind and, per element, its name and annotations.
 */
public interface Schema {
    Object kind();

    int elementsCount();

    /**
     * Valid indices run from 0 up to elementsCount() minus one.
     */
    String elementName(int index);

    List<Annotation> elementAnnotations(int index);
}
