/*
 * Shows a result screen built only from the launching intent: a status line from the "message"
 * extra and rows of text from the "stringList" extra. It makes no requests, and both the back icon
 * and the bottom button just close it.
 */
package com.bravezo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.common.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：债权贷款-审核结果（状态文字与提示列表）
 */
public class DebitCardOkActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debitcard_ok);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("审核结果");
        // A missing "message" extra leaves the status text empty.
        tvStatus.setText(getIntent().getStringExtra("message"));
        // Unchecked cast: the extra must be a List, and each item is shown through its toString. A
        // missing extra becomes an empty list, so the adapter always gets a non-null list.
        List<String> stringList = (List<String>) getIntent().getSerializableExtra("stringList");
        if (stringList == null) {
            stringList = new ArrayList<>();
        }
        // Each row inflates item_ht_signature_ and writes its item into that layout's tv_text
        // view.
        lvList.setAdapter(new ArrayAdapter<>(this, R.layout.item_ht_signature_, R.id.tv_text, stringList));
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        // No id check is needed, because both bound views do the same thing.
        finish();
    }
}
