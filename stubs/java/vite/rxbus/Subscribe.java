// Stand-in for the vite.rxbus library (its @Subscribe annotation), which no registry here serves.
package vite.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that receives the events posted under tag {@code a}. The routing itself is done
 * by the {@code <Class>$$Proxy} next to the subscriber.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Subscribe {
    String a();
}
