/*
 * Binds a RecyclerView of already-started subsidy goods, each with a countdown bar, followed by
 * one load-more footer row. getItemViewType returns -2 for the last position, and
 * onCreateViewHolder turns that into the footer; -1 would give a header, and any other type gives
 * a goods row. onBindViewHolder fills each goods row from the list and records its holder in
 * boundHolders along with the row's data index. When refreshCountdowns is called, it walks those
 * holders and redraws each one's time text and shrinking bar through updateCountdown. setGoods
 * swaps the list and clears the recorded holders before requesting a full rebind.
 */
package com.alnovan.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.alnovan.shoppingguide.adapter.holder.FooterViewHolder;
import com.alnovan.shoppingguide.model.EveryRushGoodsBean;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.alnovan.shoppingguide.util.format.FormatUtil;
import com.alnovan.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 超值补贴-已开抢列表-adapter
 */

public class RecEveryRushingListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The application context is used for inflating goods rows, loading images and reading colors;
     * the activity itself is handed only to the header and footer holders.
     */
    private Context appContext;
    private Activity activity;
    //item点击事件监听
    private OnItemClickListener clickListener;
    /**
     * Holds the goods holders bound since the last setGoods, with each holder appearing once.
     * refreshCountdowns walks this list, so only rows that have been bound get countdown updates.
     */
    public List<GoodsViewHolder> boundHolders = new ArrayList<GoodsViewHolder>();
    //数据源
    private List<EveryRushGoodsBean> goods;
    //头尾加载更多偏移量
    private int footerOffset = 0;
    /**
     * Subtracted from adapter positions to get list indexes in getItem, onBindViewHolder and the
     * stored holder positions. The shown code only ever sets it to 0, so adapter position and list
     * index match.
     */
    private int dataOffset = 0;

    /**
     * 构造器
     */
    public RecEveryRushingListAdapterTest(Activity activity, List<EveryRushGoodsBean> goods) {
        // The application context is taken first so the adapter can use it for resources without
        // going through the activity.
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.goods = goods;
    }


    /**
     * 刷新-列表数据
     */
    public void setGoods(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        // Holders recorded against the old list keep indexes into it, so clearing them here stops
        // refreshCountdowns from reading those indexes against the new list, which may be shorter.
        boundHolders = new ArrayList<>();
        // Calls size on the new list, so goods must not be null here.
        LogUtil.debug("every_rushing-adapter-goodsList-->" + this.goods.size());
        notifyDataSetChanged();
    }

    /**
     * 获取对应位置的商品
     */
    public EveryRushGoodsBean getItem(int position) {
        // Expects an adapter position, not a list index. The footer position, equal to
        // goods.size(), has no item and makes get throw.
        return goods.get(position - dataOffset);
    }

    /**
     * 倒计时刷新操作封装
     *
     * @param timeSeconds 时间
     * @param percent     进度
     */
    private void updateCountdown(long timeSeconds, float percent, RelativeLayout baseLayout, View background, LinearLayout hLayout, TextView hourText, TextView minuteText, TextView secondText) {
        //1.倒计时结束后背景进度条隐藏
        if (timeSeconds == 0) {
            // At exactly zero the whole status area collapses to 1px high. The next bind restores
            // its height.
            ViewGroup.LayoutParams layoutParams = baseLayout.getLayoutParams();
            // Height 1 is used, the width is kept at match parent, and onBindViewHolder sets the
            // height back to 30dp.
            layoutParams.height = 1;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            baseLayout.setLayoutParams(layoutParams);
        }

        //2.背景色渐变
        if (timeSeconds > 0 && timeSeconds < 60) {
            // Under one minute the bar shrinks with the remaining seconds: its width is the screen
            // width minus 20dp, scaled by timeSeconds/60. For example, with a 1080px screen and
            // 20dp equal to 60px, 30 seconds gives 1020 × 0.5 = 510px. At 60 seconds or more the
            // full width set during bind stays.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) background.getLayoutParams();
            linearParams.height = ScreenUtil.dp2px(30.0);
            float addWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(20.0)) * (timeSeconds / 60F);
            linearParams.width = FormatUtil.toInt(addWidth);
            background.setLayoutParams(linearParams);
        } else if (timeSeconds <= 0) {
            // Hidden at zero or below; onBindViewHolder makes progressBg3 visible again when the
            // row is next bound.
            background.setVisibility(View.GONE);
        }

        // Converts seconds to milliseconds, then splits them into parts. For example, 3725 s is
        // 3725000 ms, which gives hours 1; 3725000 % 3600000 = 125000 gives minutes 2; 125000 %
        // 60000 = 5000 gives seconds 5, so the display reads 01:02:05. The multiplication is done
        // in long, because timeSeconds is long.
        int hours = (int) (timeSeconds * 1000 / (1000 * 60 * 60));
        int minutes = (int) (timeSeconds * 1000 % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) (timeSeconds * 1000 % (1000 * 60) / 1000);
        // Under one hour the hour block is hidden, so only minutes and seconds show.
        if (hours == 0) {
            hLayout.setVisibility(View.GONE);
        } else {
            hLayout.setVisibility(View.VISIBLE);
        }
        hourText.setText(FormatUtil.toTwoDigits(hours));
        minuteText.setText(FormatUtil.toTwoDigits(minutes));
        secondText.setText(FormatUtil.toTwoDigits(seconds));
    }


    /**
     * 分页数量
     *
     * @return 数据size+加载更多偏移量
     */
    @Override
    public int getItemCount() {
        // The extra row is the footer; with an empty list the count is 1 and only the footer is
        // shown.
        return goods.size() + 1;
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Header and footer holders return before the goods cast. The footer gets load state 10
        // and a click listener with an empty body, and a header holder gets nothing here.
        if (!(holder instanceof GoodsViewHolder)) {
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).setLoadState(10, "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            return;
        }

        //刷新背景
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        // A holder bound again keeps its single entry, and setPosition below updates the index it
        // points at.
        if(!boundHolders.contains(goodsViewHolder)) {
            boundHolders.add(goodsViewHolder);
        }
        // The index is stored as a list index so refreshCountdowns can read goods with it
        // directly.
        goodsViewHolder.setPosition(position-dataOffset);

        //数据赋值
        final EveryRushGoodsBean dataBean = goods.get(position - dataOffset);

        //1.平台轮次-空判断--null-""-"null"--全部表示没有轮次
        if (dataBean.getRushRoundTag() == null
                || dataBean.getRushRoundTag().equals("")
                || dataBean.getRushRoundTag().equals("null")) {
            // A round tag that is null, empty or the text "null" hides the progress and oval
            // layouts. refreshCountdowns applies the same test, so these rows never get countdown
            // updates.
            goodsViewHolder.progressLayout.setVisibility(View.GONE);
            goodsViewHolder.ovalLayout.setVisibility(View.GONE);
        } else {
            goodsViewHolder.progressLayout.setVisibility(View.VISIBLE);
            goodsViewHolder.ovalLayout.setVisibility(View.VISIBLE);
        }



        ////////////////超值补贴-已开抢数据UI填充////////开始/////////////

        //3.平台轮次-已开始刷新
        goodsViewHolder.rightView.setVisibility(View.VISIBLE);
        // Every goods row is put in the started state, setting each view explicitly so that a
        // reused holder carries nothing over from an earlier bind.
        goodsViewHolder.middleView.setVisibility(View.GONE);
        //轮次
        goodsViewHolder.rushingIcon.setVisibility(View.VISIBLE);
        goodsViewHolder.roundIng.setVisibility(View.VISIBLE);
        //显示背景
        goodsViewHolder.progressBg1.setVisibility(View.VISIBLE);
        goodsViewHolder.progressBg2.setVisibility(View.GONE);
        goodsViewHolder.progressBg3.setVisibility(View.VISIBLE);
        //显示倒计时
        goodsViewHolder.countdownLayout.setVisibility(View.VISIBLE);
        //隐藏轮次预告
        goodsViewHolder.roundLayout.setVisibility(View.GONE);
        //设置背景
        ViewGroup.LayoutParams baseParams = goodsViewHolder.baseLayout.getLayoutParams();
        // Restores the 30dp height, undoing the 1px collapse that updateCountdown applies when a
        // countdown reaches zero on this holder.
        baseParams.height = ScreenUtil.dp2px(30.0);
        goodsViewHolder.baseLayout.setLayoutParams(baseParams);
        float progressWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(20.0);
        RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) goodsViewHolder.progressBg3.getLayoutParams();
        progressParams.height = ScreenUtil.dp2px(30.0);
        // Resets the bar to full width (screen width minus 20dp); updateCountdown only narrows it
        // in the last minute.
        progressParams.width = FormatUtil.toInt(progressWidth);
        goodsViewHolder.progressBg3.setLayoutParams(progressParams);
        //提醒
        goodsViewHolder.countRemind.setText("距福利结束还剩");

        //轮次
        goodsViewHolder.roundTag.setText(dataBean.getRushRoundTag());
        goodsViewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
        goodsViewHolder.statusText.setText("现在抢");
        goodsViewHolder.statusText.setTextColor(appContext.getResources().getColor(R.color.color_white));
        //布局显示-箭头
        goodsViewHolder.statusImage.setVisibility(View.VISIBLE);

        //图片
        PicLoader.loadImage(appContext, dataBean.getPic_url(), goodsViewHolder.goodsImage);
        //1.1商品标签-品牌-日常、抢购、聚划算
        if (dataBean.getActivity_type().equals("3")) {          //聚
            // getActivity_type must not be null, because equals is called on it. "3" and "2" pick
            // different tag icons, and any other value hides the tag.
            goodsViewHolder.tag1Image.setVisibility(View.VISIBLE);
            Glide.with(appContext).load(R.drawable.icon_ju)
                    .into(goodsViewHolder.tag1Image);
        } else if (dataBean.getActivity_type().equals("2")) {   //抢
            goodsViewHolder.tag1Image.setVisibility(View.VISIBLE);
            Glide.with(appContext).load(R.drawable.icon_qiang)
                    .into(goodsViewHolder.tag1Image);
        } else {  //日
            goodsViewHolder.tag1Image.setVisibility(View.GONE);
        }
        //2.商品标题
        goodsViewHolder.goodsName.setText(dataBean.getName());
        //3.1.卡券
        if (dataBean.getYijuhua() == null
                || dataBean.getYijuhua().equals("")
                || dataBean.getYijuhua().equals("null")) {
            // When the yijuhua text is missing, tag2 is hidden without checking hd_leixing.
            // Otherwise hd_leixing "1", "2" or "3" picks the icon, and any other value hides the
            // tag.
            goodsViewHolder.tag2Layout.setVisibility(View.GONE);
        } else {
            //内容类型-1:立即领取,2:立即放入购物车,3:立即购买
            if (dataBean.getHd_leixing().equals("1")) {      //立即领取
                goodsViewHolder.tag2Layout.setVisibility(View.VISIBLE);
                Glide.with(appContext).load(R.drawable.icon_every_item_time)
                        .into(goodsViewHolder.tag2Image);
                goodsViewHolder.tag2Text.setText(dataBean.getYijuhua());
            } else if (dataBean.getHd_leixing().equals("2")) {       //立即放入购物车
                goodsViewHolder.tag2Layout.setVisibility(View.VISIBLE);
                Glide.with(appContext).load(R.drawable.icon_every_item_cart)
                        .into(goodsViewHolder.tag2Image);
                goodsViewHolder.tag2Text.setText(dataBean.getYijuhua());
            } else if (dataBean.getHd_leixing().equals("3")) {      //立即购买
                goodsViewHolder.tag2Layout.setVisibility(View.VISIBLE);
                Glide.with(appContext).load(R.drawable.icon_every_item_gift)
                        .into(goodsViewHolder.tag2Image);
                goodsViewHolder.tag2Text.setText(dataBean.getYijuhua());
            } else {        //显示空
                goodsViewHolder.tag2Layout.setVisibility(View.GONE);
            }
        }
        //4.优惠券
        if (dataBean.getSubstract() == null
                || dataBean.getSubstract().equals("")
                || dataBean.getSubstract().equals("null")) {
            // Uses the same null, empty or "null" test as the round tag; only a real value shows
            // the coupon tag.
            goodsViewHolder.tag3Layout.setVisibility(View.GONE);
        } else {
            goodsViewHolder.tag3Layout.setVisibility(View.VISIBLE);
            goodsViewHolder.tag3Text.setText(dataBean.getSubstract());
        }
        //5.商品补贴后价格
        goodsViewHolder.priceText.setText(FormatUtil.formatNumber(dataBean.getSale_price()));
        //6.已售多少件
        goodsViewHolder.soldText.setText(FormatUtil.formatNumber(dataBean.getItem_sold_num()));

        ////////////////超值补贴-已开抢数据UI填充///////结束///////////////

        //商品点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the row is clicked, not when it was bound, so it
                // reflects the current layout. It is an adapter position, which getItem accepts.
                // The listener must be set through setOnItemClickListener before a goods row is
                // clicked.
                int position = holder.getLayoutPosition();
                clickListener.onItemClick(v, position);
            }
        });
    }


    /**
     * Overrides without calling super, so nothing runs when the adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 刷新已绑定item的倒计时
     */
    public void refreshCountdowns() {
        // Each stored position must be a valid index into the current goods list; setGoods makes
        // sure of this by clearing boundHolders whenever the list is replaced. progressBg3 is
        // passed as the bar and hourLayout as the hour block.
        for (int i = 0; i < boundHolders.size(); i++) {
            String rushRoundTag = goods.get(boundHolders.get(i).position).getRushRoundTag();
            if (rushRoundTag != null && !rushRoundTag.equals("") && !rushRoundTag.equals("null")) {
                updateCountdown(goods.get(boundHolders.get(i).position).getCountTime(), 0.0F,
                        boundHolders.get(i).baseLayout, boundHolders.get(i).progressBg3,
                        boundHolders.get(i).hourLayout, boundHolders.get(i).hourText,
                        boundHolders.get(i).minuteText, boundHolders.get(i).secondText);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * 最后一个位置为底部加载更多(-2)，其余返回位置本身
     */
    @Override
    public int getItemViewType(int position) {
        // position + 1 equals goods.size() + 1 only when position equals goods.size(), which is
        // the last row. For example, with 5 goods, position 5 returns -2. Positions 0–4 return
        // themselves, so each goods row has its own view type and RecyclerView reuses a goods
        // holder only for the same position.
        footerOffset = 1;
        if (footerOffset + position == goods.size() + 1) {
            position = -2;      //底部加载更多
        } else {
            dataOffset = 0;
        }
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer views are inflated without a parent. Goods rows are inflated with the
        // parent and attachToRoot false, so their XML layout parameters apply without the view
        // being added twice.
        if (viewType == -1) {
            View headView = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            return new EveryRushListHeaderVH(headView, activity);
        } else if (viewType == -2) {
            View foot = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            return new FooterViewHolder(foot, activity);
        } else {
            View itemView = LayoutInflater.from(appContext).inflate(R.layout.item_recycler_half_fare_ing, parent, false);
            return new GoodsViewHolder(itemView);
        }
    }


    /**
     * The field initializers run after super(itemView), so itemView is already set when each view
     * is looked up, and each lookup happens once per holder.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        //对应数据的下标
        private int position;
        //商品信息-上-状态布局
        RelativeLayout baseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_base);
        RelativeLayout progressLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        View progressBg1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBg2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBg3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View leftView = itemView.findViewById(R.id.item_view_left);
        View middleView = itemView.findViewById(R.id.item_view_middle);
        View rightView = itemView.findViewById(R.id.item_view_right);
        //轮次和轮次开始/预告
        LinearLayout roundLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
        //倒计时布局
        LinearLayout countdownLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
        //商品信息-下-标签布局
        ImageView goodsImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView tag1Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout tag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView tag2Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout tag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        //商品信息-下-补贴价-已售量
        TextView priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        //状态/箭头
        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Set on every bind to the data index; refreshCountdowns uses it to find this row's bean.
         */
        private void setPosition(int position) {
            this.position=position;
        }
    }

}
