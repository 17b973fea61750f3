/*
 * Builds a full-width, content-height popup from the alert_dialog layout with save, share, collect
 * and cancel buttons. Cancel dismisses the popup itself through CancelClickListener. The other
 * three report to the listener passed in, which must tell them apart by view id. Releasing a touch
 * above pop_layout also dismisses the popup through TouchDismissListener.
 */
package com.myapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.myapp.ixvara.R;

public class SharePopupWindow extends PopupWindow {

	private Button saveButton, shareButton, cancelButton, collectButton;
	/**
	 * Kept package-visible because TouchDismissListener reads it to find pop_layout.
	 */
	View contentView;

	// 构造函数
	public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.alert_dialog, null);

		saveButton = (Button) contentView.findViewById(R.id.btn_save);
		shareButton = (Button) contentView.findViewById(R.id.btn_share);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		collectButton = (Button) contentView.findViewById(R.id.btn_collect);
		// 取消按钮
		cancelButton.setOnClickListener(new CancelClickListener(this));
		// One listener serves save, share and collect, so callers should switch on v.getId()
		// against btn_save, btn_share and btn_collect.
		shareButton.setOnClickListener(itemsOnClick);
		saveButton.setOnClickListener(itemsOnClick);
		collectButton.setOnClickListener(itemsOnClick);
		// 设置SharePopupWindow的View
		this.setContentView(contentView);
		// 设置SharePopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置SharePopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SharePopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SharePopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SharePopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		contentView.setOnTouchListener(new TouchDismissListener(this));

	}
}
