/*
 * Displays a list of NestBean comments, each with a star rating, score, satisfaction, build type,
 * text, time and up to four thumbnails. getView inflates adp_my_comment or recycles a row through
 * NestViewHolder, binds the text fields, then reads at most four image URLs and shows one
 * ImageView per URL found. Tapping any thumbnail gathers all of the comment's image URLs and opens
 * ImgDetailPop at that thumbnail's index, using the activity and anchor view given to the
 * four-argument constructor.
 */
package com.ixsarex.daidaixiong.adp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.NestBean;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.view.ImgDetailPop;
import com.ixsarex.daidaixiong.view.StarBarView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentItemAdp extends BaseAdapter {
    private static final String TAG = "zxt/NestAdapter";
    private List<NestBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared loader, created in getView when a row is inflated rather than in the constructor.
     */
    private ImageLoader mImageLoader;

    private Activity myActivity;
    /**
     * Holds the most recently opened popup; each tap replaces it.
     */
    private ImgDetailPop popImg;
    /**
     * Anchor view passed to showAtLocation when the image popup opens.
     */
    private View popupParent;

    /**
     * Leaves myActivity and popupParent null. The image click handlers hand both to ImgDetailPop.
     */
    public MyCommentItemAdp(List<NestBean> datas, Context mContext) {
        this.mDatas = datas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }
    public MyCommentItemAdp(List<NestBean> datas, Context mContext,Activity activity,View popupParent) {
        this.mDatas = datas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.myActivity=activity;
        this.popupParent=popupParent;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is then never asked for a row.
        return mDatas != null ? mDatas.size() : 0;//有可能传进来的是空对象
    }

    @Override
    public Object getItem(int position) {
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since items carry no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "嵌套第二层的 getView() called with: position = [" + position + "], convertView = [" + convertView + "], parent = [" + parent + "]");
        NestViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adp_my_comment, parent, false);
            viewHolder = new NestViewHolder();
            // Each newly inflated row puts a fresh ImageLoader into the shared field, so recycled
            // rows use whichever loader was made last.
            mImageLoader = new ImageLoader(mContext);
            viewHolder.mStarBarView = (StarBarView) convertView.findViewById(R.id.starBarView);
            viewHolder.txtScore = (TextView) convertView.findViewById(R.id.txtScore);
            viewHolder.txtIssatisfy = (TextView) convertView.findViewById(R.id.txtIssatisfy);
            viewHolder.txtIn = (TextView) convertView.findViewById(R.id.txtIn);
            viewHolder.txtContent = (TextView) convertView.findViewById(R.id.txtContent);
            viewHolder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
            viewHolder.oneIv= (ImageView) convertView.findViewById(R.id.ivOne);
            viewHolder.twoIv= (ImageView) convertView.findViewById(R.id.ivTwo);
            viewHolder.threeIv= (ImageView) convertView.findViewById(R.id.ivThree);
            viewHolder.fourIv = (ImageView) convertView.findViewById(R.id.ivFour);
            viewHolder.llImage = (LinearLayout) convertView.findViewById(R.id.llImage);
            viewHolder.rltMore= (RelativeLayout) convertView.findViewById(R.id.rltMore);
            viewHolder.imgMore= (ImageView) convertView.findViewById(R.id.imgMore);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NestViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners below can capture the bean bound here.
        final NestBean nestBean = mDatas.get(position);

        viewHolder.mStarBarView.setStarRating(nestBean.getStar());
        // Concatenating with "" turns the score into text, so setText displays it as characters.
        viewHolder.txtScore.setText(nestBean.getScore() + "");
        viewHolder.txtIssatisfy.setText(nestBean.getSatisfy());
        viewHolder.txtIn.setText(nestBean.getBuildType());
        viewHolder.txtContent.setText(nestBean.getContents());
        viewHolder.txtTime.setText(nestBean.getCommentTime());
        // Four slots stay null until filled; any slot left null hides its image view below.
        String url1=null;
        String url2=null;
        String url3=null;
        String url4=null;
        // Reading stops at the first missing index, because the exception from get, or from a null
        // image list, skips the rest. Example: with two images, url1 and url2 are set and url3 and
        // url4 stay null, so the first two thumbnails show and the last two are hidden.
        try {
        url1=nestBean.getImages().get(0).getUrl();
        url2=nestBean.getImages().get(1).getUrl();
            url3=nestBean.getImages().get(2).getUrl();
            url4=nestBean.getImages().get(3).getUrl();

        }catch (Exception e){

        }


        // url1 controls the whole strip: with no first image, llImage is gone and the other three
        // views are hidden along with it.
        if(null!=url1){
            viewHolder.llImage.setVisibility(View.VISIBLE);
            mImageLoader.load(viewHolder.oneIv, url1);
            viewHolder.oneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popup gets every image of the comment, not only the four shown, and
                    // opens at index 0 for the first thumbnail; the other listeners differ only in
                    // their start index (1, 2, 3).
                    List<String> listImg = new ArrayList<String>();
                    if(ValidatorUtil.isValidList(nestBean.getImages())){
                        for (int i=0;i<nestBean.getImages().size();i++){
                            listImg.add(nestBean.getImages().get(i).getUrl());
                        }
                    }
                    // myActivity and popupParent come from the four-argument constructor.
                    popImg =new ImgDetailPop(myActivity,listImg,0);
                    popImg.showAtLocation(popupParent, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }else{
            viewHolder.llImage.setVisibility(View.GONE);
        }
        if(null!=url2){
            // Set visible explicitly because a recycled row may have hidden this view for an
            // earlier comment with fewer images.
            viewHolder.twoIv.setVisibility(View.VISIBLE);
            mImageLoader.load(viewHolder.twoIv, url2);
            viewHolder.twoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List<String> listImg = new ArrayList<String>();
                    if(ValidatorUtil.isValidList(nestBean.getImages())){
                        for (int i=0;i<nestBean.getImages().size();i++){
                            listImg.add(nestBean.getImages().get(i).getUrl());
                        }
                    }
                    popImg =new ImgDetailPop(myActivity,listImg,1);
                    popImg.showAtLocation(popupParent, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }else{
            viewHolder.twoIv.setVisibility(View.GONE);
        }
        if(null!=url3){
            viewHolder.threeIv.setVisibility(View.VISIBLE);
            mImageLoader.load(viewHolder.threeIv, url3);
            viewHolder.threeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List<String> listImg = new ArrayList<String>();
                    if(ValidatorUtil.isValidList(nestBean.getImages())){
                        for (int i=0;i<nestBean.getImages().size();i++){
                            listImg.add(nestBean.getImages().get(i).getUrl());
                        }
                    }
                    popImg =new ImgDetailPop(myActivity,listImg,2);
                    popImg.showAtLocation(popupParent, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }else{
            viewHolder.threeIv.setVisibility(View.GONE);
        }
        if(null!=url4) {
            viewHolder.fourIv.setVisibility(View.VISIBLE);
            mImageLoader.load(viewHolder.fourIv, url4);
            viewHolder.fourIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List<String> listImg = new ArrayList<String>();
                    if (ValidatorUtil.isValidList(nestBean.getImages())) {
                        for (int i = 0; i < nestBean.getImages().size(); i++) {
                            listImg.add(nestBean.getImages().get(i).getUrl());
                        }
                    }
                    popImg = new ImgDetailPop(myActivity, listImg, 3);
                    popImg.showAtLocation(popupParent, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }else{
            viewHolder.fourIv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views in the row tag so recycled rows skip findViewById.
     */
    private static class NestViewHolder {
        RelativeLayout rltMore;
        ImageView imgMore;
        LinearLayout llImage;
        ImageView oneIv,twoIv,threeIv,fourIv;
        TextView txtScore,txtIssatisfy,txtIn,txtContent,txtTime;
        StarBarView mStarBarView;


    }

}
