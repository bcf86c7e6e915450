/*
 * Feedback form that checks the length of the typed text and posts it to the server together with
 * the stored user id. The click listener validates the text, and submitFeedback then shows a
 * loading bar and sends the request. A successful reply shows a thank-you toast and closes the
 * screen. The activity is registered as the EditText's TextWatcher, but its three callbacks do
 * nothing.
 */
package com.ixsarex.daidaixiong.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.hyphenate.easeui.utils.ConstDDX;
import com.umeng.analytics.MobclickAgent;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.util.Util;

import java.util.HashMap;
import java.util.Map;

public class AskActivity extends BaseActivity implements TextWatcher {
    private Button mBtn_login;//提交
    private EditText mSuggestionfeedback_help_feedback;
    /**
     * 意见反馈
     **/
    private int maxsum = 300;
    /**
     * Inclusive length bounds on the feedback text; the toast messages below hard-code 10 and 300,
     * so changing these values also needs the message text changed.
     */
    private int minsum = 10;

    @Override
    protected int onGetChildView() {
        return R.layout.activity_ask;
    }

    @Override
    protected void onBindChildViews() {
        mSuggestionfeedback_help_feedback = (EditText) findViewById(R.id.suggestionfeedback_help_feedback);
        mBtn_login = (Button) findViewById(R.id.btn_login);

    }

    @Override
    protected void onBindChildListeners() {
        mSuggestionfeedback_help_feedback.addTextChangedListener(this);
        // Checks run in order: empty text, then too short, then too long, and only then a submit.
        mBtn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace counts as content here, so ten spaces pass both the empty check and
                // the length check.
                if (!mSuggestionfeedback_help_feedback.getText().toString().equals("")) {
                    // Lengths are checked inclusively: 9 characters is too short, while 10 and 300
                    // are both accepted, and 301 is rejected.
                    if (minsum > mSuggestionfeedback_help_feedback.getText().length()) {
                        Toast.makeText(AskActivity.this, "不能少于10个字哦！", Toast.LENGTH_SHORT).show();
                    } else if (maxsum < mSuggestionfeedback_help_feedback.getText().length()) {
                        Toast.makeText(AskActivity.this, "意见反馈不能超过300字哦！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only text that has passed both bounds is sent.
                        submitFeedback(mSuggestionfeedback_help_feedback.getText().toString());
                    }
                } else {
                    Toast.makeText(AskActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onChildViewCreated() {
        setTitleTxt("意见反馈");
    }

    @Override
    protected void onReloadData(boolean isShowLoadingView) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Sends the user id, the text under "question" and action "question" to the server root rather
     * than to a ConstDDX action address.
     */
    private void submitFeedback(String contentValue) {
        showBar();
        Map<String, String> paramsContent = new HashMap<String, String>();
        // Sends whatever getStoredUserId returns at submit time.
        paramsContent.put(ConstDDX.PARAM_USER_ID, MyApp.getInstance().getStoredUserId());
        paramsContent.put("question", contentValue);
        paramsContent.put(ConstDDX.PARAM_ACTION, "question");
        // getRequestTag tags the request with the value the base activity supplies.
        HttpRequest.request("https://api2.example/", paramsContent, getRequestTag(), new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
                closeBar();
            }

            @Override
            public void onSuccess(String url, String result) {
                Util.makeToastAndShow(AskActivity.this, "非常感谢！", Toast.LENGTH_SHORT);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
