/*
 * A framed banner carousel that wraps an UltraViewPager around a BannerAdapter, with a page
 * indicator and auto-scroll. XML attributes set indicator colors, side margins, corner radius, a
 * height-to-width ratio and the indicator kind at construction. updateBanner attaches the adapter,
 * loads the items, builds the indicator and starts auto-scroll, while release tears these down.
 * Page events go through one internal listener to whatever outer listener is set at the time.
 */
package com.tellebex.common_module.ui.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPager;
import com.tellebex.common_module.R;
import com.tellebex.common_module.ui.banner.indicators.DefaultIndicator;
import com.tellebex.common_module.ui.banner.indicators.TextIndicator;

import java.util.List;

import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.util_lib.device.DensityUtil;

public class BannerView<T extends AbsBannerBean> extends FrameLayout {

    private UltraViewPager ultraViewPager;
    private BannerAdapter<T> adapter;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a nonzero ratio the height is forced to width times ratio plus vertical padding,
        // e.g. width 1080, ratio 0.5 and 10 px top and bottom padding give exactly 560; with ratio
        // 0 the parent's height spec is passed on unchanged.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int newHeightMeasureSpec;
        if (ratio != 0) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize * ratio + getPaddingTop() + getPaddingBottom()), MeasureSpec.EXACTLY);
        } else {
            newHeightMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * Unselected indicators default to a mostly transparent white, selected ones to plain white;
     * XML can override both.
     */
    private int indicatorUnselected = Color.argb(34, 255, 255, 255);
    private int indicatorSelected = Color.WHITE;
    /**
     * Height-to-width factor; 0 means the height follows the parent's measure spec.
     */
    private float ratio = 0;

    private void initView(@NonNull Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.lb_cm_layout_home_banner_container_view, this);
        ultraViewPager = findViewById(R.id.ultra_viewpager);
        adapter = new BannerAdapter<>();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        if (typedArray != null) {
            indicatorUnselected = typedArray.getColor(R.styleable.BannerView_indicator_unselected_color, indicatorUnselected);
            indicatorSelected = typedArray.getColor(R.styleable.BannerView_indicator_selected_color, indicatorSelected);
            adapter.setPaddingLeftAndRight(typedArray.getDimensionPixelSize(R.styleable.BannerView_viewpager_paddingLeftAndRight, 0));
            // The radius is turned into dp here because the adapter converts it back to pixels
            // when applying it.
            adapter.setRadius(DensityUtil.px2dip(typedArray.getDimensionPixelSize(R.styleable.BannerView_viewpager_radius, 0)));
            ratio = typedArray.getFloat(R.styleable.BannerView_viewpager_ratio, 0);

            // Without a fixed ratio images are cropped to fill the page; with one they are fitted
            // whole.
            if (ratio == 0) {
                setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            // Value 1 selects the text indicator and any other value the default one; neither is
            // built until updateIndicators runs.
            int indicator = typedArray.getInt(R.styleable.BannerView_viewpager_indicator, 0);
            if (indicator == 1) {
                indicatorType = IndicatorType.TEXT;
            } else {
                indicatorType = IndicatorType.DEFAULT;
            }

            typedArray.recycle();
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        adapter.setScaleType(scaleType);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Triggers a new measure so the height follows the new ratio.
        requestLayout();
    }

    public void setIndicatorType(IndicatorType indicatorType) {
        this.indicatorType = indicatorType;
        // Rebuilds the indicator at once, even before any banner data is set.
        updateIndicators();
    }

    private IndicatorType indicatorType = IndicatorType.DEFAULT;

    public void setDefaultImageResource(int defaultImageResource) {
        this.adapter.setDefaultImageResource(defaultImageResource);
    }

    private void updateIndicators() {
        // A new indicator object is built on each call: the text kind is placed in the indicator
        // container view, and the default kind gets the configured colors.
        if (indicatorType == IndicatorType.TEXT) {
            TextIndicator indicator = new TextIndicator();
            indicator.buildIndicator((ViewGroup) findViewById(R.id.indicator_container), ultraViewPager);
        } else {
            DefaultIndicator indicator = new DefaultIndicator();
            indicator.setIndicatorSelectedColor(indicatorSelected);
            indicator.setIndicatorUnselectedColor(indicatorUnselected);
            indicator.buildIndicator(null, ultraViewPager);
        }
        // 设置图片切换监听者
        initPageChangeListener();
    }

    private boolean isInitPageChangeListener = false;

    private void initPageChangeListener() {
        // The flag makes the pager get its forwarding listener only once, however often indicators
        // are rebuilt.
        if (isInitPageChangeListener) {
            return;
        }
        isInitPageChangeListener = true;
        ultraViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The outer listener is read at event time, so it may be set before or after this
                // is installed.
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void updateBanner(List<T> bannerVOs, int autoScrollInterval) {
        // The adapter is attached only while the pager has none.
        if (ultraViewPager.getAdapter() == null) {
            ultraViewPager.setAdapter(adapter);
        }
        // An unchanged list is skipped inside the adapter, but the refresh and indicator rebuild
        // below still run.
        adapter.setBannerVOs(bannerVOs);
        // The pager watches the adapter UltraViewPager wraps around this one, which the adapter's
        // own notifyDataSetChanged does not reach.
        ultraViewPager.refresh();
        updateIndicators();

        // A single page or none does not auto-scroll.
        if (adapter.getCount() > 1) {
            //设置自动轮播
            ultraViewPager.setAutoScroll(autoScrollInterval);
        }
    }

    public boolean isEmpty() {
        // True before the first updateBanner attaches the adapter, or when the list is empty.
        return ultraViewPager.getAdapter() == null || adapter.getCount() == 0;
    }

    public void setClickBannerListener(ItemClickListener<T> clickBannerListener) {
        adapter.setOnItemClickListener(clickBannerListener);
    }

    public void release() {
        // Stops the indicator and auto-scroll and detaches the adapter and click listener; the
        // page-change forwarding and outer listener stay in place.
        ultraViewPager.disableIndicator();
        ultraViewPager.disableAutoScroll();
        ultraViewPager.setAdapter(null);
        adapter.setOnItemClickListener(null);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener;

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
