/*
 * Shows a page that plays one video on a loop. setView reads the "url" and "coverUrl" intent
 * extras, loads the cover into the player's poster, binds a looping data source and starts
 * playback at once. Back is offered to Jzvd first, and the activity closes only when Jzvd does not
 * consume it. Pausing the activity releases all Jzvd videos.
 */
package com.tellebex.common_module.video;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.tellebex.common_module.R;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_module.utils.CheckUtils;

import tellebex.common.imageloader.glide.ImageLoader;

public class CommonVideoPlayerActivity extends BaseActivity {

    public String coverUrl;
    public String url;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.lb_cm_layout_common_video_player);
        bindView(R.id.action_back, v -> onBackPressed());
        BarUtils.setStatusBarTopPadding(bindView(R.id.action_bar_layout));
        url = getIntent().getStringExtra("url");
        coverUrl = getIntent().getStringExtra("coverUrl");
        JzvdStd jzvdStd = bindView(R.id.jzvdStd);
        // The title passed to the data source is empty.
        JZDataSource jzDataSource = new JZDataSource(CheckUtils.checkVideoUrl(url), "");
        ImageLoader.getInstance().displayImage(jzvdStd.posterImageView, coverUrl);
        // 设置循环播放
        jzDataSource.looping = true;
        // setUp binds the source and must come before playback is started on the next line.
        jzvdStd.setUp(jzDataSource, 0);
        jzvdStd.startVideoAfterPreloading();
    }

    /**
     * Nothing is fetched here; all input comes from the intent extras read in setView.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress())
            return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
