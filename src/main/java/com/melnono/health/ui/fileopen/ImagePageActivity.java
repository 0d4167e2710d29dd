/*
 * Shows a swipeable, zoomable gallery of images whose addresses arrive as a string list in the
 * launching intent, opening at a start index from the same intent. initViews reads the extras,
 * hands the list to a static PagerAdapter and listens for page changes to toggle indicator views
 * held in a shared list. The adapter inflates one PhotoView page per position and loads its image
 * with Glide, adding a Cookie header from the app cache for web addresses, and shows a spinner
 * until loading ends. Tapping an image, like the back key, leaves with a zoom-out transition.
 */
package com.melnono.health.ui.fileopen;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.ui.listener.SingleClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 图片预览
 */

public class ImagePageActivity extends BaseActivity{
    //数据源
    private ArrayList<String> imageUrls;
    @BindView(R.id.image_view_pager)//viewpager
            ViewPager mVpImage;
    @BindView(R.id.image_guideGroup)// 导航点
            LinearLayout mLyImageGuide;
    /**
     * Indicator views, one per image when filled; onPageSelected enables only the entry at the
     * selected index, and onDestroy empties the list.
     */
    private List<View> indicators = new ArrayList<>();
    /**
     * Passed to the adapter as it is; when it is null the adapter adds no placeholder view to the
     * pages.
     */
    private ImageSize imageSize;
    /**
     * Page to open first, read from IMAGE_VIEW_START and defaulting to 0.
     */
    private int startPosition;

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because the screen needs no presenter; all loading happens in the adapter
        // through Glide.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imagepage;
    }

    @Override
    protected void initViews() {
        setTitleText("图片预览");
        // A missing OBJ_BEACON_IMAGE extra yields null, which setUrls ignores, so the adapter
        // keeps its empty list and shows zero pages.
        imageUrls = getIntent().getStringArrayListExtra("OBJ_BEACON_IMAGE");
        startPosition = getIntent().getIntExtra("IMAGE_VIEW_START", 0);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this);
        imagePagerAdapter.setUrls(imageUrls);
        imagePagerAdapter.setImageSize(imageSize);
        mVpImage.setAdapter(imagePagerAdapter);
        //页面变化改变指示器
        mVpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each indicator is enabled only when its index equals the selected page, e.g.
                // position 2 of 4 leaves indices 0, 1 and 3 disabled.
                int count = indicators.size();
                for (int i = 0; i < count; i++) {
                    indicators.get(i).setEnabled(i == position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Jumps to the start page only after the adapter is set; ViewPager clamps an index past
        // the last page to the last page.
        mVpImage.setCurrentItem(startPosition);
        resetGuide(mLyImageGuide, startPosition, imageUrls);
    }
    /**
     * @Title: resetGuide
     * @Description: 重置导航工具
     * @param group 指示器容器
     * @param checkIndex 选中的指示器位置
     * @param dataList 数据集合
     * @return void
     */
    private void resetGuide(LinearLayout group, int checkIndex, ArrayList<String> dataList) {
        // Only a non-empty list clears the indicators; null or empty input leaves them as they
        // were.
        if (null != dataList && dataList.size() > 0) {
            indicators.clear();
        }
    }


    /**
     * 图片高度  宽度
     */
    public class ImageSize {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /* (non-Javadoc)
         * @Title: toString
         * @Description: 宽和高
         * @return
         * @see java.lang.Object#toString()
         */
        public String toString() {
            // Capacity 9 fits a size such as 1080x1920 exactly; the builder grows if the text is
            // longer.
            StringBuilder str = new StringBuilder(9);
            str.append(width).append("x").append(height);
            return str.toString();
        }
    }

    /**
     * 预览图片适配器
     */
    private static class ImagePagerAdapter extends PagerAdapter {
        /**
         * Starts empty so getCount is 0 until setUrls gets a non-null list; the list passed in is
         * stored by reference, not copied.
         */
        private List<String> urls = new ArrayList<String>();
        private Context context;
        private LayoutInflater inflater;//布局解释器
        /**
         * Overwritten on every instantiateItem that builds a placeholder, so it refers only to the
         * placeholder of the most recently created page.
         */
        private ImageView placeholderView = null;//占位图
        private ImageSize imageSize;

        /**
         * The context must be an Activity, because the single-tap handler casts it to one to call
         * onBackPressed.
         */
        ImagePagerAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * @param urlData 图片集合地址
         * @return void    返回类型
         * @Title: setUrls
         * @Description: 绑定数据
         */
        void setUrls(List<String> urlData) {
            if (null != urlData) {
                this.urls = urlData;
            }
        }

        void setImageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
        }

        /*
         * (non-Javadoc)
         * @Title: getCount
         * @Description: 返回图片数量
         * @return
         * @see android.support.v4.view.PagerAdapter#getCount()
         */
        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }


        /*
         * (non-Javadoc)
         * @Title: destroyItem
         * @Description: 释放前一个页面
         * @param container
         * @param position
         * @param object
         * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
         */

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as the page key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated layout itself as the key, so identity with the
            // page view is enough.
            return view.equals(object);
        }

        /* (non-Javadoc)
         * @Title: instantiateItem
         * @Description: 滑动到当前页面 初始化渲染图片
         * @param container
         * @param position
         * @return
         * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
         */

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            //布局解释器解释指定布局
            View imageLayout = inflater.inflate(R.layout.item_pager_image, container, false);
            if (null != imageLayout) {
                //取得布局中控件
                final PhotoView photoView = imageLayout.findViewById(R.id.image);

                // The zoom levels let the user shrink the image to 0.8 and enlarge it up to 1.5;
                // they must stay ordered minimum < medium < maximum.
                photoView.setMinimumScale(0.8f);
                photoView.setMediumScale(1.0f);
                photoView.setMaximumScale(1.5f);
                //3 构造占位图  设置显示大小为原图尺寸
                if (this.imageSize != null) {
                    // The placeholder is sized to imageSize and centred; the cast of imageLayout
                    // to FrameLayout requires the root of item_pager_image to be a FrameLayout.
                    placeholderView = new ImageView(context);
                    //设置显示大小为原图尺寸
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                    layoutParams.gravity = Gravity.CENTER;
                    placeholderView.setLayoutParams(layoutParams);
                    placeholderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((FrameLayout) imageLayout).addView(placeholderView);
                }
                //4 构造进度条
                final ProgressBar progressBar = new ProgressBar(context);
                // The spinner is added last so it draws above the PhotoView and any placeholder;
                // the Glide target below hides it on success or failure.
                FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //设置显示在容器中的位置
                progressParams.gravity = Gravity.CENTER;
                progressBar.setLayoutParams(progressParams);
                ((FrameLayout) imageLayout).addView(progressBar);
                //5 从urls中获取图片地址
                String imageUrl = urls.get(position);
                // Local paths and other strings without http go to Glide unchanged; only web
                // addresses may be wrapped in a GlideUrl.
                Object findUrl = imageUrl;
                if (imageUrl.contains("http") || imageUrl.contains("https")) {
                    String lastCookie = "";
                    // Cookies come from the app cache under Cookies_Prefs; with none stored, the
                    // plain URL string is loaded without a Cookie header.
                    HashSet<String> cookies = (HashSet<String>) TApplication.getInstance().getCacheManager().getStringSet("Cookies_Prefs", null);
                    if (cookies != null&& cookies.size()>0) {
                        // Keeps only the last element the loop visits; HashSet has no defined
                        // order, so with several stored cookies which one is sent is not fixed.
                        for (String cookie : cookies) {
                            lastCookie = cookie;
                        }
                        findUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                                .addHeader("Cookie", lastCookie)
                                .build());
                    }
                }
                // DiskCacheStrategy.ALL keeps both the original download and the resized result on
                // disk, and thumbnail(0.1f) first shows a 10%-size version while the full image
                // loads.
                Glide.with(context)
                        .load(findUrl)
                        // 缓存resource和原始图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.1f)
                        .into(new GlideDrawableImageViewTarget(photoView) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // The spinner is hidden on failure too, so a broken address does
                                // not leave it spinning.
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                progressBar.setVisibility(View.GONE);
                            }
                        });

                //6 当前视图加入到container 中
                container.addView(imageLayout, 0);

                //添加一个监听器来接收view的单点触摸事件。
                photoView.setOnClickListener(new SingleClickListener() {
                    // Tapping the image closes the screen through the activity's onBackPressed, so
                    // it gets the same zoom-out exit as the back key.
                    @Override
                    protected void onSingleClick(View v) {
                        ((Activity)context).onBackPressed();
                    }
                });
            }
            return imageLayout;
        }
    }

    //返回时播放缩小动画
    @Override
    public void onBackPressed() {
        // The transition is overridden right after finishing: 0 gives the screen underneath no
        // enter animation, and zoom_out animates this one away.
        super.onBackPressed();
        overridePendingTransition(0, com.melnono.health.R.anim.zoom_out);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /***
         *必须捕获所有异常
         */
        try {
            // Any exception thrown while dispatching is logged and the event is reported as not
            // consumed, instead of crashing the activity.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Drops the indicator references before the base teardown.
        indicators.clear();
        super.onDestroy();
    }

}
