/*
 * Base PagerAdapter whose page objects are the page Views themselves: destroyItem tears a page's
 * view tree down and removes it from the container. Because getItemPosition returns POSITION_NONE,
 * the ViewPager recreates every page on each notifyDataSetChanged.
 */
package tellebex.common.simplify.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public abstract class BasePageAdapter extends PagerAdapter {

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null && object instanceof View) {
            View view = (View) object;
            destroyView(view);
            container.removeView(view);
        }
    }

    private void destroyView(View view) {
        if (view == null)
            return;

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        // AdapterView throws when given a click listener or asked to remove all its children, so
        // it keeps its listeners and children.
        boolean isAdapterView = view instanceof AdapterView;
        if (!isAdapterView) {
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
        }

        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup && !isAdapterView) {
            // Children are cleared recursively before removeAllViews detaches them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                destroyView(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
