/*
 * Loads the CUCC package list into a list view and returns the package the user taps to the
 * hosting activity. onCreateView binds views, sets CombooAdapter on lvList and sends the request.
 * On a "12" rstcode the callback replaces mComboos, switches between the list and tvNoData, and
 * redraws. The adapter builds rows from mComboos and checks the row at combooNum only when
 * combooId is 1. Tapping a row stores its name, amount and id, puts them in an Intent with result
 * code 123 and finishes the activity.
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

/**
 * 描述：联通cucc
 */
@SuppressLint("ValidFragment")
public class UnicomFragment extends BaseFragment {

    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.sv_view)
    ScrollView svView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * 套餐列表
     */
    private List<CombooBean.PackagesBean> mComboos = new ArrayList<>();
    /**
     * 套餐ID
     */
    private String packageId;
    /**
     * 套餐名称
     */
    private String comboo = "";
    private String packageAmount = "";
    /**
     * Checked row index, where -1 means no row; set by the constructor, replaced by a tap.
     */
    private int combooNum = -1;
    private CombooAdapter combooAdapter;
    Unbinder unbinder;

    private boolean isMyClisk;
    /**
     * A row is checked here only when this is 1, the same combooId this fragment returns.
     */
    private int combooId;

    /**
     * Android needs a no-arg constructor to recreate the fragment. Built this way, no row is
     * checked.
     */
    public UnicomFragment() {
    }

    /**
     * Held only in fields; a system-recreated fragment keeps combooNum -1 and combooId 0. Example:
     * (2, 1) checks row 2; (2, 2) checks none here.
     */
    @SuppressLint("ValidFragment")
    public UnicomFragment(int combooNum,int combooId) {
        this.combooNum = combooNum;
        this.combooId = combooId;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unicom, null);
        // Order matters: initView needs the bound lvList, and initData's callback needs the
        // adapter initView creates.
        unbinder = ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }
    private void initView(){
        combooAdapter = new CombooAdapter();
        lvList.setAdapter(combooAdapter);
    }
    /**
     * 获取套餐列表
     */
    private void initData() {
        // Dismissed at the start of both callbacks.
        showProgressDialog();
        // The body is packageOperator=CUCC&platform= followed by SpecialComboActivity.platform,
        // and it is sent as the cipher parameter after AesEncrypt.GetAesMore.
        StringBuffer sb = new StringBuffer();
        sb.append("packageOperator=").append("CUCC").append("&");
        sb.append("platform=").append(SpecialComboActivity.platform);
        String enResult = AesEncrypt.GetAesMore(sb);
        OkHttpUtils.post().url(UrlHelper.COMBOO_LIST)
                .addParams("cipher", enResult)
                .build().execute(new StringCallback() {
            // A failed request leaves mComboos and the views as they were and only logs.
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                Log.e("Mobile", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
               if (!isOldToken(response)){
                   return;
               }
                // svView is null once onDestroyView has unbound, so a late reply returns before
                // touching views.
                if (svView == null) {
                    return;
                }
                // Replaced, not appended, on every reply that gets past the two checks.
                mComboos.clear();
                JSONObject jsonObject1 = JSON.parseObject(response);
                String msg =jsonObject1.getJSONObject("msg").getString("rsttext");
                // rstcode is compared as the string "12"; only then is the reply logged and mapped
                // onto CombooBean, and otherwise rsttext is toasted.
                if ("12".equals(jsonObject1.getJSONObject("msg").getString("rstcode"))) {
                    Log.e("Mobile", response);
                    CombooBean combooBean = JSONObject.parseObject(response, CombooBean.class);
                    List<CombooBean.PackagesBean> entity = combooBean.getPackages();
                    mComboos.addAll(entity);
                    if (mComboos.size()==0){
                        svView.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }else {
                        svView.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    combooAdapter.notifyDataSetChanged();
                }else {
                    MsgTools.toast(getActivity(),msg,"s");
                }


            }
        });

    }


    /**
     * Child views of one row, kept as the row's tag for reuse.
     */
    public static class CombooViewHolder {
        ImageView iv_check;
        TextView tv_comboo;

        RelativeLayout rl_choose;
        TextView tv_loan;
        TextView tv_dw;
        LinearLayout ll_zj;
        TextView tv_zj;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; a second unbind of the same unbinder would throw.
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

        /**
         * Inflates item_comboo only when no convertView is given, and otherwise reuses its holder;
         * all row state is set again because rows are recycled.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CombooViewHolder myDayViewHolder;
            View adapter_view = null;
            if (convertView == null) {
                myDayViewHolder = new CombooViewHolder();

                adapter_view = View.inflate(getActivity(), R.layout.item_comboo, null);

                myDayViewHolder.tv_comboo = (TextView) adapter_view.findViewById(R.id.tv_comboo);
                myDayViewHolder.iv_check = (ImageView) adapter_view.findViewById(R.id.iv_check);
                myDayViewHolder.rl_choose = (RelativeLayout) adapter_view.findViewById(R.id.rl_choose);
                myDayViewHolder.tv_loan = (TextView) adapter_view.findViewById(R.id.tv_loan);
                myDayViewHolder.ll_zj = (LinearLayout) adapter_view.findViewById(R.id.ll_zj);
                myDayViewHolder.tv_zj = (TextView) adapter_view.findViewById(R.id.tv_zj);
                myDayViewHolder.tv_dw = (TextView) adapter_view.findViewById(R.id.tv_dw);
                adapter_view.setTag(myDayViewHolder);

            } else {
                myDayViewHolder = (CombooViewHolder) convertView.getTag();
                adapter_view = convertView;
            }

            // Example: combooNum 0 with combooId 1 marks row 0 sure and every other row cancel.
            if (combooNum != -1) {
                if (position == combooNum&&combooId == 1) {
                    myDayViewHolder.iv_check.setBackgroundResource(R.mipmap.icon_choose_sure);
                } else {
                    myDayViewHolder.iv_check.setBackgroundResource(R.mipmap.icon_choose_cancle);
                }
            } else {
                myDayViewHolder.iv_check.setBackgroundResource(R.mipmap.icon_choose_cancle);
            }

            // Only "1" and "2" change ll_zj; other values keep its previous visibility.
            if("1".equals(mComboos.get(position).getIsShowTerminal())){
                myDayViewHolder.ll_zj.setVisibility(View.VISIBLE);
                myDayViewHolder.tv_zj.setText(mComboos.get(position).getTerminalPrice());
            }else if ("2".equals(mComboos.get(position).getIsShowTerminal())){
                myDayViewHolder.ll_zj.setVisibility(View.GONE);
            }

            myDayViewHolder.tv_dw.setText(mComboos.get(position).getPackageGrade());
            // Position is stored in the tag and read back in onClick.
            myDayViewHolder.rl_choose.setTag(position);
            myDayViewHolder.tv_comboo.setText(mComboos.get(position).getPackageName());
            myDayViewHolder.tv_loan.setText(mComboos.get(position).getPackageAmount());
            myDayViewHolder.iv_check.setTag(position);

            myDayViewHolder.rl_choose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    comboo = mComboos.get(position).getPackageName();
                    packageAmount = mComboos.get(position).getPackageAmount();
                    packageId = mComboos.get(position).getPackageId();
                    // These fields are set just before the activity closes.
                    combooNum = position;
                    myDayViewHolder.iv_check.setBackgroundResource(R.mipmap.icon_choose_sure);
                    combooAdapter.notifyDataSetChanged();
                    // The result carries combooId 1 for this fragment, plus name, amount, id, row
                    // index and grade, under code 123.
                    Intent intent = new Intent();
                    intent.putExtra("comboo",comboo);
                    intent.putExtra("packageAmount",packageAmount);
                    intent.putExtra("packageId",packageId);
                    intent.putExtra("combooId",1);
                    intent.putExtra("combooNum",combooNum);
                    intent.putExtra("packageGrade",mComboos.get(position).getPackageGrade());
                    getActivity().setResult(123,intent);
                    getActivity().finish();
                }
            });

            return adapter_view;
        }


    }

}
