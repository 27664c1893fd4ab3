/*
 * Shows the member QR code screen. loadData asks the presenter, which answers through updateData
 * with the user, the goods and the QR bitmap. A user with a card count above zero sees the card
 * page. That page is filled twice, once for display and once as an off-screen copy that the save
 * button renders into an image file after storage permission. Any other user sees the empty page,
 * whose button routes to the member tab and closes this screen. The pending save is held in
 * saveDisposable and disposed in onDestroy.
 */
package com.alterix.module_square

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.yanzhenjie.permission.Action
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.permission.PermissionUtils
import com.tellebex.common_module.utils.ImgFileUtils
import com.alterix.common_res.utils.share.ShareImageUtils
import com.alterix.module_square.bean.Goods
import com.alterix.module_square.bean.UserBean
import com.alterix.module_square.presenter.MyVipQrcodePresenter
import com.alterix.module_square.presenter.MyVipQrcodeViewer

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.ui_lib.loading.LoadingDialog
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.file.FileUtil

@Route(path = "/square/my_vip_qrcode")
class MyVipQrcodeActivity : BaseBarActivity(), MyVipQrcodeViewer {

  @PresenterLifeCycle
  internal var presenter = MyVipQrcodePresenter(this)

  // The picture being saved; let go of when the screen is destroyed.
  private var saveDisposable: Disposable? = null
  
  override fun getActionBarLayoutId(): Int {
    return R.layout.module_square_blue_action_bar
  }

  override fun setView(bundle: Bundle?) {
    setContentView(R.layout.module_square_fragment_my_vip_qrcode)
    setTitle("会员二维码")
  }

  override fun loadData() {
    presenter.requestVipQrcode()
  }

  override fun updateData(userBean: UserBean?, goods: Goods?, bitmap: Bitmap?) {
    // Both a null count and a zero count fall to the empty page; for example, count 3 shows the
    // card page and count 0 does not.
    if (userBean?.card?.count != null && (userBean.card?.count ?: 0) > 0) {
      setTitle("会员二维码")
      val vipCardActivityPage = findViewById<View>(R.id.vip_card_activity_page)
      vipCardActivityPage.visibility = View.VISIBLE
      val pageHolder = ViewHolder.getHolder(findViewById(R.id.vip_card_activity_page))
      // The save page gets the same image and QR code as the visible page, because it is the view
      // that savePicToAlbums captures.
      val savePageHolder = ViewHolder.getHolder(findViewById(R.id.vip_card_save_pic_page))

      with(pageHolder) {
        // Only the first goods image is used; a null or empty images list yields null here.
        loadImage(R.id.vip_qrcode_pic, goods?.images?.getOrNull(0))
        loadImage(R.id.vip_qrcode, bitmap)
      }

      with(savePageHolder) {
        loadImage(R.id.vip_qrcode_pic, goods?.images?.getOrNull(0))
        loadImage(R.id.vip_qrcode, bitmap)
      }

      findViewById<TextView>(R.id.vip_qrcode_save_btn).setOnClickListener {
        // The save starts from the Action callback handed to PermissionUtils together with the
        // storage permission.
        PermissionUtils.requestPermission(activity, object : Action<List<String>> {
          override fun onAction(data: List<String>?) {
            savePicToAlbums()
          }

        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
      }
    } else {
      // The empty page has no title, unlike the card page.
      setTitle("")
      val vipCardEmptyPage = findViewById<View>(R.id.vip_card_empty_page)
      vipCardEmptyPage.visibility = View.VISIBLE
      findViewById<TextView>(R.id.vip_qrcode_to_buy).setOnClickListener {
        // The tab extra names VipCardListFragment's route, and finish removes this screen so back
        // does not return to it.
        ARouter.getInstance().build("/app/home_page").withString("tab", "/square/vip_index_fragment").navigation()
        finish()
      }
    }
  }

  private fun savePicToAlbums() {
    LoadingDialog.showLoading(activity, "正在保存图片...", false)
    // The delay emits on the main thread, so the first map, which reads and draws the save page
    // view, runs on the main thread as view access needs.
    Observable.just(1)
      .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
      .map(object : Function<Int, Bitmap> {
        override fun apply(t: Int): Bitmap {
          return ShareImageUtils.getBitmap(findViewById(R.id.vip_card_save_pic_page))
        }
      })
      .observeOn(Schedulers.io())
      .map(object : Function<Bitmap, String> {
        override fun apply(t: Bitmap): String {
          // The nanoTime suffix gives each save a distinct file name.
          return ImgFileUtils.saveFile(applicationContext, t, "ym" + System.nanoTime())
        }
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Observer<String> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
          // Kept so onDestroy can cancel a save still in progress.
          saveDisposable = d
        }

        override fun onNext(t: String) {
          LoadingDialog.dismissLoading()

          // Success is judged by whether a file exists at the returned path, not by the absence of
          // an exception.
          if (FileUtil.isFileExist(t)) {
            ToastUtil.showToast("图片保存成功")
          } else {
            ToastUtil.showToast("图片保存失败")
          }
        }

        // Any exception from either the capture or the write ends up here, and the loading dialog
        // is dismissed as on success.
        override fun onError(e: Throwable) {
          ToastUtil.showToast("生成图片失败")
          LoadingDialog.dismissLoading()
        }

      })
  }

  override fun onDestroy() {
    // Disposing first stops any pending emission from touching this activity's views after it is
    // torn down.
    saveDisposable?.dispose()
    super.onDestroy()
  }
}
