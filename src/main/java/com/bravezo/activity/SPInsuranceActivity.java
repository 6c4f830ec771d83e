/*
 * Lets the user choose one insurance package from a list passed in through the Intent. The screen
 * shows the packages in a ListView through MyAdapter and marks the chosen row. Tapping a row
 * returns its position and package id to the caller with result code 152. Every row except the
 * last has a reminder icon that opens a WebViewActivity with that package's description page.
 * mPackages backs the adapter, and spInsurancebean is the Intent's list, used for the returned id
 * and the default-selection check.
 */
package com.bravezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravezo.R;
import com.bravezo.base.BaseActivity;
import com.bravezo.bean.SpInsuranceBean;
import com.bravezo.common.MyApplication;
import com.bravezo.common.UrlHelper;

import java.util.ArrayList;
import java.util.List;

public class SPInsuranceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Index of the row selected before this screen opened; -1 when the extra is absent.
     */
    private int spPosition;
    private MyAdapter myAdapter;
    private String packageid;
    private String amount;
    /**
     * Replaced with the Intent's list in initView; its size decides whether the per-package
     * default flags control the checkmarks.
     */
    private List<SpInsuranceBean.PackagesBean> spInsurancebean = new ArrayList<>();
    /**
     * Adapter data, filled once from spInsurancebean, so its rows line up index for index with
     * that list.
     */
    private List<SpInsuranceBean.PackagesBean> mPackages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_insurance);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        // The extra is cast without a check and must be a List of PackagesBean.
        spInsurancebean = (List<SpInsuranceBean.PackagesBean>) intent.getSerializableExtra("spInsurancebean");
        spPosition = intent.getIntExtra("spPosition", -1);
        Log.e("spPosition", spPosition + "");
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("碎屏险选择");

        myAdapter = new MyAdapter();
        lvList.setAdapter(myAdapter);

        // The adapter is attached before the data is added, so notifyDataSetChanged is needed to
        // show the rows.
        mPackages.addAll(spInsurancebean);

        myAdapter.notifyDataSetChanged();
        //监听
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击选择保险
                Intent intent = new Intent();
                intent.putExtra("spPosition", position);
                // The row position indexes spInsurancebean, which holds the same items in the same
                // order as mPackages.
                intent.putExtra("spPackageId", spInsurancebean.get(position).getPackageId());
                setResult(152, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    private void initData() {
    }

    /**
     * The adapter is also the click listener for every reminder icon and finds the row from the
     * icon's tag.
     */
    public class MyAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return mPackages.size();
        }

        @Override
        public Object getItem(int position) {
            return mPackages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // New rows cache their child views in a ViewHolder stored as the tag, and recycled
            // rows reuse it.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getmContext(), R.layout.item_insurance_list, null);
                viewHolder.tv_insurance_name = (TextView) convertView.findViewById(R.id.tv_insurance_name);
                viewHolder.tv_insurance_money = (TextView) convertView.findViewById(R.id.tv_insurance_money);
                viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
                viewHolder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
                viewHolder.rl_remark = (RelativeLayout) convertView.findViewById(R.id.rl_remark);

                viewHolder.view_line = convertView.findViewById(R.id.view_line);
                viewHolder.iv_reminder = (ImageView) convertView.findViewById(R.id.iv_reminder);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (position == mPackages.size() - 1) {
                //最后一条隐藏说明、价格和提示
                viewHolder.rl_remark.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.iv_reminder.setVisibility(View.GONE);
                viewHolder.tv_insurance_money.setVisibility(View.GONE);
            } else {
                // Visibility is reset here because a recycled view may have been the last row,
                // with these parts hidden.
                viewHolder.rl_remark.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
                viewHolder.iv_reminder.setVisibility(View.VISIBLE);
                viewHolder.tv_insurance_money.setVisibility(View.VISIBLE);
            }
            // The tag is set on every bind because recycled icons move between positions.
            viewHolder.iv_reminder.setTag(position);
            viewHolder.iv_reminder.setOnClickListener(this);
            viewHolder.tv_insurance_name.setText(mPackages.get(position).getInsuranceName());
            viewHolder.tv_insurance_money.setText("¥" + mPackages.get(position).getInsurancePrice() + "/份");
            // The last row's remark is not set; its container is hidden above anyway.
            if (position != mPackages.size() - 1) {
                viewHolder.tv_remark.setText(mPackages.get(position).getApplyScope());
            }

            // If the earlier choice was the last row (with 4 packages, spPosition 3), each row
            // follows its own defaultSelect flag, and a value other than "YES" or "NO" leaves the
            // icon unchanged. Otherwise only the row at spPosition is checked.
            if (spPosition == spInsurancebean.size() - 1) {
                if ("YES".equals(mPackages.get(position).getDefaultSelect())) {
                    //默认选中
                    viewHolder.iv_check.setImageResource(R.mipmap.icon_sp_check);

                } else if ("NO".equals(mPackages.get(position).getDefaultSelect())) {
                    //默认未选中
                    viewHolder.iv_check.setImageResource(R.mipmap.icon_sp_uncheck);
                }
            } else if (position == spPosition) {
                viewHolder.iv_check.setImageResource(R.mipmap.icon_sp_check);
            } else {
                viewHolder.iv_check.setImageResource(R.mipmap.icon_sp_uncheck);
            }

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in getView, turned back into an int through its
            // string form.
            int flag = Integer.parseInt(v.getTag().toString());
            Intent intent = new Intent(SPInsuranceActivity.this, WebViewActivity.class);
            // The page URL is UrlHelper.BASE_URL followed by the package's jumpUrl, and the title
            // is the insurance name followed by "说明".
            intent.putExtra("weburl", UrlHelper.BASE_URL + mPackages.get(flag).getJumpUrl());
            intent.putExtra("webtitle", mPackages.get(flag).getInsuranceName() + "说明");
            startActivity(intent);
        }
    }

    /**
     * Holds one row's child views so getView does not repeat findViewById on recycled rows.
     */
    public static class ViewHolder {
        TextView tv_insurance_name, tv_insurance_money, tv_remark;
        RelativeLayout rl_remark;
        ImageView iv_check, iv_reminder;
        View view_line;
    }
}
