/*
 * Builds a share poster for one product: a large picture, three small ones, price and coupon text,
 * a shop tag, the title, an expiry date and a QR code. newInstance stores the product, the picture
 * URLs and a tip flag in the fragment arguments. initViews sizes the four pictures, reads those
 * arguments back, loads the images, sets tip visibility and calls bindGoods to fill the text,
 * relying on the @Bind fields already being set. Callers then use loadQrCode or showErrorQr to set
 * the QR image, and getQrShareImage to reach that view.
 */
package com.alnovan.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app368236.R;
import com.alnovan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.alnovan.shoppingguide.util.date.DateUtils;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.alnovan.shoppingguide.util.picload.QrCodeUtils;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.MoneyUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFourFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;


    /**
     * Set from the arguments in initViews; stays null if the fragment has no arguments.
     */
    private GoodsShareBean goodsBean;
    /**
     * Starts empty, but initViews replaces it with whatever list is stored under "pics", which can
     * be null.
     */
    private ArrayList<String> picList = new ArrayList<>();

    /**
     * The keys "pics" and "show" must match the literals read back in initViews; data is stored
     * with putSerializable, so it travels as a Serializable.
     */
    public static PosterFourFragment newInstance(GoodsShareBean data, ArrayList<String> pics, boolean show) {
        Bundle bundle = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        bundle.putSerializable(BundleKeys.GOODS, data);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", show);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        //图片
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        // The main picture is a square of dp2px(260) minus dp2px(20) pixels; if those calls
        // returned 780 and 60, for example, it would be 720 by 720.
        layoutParams.width = ScreenUtil.dp2px(260.0) - ScreenUtil.dp2px(20.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each thumbnail is a third of the 260dp width minus 20dp, using integer division: with
        // 780 and 60 that gives 780 / 3 - 60 = 200 pixels square.
        layoutParams2.width = ScreenUtil.dp2px(260.0) / 3 - ScreenUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = ScreenUtil.dp2px(260.0) / 3 - ScreenUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);
        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = ScreenUtil.dp2px(260.0) / 3 - ScreenUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.GOODS);
            picList = bundle.getStringArrayList("pics");
            // The images load only when at least four URLs are present; with three or fewer, none
            // of the four pictures is loaded, and URLs past the fourth are ignored.
            if (picList != null && picList.size() > 3) {
                ImageLoader.loadImageWithRadius(picList.get(0), posterPic1, 5.0F);
                ImageLoader.loadImageWithRadius(picList.get(1), posterPic2, 5.0F);
                ImageLoader.loadImageWithRadius(picList.get(2), posterPic3, 5.0F);
                ImageLoader.loadImageWithRadius(picList.get(3), posterPic4, 5.0F);
            }
            // Defaults to hidden when "show" is absent, and runs whether or not a product was
            // stored.
            setTipVisible(bundle.getBoolean("show", false));
            bindGoods(goodsBean);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    private void bindGoods(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            // A positive coupon amount selects the coupon layout, with the original price struck
            // through and the coupon value in yuan. Otherwise the coupon row becomes INVISIBLE,
            // which keeps its space, and the original-price view is left as the layout set it.
            if (MoneyUtils.toDouble(goodsBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + MoneyUtils.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces all paint flags, so anti-aliasing is set together with
                // strike-through to keep it.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goodsBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", MoneyUtils.formatPrice(goodsBean.getQuan_price())));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }
            //商品类型图片
            boolean isTmall = goodsBean.getIs_tmall() == 1;
            // Only an is_tmall value of exactly 1 picks the Tmall tag; any other value gets the
            // Taobao tag.
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // Indents only the first line of the title by dp2px(23) and leaves the later lines
                // at zero; an empty or null title leaves the text view unchanged.
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard((ScreenUtil.dp2px(23)), 0);
                ss.setSpan(leadingMarginSpan, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            // goods_end_time is multiplied by 1000 as a long, treating it as seconds to give
            // milliseconds for DateUtils; it reads this.goodsBean, which is the same object
            // initViews passed in.
            long timeLimit = this.goodsBean.getGoods_end_time() * 1000L;
            String dateLimit = DateUtils.getMonth(timeLimit) + "月" + DateUtils.getDay(timeLimit) + "日前有效";
            tvLimitDate.setText(dateLimit);
        }
    }


    //生成错误二维码
    public void showErrorQr() {
        // Replaces the current QR image with a fixed error drawable without changing its
        // visibility.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setTipVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the tip and the QR areas in the layout, so hiding them
        // does not shift the rest of the poster.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadQrCode(String url, boolean show) {
        // With an empty or null URL the QR view is made visible without a new image, whatever show
        // says; otherwise visibility follows show and a newly encoded bitmap replaces the image.
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap image = QrCodeUtils.createQrBitmap(url);
            imgQrShare.setImageBitmap(image);
        }
    }

    /**
     * Hands out the QR view itself, so callers can set or read its image from outside this
     * fragment.
     */
    public AppCompatImageView getQrShareImage() {
        return imgQrShare;
    }
}
