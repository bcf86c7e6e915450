/*
 * Binds a list of NestBean comment records to rows inflated from adp_spothouse_my_comment, showing
 * stars, score, satisfaction, building type, content, time and up to four images. Each new row
 * gets a NestViewHolder stored as its tag, so recycled rows are rebound without lookups. Long
 * content is collapsed to two lines by a one-shot layout listener that also wires the
 * expand/collapse toggle. Images go through the shared mImageLoader field, which getView replaces
 * whenever it inflates a new row.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.Image;
import com.ixsarex.daidaixiong.bean.NestBean;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.view.StarBarView;

import java.util.List;

public class SpotHouseMyCommentItemAdp extends BaseAdapter {
	private static final String TAG = "zxt/NestAdapter";
	/**
	 * Recreated each time getView inflates a row, so recycled rows load through whichever loader
	 * was made most recently.
	 */
	private ImageLoader mImageLoader;

	private Context mContext;
	private List<NestBean> mDatas;
	private LayoutInflater mInflater;

	public SpotHouseMyCommentItemAdp(List<NestBean> mDatas, Context mContext) {
		this.mDatas = mDatas;
		this.mContext = mContext;

		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// A null list is reported as empty, so the ListView shows no rows.
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDatas != null ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "嵌套第二层的 getView() called with: position = [" + position + "], convertView = [" + convertView + "], parent = [" + parent + "]");
		NestViewHolder holder = null;
		if (convertView == null) {
			// Passing the parent with attachToRoot false keeps the layout's root layout_*
			// attributes without adding the row to the list yet.
			convertView = mInflater.inflate(R.layout.adp_spothouse_my_comment, parent, false);
			holder = new NestViewHolder();
			mImageLoader = new ImageLoader(mContext);
			holder.mStarBarView = (StarBarView) convertView.findViewById(R.id.starBarView);
			holder.txtScore = (TextView) convertView.findViewById(R.id.txtScore);
			holder.txtIssatisfy = (TextView) convertView.findViewById(R.id.txtIssatisfy);
			holder.txtIn = (TextView) convertView.findViewById(R.id.txtIn);
			holder.txtContent = (TextView) convertView.findViewById(R.id.txtContent);
			holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			holder.oneIv = (ImageView) convertView.findViewById(R.id.ivOne);
			holder.twoIv = (ImageView) convertView.findViewById(R.id.ivTwo);
			holder.threeIv = (ImageView) convertView.findViewById(R.id.ivThree);
			holder.fourIv = (ImageView) convertView.findViewById(R.id.ivFour);
			holder.llImage = (LinearLayout) convertView.findViewById(R.id.llImage);
			holder.rltMore = (RelativeLayout) convertView.findViewById(R.id.rltMore);
			holder.imgMore = (ImageView) convertView.findViewById(R.id.imgMore);
			// Storing the holder as the tag lets the else branch reuse the looked-up children of a
			// recycled row.
			convertView.setTag(holder);
		} else {
			holder = (NestViewHolder) convertView.getTag();
		}

		NestBean nestBean = mDatas.get(position);
		holder.mStarBarView.setStarRating(nestBean.getStar());
		// Concatenation turns the score into a String; if getScore returns an int, passing it to
		// setText directly would be read as a string resource id.
		holder.txtScore.setText(nestBean.getScore()+"");
		holder.txtIssatisfy.setText(nestBean.getSatisfy());
		holder.txtIn.setText(nestBean.getBuildType());
		holder.txtContent.setText(nestBean.getContents());
		// A recycled row may still be collapsed to two lines; the new text is measured in full.
		holder.txtContent.setMinLines(0);
		holder.txtContent.setMaxLines(Integer.MAX_VALUE);
		// Copy captured by the anonymous listeners below, which outlive this call.
		NestViewHolder lineHolder = holder;
		// Collapse long comments to two lines once the text has been laid out
		holder.txtContent.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// A width of zero means the text is not laid out yet, so the listener
						// stays registered and waits for a later layout pass; once measured it
						// removes itself to run once per bind.
						if (lineHolder.txtContent.getWidth() > 0) {
							lineHolder.txtContent.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
							// Counted while the text is still unlimited, so it is the full height;
							// the click toggle reuses it to expand.
							final int lineCount = lineHolder.txtContent.getLineCount();
							if (lineCount > 2) {
								// A five-line comment is cut to two lines with an ellipsis and the
								// toggle appears; expanding later restores setLines(5).
								lineHolder.txtContent.setLines(2);
								lineHolder.txtContent.setEllipsize(TextUtils.TruncateAt.END);
								lineHolder.rltMore.setVisibility(View.VISIBLE);
								lineHolder.rltMore.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Collapses when more than two lines are showing and swaps
										// the arrow to ic_more_down, otherwise expands to the
										// saved count and shows ic_less_up.
										if (lineHolder.txtContent.getLineCount() > 2) {
											lineHolder.txtContent.setLines(2);
											lineHolder.imgMore.setImageResource(R.mipmap.ic_more_down);
										} else {
											lineHolder.txtContent.setLines(lineCount);
											lineHolder.imgMore.setImageResource(R.mipmap.ic_less_up);
										}
									}
								});
							} else {
								// Hiding the toggle here also clears one left visible by the
								// previous item in a recycled row.
								lineHolder.rltMore.setVisibility(View.GONE);
							}
						}
					}
				});
		holder.txtTime.setText(nestBean.getCommentTime());

		// These hold up to the first four image URLs. The first missing index throws out of the
		// try, leaving it and every later url null. A null image list leaves all four null.
		String url1 = null;
		String url2 = null;
		String url3 = null;
		String url4 = null;
		try {
			url1=nestBean.getImages().get(0).getUrl();
			url2=nestBean.getImages().get(1).getUrl();
			url3=nestBean.getImages().get(2).getUrl();
			url4=nestBean.getImages().get(3).getUrl();
		}catch (Exception e){}
		// The first image controls the whole llImage strip, so a comment with no images hides all
		// four slots at once.
		if (url1!=null){
			holder.llImage.setVisibility(View.VISIBLE);
			mImageLoader.load(holder.oneIv,url1);
		}else {
			holder.llImage.setVisibility(View.GONE);
		}
		// Each later slot is hidden on its own; with three URLs, ivFour goes GONE so a recycled
		// row keeps no stale picture.
		if (url2!=null){
			holder.twoIv.setVisibility(View.VISIBLE);
			mImageLoader.load(holder.twoIv,url2);
		}else {
			holder.twoIv.setVisibility(View.GONE);
		}
		if (url3!=null){
			holder.threeIv.setVisibility(View.VISIBLE);
			mImageLoader.load(holder.threeIv,url3);
		}else {
			holder.threeIv.setVisibility(View.GONE);
		}
		if (url4!=null){
			holder.fourIv.setVisibility(View.VISIBLE);
			mImageLoader.load(holder.fourIv,url4);
		}else {
			holder.fourIv.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so they are looked up once per inflated row.
	 */
	private static class NestViewHolder{
		StarBarView mStarBarView;
		TextView txtScore;
		TextView txtIssatisfy;
		TextView txtIn;
		TextView txtContent;
		TextView txtTime;
		ImageView oneIv;
		ImageView twoIv;
		ImageView threeIv;
		ImageView fourIv;
		LinearLayout llImage;
		RelativeLayout rltMore;
		ImageView imgMore;
	}

}
