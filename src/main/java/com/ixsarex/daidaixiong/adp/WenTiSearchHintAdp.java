/*
 * Feeds question search hints: BaseAdp inflates adp_search_hint for each row and calls onGetView,
 * which writes the question text into txtName.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.WenTiQuestionList;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

/**
 * 问题搜索提示适配器
 */
public class WenTiSearchHintAdp extends BaseAdp {


	public WenTiSearchHintAdp(Context context, List<WenTiQuestionList> list, String keyWord) {
		super(context, list, R.layout.adp_search_hint);
	}


	@Override
	public void onGetView(int position, ViewHolder holder) {

		// The cast requires every list entry to be a WenTiQuestionList; a null entry skips the
		// write, so a recycled row keeps its earlier text.
		WenTiQuestionList question = (WenTiQuestionList) list.get(position);
		if (question != null) {
			TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtName), question.getQuestion());
		}


	}

}
