// Stand-in for PageLayout (com.hankkin.pagelayout, the variant this app uses): only the members this app calls.
package com.hankkin.pagelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Takes the target view's place and shows either it or one of the loading/empty/error layouts. */
public class PageLayout extends FrameLayout {
    private View mContent, mLoading, mEmpty, mError;

    public PageLayout(Context context) {
        super(context);
    }

    public void showLoading() {
        show(mLoading);
    }

    /** Shows the content again. */
    public void hide() {
        show(mContent);
    }

    public void showError() {
        show(mError);
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(getChildAt(i) == shown ? VISIBLE : GONE);
    }

    public interface OnRetryClickListener {
        void onRetry(View view);
    }

    public static class Builder {
        private final Context mContext;
        private final PageLayout mPageLayout;

        public Builder(Context context) {
            mContext = context;
            mPageLayout = new PageLayout(context);
        }

        /** The target is a View; the page layout replaces it in its parent and wraps it. */
        public Builder initPage(Object targetView) {
            View target = (View) targetView;
            ViewGroup parent = (ViewGroup) target.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(target);
                parent.removeView(target);
                parent.addView(mPageLayout, index, target.getLayoutParams());
            }
            mPageLayout.mContent = target;
            mPageLayout.addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return this;
        }

        public Builder setLoading(int loadingLayoutId) {
            mPageLayout.mLoading = inflate(loadingLayoutId);
            return this;
        }

        /** emptyTextId names the text view of the empty layout. */
        public Builder setEmpty(int emptyLayoutId, int emptyTextId) {
            mPageLayout.mEmpty = inflate(emptyLayoutId);
            return this;
        }

        /** Both views, when present in the error layout, report their clicks to the listener. */
        public Builder setError(int errorLayoutId, final OnRetryClickListener listener, int retryViewId, int backViewId) {
            mPageLayout.mError = inflate(errorLayoutId);
            for (int id : new int[]{retryViewId, backViewId}) {
                View view = mPageLayout.mError.findViewById(id);
                if (view != null) view.setOnClickListener(listener::onRetry);
            }
            return this;
        }

        /** The content shows first. */
        public PageLayout create() {
            mPageLayout.hide();
            return mPageLayout;
        }

        private View inflate(int layoutId) {
            View view = LayoutInflater.from(mContext).inflate(layoutId, mPageLayout, false);
            mPageLayout.addView(view);
            return view;
        }
    }
}
