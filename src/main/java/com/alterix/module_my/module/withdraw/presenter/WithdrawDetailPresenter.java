/*
 * Fetches one withdrawal record by its number through the shared Http client and hands the parsed
 * WithdrawDetailBean to the viewer.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.bean.WithdrawDetailBean;
import com.alterix.module_my.http.Http;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class WithdrawDetailPresenter extends BaseViewPresenter<WithdrawDetailViewer> {

    public WithdrawDetailPresenter(WithdrawDetailViewer viewer) {
        super(viewer);
    }

    public void getWithDrawDetail(String withdrawNo){
        Http.INSTANCE.withDrawDetail(withdrawNo).execute(new PojoContextResponse<WithdrawDetailBean>(getActivity(),true) {
            @Override
            public void onResponsePojo(int i, WithdrawDetailBean withdrawDetailBean) {
                // The viewer may be gone by the time the response arrives, so the result is
                // delivered only while getViewer returns non-null.
                if (getViewer() != null){
                    getViewer().setWithDrawDetail(withdrawDetailBean);
                }
            }
        });
    }

    @Override
    public void willDestroy() {

    }
}
