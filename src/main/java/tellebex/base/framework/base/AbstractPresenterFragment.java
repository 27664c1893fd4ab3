/*
 * Keeps the fragment's presenters in a priority-ordered list and forwards its lifecycle calls to
 * them, with the same ordering as the activity version: calls that bring it up come after super,
 * pause and stop before it. Here onDestroy itself runs willDestroy before super.onDestroy, then
 * destroy on each presenter, then empties the list; new intents are not forwarded.
 */
package tellebex.base.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tellebex.base.framework.mvp.Presenter;
import tellebex.base.framework.mvp.PresenterInjector;
import tellebex.base.framework.mvp.PresenterSetter;

/**
 * Fragment twin of AbstractPresenterActivity: drives the fragment's @PresenterLifeCycle presenters.
 */
public abstract class AbstractPresenterFragment extends AbstractSupportFragment implements PresenterSetter {
    private final List<Presenter> presenters = new ArrayList<>();

    @Override
    public void addPresenter(Presenter presenter) {
        // Null and duplicates are skipped; an added presenter goes after all of equal or higher
        // priority, so a second 2 added to [2, 1] lands between them.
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
        // The fragment hands itself to PresenterInjector as a PresenterSetter before any view
        // exists.
        PresenterInjector.injectPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (Presenter presenter : presenters) {
            // Gets the view that onCreateView returned.
            presenter.createdView(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (Presenter presenter : presenters) {
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Presenter presenter : presenters) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        for (Presenter presenter : presenters) {
            presenter.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        for (Presenter presenter : presenters) {
            presenter.stop();
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Presenter presenter : presenters) {
            presenter.activityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs when the fragment is destroyed, before its presenters lose their viewer.
     */
    protected void willDestroy() {
        for (Presenter presenter : presenters) {
            presenter.willDestroy();
            presenter._willDestroy();
        }
    }

    @Override
    public void onDestroy() {
        // willDestroy runs before super.onDestroy, so every presenter hears willDestroy before
        // destroy.
        willDestroy();
        super.onDestroy();
        for (Presenter presenter : presenters) {
            presenter.destroy();
        }
        presenters.clear();
    }
}
