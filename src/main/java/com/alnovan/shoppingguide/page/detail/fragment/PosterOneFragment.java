/*
 * Builds a share poster with one picture for a product. newInstance stores the goods bean, a list
 * of image URLs and a QR flag in the fragment arguments. initViews then makes the main picture
 * square, loads the first URL, shows or hides the QR area and fills in price, coupon, tag, title
 * and expiry from the bean. Afterwards callers can draw a QR bitmap with loadQrCode or swap in an
 * error image with showQrError. All of these touch the bound view fields, so the layout must be
 * bound first.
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
import com.alnovan.shoppingguide.util.picload.QrCodeUtils;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.MoneyUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品分享海报（单图样式）
 */
public class PosterOneFragment extends BaseMvpFragment {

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

    /**
     * Read from the arguments in initViews and null until then. showGoodsInfo also reads it for
     * the expiry date.
     */
    private GoodsShareBean shareBean;
    /**
     * Replaced in initViews by the list from the arguments, which is null if no list was stored.
     */
    ArrayList<String> pics = new ArrayList<String>();
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    /**
     * The keys BundleKeys.GOODS, pics and show must match the ones initViews reads back. Because
     * the data is kept in the arguments, a re-created fragment can rebuild the same poster.
     */
    public static PosterOneFragment newInstance(GoodsShareBean shareBean, ArrayList<String> pics, boolean loadQr) {
        Bundle bundle = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        bundle.putSerializable(BundleKeys.GOODS, shareBean);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", loadQr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {

        // Makes the picture square with side ScreenUtil.dp2px(260D). If that returns 520, the
        // width and height are both 520.
        ViewGroup.LayoutParams params0 = posterPic1.getLayoutParams();
        params0.width = ScreenUtil.dp2px(260D);
        params0.height = params0.width;
        posterPic1.setLayoutParams(params0);

        Bundle args = getArguments();
        if (args != null) {
            shareBean = (GoodsShareBean) args.getSerializable(BundleKeys.GOODS);
            pics = args.getStringArrayList("pics");
            // Only the first URL is used. A null or empty list leaves the picture unloaded.
            if (pics != null && pics.size() > 0) {
                ImageLoader.loadImageWithRadius(pics.get(0), posterPic1, 5f);
            }
            // If the show key is absent, this is false, which hides both the tip and the QR image.
            boolean hasQr = args.getBoolean("show", false);
            setQrVisible(hasQr);
            showGoodsInfo(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    private void showGoodsInfo(GoodsShareBean data) {
        if (data != null) {
            boolean hasCoupon = MoneyUtils.toDouble(data.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + MoneyUtils.formatPrice(data.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces all of the paint's flags, so strike-through and anti-aliasing
                // have to be passed together.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(data.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", data.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",
                        MoneyUtils.formatPrice(data.getQuan_price())));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(data.getGoods_price_type() + "¥");
                tvPrice.setText(data.getPrice());
            }
            // Only an is_tmall value of exactly 1 picks the first tag drawable. Any other value
            // picks the second.
            boolean isTMall = data.getIs_tmall() == 1;
            if (isTMall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String title = data.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // The span indents the first line of the title by dp2px(23) and later lines by 0.
                // A null or empty title leaves the name text unchanged.
                SpannableString styledText = new SpannableString(title);
                styledText.setSpan(new LeadingMarginSpan.Standard(ScreenUtil.dp2px(23), 0), 0,
                        styledText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(styledText);
            }
            // Multiplying by 1000L makes the product a long before DateUtils takes the month and
            // day from it. The text reads "valid before" that month and day.
            long timeLimit = shareBean.getGoods_end_time() * 1000L;
            String dateLimit = DateUtils.getMonth(timeLimit) + "月" + DateUtils.getDay(timeLimit) + "日前有效";
            tvLimitDate.setText(dateLimit);
        }
    }

    public void setQrVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the space of both views, so hiding them does not shift
        // the rest of the poster.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A non-empty url is turned into a QR bitmap, which is shown or hidden according to hasQr. A
     * null or empty url only makes the view visible and keeps whatever image it already has.
     */
    public void loadQrCode(String url, boolean hasQr) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(hasQr ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtils.createQrBitmap(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public void showQrError() {
        // getResources needs the fragment to be attached, so calling this after detach throws.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
