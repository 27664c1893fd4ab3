/*
 * Receives each presenter that PresenterInjector finds on the target.
 */
package tellebex.base.framework.mvp;

public interface PresenterSetter {
    void addPresenter(Presenter presenter);
}
