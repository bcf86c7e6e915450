/*
 * Wraps an AlertDialog.Builder so callers set title, message, buttons, items or a custom view
 * first, then call one of the show methods. The dialog is built from the builder only on the first
 * show and reused afterwards, so builder changes made after that point do not reach the dialog.
 * setCancelable acts on both builder and dialog, while setCanceledOnTouchOutside and
 * setOnCancelListener do nothing until a show method has created the dialog. showBar reuses the
 * same dialog to display a full-screen looping loading animation, which close stops.
 */
package com.ixsarex.daidaixiong.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.util.Util;

public class AlertWidget {
	private Context context = null;
	private AlertDialog.Builder builder;
	private AlertDialog dlg;
	private Window window;
	private ImageView imgLoading;
	private AnimationDrawable animLoading;

	public AlertWidget(Context context) {
		this.context = context;
		builder = new AlertDialog.Builder(this.context);
	}

	public AlertWidget(Context context, boolean isTransparentStyle) {
		this.context = context;
		if (isTransparentStyle) {
			builder = new AlertDialog.Builder(this.context,R.style.dialog);
		} else {
			builder = new AlertDialog.Builder(this.context);
		}
	}

	/**
	 * A value of -1 means no icon, so the builder's icon is left as it was.
	 */
	public void setIcoResourceId(int icoResourceId) {
		if (icoResourceId != -1) {
			builder.setIcon(icoResourceId);
		}
	}

	public void setTitle(String title) {
		builder.setTitle(title);
	}

	public void setContent(String content) {
		builder.setMessage(content);
	}

	/**
	 * The confirm action uses the neutral button slot; the cancel variants below put a
	 * dismiss-only button in the negative slot beside it.
	 */
	public void setOKListener(String btnTXT, DialogInterface.OnClickListener OK) {
		builder.setNeutralButton(btnTXT, OK);
	}

	/**
	 * 监听确定完成之后消失
	 * 
	 * @param OK
	 */
	public void setOKListenerWithCancelDefault(String btnTXT, DialogInterface.OnClickListener OK) {
		builder.setNeutralButton(btnTXT, OK);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 监听确定完成之后消失
	 * 
	 * @param OK
	 */
	public void setOKListenerWithCancelDefault(DialogInterface.OnClickListener OK) {
		builder.setNeutralButton("确定", OK);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 显示弹出界面
	 */
	public void show() {
		// Created once; later calls reshow the same dialog, even if the builder was changed since.
		if (dlg == null) {
			dlg = builder.create();
		}
		dlg.show();
		// The window is read only after show and is kept for getWindow and showBar.
		window = dlg.getWindow();
		// Clearing this flag lets editable fields in the dialog take soft keyboard input, and
		// STATE_VISIBLE below opens the keyboard when the dialog appears.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * 是否可取消
	 * 
	 * @param isCancel
	 */
	public void setCancelable(boolean isCancel) {
		if (builder != null) {
			builder.setCancelable(isCancel);
		}
		if (dlg != null) {
			dlg.setCancelable(isCancel);
		}

	}
	/**
	 * 是否可取消,当弹出popwin时页面另一端触屏就恢复原状
	 *
	 * @param isCancel
	 */
	public void setCanceledOnTouchOutside(boolean isCancel) {
		// Has no effect before the first show, because the dialog does not exist yet.
		if (dlg != null) {
			dlg.setCanceledOnTouchOutside(isCancel);
		}

	}

	public void setMenu(String[] items, DialogInterface.OnClickListener itemsListener) {
		builder.setItems(items, itemsListener);
	}

	/**
	 * 添加自定义View
	 * 
	 * @param view
	 */
	public void setView(View view) {
		builder.setView(view);
	}

	public void show(int layoutId) {
		if (dlg == null) {
			dlg = builder.create();
		}
		// Touching outside cannot dismiss this layout-based dialog.
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		window = dlg.getWindow();
		// A transparent background lets the given layout draw its own backdrop in place of the
		// standard dialog frame.
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Replaces whatever content the builder supplied with the given layout.
		window.setContentView(layoutId);
	}

	/**
	 * 获取界面的窗口
	 * 
	 * @return
	 */
	public Window getWindow() {
		return window;
	}

	public void close() {
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
		}
		if (animLoading != null) {
			animLoading.stop();
		}
	}

	/**
	 * 获取Dlg
	 * 
	 * @return
	 */
	public AlertDialog getDlg() {
		return dlg;
	}

	/**
	 * 监听界面关闭
	 * 
	 * @param listener
	 */
	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		// Has no effect until the dialog has been created by a show method.
		if (dlg != null) {
			dlg.setOnCancelListener(listener);
		}
	}

	/**
	 * 界面是否还在显示
	 */
	public boolean isDialogShow() {
		return dlg == null ? false : dlg.isShowing();
	}

	public void showBar() {
		// Closing first stops any running animation, so start below begins from a stopped state.
		close();
		// The first call builds the loading layout; later calls reshow the same dialog, which
		// still holds that layout, and reuse the stored image and drawable.
		if (imgLoading == null) {
			show(R.layout.item_loading);
			imgLoading = (ImageView) window.findViewById(R.id.imgLoading);
			View rltLoadingBg = window.findViewById(R.id.rltLoadingBg);
			// Stretches the loading backdrop to the full screen size.
			rltLoadingBg.getLayoutParams().height = Util.getScreenHeight();
			rltLoadingBg.getLayoutParams().width = Util.getScreenWidth();
			animLoading = (AnimationDrawable) imgLoading.getDrawable();
		} else {
			show();
		}
		animLoading.start();
	}
}
