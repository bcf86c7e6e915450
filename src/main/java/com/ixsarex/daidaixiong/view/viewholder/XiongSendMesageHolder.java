/*
 * Keeps the avatar and text views of one sent chat row, found once from the inflated row view.
 * refreshUI then copies a ChatItem's text into the row each time it is shown.
 */
package com.ixsarex.daidaixiong.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.ChatItem;
import com.ixsarex.daidaixiong.view.shape_imgview.CustomShapeImageView;

public class XiongSendMesageHolder {

	public XiongSendMesageHolder(View convertView) {
		// With a null view no fields are set, so refreshUI would fail on neirong.
		if (convertView != null) {
			ivHeader = (CustomShapeImageView) convertView.findViewById(R.id.iv_userhead);
			neirong = (TextView) convertView.findViewById(R.id.tv_chatcontent);
		}
	}

	CustomShapeImageView ivHeader;
	ImageView ivImg;
	TextView tvTitle;
	TextView tvLike;
	TextView tvComment;
	TextView neirong;

	public void refreshUI(final ChatItem chatItem) {
		neirong.setText(chatItem.getNeirong());
	}

}
