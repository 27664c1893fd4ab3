/*
 * Finds presenters through reflection. Each field marked PresenterLifeCycle is read from the
 * target, and its value goes to addPresenter when it is a Presenter.
 */
package tellebex.base.framework.mvp;

import java.lang.reflect.Field;

public class PresenterInjector {
    public static void injectPresenter(PresenterSetter target) {
        if (target != null) {
            // getDeclaredFields excludes inherited fields and returns them in no fixed order;
            // fields holding null fail the instanceof check and are skipped.
            for (Field field : target.getClass().getDeclaredFields()) {
                if (field.getAnnotation(PresenterLifeCycle.class) != null) {
                    field.setAccessible(true);
                    try {
                        Object object = field.get(target);
                        if (object instanceof Presenter) {
                            target.addPresenter((Presenter) object);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


}
