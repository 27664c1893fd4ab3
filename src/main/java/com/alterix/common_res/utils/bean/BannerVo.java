/*
 * Serializable banner record whose image field is what AbsBannerBean callers receive as the banner
 * URL.
 */
package com.alterix.common_res.utils.bean;

import androidx.annotation.Keep;

import com.tellebex.common_module.ui.banner.AbsBannerBean;

import java.io.Serializable;

@SuppressWarnings("unused")
@Keep
public class BannerVo implements Serializable, AbsBannerBean {
    public String link;
    public String image;
    public String name;
    public int scene;
    public String bannerId;

    /**
     * Returns image rather than link, so link is never exposed through this interface method.
     */
    @Override
    public String getUrl() {
        return image;
    }
}
