/*
 * Lets an employer write one review for each worker in a list and submit them all in one request.
 * initView reads the "id" extra, sets up the XListView with pull actions off, and loads
 * /commentPublishData into mList. The adapter's rows store and read their text through
 * saveEditData and getEditData, keyed by list position. Submit needs a loaded list and a saved
 * entry for every row. It joins the entries into a single "sign_id-||-text" string separated by
 * "||||", posts it with current_uid to /commentPublish, and on code 1 opens the success screen and
 * finishes.
 */
package com.elvitro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.elvitro.R;
import com.elvitro.adapter.PingJiaKeHuAdatper;
import com.elvitro.bean.CodeBean;
import com.elvitro.bean.PingjiaXuQiuListBean;
import com.elvitro.http.HttpUtils;
import com.elvitro.base.BaseActivity;
import com.elvitro.custview.xlistview.XListView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 功能:评价顾客
 */
public class PingJiaKehuActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    ImageView imgBack;
    XListView xListView;
    TextView tvTijiao;
    private String id;
    //评价需求列表
    PingjiaXuQiuListBean pingjiaXuQiuListBean;
    //评价提交结果
    CodeBean codeBean;
    /**
     * Rows shown by the adapter; commentPublishData appends to it and does not clear it first.
     */
    private List<PingjiaXuQiuListBean.DataBean> mList = new ArrayList<>();
    PingJiaKeHuAdatper pingJiaKeHuAdatper;
    //保存用户输入的评价，按列表位置存放
    private Map<Integer, String> mComtentMap = new HashMap<>();
    /**
     * The joined string last built in onClick and passed to commentPublish.
     */
    private String comments;
    /**
     * Created once in initView and reused; onClick empties it before each build.
     */
    StringBuilder stringBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pingjia_kehu;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        // The same extra is used to load the list and is sent as current_uid on submit.
        id = getIntent().getStringExtra("id");
        imgBack.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        stringBuilder = new StringBuilder();

        // Both pull actions are disabled, which is why onRefresh and onLoadMore are empty.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);
        pingJiaKeHuAdatper = new PingJiaKeHuAdatper(this, mList);
        xListView.setAdapter(pingJiaKeHuAdatper);
        commentPublishData(id);
    }

    /**
     * 保存用户输入的信息
     *
     * @param pos     列表位置
     * @param content 评价的内容
     */
    public void saveEditData(int pos, String content) {
        // Saving again at the same position replaces the earlier text, so the map holds at most
        // one entry per row.
        mComtentMap.put(pos, content);
    }

    /**
     * 取出该位置已保存的评价，没有时为null
     */
    public String getEditData(int pos) {
        return mComtentMap.get(pos);
    }

    /**
     * 获取评价需求列表
     */
    private void commentPublishData(String id) {

        HttpUtils.build(this)
                .load("/commentPublishData")
                .param("id",id)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("获取评价需求数据--：" + e);
                        e.printStackTrace();
                        Toast.makeText(PingJiaKehuActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("获取评价需求数据-：" + response);
                        // This field is set for any parsed reply, whatever its code, and onClick's
                        // null check only guards against no reply yet.
                        pingjiaXuQiuListBean = new Gson().fromJson(response, PingjiaXuQiuListBean.class);
                        if (pingjiaXuQiuListBean.getCode() == 1) {
                            // On code 1 the server rows are added and the list is redrawn.
                            mList.addAll(pingjiaXuQiuListBean.getData());
                            pingJiaKeHuAdatper.notifyDataSetChanged();

                        } else {
                            Toast.makeText(PingJiaKehuActivity.this, pingjiaXuQiuListBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 雇主评价工人
     *
     * @param comments    评价的内容
     * @param currentUid      用户ID
     */
    private void commentPublish(String comments, String currentUid) {
        HttpUtils.build(this)
                .load("/commentPublish")
                .param("comments", comments)
                .param("current_uid", currentUid)
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("雇主评价--：" + e);
                        e.printStackTrace();
                        Toast.makeText(PingJiaKehuActivity.this, "评价失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("雇主评价-：" + response);
                        codeBean = new Gson().fromJson(response, CodeBean.class);
                        if (codeBean.getCode() == 1) {
                            startActivity(new Intent(PingJiaKehuActivity.this, PingJiaSuccessActivity.class));
                            // Finishing removes this screen, so back from the success screen does
                            // not return here.
                            finish();
                        } else {
                            Toast.makeText(PingJiaKehuActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_tijiao:
                // A tap before the list reply arrives does nothing.
                if (pingjiaXuQiuListBean==null){
                    return;
                }
                //如果评价的集合size 和list的size 相同  就让提交
                if (mComtentMap.size() == pingjiaXuQiuListBean.getData().size()) {

                } else {
                    Toast.makeText(PingJiaKehuActivity.this, "请对每一位用都要评价", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 每次提交都重新拼接，避免重复提交时内容叠加
                stringBuilder.setLength(0);
                for (Integer i : mComtentMap.keySet()) {
                    // Each key is used as an index into the server data. For example, rows with
                    // sign_id 7 and 9 and texts "好" and "快" build "7-||-好||||9-||-快||||", in the
                    // map's key order.
                    stringBuilder.append(pingjiaXuQiuListBean.getData().get(i).getSign_id() + "-||-" + mComtentMap.get(i) + "||||");
                }
                if (stringBuilder.length() == 0) {
                    return;
                }
                // Removes the trailing four-character "||||", which gives "7-||-好||||9-||-快" for
                // the example above.
                comments = stringBuilder.substring(0, stringBuilder.length() - 4);
                System.out.println("------------------commentscomments-------------" + comments);
                commentPublish(comments, id);
                break;
        }
    }

    private String getTime() {
        // Formats the current time as month-day hour:minute for the list's refresh label.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return dateFormat.format(new Date());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }
}
