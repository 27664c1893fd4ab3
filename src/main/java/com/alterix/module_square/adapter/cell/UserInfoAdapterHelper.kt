/*
 * Binds the home-screen user cell of a multi-type list. newView inflates the layout, and bindView
 * fills it from a UserCell. It shows either a logged-out placeholder or the user's avatar, name
 * and card count, plus an optional recommended product and a banner. Logged-in state depends only
 * on whether data.user is null. The avatar URL comes from the login data provider looked up
 * through RouteServiceManager, not from the cell. viewType and changeObject let the multi adapter
 * route items of this type here.
 */
package com.alterix.module_square.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.ui.banner.BannerView
import com.tellebex.common_module.utils.SpanUtils
import com.tellebex.common_module.utils.StringUtils
import com.tellebex.common_service.providers.ILoginDataProvider
import com.tellebex.common_service.utils.RouteHandle
import com.tellebex.common_service.utils.RouteServiceManager
import com.alterix.common_res.utils.bean.BannerVo
import com.alterix.module_square.R
import com.alterix.module_square.bean.UserCell
import tellebex.common.simplify.adapter.ItemClickListener
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IMultiData

/**
 * 首页 用户信息cell
 */
class UserInfoAdapterHelper : IAdapterHelper<UserCell> {
    /**
     * Views are recycled, so every field and listener is written on each call, including when data
     * or its goods are null.
     */
    override fun bindView(view: View, position: Int, data: UserCell?) {
        val holder = ViewHolder.getHolder(view)
        // A null cell and a cell without a user are both shown as logged out, with a fixed
        // placeholder avatar and a card count of "0".
        if (data?.user == null) {
            holder.setImageResource(R.id.user_avatar, R.drawable.module_square_ic_user_unlogin_icon)
            holder.setText(R.id.user_name, "登录/注册")
            holder.setText(R.id.card_count, "0")

            // 点击 登录
            holder.setClickListener(R.id.home_user_layout) {
                ARouter.getInstance().build("/login/page").navigation()
            }
        } else {
            // The non-null assertion throws if no provider is registered under this path.
            val loginService: ILoginDataProvider = RouteServiceManager.provide("/p_login/user_data")!!
            holder.loadImage(
                R.id.user_avatar, loginService.headImage,
                R.drawable.module_square_ic_user_unlogin_icon
            )
            holder.setText(R.id.user_name, data.user?.user?.name)
            holder.setText(R.id.card_count, "${data.user?.card?.count}")

            // Clears the login handler that the logged-out branch sets, so a recycled view does
            // not open login for a logged-in user.
            holder.setClickListener(R.id.home_user_layout, null)
        }
        // 点击 卡券
        holder.setClickListener(R.id.user_card_layout) {
            ARouter.getInstance().build("/square/my_cards").navigation()
        }
        //  点击 会员中心
        holder.setClickListener(R.id.user_center) {
            ARouter.getInstance().build("/app/home_page")
                .withString("tab", "/square/vip_index_fragment")
                .navigation()
        }

        // 推荐商品
        holder.setVisible(R.id.user_recommend_goods_layout, data?.goods != null)
        // With no images, an empty URL is passed instead of calling get(0), which would fail on an
        // empty list.
        holder.loadImage(
            R.id.goods_pic,
            if (data?.goods?.images.isNullOrEmpty()) "" else data?.goods?.images?.get(0)
        )
        holder.setText(R.id.goods_name, data?.goods?.name)

        // Amounts are integer fields passed through toMoneyDiv100. The 0 and 1 arguments cover
        // only the leading ¥ character of the price string.
        holder.setText(
            R.id.goods_price,
            SpanUtils.spanFontSize("¥" + data?.goods?.vipPrice?.toMoneyDiv100(), 0, 1, 10)
        )
        holder.setText(R.id.goods_origin_price, "原价¥" + data?.goods?.price?.toMoneyDiv100())
        holder.setText(R.id.goods_predict_price, "预估收益¥" + data?.goods?.firstRebate?.toMoneyDiv100())

        // 预估收益是否有
        holder.setVisible(R.id.goods_predict_price, (data?.goods?.firstRebate ?: 0) > 0)

        // 点击推荐商品
        holder.setClickListener(R.id.user_recommend_layout) {
            // 跳转到商品详情
            if (!data?.goods?.spuId.isNullOrEmpty()) {
                ARouter.getInstance().build("/product/product_detail")
                    .withString("spuId", data?.goods?.spuId)
                    .navigation()
            }
        }

        // 自定义 banner-View
        val bannerView = holder.getView<View>(R.id.bannerView) as BannerView<BannerVo>
        bannerView.updateBanner(data?.banners, 5000)
        // A banner tap opens product detail only when its link is a non-empty numeric string, used
        // as the spuId. For example, "123" navigates and "abc" is ignored.
        bannerView.setClickBannerListener(ItemClickListener<BannerVo?> { position, info ->
            if (info != null && info.link != null && info.link.isNotEmpty() &&
                StringUtils.isNumeric(info.link)
            ) {
                // 跳转到商品详情
                RouteHandle.handle("/product/product_detail?spuId=${info.link}")
            }
        })
    }

    override fun viewType(): Int {
        return Types.TYPE_USER_INFO
    }

    /**
     * Throws ClassCastException if the adapter hands over anything other than a UserCell.
     */
    override fun changeObject(data: Any): UserCell {
        return data as UserCell
    }

    /**
     * attachToRoot is false so the list attaches the view itself, while parent still supplies
     * layout params.
     */
    override fun newView(context: Context, parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_square_item_cell_user_info, parent, false)
    }

    override fun bindMultiAdapter(ma: BaseMultiAdapter<out IMultiData<*>>) {

    }
}
