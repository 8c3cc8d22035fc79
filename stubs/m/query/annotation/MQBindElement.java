// Small stand-in replacement of the app's unavailable UI framework (m.query): the field binding annotation.
package m.query.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field bound to the view with this id (the binding itself is done by the generated binder). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MQBindElement {
    int value();
}
