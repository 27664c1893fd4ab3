/*
 * Keeps a priority-ordered list of presenters and forwards each lifecycle call of the activity to
 * them in list order. Presenters join through addPresenter, after onCreate hands the activity to
 * PresenterInjector as a PresenterSetter. Calls that bring the activity up reach the presenters
 * after super, while pause and stop reach them before super; destroy follows super.onDestroy, and
 * then the list is emptied.
 */
package tellebex.base.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tellebex.base.framework.mvp.Presenter;
import tellebex.base.framework.mvp.PresenterInjector;
import tellebex.base.framework.mvp.PresenterSetter;

/**
 * Drives the activity's @PresenterLifeCycle presenters through its lifecycle, higher priority first.
 */
public abstract class AbstractPresenterActivity extends AbstractManagerActivity implements PresenterSetter {
    private final List<Presenter> presenters = new ArrayList<>();

    /**
     * Null, and a presenter equal to one already listed, are ignored. The list runs from high to
     * low priority, and a newcomer goes after every presenter of equal or higher priority: with
     * [5, 3], adding 4 gives [5, 4, 3], and adding another 3 puts it last.
     */
    @Override
    public void addPresenter(Presenter presenter) {
        if (presenter == null || presenters.contains(presenter)) {
            return;
        }
        int index = 0;
        while (index < presenters.size() && presenters.get(index).priority() >= presenter.priority()) {
            index++;
        }
        presenters.add(index, presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are fields set in the constructor, so they are all there before the subclass
        // builds its views.
        PresenterInjector.injectPresenter(this);
    }

    @Override
    protected void onViewCreated(View baseContent) {
        super.onViewCreated(baseContent);
        for (Presenter presenter : presenters) {
            presenter.createdView(baseContent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (Presenter presenter : presenters) {
            presenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (Presenter presenter : presenters) {
            presenter.resume();
        }
    }

    /**
     * Presenters pause while the activity is still resumed.
     */
    @Override
    protected void onPause() {
        for (Presenter presenter : presenters) {
            presenter.pause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (Presenter presenter : presenters) {
            presenter.stop();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Presenter presenter : presenters) {
            presenter.activityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (Presenter presenter : presenters) {
            presenter.newIntent(intent);
        }
    }

    /**
     * Runs once, from AbstractManagerActivity's clean-up (a finishing pause or onDestroy).
     */
    @Override
    protected void willDestroy() {
        // Each presenter gets willDestroy and then _willDestroy before the next presenter is
        // called.
        for (Presenter presenter : presenters) {
            presenter.willDestroy();
            presenter._willDestroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Presenter presenter : presenters) {
            presenter.destroy();
        }
        // Emptied last, so any lifecycle call after destroy reaches no presenter.
        presenters.clear();
    }
}
