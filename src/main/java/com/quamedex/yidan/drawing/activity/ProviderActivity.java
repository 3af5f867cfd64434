/*
 * Looks up an app's ICP filing record by name and shows it in a text view. The name starts as the
 * "provider" intent extra, and the user can edit it and search again. A query reads the "list"
 * string from the response data, strips its square brackets and parses the rest as one JSON
 * object. A found record appears in blue; a missing one shows a red not-filed message. Network
 * errors are retried up to three attempts in total.
 */
package com.quamedex.yidan.drawing.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.entity.ProviderModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.util.Map;

import mqmh.xin.sjiawe.R;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderActivity extends AdBaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;

    /**
     * Sent as the "name" parameter; set from the intent extra, then from the trimmed search text
     * on each search.
     */
    private String keyword = "";
    /**
     * Attempt number for the current search, starting at 1 and raised before each retry.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider;
    }

    @Override
    protected void initViews() {
        keyword = getIntent().getStringExtra("provider");
        search.setText(keyword);

        topBar.setTitle("备案查询");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        qibSearch.setOnClickListener(this::onSearchClicked);

        // The first query runs at once with the extra's value.
        queryIcpRecord();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSearchClicked(View v) {
        keyword = search.getText().toString().trim();
        // Gives each new search its own three attempts.
        retryCount = 1;
        queryIcpRecord();
    }

    private void queryIcpRecord() {
        showLoading("正在查询");
        RxHttpNoBodyParam request = RxHttp
                .get("https://api.leafone.cn/api/icp?type=6").add("name", keyword);
        ((ObservableLife) request.asClass(ProviderModel.class)
                .to(RxLife.toMain(this)))
                .subscribe(new DefaultObserver<ProviderModel>() {
                    @Override
                    public void onNext(ProviderModel providerModel) {
                        hideLoading();
                        if (providerModel.getCode() == 200 &&
                                providerModel.getData() != null) {
                            try {
                                Map<String, String> map = providerModel.getData();
                                // Removing every "[" and "]" turns a one-element array like
                                // [{...}] into a bare object; an empty list becomes "", which
                                // JSONObject rejects.
                                String list = map.get("list").replace("[", "").replace("]", "");
                                JSONObject jsonObject = new JSONObject(list);
                                // getString throws JSONException for a missing key, which goes to
                                // the catch below.
                                result.setText("App名称: " + jsonObject.getString("serviceName")
                                        + "\n\n" + "网站备案/许可证号:" + jsonObject.getString("serviceLicence")
                                        + "\n\n" + "主办单位名称:" + jsonObject.getString("unitName")
                                        + "\n\n" + "审核日期:" + jsonObject.getString("updateRecordTime")
                                        + "\n\n" + "主办单位性质:" + jsonObject.getString("natureName"));
                                result.setTextColor(Color.parseColor("#2E00E5"));
                            } catch (JSONException e) {
                                // An empty list or a record missing a field: no record to show.
                                e.printStackTrace();
                                showToast("查询失败，请稍候再试");
                                result.setText("App未备案/备案号填写错误");
                                result.setTextColor(Color.parseColor("#FF0606"));
                            }
                        } else {
                            // Reached for any code other than 200 or for null data.
                            showToast("查询失败，请稍候再试");
                            result.setText("App未备案/备案号填写错误");
                            result.setTextColor(Color.parseColor("#FF0606"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Errors at retryCount 1 and 2 each trigger a retry; the third error sees
                        // 3 > 2 and stops.
                        if (retryCount > 2) {
                            showToast("查询失败，请稍候再试");
                        } else {
                            retryCount = retryCount + 1;
                            queryIcpRecord();
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
