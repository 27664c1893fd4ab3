package tellebex.base.framework.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity 基类: the activity twin of AbstractSupportFragment, with the same view helpers, and a hook
 * once the content view is set.
 */
public class AbstractSupportActivity extends AppCompatActivity {

    /**
     * Lets code written for fragments call getActivity() on an activity too.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // android.R.id.content is the window's content parent, which holds the inflated layout.
        onViewCreated(findViewById(android.R.id.content));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // A view set directly gets the same hook.
        onViewCreated(findViewById(android.R.id.content));
    }

    /**
     * Called after each setContentView, with the window's content view.
     */
    protected void onViewCreated(View baseContent) {
    }

    /**
     * The cast is unchecked; asking for the wrong view type fails at the caller's assignment.
     */
    public <T extends View> T bindView(@IdRes int viewID) {
        return (T) findViewById(viewID);
    }

    public <T extends View> T bindView(@IdRes int id, View.OnClickListener onClickListener) {
        // null when no view has the id; then no listener is set and null is returned.
        View view = this.bindView(id);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        return (T) view;
    }

    /**
     * false means GONE, not INVISIBLE, so the view takes no space.
     */
    public <T extends View> T bindView(@IdRes int id, boolean visible) {
        View view = this.bindView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return (T) view;
    }

    public <T extends View> T bindEnable(@IdRes int id, boolean enable) {
        // Like the other helpers, returns null untouched when the id is not found.
        View view = this.bindView(id);
        if (view != null) {
            view.setEnabled(enable);
        }
        return (T) view;
    }

    /**
     * null text is shown as empty, and views that are not TextViews are returned unchanged.
     */
    public <T extends View> T bindText(@IdRes int id, CharSequence text) {
        View view = this.bindView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
        return (T) view;
    }
}
