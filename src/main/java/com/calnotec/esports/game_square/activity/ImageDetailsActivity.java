/*
 * Full-screen swipeable preview of a list of images. It is opened through startActivity with the
 * list and a 1-based starting page. initIntent reads both extras, initView builds the pager and
 * the "current / total" label, and initEvent keeps that label in step as the user swipes. Each
 * page is a HolyImageView whose TileDrawable is initialized once Glide has fetched the image,
 * either from a file name or from a Uri, and the drawable is then set on the view. The list field
 * is shared by the adapter, the label code and the page listener.
 */
package com.calnotec.esports.game_square.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.ZoomOutPageTransformer;
import com.belnorex.base.widget.StateButton;
import com.belnorex.base.widget.image.HolyImageView;
import com.belnorex.base.widget.image.HugeImageRegionLoader;
import com.belnorex.base.widget.image.TileDrawable;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.game_square.bean.ImageInfo;

import java.io.File;
import java.io.Serializable;
import java.util.List;

@ContentView(R.layout.act_image_detail)
@Title(R.string.picture_preview)
public class ImageDetailsActivity extends ESportsBaseActivity {
    @ViewInject(R.id.imageDetail_vp_content)
    private ViewPager vpContent;
    @ViewInject(R.id.imageDetail_btn_page)
    private StateButton btnPage;
    /**
     * 1-based position of the page to show first; it is replaced from the intent in initIntent.
     */
    private int currentPage = -1;
    private List<ImageInfo> data;

    /**
     * currentPage is 1-based, so pass 1 for the first image. The list travels in the intent as
     * Serializable, so the list and its items must be serializable.
     */
    public static void startActivity(Context context, List<ImageInfo> imageInfoList ,int currentPage) {
        Intent intent = new Intent(context, ImageDetailsActivity.class);
        intent.putExtra("image_data", (Serializable) imageInfoList);
        intent.putExtra("current_page", currentPage);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        data = (List<ImageInfo>) getIntent().getSerializableExtra("image_data");
        // Falls back to 1, the first image, when the caller gave no page.
        currentPage = getIntent().getIntExtra("current_page", 1);
    }

    @Override
    protected void initView() {
        vpContent.setAdapter(new SamplePagerAdapter());
        // The label is the 1-based page over the total, e.g. page 2 of 3 gives " 2 / 3".
        btnPage.setText(format(currentPage).concat(" / " + data.size()));
        // The pager index is zero-based, so page 2 selects item 1. A page past the list size
        // leaves the pager on its default item while the label still shows the requested number.
        if (currentPage <= data.size()) {
            vpContent.setCurrentItem(currentPage - 1);
        }
        vpContent.setPageTransformer(false, new ZoomOutPageTransformer());
        // With the limit equal to the list size, each page is kept once built, so its image is not
        // fetched again when the user swipes back to it.
        vpContent.setOffscreenPageLimit(data.size());
    }

    /**
     * Pads a one-character number with a leading space so single and double digits line up: 7
     * gives " 7", 12 gives "12", and -1 gives "-1" because it is already two characters.
     */
    public String format(int cun) {
        if (String.valueOf(cun).length() == 1) {
            return " " + cun;
        } else {
            return "" + cun;
        }
    }


    @Override
    protected void initEvent() {
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so add 1 to match the label set in initView, e.g.
                // position 0 of 3 gives " 1 / 3".
                btnPage.setText(format(position + 1).concat(" / " + data.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * ViewPager 适配器
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public View instantiateItem(final ViewGroup container, int position) {
            // The drawable is attached only through the init callback, after init has run with a
            // region loader; until then the page shows no image.
            final HolyImageView photoView = new HolyImageView(container.getContext());
            TileDrawable mTileDrawable = new TileDrawable();
            mTileDrawable.setInitCallback(() -> photoView.setImageDrawable(mTileDrawable));
            ImageInfo imageInfo = data.get(position);
            String res = imageInfo.getFileName();
            Uri uri = imageInfo.getUri();

            // A non-empty file name takes precedence over the Uri; when neither is set, the page
            // is added blank.
            if (!TextUtils.isEmpty(res)) {
                Glide.with((Activity) container.getContext()).downloadOnly().load(res).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // The view's size at the moment the download finishes is passed as the
                        // viewport size.
                        mTileDrawable.init(new HugeImageRegionLoader(container.getContext(),
                                Uri.parse("file://".concat(resource.getAbsolutePath()))),
                                new Point(photoView.getWidth(), photoView.getHeight()));
                    }
                });
            } else if (uri != null) {
                // Glide's decoded Drawable is not used here; its arrival only triggers init, and
                // the region loader reads the same Uri itself.
                Glide.with((Activity) container.getContext()).load(uri).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        mTileDrawable.init(new HugeImageRegionLoader(container.getContext(), uri),
                                new Point(photoView.getWidth(), photoView.getHeight()));
                    }
                });
            }
            // The returned view is also the page key: isViewFromObject compares it by identity,
            // and destroyItem removes it.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
