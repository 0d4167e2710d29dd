package com.melnono.health.ui.main.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base for a looping pager. Subclasses supply the page layout and the binding; the constructor
 * takes the items and the context that inflates the pages.
 */
public abstract class SmoothViewPagerAdapter<E> extends PagerAdapter {
    private List<E> items;


    /**
     * 用于代码中加载 xml 布局指定的文件, 构建控件.
     */
    private LayoutInflater inflater;

    protected SmoothViewPagerAdapter(Context context, List<E> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * The position is wrapped by modulo: with 5 items, page 12 binds item 2. An empty items list
     * makes the modulo divide by zero and throw.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 创建涉及以下几步:
        // 1. 确定当前position在list中 实际的位置
        int pos = position % items.size();
        // 2. 根据布局文件, 创建对象
        View item = inflater.inflate(getLayoutId(), container, false);
        // 3. 绑定数据
        bindItemView(item, items.get(pos), pos);
        // 4. 将对象添加到ViewPager中
        container.addView(item);
        // 5. 方法要求返回一个表示当前item对应的对象.
        //    在这个例子中, item 本身就是 Object 的实例
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so this undoes its addView.
        container.removeView((View) object);
    }

    /**
     * 获取对应的布局文件ID
     */
    protected abstract int getLayoutId();

    /**
     * 绑定数据
     */
    protected abstract void bindItemView(View itemLayout, E item, int position);

    /**
     * 实现无限滑动, 这里选择一个比较大的数
     */
    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages make swiping appear endless. instantiateItem maps each page back
        // into the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
