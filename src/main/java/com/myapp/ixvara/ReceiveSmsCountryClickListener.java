/*
 * Opens the registerPage for phone entry, with the result callback registered first.
 */
package com.myapp.ixvara;

import android.view.View;

class ReceiveSmsCountryClickListener implements View.OnClickListener {

    final ReceiveSmsFragment fragment;

    ReceiveSmsCountryClickListener(final ReceiveSmsFragment fragment){
        this.fragment = fragment;
    }

    /**
     * The callback is set before show, so this showing's result reaches ReceiveSmsEventHandler,
     * which forwards it to the fragment.
     */
    public void onClick(View v) {
        // 注册一个事件回调，用于处理SMSSDK接口请求的结果
        fragment.registerPage.setRegisterCallback(new ReceiveSmsEventHandler(this));
        // 启动注册页面
        fragment.registerPage.show(fragment.getActivity());
    }
}
