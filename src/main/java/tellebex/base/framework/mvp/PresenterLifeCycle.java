/*
 * Marks presenter fields for PresenterInjector; runtime retention lets reflection see the mark.
 */
package tellebex.base.framework.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterLifeCycle {

}
