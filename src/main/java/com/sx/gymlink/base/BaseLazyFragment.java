/*
 * Defers a fragment's setup until it is first shown. The root view is cached across onCreateView
 * calls, so a rebuilt view keeps its bound views and never reruns initView and initData. start()
 * is guarded by isStarted, so those two run once, whichever signal comes first. The visible hint,
 * hidden changes, onResume and onPause all feed front(). front() fires onResumeLazy or onPauseLazy
 * only after start, and only when the in-front state really changes.
 */
package com.sx.gymlink.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sx.gymlink.gymlinkproject.R;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. A pager page starts (initView, initData) the first time it is
 * shown; any other fragment starts as soon as its view exists. onResumeLazy and onPauseLazy follow
 * whether the started page is in front.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Activity mActivity;
    protected View mLayoutNoData;
    protected ImageView mIvLoadNoData;
    protected TextView mTvLoadPrompt;
    /**
     * Inflated once and reused. The views bound to it live as long as the fragment.
     */
    private View mRootView;
    private Bundle mSavedState;
    private boolean isStarted;
    private boolean isInFront;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mActivity = getActivity();
            mRootView = inflater.inflate(getContentViewId(), container, false);
            ButterKnife.bind(this, mRootView);
            mLayoutNoData = mRootView.findViewById(R.id.layout_no_data);
            mIvLoadNoData = mRootView.findViewById(R.id.iv_load_no_data);
            mTvLoadPrompt = mRootView.findViewById(R.id.tv_load_prompt);
            // Only the state from the first creation is kept; it reaches initView even when start
            // comes later.
            mSavedState = savedInstanceState;
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // A fragment outside a pager keeps the default visible hint of true, so it starts here. A
        // page that is not current waits for setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            start();
        }
        return mRootView;
    }

    private void start() {
        // setUserVisibleHint can arrive before onCreateView. Then mRootView is still null and
        // start waits for the view.
        if (!isStarted && mRootView != null) {
            isStarted = true;
            initView(mSavedState);
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            start();
        }
        // Before onResume, isResumed is false, so an early hint leaves the in-front switch to
        // onResume.
        front(isVisibleToUser && isResumed());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            start();
        }
        front(!hidden && isResumed() && getUserVisibleHint());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden, or not current, fragment that resumes stays out of front and gets no
        // onResumeLazy.
        front(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        front(false);
    }

    private void front(boolean inFront) {
        // Before start, no lazy callback fires. Repeated equal states are dropped, so onResume
        // followed by setUserVisibleHint(true) calls onResumeLazy once.
        if (!isStarted || inFront == isInFront) {
            return;
        }
        isInFront = inFront;
        if (inFront) {
            onResumeLazy();
        } else {
            onPauseLazy();
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    public View findViewById(int id) {
        // Only valid after the first onCreateView; before it, mRootView is null.
        return mRootView.findViewById(id);
    }

    public void setTitle(String title) {
        TextView titleView = mRootView.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void startAct(Class<?> cls) {
        // mActivity is set in the first onCreateView, so these helpers need the view to have been
        // created.
        startActivity(new Intent(mActivity, cls));
    }

    public void startAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
