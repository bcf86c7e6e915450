/*
 * Shows a list of tags as one line of text separated by gray bars, with arrows to expand it to
 * several lines and collapse it again. drawTagList stores the list and calls reDraw, which builds
 * HTML text and then waits for layout to learn whether the text wraps. Only text that wraps shows
 * the arrow area; after that check the text returns to one line ending in an ellipsis. onClick
 * swaps between the expanded and collapsed states and flips which arrow is visible.
 */
package com.ixsarex.daidaixiong.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.List;

public class TagView extends RelativeLayout implements View.OnClickListener {
	private ImageView imgArrowMax;
	private ImageView imgArrowMin;
	private View rltArrow;
	private View tagView;
	private TextView txtTag;
	private List<String> tagList;

	public TagView(Context context) {
		super(context);
		initView(context);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		// Inflated without a parent and then added as this layout's only child.
		tagView = LayoutInflater.from(context).inflate(R.layout.item_condition_tag, null);
		rltArrow = tagView.findViewById(R.id.rltArrow);
		txtTag = (TextView) tagView.findViewById(R.id.txtTag);
		imgArrowMax = (ImageView) tagView.findViewById(R.id.imgArrowMax);
		imgArrowMin = (ImageView) tagView.findViewById(R.id.imgArrowMin);

		imgArrowMax.setOnClickListener(this);
		imgArrowMin.setOnClickListener(this);
		addView(tagView);
	}

	public void drawTagList(List<String> tagList) {
		this.tagList = tagList;
		reDraw();
	}

	private void reDraw() {
		// An empty or invalid list leaves the previous text in place, but the line check below
		// still runs.
		if (ValidatorUtil.isValidList(tagList)) {
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < tagList.size(); i++) {
				sb.append(tagList.get(i));
				// The separator goes only between tags, so ["A", "B"] gives A, a gray bar, then B.
				if (i < tagList.size() - 1) {
					sb.append("<font color='#e1e1e1'>&emsp|&emsp;</font>");
				}
			}
			txtTag.setText(Html.fromHtml(sb.toString()));
		}
		// Show the expand arrows only when the tags need more than one line; an earlier draw left
		// the text on one line, so it is laid out in full again first.
		txtTag.setSingleLine(false);
		txtTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// A width of zero means the text has not been measured yet, so the listener stays
				// registered for the next layout pass.
				if (txtTag.getWidth() > 0) {
					// Removed at once so the line count is checked only once for each reDraw.
					txtTag.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					if (txtTag.getLineCount() > 1) {
						rltArrow.setVisibility(View.VISIBLE);
					} else {
						rltArrow.setVisibility(View.GONE);
					}
					txtTag.setSingleLine(true);
					txtTag.setEllipsize(TextUtils.TruncateAt.END);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgArrowMax:
			// Expanding lets the text wrap onto every line it needs.
			txtTag.setSingleLine(false);
			imgArrowMax.setVisibility(View.GONE);
			imgArrowMin.setVisibility(View.VISIBLE);
			break;
		case R.id.imgArrowMin:
			txtTag.setSingleLine(true);
			imgArrowMin.setVisibility(View.GONE);
			imgArrowMax.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
