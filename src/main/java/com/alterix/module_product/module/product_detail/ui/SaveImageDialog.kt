/*
 * Shows a product share card (name, prices, first image, QR bitmap, current user's avatar and
 * name) and saves a snapshot of it to storage. setShareContent fills the views and wires the
 * buttons, and the save button goes through a write-storage permission request to savePicToAlbums,
 * which captures the card, writes it to a file and reports by toast.
 */
package com.alterix.module_product.module.product_detail.ui

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

import com.yanzhenjie.permission.Action
import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.permission.PermissionUtils
import com.tellebex.common_module.ui.window.BaseDialog
import com.tellebex.common_module.utils.ImgFileUtils
import com.tellebex.common_service.providers.ILoginDataProvider
import com.tellebex.common_service.utils.RouteServiceManager
import com.alterix.common_res.utils.share.ShareImageUtils
import com.alterix.module_product.R
import com.alterix.module_product.module.product_detail.bean.ProductDetailBean

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import tellebex.common.imageloader.glide.options.Options
import tellebex.common.ui_lib.loading.LoadingDialog
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.file.FileUtil

class SaveImageDialog(context: Context) : BaseDialog(context) {

    init {
        setContentView(R.layout.module_product_dialog_save_image)
    }

    fun setShareContent(productDetailBean: ProductDetailBean, bitmap: Bitmap?) {
        viewHolder.setText(R.id.tv_product_name, productDetailBean.name)
        val priceContent = productDetailBean.vipPrice.toMoneyDiv100()
        val spannableString = SpannableString(priceContent)
        // Shrinks the decimal part to 9dp: for "12.50" the dot is at index 2, so ".50" is spanned;
        // a string with no dot, or one starting with a dot, keeps full size.
        if (priceContent.indexOf(".") > 0)
            spannableString.setSpan(
                AbsoluteSizeSpan(9, true), priceContent.indexOf("."), priceContent.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        viewHolder.loadImage(R.id.iv_qr_code, bitmap)
        viewHolder.setText(
            R.id.tv_price, spannableString
        )
        viewHolder.setText(
            R.id.tv_origin_price,
            productDetailBean.price.toMoneyDiv100()
        )
        val originPricePaint = viewHolder.get<TextView>(R.id.tv_origin_price).paint
        // Assigns the flag rather than adding it, so any flags already on the paint are replaced
        // by strike-through alone.
        originPricePaint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Only the first image is used; a null or empty list passes null to loadImage.
        viewHolder.loadImage(
            R.id.iv_product_image,
            productDetailBean.images?.firstOrNull(),
            Options().setRoundedRadius(4)
        )
        // The cast needs the route to resolve to an ILoginDataProvider; a null result or another
        // type throws here.
        val loginData =
            RouteServiceManager.provide("/p_login/user_data") as ILoginDataProvider
        viewHolder.loadImage(R.id.iv_user_head, loginData.getHeadImage())
        viewHolder.setText(R.id.tv_user_name, loginData.getName())

        viewHolder.setClickListener(R.id.iv_close_dialog, View.OnClickListener {
            dismiss()
        })
        // Saving starts only from the Action handed to PermissionUtils together with the
        // write-storage permission.
        viewHolder.setClickListener(R.id.lin_save_image, View.OnClickListener {
            //保存图片
            PermissionUtils.requestPermission(context, Action {
                savePicToAlbums()
            }, *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        })
    }

    private fun savePicToAlbums() {
        //合成图片
        LoadingDialog.showLoading(
            ImplTopActivityProvider.getTopActivity(),
            "正在保存图片...",
            false
        )
        // The one-second delay emits on the main-thread scheduler, so the snapshot map after it
        // also runs on the main thread, where the view can be drawn; the file write then moves to
        // IO, and the result returns to the main thread for the toasts.
        Observable.just(1)
            .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .map(Function<Int, Bitmap> {
                ShareImageUtils.getBitmap(viewHolder.get<View>(R.id.lin_share_content))
            })
            .observeOn(Schedulers.io()).map(Function {
                // System.nanoTime gives each save a fresh file name.
                ImgFileUtils.saveFile(context, it, "ym${System.nanoTime()}")
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(path: String) {
                    LoadingDialog.dismissLoading()
                    // Success is judged by the returned path existing on disk, not by the write
                    // call returning.
                    if (FileUtil.isFileExist(path))
                        ToastUtil.showToast("图片保存成功")
                    else
                        ToastUtil.showToast("图片保存失败")
                    dismiss()
                }

                // Any failure in capture or write ends here, closing both dialogs as onNext does.
                override fun onError(e: Throwable) {
                    ToastUtil.showToast("图片保存失败")
                    LoadingDialog.dismissLoading()
                    dismiss()
                }

                override fun onComplete() {
                }

            })
    }

}
