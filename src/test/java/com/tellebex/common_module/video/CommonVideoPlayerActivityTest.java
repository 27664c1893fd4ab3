/*
 * Opens CommonVideoPlayerActivity with url and coverUrl extras and checks its JzvdStd view: the
 * query is dropped from the url, playback loops, the view becomes the current one and starts
 * preparing, and the cover image loads. Back first leaves full screen and only then finishes the
 * activity.
 */
package com.tellebex.common_module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alterix.ymlive.support.TestApp;
import com.tellebex.common_module.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import standin.api.ApiStandIn;

/** J39: the video player started with its url and cover; back leaves full screen first. */
@RunWith(RobolectricTestRunner.class)
public class CommonVideoPlayerActivityTest {

    @Before
    public void setUp() {
        TestApp.freshServer();
    }

    @Test
    public void playsTheVideoWithItsCoverAndBackLeavesFullScreenFirst() {
        String video = ApiStandIn.baseUrl() + "media/intro.mp4";
        CommonVideoPlayerActivity player = TestApp.launch(new Intent(RuntimeEnvironment.getApplication(), CommonVideoPlayerActivity.class)
                .putExtra("url", video + "?t=20")
                .putExtra("coverUrl", ApiStandIn.baseUrl() + "img/intro_cover.png"));
        JzvdStd jzvd = player.findViewById(R.id.jzvdStd);
        // The "?t=20" query is removed, so the data source's url equals the bare video URL.
        assertEquals(video, jzvd.jzDataSource.getCurrentUrl());
        assertTrue(jzvd.jzDataSource.looping);
        assertSame(jzvd, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, jzvd.state);
        // The cover loads in the background, so the test waits until the poster view holds a
        // drawable.
        TestApp.waitFor(() -> jzvd.posterImageView.getDrawable() != null);

        jzvd.gotoFullscreen();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, jzvd.screen);
        // The first back only returns to the normal screen and keeps the activity open.
        player.onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, jzvd.screen);
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
