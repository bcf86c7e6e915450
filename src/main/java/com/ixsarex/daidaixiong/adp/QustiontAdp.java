/*
 * Binds each QuestionList item to an adp_my_qustion row with avatar, nickname, time, question
 * text, answer count and like count, and lets the user like or unlike it. onGetView reads the item
 * at the position. A row tap opens AskDetialActivity. A tap on the like icon checks login, changes
 * the item's count and flag in place, posts the toggle through toggleQuestionLike, and triggers a
 * full rebind. The text is written as plain values, with no keyword highlighting.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.AskDetialActivity;
import com.ixsarex.daidaixiong.activity.SpeedinessLoginActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.bean.QuestionList;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;
import com.ixsarex.daidaixiong.view.shape_imgview.CustomShapeImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QustiontAdp extends BaseAdp {

    private static final String TAG = "zxt/LvAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<QuestionList> questionList;
    private ImageLoader imgLoader;

    public QustiontAdp(Context context, List<QuestionList> list) {
        super(context, list, R.layout.adp_my_qustion);
        this.mContext = context;
        this.questionList = list;
        imgLoader = new ImageLoader(context);

    }

    /** 判断是否已经登陆 **/
    public boolean isLogin(boolean isMove) {
        // Passes a null bundle, so a redirect to SpeedinessLoginActivity starts it without extras.
        return isLogin(null, isMove);
    }

    /**
     * Returns true only when MyApp holds a valid user id. Otherwise, when isMove is true, it
     * opens SpeedinessLoginActivity with the given bundle, which may be null, and still returns
     * false.
     */
    public boolean isLogin(Bundle bundle, boolean isMove) {
        boolean isLogin = false;
        if (ValidatorUtil.isValidString(MyApp.getInstance().getStoredUserId())) {
            isLogin = true;
        } else {
            if (isMove) {
                Util.moveTo(mContext, SpeedinessLoginActivity.class, false, bundle);
            }
        }
        return isLogin;
    }


    @Override
    public void onGetView(int position, final ViewHolder holder) {
        final QuestionList question = questionList.get(position);
        if (question != null) {
            LinearLayout llAll = (LinearLayout) holder.getView(R.id.ll_all);
            // The question id is turned into a string and sent under the key buildingId to the
            // detail screen.
            llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("buildingId", question.getId() + "");
                    Util.moveTo(mContext, AskDetialActivity.class, false, bundle);

                }
            });
            CustomShapeImageView img_tou = (CustomShapeImageView) holder
                    .getView(R.id.photo);

            imgLoader.load(img_tou, question.getUserIcon(), R.mipmap.ic_app);

            TextView tv_name = (TextView) holder.getView(R.id.name);
            TextViewWriterUtil.writeValue(tv_name,
                    question.getNickName());
            TextView tv_shijian = (TextView) holder.getView(R.id.time);
            TextViewWriterUtil.writeValue(tv_shijian,
                    question.getAddTime());
            TextView tv_question = (TextView) holder
                    .getView(R.id.qustioncontent);
            TextViewWriterUtil.writeValue(tv_question,
                    question.getQuestion());
            TextView tv_huida = (TextView) holder.getView(R.id.qustionhuida);
            TextViewWriterUtil.writeValue(tv_huida,
                    question.getAnswers());
            TextView tv_dianzhanshu = (TextView) holder.getView(R.id.dianzhanshu);
            TextViewWriterUtil.writeValue(tv_dianzhanshu,
                    question.getLikeNums() + "");


            // Each branch sets the icon and a listener that handles only the matching direction.
            // After a tap, notifyDataSetChanged reruns this method so the listener for the
            // opposite direction replaces it.
            if (question.getMyLike()) {
                imgLoader.load((ImageView) holder.getView(R.id.iv_dianzhan), null, R.mipmap.btn_have_thumb_upn);

                ImageView iv_dianzhan = (ImageView) holder.getView(R.id.iv_dianzhan);
                iv_dianzhan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When no valid user id is stored, isLogin(true) sends the user to the
                        // login screen and the tap changes nothing.
                        if (isLogin(true)) {
                            imgLoader.load((ImageView) holder.getView(R.id.iv_dianzhan), null, R.mipmap.btn_no_thumb_upn);
                            // The shown count and the stored count both derive from the pre-tap
                            // value, so 3 likes become 2 in both places.
                            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.dianzhanshu),
                                    question.getLikeNums() - 1 + "");
                            question.setLikeNums(question.getLikeNums() - 1);
                            // Sent after the item is updated; the empty callbacks mean neither
                            // success nor failure touches the count or flag again.
                            toggleQuestionLike(question.getId() + "");
                            question.setMyLike(false);
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {

                imgLoader.load((ImageView) holder.getView(R.id.iv_dianzhan), null, R.mipmap.btn_no_thumb_upn);

                ImageView iv_dianzhan = (ImageView) holder.getView(R.id.iv_dianzhan);
                iv_dianzhan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin(true)) {
                            imgLoader.load((ImageView) holder.getView(R.id.iv_dianzhan), null, R.mipmap.btn_have_thumb_upn);

                            // Like path: 3 likes become 4 in the view and the item, and myLike
                            // becomes true before the rebind swaps the listener.
                            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.dianzhanshu), question.getLikeNums() + 1 + "");
                            question.setLikeNums(question.getLikeNums() + 1);
                            toggleQuestionLike(question.getId() + "");
                            question.setMyLike(true);
                            notifyDataSetChanged();
                        }

                    }
                });
            }
        }
    }

    /*点赞网络接口*/
    protected void toggleQuestionLike(String questionId) {
        // Both directions post the identical questionLike action, so the request itself does not
        // tell like from unlike.
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "questionLike");
        params.put("id", questionId);
        // The stored user id is read at send time; the click paths reach here only after isLogin
        // has accepted it.
        params.put("uid", MyApp.getInstance().getStoredUserId());
        HttpRequest.request("https://api.example/", params, null, new HttpRequest.HttpResponseListener() {

            @Override
            public void onSuccess(String response_url, String response) {

            }

            @Override
            public void onFailure(String error_url) {

            }
        });
    }

}
