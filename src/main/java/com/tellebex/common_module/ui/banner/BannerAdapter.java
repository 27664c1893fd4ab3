/*
 * Pager adapter that inflates one image page per banner item, loads the item's URL and reports
 * clicks with the page position and item. Layout, margins, scale type and corner radius come from
 * setters and are read when a page is next instantiated. New data is compared by content hash, so
 * handing over an equal list causes no refresh.
 */
package com.tellebex.common_module.ui.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tellebex.common_module.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.simplify.adapter.BasePageAdapter;
import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.ui_lib.imageview.RoundedImageView;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.java.CollectionUtils;

public class BannerAdapter<T extends AbsBannerBean> extends BasePageAdapter {
    private int paddingLeftAndRight = 20;
    private int radius = 0;
    private DataChecker dataChecker = new DataChecker();

    @Override
    public int getCount() {
        return CollectionUtils.getSize(bannerVOs);
    }

    public void setBannerVOs(List<T> bannerVOs) {
        // A list whose JSON hash matches the last accepted one is ignored without a refresh; the
        // held list changed in place and passed again hashes differently, so it is still accepted.
        if (dataChecker.isCached("bannerVOs", bannerVOs)) {
            return;
        }
        this.bannerVOs = bannerVOs;
        notifyDataSetChanged();
    }

    private List<T> bannerVOs = new ArrayList<>();

    @NonNull
    @Override
    public View instantiateItem(@NonNull final ViewGroup container, final int position) {
        // A zero radius picks the plain item layout; any other radius picks the alternate one.
        View inflate = LayoutInflater.from(container.getContext()).inflate(radius == 0 ? R.layout.lb_cm_item_home_banner_item_view2 : R.layout.lb_cm_item_home_banner_item_view, container, false);
        final ViewHolder viewHolder = ViewHolder.getHolder(inflate);

        if (paddingLeftAndRight != 0) {
            ViewUtils.setMargins(viewHolder.get(R.id.banner_image), paddingLeftAndRight, 0, paddingLeftAndRight, 0);
        }
        // The position is wrapped by the list size, e.g. position 4 with 3 items shows item 1.
        final T bannerVO = this.bannerVOs.get(position % this.bannerVOs.size());
        if (scaleType != null) {
            ((ImageView) viewHolder.get(R.id.banner_image)).setScaleType(scaleType);
        }
        View view = viewHolder.get(R.id.banner_image);
        // The radius is kept in dp and converted to pixels here, and only a RoundedImageView gets
        // it.
        if (view instanceof RoundedImageView) {
            ((RoundedImageView) view).setCornerRadius(DensityUtil.dip2px(radius));
        }

        viewHolder.loadImage(R.id.banner_image, bannerVO.getUrl(), defaultImageResource);
        // The listener is read at click time and receives the unwrapped pager position.
        viewHolder.setClickListener(R.id.banner_image, v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, bannerVO);
            }
        });
        // The page is added to the container before being returned as the object that identifies
        // it.
        container.addView(inflate);
        return inflate;
    }

    private ImageView.ScaleType scaleType;

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        // Refreshes only when there are pages to redraw.
        if (getCount() > 0) {
            notifyDataSetChanged();
        }
    }

    private int defaultImageResource;

    public void setDefaultImageResource(int defaultImageResource) {
        this.defaultImageResource = defaultImageResource;
    }

    /**
     * Takes effect on the next instantiated page; no refresh is triggered.
     */
    public void setPaddingLeftAndRight(int paddingLeftAndRight) {
        this.paddingLeftAndRight = paddingLeftAndRight;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setOnItemClickListener(ItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private ItemClickListener<T> onItemClickListener;
}
