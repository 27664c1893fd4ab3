/*
 * Lifecycle callbacks a presenter receives from its host screen, plus a priority value that
 * BasePresenter sets to 0 by default.
 */
package tellebex.base.framework.mvp;

import android.content.Intent;
import android.view.View;

public interface Presenter {

    void willDestroy();

    void _willDestroy();

    int priority();

    void start();

    void resume();

    void pause();

    void stop();

    void destroy();

    void createdView(View view);

    void activityResult(int requestCode, int resultCode, Intent data);

    void newIntent(Intent intent);

}
