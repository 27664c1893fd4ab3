/*
 * Shows one product's details. setView injects spuId and wires two home-page shortcuts, and
 * loadData asks the presenter for the product and, only for a logged-in user, the user info. The
 * presenter answers through setProductdetail and setUserInfo, which may arrive in either order, so
 * the VIP flag is kept on the activity and copied onto whichever product bean exists.
 * setProductdetail fills the banner, prices and HTML description and wires share and buy, both of
 * which first send a logged-out user to the login page for a result. Saving a share image requests
 * a QR code whose bytes come back through setQrcode.
 */
package com.alterix.module_product.module.product_detail

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.ui.banner.BannerView
import com.tellebex.common_module.utils.StringUtils
import com.tellebex.common_service.providers.ILoginDataProvider
import com.tellebex.common_service.utils.RouteHandle
import com.tellebex.common_service.utils.RouteServiceManager
import com.alterix.common_res.utils.bean.BannerVo
import com.alterix.module_product.R
import com.alterix.module_product.bean.UserBean
import com.alterix.module_product.module.product_detail.bean.ProductDetailBean
import com.alterix.module_product.module.product_detail.presenter.ProductDetailPresenter
import com.alterix.module_product.module.product_detail.presenter.ProductDetailViewer
import com.alterix.module_product.module.product_detail.ui.SaveImageDialog
import com.alterix.module_product.module.product_detail.ui.ShareProductPopWindow
import com.alterix.module_product.module.product_detail.ui.ShareSelectListener
import com.alterix.module_product.module.product_detail.util.MImageGetter

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.api_client_lib.data.Params
import tellebex.common.simplify.adapter.ItemClickListener
import tellebex.common.util_lib.bitmap.BitmapUtil
import tellebex.common.util_lib.java.TextUtil

@Route(path = "/product/product_detail")
class ProductDetailActivity : BaseBarActivity(), ProductDetailViewer {

    @JvmField
    @Autowired(name = "spuId")
    var spuId: String? = null

    /**
     * Null until setProductdetail runs; setUserInfo and setQrcode both check it before use.
     */
    var productDetailBean: ProductDetailBean? = null
    // 是否vip, kept for a product detail that arrives after the user info
    private var isVip = false
    /**
     * Passed to the login page so onActivityResult can recognise that page's result.
     */
    val REQUEST_CODE_LOGIN = 0x200

    @PresenterLifeCycle
    internal var presenter = ProductDetailPresenter(this)

    override fun setView(savedInstanceState: Bundle?) {
        // Fills spuId from the intent extras through the injector class.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.module_product_activity_product_detail)
        setTitle("商品详情")
        // Both shortcuts open the home page on a given tab route and then finish this screen, so
        // back does not return here.
        findViewById<ImageView>(R.id.iv_open_card).setOnClickListener {
            ARouter.getInstance()
                .build("/app/home_page")
                .withString("tab", "/square/vip_index_fragment")
                .navigation()
            finish()
        }
        findViewById<TextView>(R.id.tv_to_home).setOnClickListener {
            ARouter.getInstance()
                .build("/app/home_page")
                .withString("tab", "/square/index_fragment")
                .navigation()
            finish()
        }
    }

    override fun loadData() {
        presenter.getProductDetail(spuId)
        // Without a login no user info is requested, so isVip stays false.
        if (UserUtils.isLogin()) {
            presenter.getUserInfo()
        }
    }

    /**
     * 获取用户信息
     */
    override fun setUserInfo(userBean: UserBean?) {
        // A user counts as VIP when card.count is at least 1; a null user, card or count leaves it
        // false, e.g. count 0 gives false and count 2 gives true.
        var isVip = false
        if (userBean?.card?.count != null && userBean?.card?.count!! >= 1) {
            isVip = true
        }
        this.isVip = isVip
        // The product may not have arrived yet; setProductdetail copies the stored flag when it
        // does.
        productDetailBean?.isVip = isVip
        bindView<View>(R.id.iv_open_card, !isVip)
    }

    /**
     * 商品详情
     */
    override fun setProductdetail(productBean: ProductDetailBean) {
        productDetailBean = productBean
        // Applies a VIP flag from user info that may have arrived before the product.
        productBean.isVip = isVip
        val vos = ArrayList<BannerVo>()
        // A null image list leaves the banner with no items.
        productBean.images?.forEach {
            val vo = BannerVo()
            vo.image = it
            vos.add(vo)
        }
        //banner
        (findViewById<View>(R.id.banner_layout) as BannerView<BannerVo>).apply {
            updateBanner(vos, 5000)
            setDefaultImageResource(R.drawable.lb_cm_default_banner_image)
            setClickBannerListener(object : ItemClickListener<BannerVo?> {
                override fun onItemClick(position: Int, t: BannerVo?) {
                    t?.run {
                        // Only a non-empty, numeric link is taken as a spuId and opens another
                        // detail page for it; other links do nothing.
                        if (!link.isNullOrEmpty() && StringUtils.isNumeric(link)) {
                            RouteHandle.handle("/product/product_detail?spuId=" + link)
                        }
                    }
                }
            })
        }

        findViewById<TextView>(R.id.tv_totalRebate).apply {
            text = "预估收益¥${productBean?.firstRebate?.toMoneyDiv100()}"
        }

        val priceText = productBean.vipPrice.toMoneyDiv100()
        val ss = SpannableString(priceText)
        // Shrinks the decimal part to 14dp: for "12.50" the span covers ".50" while "12" keeps the
        // view's size; a string without a dot, or starting with one, is left unstyled.
        if (priceText.indexOf(".") > 0) {
            ss.setSpan(
                AbsoluteSizeSpan(14, true),
                priceText.indexOf("."),
                priceText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        findViewById<TextView>(R.id.tv_vip_price).apply {
            text = ss
        }

        findViewById<TextView>(R.id.tv_price).apply {
            text = "原价¥" + productBean?.price?.toMoneyDiv100()
        }

        findViewById<TextView>(R.id.tv_product_name).apply {
            text = productBean.name
        }

        // Both the image container and the description text hide together when detailText is
        // empty.
        findViewById<LinearLayout>(R.id.lin_product_image).apply {
            visibility =
                if (TextUtil.isEmpty(productBean?.detailText)) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_detail_image).apply {
            visibility =
                if (TextUtil.isEmpty(productBean?.detailText)) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_detail_image).apply {
            // Renders detailText as HTML, with MImageGetter supplying drawables for its images
            // into this same TextView and no custom tag handler.
            text = Html.fromHtml(
                productBean?.detailText,
                MImageGetter(findViewById<TextView>(R.id.tv_detail_image)), null
            )
        }
        findViewById<TextView>(R.id.tv_share).setOnClickListener({
            // A logged-out user is sent to login instead, and the popup is not shown.
            if (!UserUtils.isLogin()) {
                ARouter.getInstance()
                    .build("/login/page")
                    .navigation(activity, REQUEST_CODE_LOGIN)
                return@setOnClickListener
            }
            ShareProductPopWindow(activity).apply {
                shareSelectListener = object : ShareSelectListener {
                    override fun onSaveImage() {
                        // The QR code comes back asynchronously through setQrcode, which builds
                        // the save-image dialog.
                        presenter.getShareQrCode(spuId)
                    }

                    override fun onShareWeiXin() {
                        //小程序分享
                        var userProvider =
                            RouteServiceManager.provide<ILoginDataProvider>("/p_login/user_data")
                        val params = Params()
                        params.put("picUrl", productBean?.images?.getOrNull(0))
                        params.put("title", productBean?.name)
                        params.put("description", productBean?.name)
                        params.put(
                            "path",
                            "pages/goods/detail?id=${productBean.spuId}&inviteCode=1-5-${userProvider?.getUserId()}"
                        )
                        // The parameters are encoded as a query string on the share route.
                        RouteHandle.handle("/wx_miniProgram/share?${params.buildGetUrl()}")
                    }

                }
            }.showPopupWindow()
        })
        findViewById<TextView>(R.id.tv_buy).setOnClickListener({
            if (!UserUtils.isLogin()) {
                ARouter.getInstance()
                    .build("/login/page")
                    .navigation(activity, REQUEST_CODE_LOGIN)
                return@setOnClickListener
            }
            // Hands the whole product bean, including the isVip flag set above, to the order
            // confirmation page as a Serializable extra.
            ARouter.getInstance().build("/product/goods_order_sure")
                .withSerializable("goods", productBean).navigation()
        })
    }

    /**
     * 二维码
     */
    override fun setQrcode(bs: ByteArray?) {
        AsyncTask.execute {
            // Decodes the bytes off the main thread, then builds the dialog back on the UI thread,
            // where views must be created.
            var bitmap = BitmapUtil.Bytes2Bitmap(bs)
            runOnUiThread {
                // No dialog is shown if no product has been loaded.
                productDetailBean?.run {
                    SaveImageDialog(activity).apply {
                        setShareContent(productDetailBean!!, bitmap)
                    }.show()
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login refreshes user info and with it the VIP state; the product is
        // not requested again.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            presenter.getUserInfo()
        }
    }

}
