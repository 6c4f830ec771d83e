/*
 * Lists the CMCC packages for the current platform and lets the user pick one, returning the
 * choice to the hosting activity. onCreateView binds the views, attaches CombooAdapter and calls
 * initData. initData posts an AES-wrapped query and, when rstcode is 12, refills mComboos and
 * switches between the list and the no-data label. Tapping a row records its name, amount and id,
 * sets result code 123 with those extras and finishes the activity. combooNum and combooId, passed
 * in through the two-argument constructor, decide which row is drawn as already checked.
 */
package com.bravezo.fragment.mobile_operator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravezo.R;
import com.bravezo.activity.SpecialComboActivity;
import com.bravezo.base.BaseFragment;
import com.bravezo.bean.CombooBean;
import com.bravezo.common.UrlHelper;
import com.bravezo.utils.MsgTools;
import com.bravezo.weight.AesEncrypt;
import com.bravezo.weight.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class MobileFragment extends BaseFragment {

    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.sv_view)
    ScrollView svView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    Unbinder unbinder;
    private CombooAdapter combooAdapter;
    /**
     * Rows shown by the adapter; cleared and refilled on each response that passes the token and
     * view checks.
     */
    private List<CombooBean.PackagesBean> mComboos = new ArrayList<>();
    private String comboo = "";
    private String platform;
    private String packageAmount = "";
    private String packageId;
    /**
     * Index of the checked row; -1 leaves every row unchecked.
     */
    private int combooNum = -1;
    /**
     * Only the value 0 lets combooNum mark a row as checked.
     */
    private int combooId;
    private boolean isMyClisk;

    /**
     * Android needs a no-arg constructor to recreate the fragment. Built this way, no row is
     * checked.
     */
    public MobileFragment() {
    }

    /**
     * num is the row to draw as checked, and combooId must be 0 for that mark to appear.
     */
    @SuppressLint("ValidFragment")
    public MobileFragment(int num, int combooId) {
        this.combooNum = num;
        this.combooId = combooId;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // The dialog is dismissed in both callbacks, so it closes whether the request fails or
        // succeeds.
        showProgressDialog();
        StringBuffer params = new StringBuffer();
        params.append("packageOperator=").append("CMCC").append("&")
                .append("platform=").append(SpecialComboActivity.platform);
        String cipher = AesEncrypt.GetAesMore(params);
        OkHttpUtils.post().url(UrlHelper.COMBOO_LIST)
                .addParams("cipher", cipher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        Log.e("Mobile", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // A false result from isOldToken ends handling before any view is touched.
                        if (!isOldToken(response)) {
                            return;
                        }
                        // svView is null once the views are unbound, so a late response is
                        // dropped.
                        if (svView == null) {
                            return;
                        }
                        Log.e("Mobile", response);
                        mComboos.clear();
                        JSONObject jsonObject = JSON.parseObject(response);
                        String rsttext = jsonObject.getJSONObject("msg").getString("rsttext");
                        // rstcode 12 is the only path that fills the list; any other code shows
                        // rsttext in a toast.
                        if ("12".equals(jsonObject.getJSONObject("msg").getString("rstcode"))) {
                            CombooBean combooBean = JSONObject.parseObject(response, CombooBean.class);
                            List<CombooBean.PackagesBean> packages = combooBean.getPackages();
                            mComboos.addAll(packages);
                            // An empty package list hides the scroll view and shows the no-data
                            // label instead.
                            if (mComboos.size() == 0) {
                                svView.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                svView.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                            }
                            combooAdapter.notifyDataSetChanged();
                        } else {
                            MsgTools.toast(getActivity(), rsttext, "s");
                        }
                    }
                });
    }

    private void initView() {
        combooAdapter = new CombooAdapter();
        lvList.setAdapter(combooAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class CombooAdapter extends BaseAdapter {

        @Override
        public int getCount() {
        return mComboos.size();
        }

        @Override
        public Object getItem(int position) {
        return mComboos.get(position);
        }

        @Override
        public long getItemId(int position) {
        return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CombooViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new CombooViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_comboo, null);
                viewHolder.tv_comboo = convertView.findViewById(R.id.tv_comboo);
                viewHolder.iv_check = convertView.findViewById(R.id.iv_check);
                viewHolder.rl_choose = convertView.findViewById(R.id.rl_choose);
                viewHolder.tv_loan = convertView.findViewById(R.id.tv_loan);
                viewHolder.tv_dw = convertView.findViewById(R.id.tv_dw);
                viewHolder.ll_zj = convertView.findViewById(R.id.ll_zj);
                viewHolder.tv_zj = convertView.findViewById(R.id.tv_zj);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CombooViewHolder) convertView.getTag();
            }
            // Each branch sets the icon, because rows are recycled and a reused view would
            // otherwise keep another row's checkmark. Example: combooNum 2 with combooId 0 checks
            // only row 2, and combooId 1 unchecks every row.
            if (combooNum != -1) {
                if (position == combooNum && combooId==0) {
                    viewHolder.iv_check.setBackgroundResource(R.mipmap.icon_choose_sure);
                } else {
                    viewHolder.iv_check.setBackgroundResource(R.mipmap.icon_choose_cancle);
                }
            }else {
                viewHolder.iv_check.setBackgroundResource(R.mipmap.icon_choose_cancle);
            }
            // The row index rides on the view's tag, so the click handler knows which package was
            // tapped.
            viewHolder.rl_choose.setTag(position);
            viewHolder.tv_comboo.setText(mComboos.get(position).getPackageName());
            viewHolder.tv_loan.setText(mComboos.get(position).getPackageAmount());
            viewHolder.tv_dw.setText(mComboos.get(position).getPackageGrade());
            // isShowTerminal 1 shows the terminal price block, and 2 hides it.
            if ("1".equals(mComboos.get(position).getIsShowTerminal())) {
                viewHolder.ll_zj.setVisibility(View.VISIBLE);
                viewHolder.tv_zj.setText(mComboos.get(position).getTerminalPrice());
            } else if ("2".equals(mComboos.get(position).getIsShowTerminal())) {
                viewHolder.ll_zj.setVisibility(View.GONE);
            }
            viewHolder.iv_check.setTag(position);
            final CombooViewHolder finalCombooViewHolder = viewHolder;
            viewHolder.rl_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read back from the tag set above, not from the captured
                    // position.
                    int tag = Integer.parseInt(v.getTag().toString());
                    comboo = mComboos.get(tag).getPackageName();
                    packageAmount = mComboos.get(tag).getPackageAmount();
                    packageId = mComboos.get(tag).getPackageId();
                    combooNum = tag;
                    finalCombooViewHolder.iv_check.setBackgroundResource(R.mipmap.icon_choose_sure);
                    combooAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("comboo", comboo);
                    intent.putExtra("packageAmount", packageAmount);
                    intent.putExtra("packageId", packageId);
                    // combooId 0 together with combooNum is the pair that getView draws as a
                    // checked row.
                    intent.putExtra("combooId", 0);
                    intent.putExtra("combooNum", combooNum);
                    intent.putExtra("packageGrade",mComboos.get(position).getPackageGrade());
                    // Result code 123 and these extras reach the hosting activity as it finishes.
                    getActivity().setResult(123, intent);
                    getActivity().finish();
                }
            });
            return convertView;
        }
    }

    public static class CombooViewHolder {
        TextView tv_comboo;
        ImageView iv_check;
        RelativeLayout rl_choose;
        TextView tv_loan;
        LinearLayout ll_zj;
        TextView tv_zj;
        TextView tv_dw;
    }
}
