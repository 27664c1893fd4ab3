/*
 * Banner item contract: each item supplies the image URL the banner adapter loads.
 */
package com.tellebex.common_module.ui.banner;

import java.io.Serializable;

public interface AbsBannerBean extends Serializable {

    String getUrl();

}
