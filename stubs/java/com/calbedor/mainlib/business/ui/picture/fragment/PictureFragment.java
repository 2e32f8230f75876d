// Stand-in for the host app's full-screen picture viewer: a top bar, a ViewPager of the pictures (URLs kept as tags) that reports the page, and a bottom slot.
package com.calbedor.mainlib.business.ui.picture.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.ahshare.AHBaseShareDrawer;
import com.calbedor.mainlib.business.ui.picture.bean.PictureEntity;

import java.util.List;

public class PictureFragment extends Fragment {
	private IOnFragmentCreatedListener mCreatedListener;
	private IOnTopBarItemClickListener mTopBarListener;
	private IPresenterListener mPresenterListener;
	private PictureContentAdapter mAdapter;
	private ViewPager mPager;
	private TextView mTitle;
	private FrameLayout mBottom;
	private String[] mShareInfo;
	private AHBaseShareDrawer.ShareCallback mShareCallback;
	private AHBaseShareDrawer.ShareClickInteceptor mShareInteceptor;

	private final PagerAdapter mPagerAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return mAdapter == null ? 0 : mAdapter.getCount();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(container.getContext());
			image.setTag(mAdapter.getList().get(position).getBigImageUrl());
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		mPager = new ViewPager(getActivity());
		mPager.setAdapter(mPagerAdapter);
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (mPresenterListener == null) {
					return;
				}
				mPresenterListener.onPageSelected(position);
				if (position == 0) {
					mPresenterListener.onFirstPageSelected();
				}
				if (position == mPagerAdapter.getCount() - 1) {
					mPresenterListener.onLastPageSelected();
				}
			}
		});
		root.addView(mPager);
		LinearLayout bar = new LinearLayout(getActivity());
		TextView back = addBarItem(bar, "返回");
		mTitle = addBarItem(bar, "");
		TextView share = addBarItem(bar, "分享");
		TextView download = addBarItem(bar, "下载");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTopBarListener != null) {
					mTopBarListener.onClickFinish();
				}
				getActivity().finish();
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTopBarListener != null) {
					mTopBarListener.onClickShare();
				}
			}
		});
		download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTopBarListener != null) {
					mTopBarListener.onClickDownLoad();
				}
			}
		});
		root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		mBottom = new FrameLayout(getActivity());
		root.addView(mBottom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		return root;
	}

	private TextView addBarItem(LinearLayout bar, String text) {
		TextView item = new TextView(getActivity());
		item.setText(text);
		bar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return item;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (mCreatedListener != null) {
			mCreatedListener.onFragmentCreated(this);
		}
	}

	public void setOnFragmentCreatedListener(IOnFragmentCreatedListener l) {
		mCreatedListener = l;
	}

	public void setOnTopBarItemClickListener(IOnTopBarItemClickListener l) {
		mTopBarListener = l;
	}

	public void setPresenterListener(IPresenterListener l) {
		mPresenterListener = l;
	}

	public void setAdapter(PictureContentAdapter adapter) {
		mAdapter = adapter;
	}

	public void notifyDataChanged() {
		mPagerAdapter.notifyDataSetChanged();
	}

	public void setCurrentPage(int position) {
		mPager.setCurrentItem(position, false);
	}

	public void addBottomView(View view) {
		mBottom.addView(view);
	}

	public void setTitleText(String text) {
		mTitle.setText(text);
	}

	public void setShareInfo(String title, String content, String imageUrl, String url) {
		mShareInfo = new String[] {title, content, imageUrl, url};
	}

	public void setShareCallback(AHBaseShareDrawer.ShareCallback cb) {
		mShareCallback = cb;
	}

	public void setShareClickInteceptor(AHBaseShareDrawer.ShareClickInteceptor i) {
		mShareInteceptor = i;
	}

	public void onNewIntent(Intent intent) {
	}

	public interface IOnFragmentCreatedListener {
		void onFragmentCreated(Fragment fragment);
	}

	public interface IOnTopBarItemClickListener {
		void onClickFinish();

		void onClickShare();

		void onClickDownLoad();
	}

	public interface IPresenterListener {
		void onScrollPrePage();

		void onScrollNextPage();

		void onDoubleClick();

		void onPageSelected(int position);

		void onLastPageSelected();

		void onFirstPageSelected();
	}

	public abstract static class PictureContentAdapter {
		public abstract int getCount();

		public abstract List<PictureEntity> getList();
	}
}
