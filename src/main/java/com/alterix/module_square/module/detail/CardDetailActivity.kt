/*
 * Shows one benefit card's details and a buy button that opens the order confirmation screen with
 * that card. Route extras are injected in setView, and a card object that came with the intent is
 * displayed at once. loadData asks CardDetailPresenter for details by cardId and itemId.
 * updateCardInfo fills in the card image, name, price, validity, contained goods and HTML
 * description.
 */
package com.alterix.module_square.module.detail

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.common_res.utils.bean.CardVo
import com.alterix.module_square.R
import com.alterix.module_square.module.detail.presenter.CardDetailPresenter
import com.alterix.module_square.module.detail.presenter.CardDetailViewer
import tellebex.base.framework.mvp.PresenterLifeCycle

/**
 * 权益卡详情
 */
@Route(path = "/square/card_detail")
class CardDetailActivity : BaseBarActivity(), CardDetailViewer {

    @PresenterLifeCycle
    var presenter = CardDetailPresenter(this)

    override fun getActionBarLayoutId(): Int {
        return R.layout.module_square_dark_action_bar
    }

    // data
    @Autowired(name = "cardId")
    @JvmField
    var cardId: String? = null
    @Autowired(name = "itemId")
    @JvmField
    var itemId: String? = null
    @Autowired(name = "card")
    @JvmField
    var card: CardVo? = null

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_square_activity_card_detail)
        // Injection must come before the card check below, which reads the injected field.
        ARouter.getInstance().inject(this)
        setTitle("权益详情")
        card?.let { updateCardInfo(it) }
    }

    override fun loadData() {
        presenter.requestDetail(cardId, itemId)
    }

    override fun updateCardInfo(cardVo: CardVo) {
        findViewById<ImageView>(R.id.card_bg).setImageResource(cardVo.cardBgResourceId)
        findViewById<TextView>(R.id.card_name).text = "${cardVo.cardName} ${cardVo.name}"
        findViewById<TextView>(R.id.card_price).text = cardVo.price.toMoneyDiv100()
        findViewById<TextView>(R.id.card_validity).text = "有效期  ${cardVo.validityPeriod}天"
        // A null or empty goodsList hides the whole contained-goods section.
        if (cardVo.goodsList != null && cardVo.goodsList.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.card_contains_goods).visibility = View.VISIBLE
            // Clearing the container first keeps goods from doubling when updateCardInfo runs
            // again on the same screen.
            findViewById<LinearLayout>(R.id.goods_container).removeAllViews()
            for (goodsListBean in cardVo.goodsList) {
                findViewById<LinearLayout>(R.id.goods_container).addView(createGoods(goodsListBean))
            }
        } else {
            findViewById<LinearLayout>(R.id.card_contains_goods).visibility = View.GONE
        }
        // A null description is rendered as an empty string instead of being passed to fromHtml.
        findViewById<TextView>(R.id.card_desc).text = Html.fromHtml(cardVo.description ?: "")
        // Each call replaces the click listener, so the order screen gets the most recently
        // displayed cardVo as its serializable card extra.
        findViewById<TextView>(R.id.card_buy).setOnClickListener {
            ARouter.getInstance().build("/product/card_order_sure")
                    .withSerializable("card", cardVo)
                    .navigation()
        }
    }

    private fun createGoods(bean: CardVo.GoodsListBean): View {
        // The row is inflated against card_contains_goods for layout params but is not attached
        // here; updateCardInfo adds it to goods_container.
        val root = layoutInflater.inflate(R.layout.module_square_item_card_detail_cell_goods, findViewById<LinearLayout>(R.id.card_contains_goods), false)
        val holder = ViewHolder.getHolder(root)
        holder.setText(R.id.goods_name, bean.goodsName)
        holder.setText(R.id.goods_count, "x ${bean.count}")
        // Only the first image is used; with no images, an empty string is passed along with the
        // placeholder drawable.
        holder.loadImage(R.id.goods_pic, if (bean.image.size > 0) bean.image[0] else "", R.drawable.lb_cm_default_image_round_6)
        return root
    }
}
