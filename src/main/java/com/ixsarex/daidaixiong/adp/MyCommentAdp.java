/*
 * Fills each row from a MyQuestion: the question, when it was asked and its answer, each written
 * through TextViewWriterUtil.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.MyQuestion;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

/**
 * 我的必问：问题、提问时间和回答
 */
public class MyCommentAdp extends BaseAdp {

    public MyCommentAdp(List<MyQuestion> list, Context context) {
        super(context, list, R.layout.adp_my_question_item);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        // Unlike BuLiYinShuAdp, entries are not checked for null, so the list must hold no null
        // items.
        MyQuestion bean = (MyQuestion) list.get(position);
        TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txt_neinong), bean.getQuestion());
        TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txt_shijian), bean.getAddTime());
        TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txt_xiong), bean.getAnswers());
    }
}
