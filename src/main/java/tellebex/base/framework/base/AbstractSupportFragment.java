/*
 * Fragment base whose helpers look up views under the fragment's root view. Each helper returns
 * null before that view exists or after it is released.
 */
package tellebex.base.framework.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类
 */
public class AbstractSupportFragment extends Fragment {
    public final View findViewById(@IdRes int id) {
        if (getView() == null) {
            return null;
        }
        return getView().findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException where the caller assigns
     * the result.
     */
    public <T extends View> T bindView(@IdRes int viewID) {
        return (T) findViewById(viewID);
    }

    /**
     * False maps to GONE, not INVISIBLE, so the hidden view also gives up its layout space.
     */
    public <T extends View> T bindView(@IdRes int id, boolean visible) {
        View view = this.bindView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return (T) view;
    }

    /**
     * Null text is shown as an empty string, and a view that is not a TextView is returned
     * unchanged.
     */
    public <T extends View> T bindText(@IdRes int id, CharSequence text) {
        View view = this.bindView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
        return (T) view;
    }
}
