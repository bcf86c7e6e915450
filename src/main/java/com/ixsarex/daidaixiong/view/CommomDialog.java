/*
 * Two-button prompt dialog built from a theme and some content text. The title is optional, and
 * its view is hidden when no title is set. Both buttons go to one onClick, which tells the
 * listener whether the submit button was pressed. A listener must dismiss the dialog itself, and
 * with no listener either button only dismisses.
 */
package com.ixsarex.daidaixiong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;

/**
 * 通用提示框：标题、内容，"取消"/"确定"两个按钮，点击交给 OnCloseListener。
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String content;
    private String title;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads title only once.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touching outside does not close it, but the back key still cancels, because
        // setCancelable keeps its default.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.txtDialogContent)).setText(content);
        TextView txtTitle = (TextView) findViewById(R.id.txtDialogTitle);
        if (title != null) {
            txtTitle.setText(title);
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        findViewById(R.id.btnDialogCancel).setOnClickListener(this);
        findViewById(R.id.btnDialogSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // confirm is true only for btnDialogSubmit, and every other click id reports false.
            listener.onClick(this, v.getId() == R.id.btnDialogSubmit);
        } else {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
