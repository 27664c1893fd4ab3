/*
 * Shows a popup with camera, gallery, cancel and background-shadow buttons, and passes the user's
 * choice to an optional OnTakeListener. The camera button asks for the CAMERA permission first and
 * notifies the listener only in the permission callback. The gallery button notifies the listener
 * at once. Shadow and cancel only dismiss. Set the listener with setTakeListener; if it is null,
 * the buttons only close the window.
 */
package com.tellebex.common_module.ui.take_photo;

import android.Manifest;
import android.content.Context;
import android.view.View;

import com.tellebex.common_module.R;
import com.tellebex.common_module.permission.PermissionUtils;
import com.tellebex.common_module.ui.window.BasePopupWindow;

//选择照片
public class TakePhotoWindow extends BasePopupWindow {
    /**
     * May stay null; each click handler checks it before calling.
     */
    private OnTakeListener takeListener;

    public TakePhotoWindow(Context context) {
        super(context, R.layout.lb_cm_popup_take_select_photo);
        initView();
    }

    private void initView() {
        getViewHolder().setClickListener(R.id.open_camera, v -> {
        //获取权限
            PermissionUtils.requestPermission(getContext(), permissions -> {
                if (takeListener != null) {
                    takeListener.openCamera();
                }
                dismiss();
            }, Manifest.permission.CAMERA);
        });
        getViewHolder().setClickListener(R.id.open_gallery, v -> {
            if (takeListener != null) {
                takeListener.openGallery();
            }
            dismiss();
        });
        getViewHolder().setClickListener(R.id.base_shadow, v -> dismiss());
        getViewHolder().setClickListener(R.id.cancel, v -> dismiss());
    }

    public void setTakeListener(OnTakeListener takeListener) {
        this.takeListener = takeListener;
    }

    /**
     * Both overrides look up views in the inflated layout by id for BasePopupWindow; base_shadow
     * is also wired to dismiss in initView.
     */
    @Override
    public View getBackgroundShadow() {
        return findViewById(R.id.base_shadow);
    }

    @Override
    public View getContainer() {
        return findViewById(R.id.base_container);
    }

    //选择照片监听事件
    public interface OnTakeListener {
        void openCamera();  //打开相机

        void openGallery(); //打开相册
    }
}
