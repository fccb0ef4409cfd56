/*
 * Shows a swipeable full-screen gallery of image URLs passed in a bundle stored under
 * "ACTIVITY_BUNDLE", opening at a given position. initData builds one ImageView per URL into the
 * shared imageViews list and sets the inner adapter, which serves those same view objects as
 * pages. initListeners attaches close-on-tap handlers only to views already in that list, so the
 * views must be built before it runs. A dot indicator is shown only when there is more than one
 * image.
 */
package cn.lanvelin.vientiane.modular.visualization.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.constant.ListMode;
import cn.lanvelin.vientiane.constant.ParamKeys;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.util.ImageUtils;
import cn.lanvelin.vientiane.util.CollectionUtils;
import cn.lanvelin.vientiane.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * 【查看大图】
 */
public class PhotoSeeActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * 选中的图片
     */
    public static final String SELECT_LIST_EXTRA = "select_list";
    /**
     * The start position is read under the shared ParamKeys.POSITION key.
     */
    public static final String POSITION_EXTRA = ParamKeys.POSITION;

    /**
     * This one list backs the pager pages, the page count and the tap listeners; no other copy of
     * the views exists.
     */
    private ArrayList<View> imageViews = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_see;
    }

    @Override
    protected void initData() {
        super.initData();
        ViewPager viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.line).setVisibility(View.GONE);
        setTitleLeftImageRes(R.mipmap.btn_back_white);

        // When the bundle is missing, no adapter or indicator is set up and the pager stays empty.
        Bundle bundle = getIntent().getBundleExtra("ACTIVITY_BUNDLE");
        if (bundle != null) {
            final ArrayList<String> selectList = bundle.getStringArrayList(SELECT_LIST_EXTRA);
            if (!CollectionUtils.isCollectionEmpty(selectList)) {
                for (String url : selectList) {
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageUtils.displayImage(imageView, url, ListMode.LISTVIEW, this);
                    //将图片装载到数组中
                    imageViews.add(imageView);
                }
            }
            ImagePagerAdapter adapter = new ImagePagerAdapter();
            viewPager.setAdapter(adapter);
            // ViewPager clamps the index to the page range, so with 3 images a passed position of
            // 5 opens the last page.
            viewPager.setCurrentItem(bundle.getInt(POSITION_EXTRA,0));

            CirclePageIndicator indicator = findViewById(R.id.indicator);
            indicator.setViewPager(viewPager);
            // Hidden for zero images or a single URL, where there is nothing to page between.
            if (CollectionUtils.isCollectionEmpty(selectList) || selectList.size() <= 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initListeners() {
        // With no images, there are no views to attach close handlers to.
        if(CollectionUtils.isCollectionEmpty(imageViews)){
            return;
        }
        for(View v:imageViews){
            v.setOnClickListener(view -> {
                // Tapping any image closes the viewer.
                finish();
            });
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        public ImagePagerAdapter() {
            super();
        }

        @Override
        public int getCount() {
            // Every page is created up front in initData, so the count is just the list size.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged would not rebuild
            // existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached; it stays in imageViews so the same instance can be
            // re-added when the user swipes back.
            container.removeView(imageViews.get(position));
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view can have only one parent, so this relies on destroyItem having removed the
            // page before it is instantiated again.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        /**
         * Deprecated overload that takes a plain View; it casts the container to ViewPager.
         */
        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView(imageViews.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return "";
        }
    }
}
