/*
 * Base fragment that inflates its root layout once and then runs a one-time setup of initView,
 * initData and initEvent. The setup runs as soon as the activity exists, or for lazy subclasses
 * only when the page is both ready and visible. Two flags set by different callbacks, isViewReady
 * and isFragmentVisible, decide which callback triggers init, and isLoaded blocks a second run
 * until the view is destroyed. Destroying the fragment releases the presenter.
 */
package com.welmelor.supervise.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    //是否可见
    private boolean isFragmentVisible;
    //标志位，View已经初始化完成
    private boolean isViewReady;
    /**
     * @description 根布局view
     */
    private View mContentView;
    /**
     * @description 是否被加载过一次
     */
    protected boolean isLoaded;

    protected P mPresenter;
    protected Activity mActivity; //context

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContentView is never cleared in onDestroyView, so a recreated view reuses the first
        // inflated root instead of inflating again.
        if (mContentView == null) {
            try {
                mContentView = inflater.inflate(getContentLayout(), container, false);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // If inflation threw, mContentView is still null here and this throws
            // NullPointerException with the message.
            Preconditions.checkNotNull(mContentView, "根布局的id非法导致根布局为空,请检查后重试!");
        }

        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        // Non-lazy fragments always init here; lazy ones only if a visible hint already arrived
        // before the view was ready.
        if (!isLazyLoad() || isFragmentVisible) {
            init();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        this.isFragmentVisible = isFragmentVisible;
        // Covers the other order, where the page becomes visible after the activity was created.
        if (isLazyLoad() && isViewReady && this.isFragmentVisible) {
            init();
        }
    }
    protected abstract boolean isLazyLoad();

    /**
     * @description 如果是懒加载，会在切换到页面的时候才加载 , 正常情况的初始化只顾全部加载 {不走懒加载的初始化}
     */
    public void init() {
        if (!isLoaded) {//是否被加载过一次,第二次就不进来了..
            isLoaded = true;

            //我Fragment的所有的初始化工作从这开始
            initView(mContentView);
            initData();
            initEvent();
        }
    }

    protected abstract void initView(View mContentView);


    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
        // Clearing isLoaded lets init run again, on the same kept root view, the next time the
        // view is created.
        isLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
            this.mPresenter = null;
        }
    }
    /**
     * 子类需要实现的方法 Layout
     *
     * @return 根布局的id
     */
    protected abstract int getContentLayout();
}
