/*
 * Adapter that shows a list of goods beans in a RecyclerView, followed by one footer row at the
 * end. getItemViewType marks the last position as the footer, and onCreateViewHolder builds a
 * footer, header or goods holder from that type. onBindViewHolder fills a goods row from its bean,
 * chooses a display state from the bean's count time, and records the holder in boundHolders.
 * refreshCountdowns then walks those holders and writes each bean's current count time into the
 * row's countdown digits through updateCountdown. setGoodsList swaps the data and clears the
 * recorded holders, so later refreshes only touch rows bound against the new list.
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
import com.alnovan.shoppingguide.util.format.FormatUtil;
import com.alnovan.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Goods holders bound since the last setGoodsList call. refreshCountdowns reads each holder's
   * stored position to find its bean in goodsList.
   */
  public List<EveryRushViewHolder> boundHolders = new ArrayList<>();

  /**
   * Set to 1 by getItemViewType to account for the single trailing footer row.
   */
  private int footerOffset = 0;
  /**
   * Nothing shown here sets this above 0, so a goods row's adapter position and its index in
   * goodsList are the same number.
   */
  private int headerOffset = 0;
  /**
   * Application context, used for resources, Glide, PicLoader and inflating goods rows. The
   * Activity itself is passed only to header and footer holders.
   */
  private Context context;
  private Activity activity;
  private List<EveryRushGoodsBean> goodsList;
  /**
   * Stays null until setOnItemClickListener is called, and a goods row's click handler calls it
   * without a check.
   */
  private OnItemClickListener listener;

  /**
   * The list is kept by reference, so changes the caller makes to it show up in getItemCount and
   * binding once the adapter is notified.
   */
  public RecEveryRushReadyListAdapterTest(Activity activity, List<EveryRushGoodsBean> list) {
    context = activity.getApplicationContext();
    this.activity = activity;
    this.goodsList = list;
  }

  /**
   * Writes a remaining time into a row's countdown views. The hour block is hidden when the hour
   * is 0, so 125 seconds shows only the minute 2 and second 5 fields.
   */
  private void updateCountdown(long timeSeconds, LinearLayout itemLinearCountdownHour,
      TextView itemCountdownViewTvHour, TextView itemCountdownViewTvMinute,
      TextView itemCountdownViewTvSecond) {
    long totalMillis = 1000L * timeSeconds;
    // The seconds are turned into milliseconds first and split from there. For 3725 seconds the total
    // is 3725000 ms, which gives hour 1, minute 2 and second 5. Hours are not wrapped at 24, so
    // 90000 seconds shows as 25.
    int hour = (int) (totalMillis / 3600000L);
    int minute = (int) (totalMillis % 3600000L / 60000L);
    int second = (int) (totalMillis % 60000L / 1000L);

    if (hour == 0) {
      itemLinearCountdownHour.setVisibility(View.GONE);
    } else {
      itemLinearCountdownHour.setVisibility(View.VISIBLE);
    }
    itemCountdownViewTvHour.setText(FormatUtil.toTwoDigits(hour));
    itemCountdownViewTvMinute.setText(FormatUtil.toTwoDigits(minute));
    itemCountdownViewTvSecond.setText(FormatUtil.toTwoDigits(second));
  }

  @Override
  public int getItemCount() {
    // One extra row for the footer. With 3 goods, positions 0 to 2 are goods and position 3 is the
    // footer. An empty list still yields 1 row, the footer alone.
    return goodsList.size() + 1;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    if (holder instanceof EveryRushViewHolder) {
      final EveryRushViewHolder viewHolder = (EveryRushViewHolder) holder;

      // Stores the data index on the holder so that refreshCountdowns can find this row's bean
      // after binding.
      viewHolder.setPosition(position - headerOffset);

      // Holders are recycled, so the same instance is bound many times and the check keeps one
      // entry per instance. The list only grows until setGoodsList starts a new one.
      if (!boundHolders.contains(holder)) {
        boundHolders.add(viewHolder);
      }

      final EveryRushGoodsBean everyRushBean = goodsList.get(position - headerOffset);

      //轮次标记
      if (everyRushBean.getRushRoundTag() != null && !everyRushBean.getRushRoundTag()
          .equals("") &&
          !everyRushBean.getRushRoundTag().equals("null")) {
        viewHolder.progressBase.setVisibility(View.VISIBLE);
        viewHolder.ovalBase.setVisibility(View.VISIBLE);
      } else {
        viewHolder.progressBase.setVisibility(View.GONE);
        viewHolder.ovalBase.setVisibility(View.GONE);
      }

      //倒计时
      if (everyRushBean.getCountTime() > 1) {
        everyRushBean.setCountTag(10000003);
      } else {
        everyRushBean.setCountTag(10000002);
      }

      //检查状态
      if (everyRushBean.getCountTag() == 10000001) {
        viewHolder.progressBackground3.setVisibility(View.GONE);
        viewHolder.viewRight.setVisibility(View.VISIBLE);
        viewHolder.viewMiddle.setVisibility(View.GONE);
        viewHolder.countdownBase.setVisibility(View.GONE);
        viewHolder.rushingIcon.setVisibility(View.GONE);
        // Only this state adds the " 场" suffix to the round tag.
        viewHolder.roundTag.setText(everyRushBean.getRushRoundTag() + " 场");
        viewHolder.roundIng.setVisibility(View.GONE);
        viewHolder.roundBase.setVisibility(View.VISIBLE);
        viewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
        viewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
        viewHolder.statusText.setText("去购买");
        viewHolder.statusText
            .setTextColor(context.getResources().getColor(R.color.color_big_title));
        viewHolder.statusIcon.setVisibility(View.GONE);
      } else if (everyRushBean.getCountTag() == 10000002) {
        viewHolder.progressBackground3.setVisibility(View.VISIBLE);
        viewHolder.viewRight.setVisibility(View.GONE);
        viewHolder.viewMiddle.setVisibility(View.GONE);
        viewHolder.rushingIcon.setVisibility(View.VISIBLE);
        viewHolder.roundIng.setVisibility(View.VISIBLE);
        viewHolder.countdownBase.setVisibility(View.GONE);
        viewHolder.roundBase.setVisibility(View.VISIBLE);
        viewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
        viewHolder.roundTag.setText(everyRushBean.getRushRoundTag());
        viewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
        viewHolder.statusText.setText("现在抢");
        viewHolder.statusText
            .setTextColor(context.getResources().getColor(R.color.color_white));
        viewHolder.statusIcon.setVisibility(View.VISIBLE);
      } else if (everyRushBean.getCountTag() == 10000003) {
        viewHolder.progressBackground3.setVisibility(View.GONE);
        viewHolder.viewRight.setVisibility(View.GONE);
        viewHolder.viewMiddle.setVisibility(View.VISIBLE);
        viewHolder.roundTag.setText(everyRushBean.getRushRoundTag());
        viewHolder.rushingIcon.setVisibility(View.GONE);
        viewHolder.roundIng.setVisibility(View.GONE);
        viewHolder.soldVolumeLayout.setVisibility(View.GONE);
        viewHolder.countdownBase.setVisibility(View.VISIBLE);
        viewHolder.countRemindText.setText("距开始还有");
        viewHolder.statusLayout
            .setBackgroundResource(R.drawable.shape_radius_every_not_start);
        viewHolder.statusText.setText("即将开始");
        viewHolder.roundBase.setVisibility(View.VISIBLE);
        viewHolder.roundTag.setText(everyRushBean.getRushRoundTag());
        viewHolder.statusText
            .setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
        viewHolder.statusIcon.setVisibility(View.GONE);
      }

      PicLoader.loadImage(context, everyRushBean.getPic_url(), viewHolder.goodsPic);

      // The activity type is compared as a string. "3" and "2" each load their own icon into the
      // first tag, and any other value hides it.
      if (everyRushBean.getActivity_type().equals("3")) {//聚
        viewHolder.goodsTag1.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.icon_ju).into(viewHolder.goodsTag1);
      } else if (everyRushBean.getActivity_type().equals("2")) {//抢
        viewHolder.goodsTag1.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.icon_qiang).into(viewHolder.goodsTag1);
      } else {
        viewHolder.goodsTag1.setVisibility(View.GONE);
      }

      viewHolder.goodsName.setText(everyRushBean.getName());
      // The second tag appears only when the text is present (not null, empty or "null") and
      // hd_leixing is "1", "2" or "3". Those three share the same text and differ only in the icon
      // that Glide loads.
      if (everyRushBean.getYijuhua() != null && !everyRushBean.getYijuhua()
          .equals("") && !everyRushBean.getYijuhua().equals("null")) {
        if (everyRushBean.getHd_leixing().equals("1")) {
          viewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
          Glide.with(context).load(R.drawable.icon_every_item_time).into(viewHolder.goodsTag2Icon);
          viewHolder.goodsTag2Text.setText(everyRushBean.getYijuhua());
        } else if (everyRushBean.getHd_leixing().equals("2")) {
          viewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
          Glide.with(context).load(R.drawable.icon_every_item_cart).into(viewHolder.goodsTag2Icon);
          viewHolder.goodsTag2Text.setText(everyRushBean.getYijuhua());
        } else if (everyRushBean.getHd_leixing().equals("3")) {
          viewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
          Glide.with(context).load(R.drawable.icon_every_item_gift).into(viewHolder.goodsTag2Icon);
          viewHolder.goodsTag2Text.setText(everyRushBean.getYijuhua());
        } else {
          viewHolder.goodsTag2Layout.setVisibility(View.GONE);
        }
      } else {
        viewHolder.goodsTag2Layout.setVisibility(View.GONE);
      }

      // Uses the same null, empty and "null" test as the round tag, and shows the third tag only
      // when the bean's text passes it.
      if (everyRushBean.getSubstract() != null && !everyRushBean.getSubstract().equals("")
          && !everyRushBean.getSubstract().equals("null")) {
        viewHolder.goodsTag3Layout.setVisibility(View.VISIBLE);
        viewHolder.goodsTag3Text.setText(everyRushBean.getSubstract());
      } else {
        viewHolder.goodsTag3Layout.setVisibility(View.GONE);
      }
      viewHolder.goodsPrice
          .setText(FormatUtil.formatNumber(everyRushBean.getSale_price()));
      viewHolder.soldVolumeText
          .setText(FormatUtil.formatNumber(everyRushBean.getItem_sold_num()));
      // 整体主体点击
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          final int position = holder.getLayoutPosition();
          listener.onItemClick(view, position);
        }
      });
    } else if (holder instanceof FooterViewHolder) {
      ((FooterViewHolder) holder).setLoadState(10, "");
      //整体主体点击
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
      });
    }
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
  }

  /**
   * Must be called before any goods row can be tapped, because the row click handler calls the
   * listener directly.
   */
  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces the data, starts an empty holder list, and rebinds every row with
   * notifyDataSetChanged.
   */
  public void setGoodsList(List<EveryRushGoodsBean> list) {
    // Holders from the old list are dropped, so refreshCountdowns never reads an index bound
    // against different data.
    this.goodsList = list;
    boundHolders = new ArrayList<>();
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {

    void onItemClick(View view, int position);
  }

  /**
   * Goods rows return their own position as the view type, and the last position returns -2. With
   * 3 goods, positions 0, 1 and 2 return 0, 1 and 2, and position 3 gives 1 + 3 == 4, so it
   * returns -2. RecyclerView pools holders by view type, so a goods holder is reused only for the
   * same position.
   */
  @Override
  public int getItemViewType(int position) {
    footerOffset = 1;

    // the last position holds the footer
    if (footerOffset + position == goodsList.size() + 1) {
      position = -2;
    } else {
      headerOffset = 0;
    }

    return position;
  }

  /**
   * -1 builds a header, -2 builds the footer, and any other value builds a goods row. Header and
   * footer are inflated without a parent. Goods rows are inflated against the parent with
   * attachToRoot false, so the RecyclerView's layout params apply.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {

    RecyclerView.ViewHolder viewHolder = null;
    View view = null;

    if (viewType == -1) {
      view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
      viewHolder = new EveryRushListHeaderVH(view, activity);
    } else if (viewType == -2) {
      view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
      viewHolder = new FooterViewHolder(view, activity);
    } else {
      view = LayoutInflater.from(context)
          .inflate(R.layout.item_recycler_half_fare, parent, false);
      viewHolder = new EveryRushViewHolder(view);
    }

    return viewHolder;
  }

  /**
   * Looks up every child view once in its constructor. Binding and refreshCountdowns then use
   * these fields directly instead of searching the view tree again.
   */
  class EveryRushViewHolder extends RecyclerView.ViewHolder {

    /**
     * Index into goodsList, set by onBindViewHolder on every bind and read by refreshCountdowns.
     */
    private int position;

    RelativeLayout progressBase;
    RelativeLayout ovalBase;
    View progressBackground1;
    View progressBackground2;
    View progressBackground3;
    View viewLeft;
    View viewMiddle;
    View viewRight;
    LinearLayout roundBase;
    ImageView rushingIcon;
    TextView roundTag;
    TextView roundIng;
    LinearLayout countdownBase;
    TextView countRemindText;
    LinearLayout hourLayout;
    TextView hourText;
    LinearLayout minuteLayout;
    TextView minuteText;
    LinearLayout secondLayout;
    TextView secondText;
    ImageView goodsPic;
    ImageView goodsTag1;
    TextView goodsName;
    LinearLayout goodsTag2Layout;
    ImageView goodsTag2Icon;
    TextView goodsTag2Text;
    LinearLayout goodsTag3Layout;
    TextView goodsTag3Text;
    TextView goodsPrice;
    LinearLayout soldVolumeLayout;
    TextView soldVolumeText;
    LinearLayout statusLayout;
    TextView statusText;
    ImageView statusIcon;

    public EveryRushViewHolder(View view) {
      super(view);

      progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
      ovalBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
      progressBackground1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
      progressBackground2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
      progressBackground3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
      viewLeft = itemView.findViewById(R.id.item_view_left);
      viewMiddle = itemView.findViewById(R.id.item_view_middle);
      viewRight = itemView.findViewById(R.id.item_view_right);
      roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
      rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
      roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
      roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
      countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
      countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
      hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
      hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
      minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
      minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
      secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
      secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
      goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
      goodsTag1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
      goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
      goodsTag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
      goodsTag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
      goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
      goodsTag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
      goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
      goodsPrice = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
      soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
      soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
      statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
      statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
      statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
    }

    private void setPosition(int p) {
      position = p;
    }
  }

  /**
   * 倒计时刷新
   */
  public void refreshCountdowns() {
    // Any exception ends this pass silently and leaves the remaining holders unrefreshed until the
    // next call.
    try {
      // The size is read on every pass, so holders added during this loop are also visited.
      for (int i = 0; i < boundHolders.size(); i++) {
        String rushRoundTag = goodsList.get(boundHolders.get(i).position).getRushRoundTag();
        if (rushRoundTag != null && !rushRoundTag.equals("") && !rushRoundTag.equals("null")) {
          updateCountdown(goodsList.get(boundHolders.get(i).position).getCountTime(),
              boundHolders.get(i).hourLayout, boundHolders.get(i).hourText,
              boundHolders.get(i).minuteText, boundHolders.get(i).secondText);
        }
      }
    } catch (Throwable t) {

    }
  }

  /**
   * Converts an adapter position into a goods bean. Only goods positions have a bean, since the
   * footer position equals goodsList.size().
   */
  public EveryRushGoodsBean getGoodsAt(int position) {

    return goodsList.get(position - headerOffset);
  }
}
