/*
 * Holds the views of one sent chat message. The constructor finds the avatar and the content text
 * in the row view, and refreshUI writes the item's text into the content view.
 */
package com.ixsarex.daidaixiong.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.ChatItem;
import com.ixsarex.daidaixiong.view.shape_imgview.CustomShapeImageView;

public class SendMesageHolder {
    public SendMesageHolder(View view) {
        if (view != null) {
            ivHeader = (CustomShapeImageView) view
                    .findViewById(R.id.iv_userhead);
            neirong = (TextView) view.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Only the text is set on each bind; the avatar view is looked up but refreshUI does not
     * change it.
     */
    public void refreshUI(ChatItem item) {
        neirong.setText(item.getNeirong());
    }

    CustomShapeImageView ivHeader;
    TextView neirong, tvTitle, tvLike, tvComment;
    ImageView ivImg;
}
