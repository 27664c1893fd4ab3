package tellebex.common.imageloader.glide.joint;

import android.widget.ImageView;

/**
 * url链接拼接
 */
public interface UrlMontage {

    /**
     * 拼接url链接
     *
     * @param imageView view
     * @param url       url
     * @return 新拼接的url
     */
    String onJoint(ImageView imageView, String url);

}
