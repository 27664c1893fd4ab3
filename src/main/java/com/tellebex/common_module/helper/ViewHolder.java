/*
 * Caches child-view lookups for one root view and offers chained setters that quietly skip ids
 * that are missing or of the wrong view type. A holder is stored as the root view's tag, so
 * getHolder on the same view returns the same holder and its cache; a null Activity, Fragment or
 * view yields a holder with no itemView, on which every setter does nothing. get is the lookup
 * path the setters use.
 */
package com.tellebex.common_module.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.ui_lib.widget.delegate.ClickDelegate;

public class ViewHolder {
    /**
     * Maps view id to the found child; a missed id is stored as null and so is looked up again on
     * the next call.
     */
    private SparseArray<View> viewMap = new SparseArray<>();

    public View itemView;

    private ViewHolder(View view) {
        if (view != null) {
            itemView = view;
            // Tagging lets getHolder reuse this instance; any tag already on the view is replaced.
            itemView.setTag(this);
        }
    }

    /**
     * After clear(), get returns null for every id, so all setters become no-ops; the view's tag is
     * dropped, so getHolder on that view makes a new holder.
     */
    public void clear() {
        viewMap.clear();
        // The tag is dropped only if it is still this holder, so a tag set later by other code is
        // kept.
        if (itemView != null && itemView.getTag() == this) {
            itemView.setTag(null);
        }
        itemView = null;
    }

    public static ViewHolder getHolder(@Nullable Activity activity) {
        if (activity == null) {
            return new ViewHolder(null);
        }
        // Uses the content frame that holds the activity's layout, so ids anywhere in that layout
        // can be found.
        return getHolder(activity.findViewById(android.R.id.content));
    }

    public static ViewHolder getHolder(@Nullable Fragment fragment) {
        if (fragment == null) {
            return new ViewHolder(null);
        }

        // getView is null before the fragment's view is created or after it is destroyed, which
        // yields an empty holder.
        return getHolder(fragment.getView());
    }

    public static ViewHolder getHolder(@Nullable View view) {
        if (view == null) {
            return new ViewHolder(null);
        }

        Object tag = view.getTag();
        if (tag instanceof ViewHolder) {
            return (ViewHolder) tag;
        }

        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(@IdRes int id) {
        View view = viewMap.get(id);
        if (view == null && itemView != null) {
            view = itemView.findViewById(id);
            viewMap.put(id, view);
        }
        return (T) view;
    }

    /**
     * Walks a path of ids: the first is found through the cache, each later one by findViewById
     * inside the previous result without caching, and a missing link makes the result null. For
     * example getView(A, B) finds B within A. An empty id list returns null.
     */
    public <T extends View> T getView(@IdRes int... viewIds) {
        if (viewIds.length == 0) {
            return null;
        }

        View view = get(viewIds[0]);
        for (int i = 1; i < viewIds.length; i++) {
            if (view != null) {
                view = view.findViewById(viewIds[i]);
            }
        }
        return (T) view;
    }

    public ViewHolder setText(@IdRes int id, CharSequence text) {
        View view = get(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public ViewHolder setTextColor(@IdRes int id, int color) {
        View view = get(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public ViewHolder setImageResource(@IdRes int id, @DrawableRes int resId) {
        View view = get(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else if (view != null) {
            // Views that are not ImageView get the drawable as their background instead.
            view.setBackgroundResource(resId);
        }
        return this;
    }

    public ViewHolder setVisible(@IdRes int id, boolean visible) {
        View view = get(id);
        if (view != null) {
            // Hidden views use GONE, so they also take up no layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ViewHolder setEnable(@IdRes int id, boolean enable) {
        View view = get(id);
        if (view != null) {
            view.setEnabled(enable);
        }
        return this;
    }

    /**
     * 设置整个ItemView的点击事件(默认700毫秒点击防抖)
     *
     * @param listener
     * @return
     */
    public ViewHolder setClickListener(View.OnClickListener listener) {
        return setDelayClickListener(listener, 700);
    }

    /**
     * 设置整个ItemView的延迟点击事件(可设置延迟间隔)
     *
     * @param listener
     * @param millis   延迟间隔
     * @return
     */
    public ViewHolder setDelayClickListener(View.OnClickListener listener, int millis) {
        if (itemView != null) {
            itemView.setOnClickListener(ClickDelegate.delay(listener, millis));
        }
        return this;
    }

    /***
     * 设置指定View的点击事件(默认700毫秒点击防抖)
     *
     * @param id
     * @param listener
     * @return
     */
    public ViewHolder setClickListener(@IdRes int id, View.OnClickListener listener) {
        return setDelayClickListener(id, listener, 700);
    }

    /***
     * 设置指定View的延迟点击事件(可设置延迟间隔)
     *
     * @param id
     * @param listener
     * @param millis   延迟间隔
     * @return
     */
    public ViewHolder setDelayClickListener(@IdRes int id, View.OnClickListener listener, int millis) {
        View view = get(id);
        if (view != null) {
            view.setOnClickListener(ClickDelegate.delay(listener, millis));
        }
        return this;
    }

    public ViewHolder loadImage(@IdRes int id, Bitmap bitmap) {
        View view = get(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
        return this;
    }

    public ViewHolder loadImage(@IdRes int id, String imgUrl) {
        return loadImage(id, imgUrl, 0);
    }

    public ViewHolder loadImage(@IdRes int id, String imgUrl, Options options) {
        View view = get(id);
        if (view instanceof ImageView) {
            ImageLoader.getInstance().displayImage(((ImageView) view), imgUrl, options);
        }
        return this;
    }

    public ViewHolder loadImage(@IdRes int id, String imgUrl, @DrawableRes int defaultImg) {
        Options options = new Options();
        options.setDefaultImageResource(defaultImg);
        // With no placeholder (defaultImg 0) the image fades in with time 100; with a placeholder
        // the fade time is 0, so loadImage(id, url, someDrawable) shows no fade.
        options.setFadeTime(defaultImg == 0 ? 100 : 0);
        return loadImage(id, imgUrl, options);
    }
}
