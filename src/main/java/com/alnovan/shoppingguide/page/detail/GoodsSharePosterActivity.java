/*
 * Builds the three poster fragments from the good and its picture urls, and pages through them in
 * a ViewPager. It also decides once, in onCreate, whether the share url can become a QR code. A
 * fragment lifecycle callback on the activity's fragment manager hands each poster the url or the
 * QR error whenever the poster's view is created. This means the poster classes need no callback
 * of their own, and the QR step follows the pager's creation order.
 */
package com.alnovan.shoppingguide.page.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alnovan.shoppingguide.page.detail.bean.GoodsShareBean;
import com.alnovan.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.alnovan.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.alnovan.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.alnovan.shoppingguide.util.picload.QrCodeUtils;
import com.alnovan.shoppingguide.ui.widget.TitleBar;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.BundleKeys;

import java.util.ArrayList;

/**
 * The share posters of a good: its three poster styles in a pager, each with the QR code of the
 * share url. The intent carries the good ({@link BundleKeys#GOODS}), its picture urls
 * ({@link #EXTRA_PICS}) and the share url ({@link #EXTRA_URL}).
 */
public class GoodsSharePosterActivity extends AppCompatActivity {

    public static final String EXTRA_PICS = "pics";
    public static final String EXTRA_URL = "url";

    private String url;
    /**
     * Computed once: true when QrCodeUtils.createQrBitmap returns a bitmap for the url. Every
     * poster reads it, so a url that cannot be encoded is tried only once.
     */
    private boolean qrEncodable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_share_poster);
        TitleBar.setup(this, "分享海报");
        GoodsShareBean goods = (GoodsShareBean) getIntent().getSerializableExtra(BundleKeys.GOODS);
        ArrayList<String> pics = getIntent().getStringArrayListExtra(EXTRA_PICS);
        url = getIntent().getStringExtra(EXTRA_URL);
        qrEncodable = QrCodeUtils.createQrBitmap(url) != null;
        // The fragments are created once and kept in this array, so getItem hands the pager the
        // same instance for a position each time.
        final Fragment[] posters = {PosterOneFragment.newInstance(goods, pics, true),
                PosterThreeFragment.newInstance(goods, pics, true),
                PosterFourFragment.newInstance(goods, pics, true)};
        // Registered before the adapter is set, so it is already listening when the first poster's
        // view is created. With false as the last argument it only sees fragments of this manager,
        // not their child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                        loadQrCode(f);
                    }
                }, false);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_share_poster);
        // A limit of 3 - 1 = 2 keeps all three posters attached, so their views and loaded QR
        // codes are not destroyed while swiping.
        pager.setOffscreenPageLimit(posters.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return posters[position];
            }

            @Override
            public int getCount() {
                return posters.length;
            }
        });
    }

    /**
     * Picks the poster by its class, because the three share no type for these calls;
     * PosterFourFragment names its error method showErrorQr. Any other fragment is ignored.
     */
    private void loadQrCode(Fragment poster) {
        if (poster instanceof PosterOneFragment) {
            PosterOneFragment one = (PosterOneFragment) poster;
            if (qrEncodable) {
                one.loadQrCode(url, true);
            } else {
                one.showQrError();
            }
        } else if (poster instanceof PosterThreeFragment) {
            PosterThreeFragment three = (PosterThreeFragment) poster;
            if (qrEncodable) {
                three.loadQrCode(url, true);
            } else {
                three.showQrError();
            }
        } else if (poster instanceof PosterFourFragment) {
            PosterFourFragment four = (PosterFourFragment) poster;
            if (qrEncodable) {
                four.loadQrCode(url, true);
            } else {
                four.showErrorQr();
            }
        }
    }
}
