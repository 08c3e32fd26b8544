/*
 * Tests the three share posters of GoodsSharePosterActivity. Each poster is built from a good, a
 * list of picture URLs and a share URL passed as intent extras. The tests check prices, coupon,
 * channel tag, title indent, date text, how many pictures start loading, and the QR code. Pictures
 * point at the rule's server, and the QR bitmap is read back with ZXing to prove it holds the
 * share URL.
 */
package com.alnovan.shoppingguide.page.detail.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnovan.shoppingguide.ApiServerRule;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.detail.GoodsSharePosterActivity;
import com.alnovan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.alnovan.shoppingguide.util.common.ScreenUtil;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.BundleKeys;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharePosterTest {

    /**
     * The link each poster's QR code must decode back to; the long-URL test extends it.
     */
    private static final String URL = "https://shop.example/goods/1002?share=demo";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private ActivityController<GoodsSharePosterActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Opens the poster host with a good, some pictures and a share url; returns its three posters. */
    private List<Fragment> open(String goodsJson, int picCount, String url) {
        ArrayList<String> pics = new ArrayList<>();
        for (int i = 0; i < picCount; i++) {
            pics.add(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "img/1002-" + i + ".png");
        }
        // The good is built from JSON with Gson, so each test names only the fields it cares about
        // and the rest keep Java defaults.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSharePosterActivity.class)
                .putExtra(BundleKeys.GOODS, new Gson().fromJson(goodsJson, GoodsShareBean.class))
                .putExtra(GoodsSharePosterActivity.EXTRA_PICS, pics)
                .putExtra(GoodsSharePosterActivity.EXTRA_URL, url);
        controller = Robolectric.buildActivity(GoodsSharePosterActivity.class, intent).setup();
        GoodsSharePosterActivity activity = controller.get();
        // Idles the looper so the posters' fragments are added and their views created before they
        // are collected.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> posters = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments that have a view count as posters.
            if (f.getView() != null) {
                posters.add(f);
            }
        }
        assertEquals(3, posters.size());
        return posters;
    }

    private static String text(Fragment poster, int id) {
        return ((TextView) poster.getView().findViewById(id)).getText().toString();
    }

    private static boolean visible(Fragment poster, int id) {
        return poster.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static ImageView image(Fragment poster, int id) {
        return (ImageView) poster.getView().findViewById(id);
    }

    /** How many of the poster's pictures have started loading (they show the placeholder). */
    private static int picturesLoading(Fragment poster) {
        int count = 0;
        // A style may lack some of the four slots, so a missing id is skipped. A slot with any
        // drawable counts, because loading shows the placeholder before the picture arrives.
        for (int id : new int[]{R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3, R.id.poster_pic_4}) {
            View pic = poster.getView().findViewById(id);
            if (pic != null && ((ImageView) pic).getDrawable() != null) {
                count++;
            }
        }
        return count;
    }

    private static int drawableRes(Fragment poster, int id) {
        // Robolectric records which resource a drawable was created from, which tells the channel
        // tags and the QR error image apart.
        return shadowOf(image(poster, id).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void couponGoodShowsEveryStyleWithItsPicturesAndQrCode() throws Exception {
        List<Fragment> posters = open("{\"title\":\"法式复古长裙\",\"price\":\"29.90\",\"original_price\":\"34.90\","
                + "\"quan_price\":\"5.00\",\"goods_price_text\":\"券后\",\"goods_price_type\":\"到手价\","
                + "\"is_tmall\":1,\"goods_end_time\":1893499200}", 4, URL);
        // With four pictures available, the three styles use one, three and four of them.
        int[] pictures = {1, 3, 4};
        for (int i = 0; i < 3; i++) {
            Fragment poster = posters.get(i);
            assertEquals("券后¥", text(poster, R.id.tv_price_pre));
            assertEquals("29.90", text(poster, R.id.tv_price));
            // The original price 34.90 is shown trimmed to 34.9, while the price keeps 29.90
            // exactly as sent.
            assertEquals("¥34.9", text(poster, R.id.tv_price_origin));
            assertTrue(visible(poster, R.id.tv_price_origin));
            assertTrue((((TextView) poster.getView().findViewById(R.id.tv_price_origin)).getPaintFlags()
                    & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            // A quan_price of 5.00 appears as 5 in the coupon text.
            assertEquals("5元券", text(poster, R.id.tv_coupon));
            assertTrue(visible(poster, R.id.layout_coupon));
            // is_tmall 1 selects view_ic_tmall_tag_long.
            assertEquals(R.drawable.view_ic_tmall_tag_long, drawableRes(poster, R.id.img_goods_channel));
            Spanned title = (Spanned) ((TextView) poster.getView().findViewById(R.id.tv_goods_name)).getText();
            // Only the first line of the title is indented, by 23 dp converted to pixels.
            LeadingMarginSpan indent = title.getSpans(0, title.length(), LeadingMarginSpan.class)[0];
            assertEquals(ScreenUtil.dp2px(23), indent.getLeadingMargin(true));
            assertEquals(0, indent.getLeadingMargin(false));
            assertEquals("1月1日前有效", text(poster, R.id.tv_limit_date));
            assertEquals(pictures[i], picturesLoading(poster));
            assertTrue(visible(poster, R.id.tv_tip1));
            assertTrue(visible(poster, R.id.img_qr_share));
            Bitmap qr = ((BitmapDrawable) image(poster, R.id.img_qr_share).getDrawable()).getBitmap();
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            // The pixels go through a luminance source and a hybrid binarizer into a binary
            // bitmap, which QRCodeReader decodes; the decoded text must equal the share URL.
            assertEquals(URL, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        }
    }

    @Test
    public void goodWithoutCouponAndTooFewPicturesForTheMultiPictureStyles() {
        List<Fragment> posters = open("{\"title\":\"碎花雪纺连衣裙\",\"price\":\"9.90\",\"original_price\":\"9.90\","
                + "\"quan_price\":\"0\",\"goods_price_text\":\"券后\",\"goods_price_type\":\"到手价\","
                + "\"is_tmall\":0,\"goods_end_time\":1893499200}", 2, URL);
        // Two pictures are enough only for the single-picture style; the three- and four-picture
        // styles then start no picture at all.
        int[] pictures = {1, 0, 0};
        for (int i = 0; i < 3; i++) {
            Fragment poster = posters.get(i);
            // With quan_price "0", the price prefix comes from goods_price_type instead of
            // goods_price_text.
            assertEquals("到手价¥", text(poster, R.id.tv_price_pre));
            assertEquals("9.90", text(poster, R.id.tv_price));
            // INVISIBLE rather than GONE, so the coupon block keeps its space in the layout.
            assertEquals(View.INVISIBLE, poster.getView().findViewById(R.id.layout_coupon).getVisibility());
            // is_tmall 0 selects view_ic_taobao_tag_long.
            assertEquals(R.drawable.view_ic_taobao_tag_long, drawableRes(poster, R.id.img_goods_channel));
            assertEquals(pictures[i], picturesLoading(poster));
        }
    }

    @Test
    public void urlTooLongForAQrCodeShowsTheQrError() {
        // Appends 5000 x characters: a new char array holds only zero chars, and each is replaced
        // by x. That is far beyond the 2953 bytes a QR code can hold at most, so encoding fails
        // and each poster shows the QR error image.
        String url = URL + "&q=" + new String(new char[5000]).replace('\0', 'x');
        // The good has only a title, a price and an end time; one picture is enough because only
        // the QR image is checked.
        for (Fragment poster : open("{\"title\":\"长裙\",\"price\":\"1\",\"goods_end_time\":1893499200}", 1, url)) {
            assertEquals(R.drawable.view_error_qr, drawableRes(poster, R.id.img_qr_share));
        }
    }
}
