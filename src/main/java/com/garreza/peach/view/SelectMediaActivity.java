/*
 * Media filtering screen. A single TvRecyclerView shows the filter tab rows first and the result
 * rows after them, and DoubanPresenter holds the results in its items list. When onDataLoaded
 * runs, the category and filter overrides come from the intent. loadFilterData then looks up the
 * category's filter parameters, has the presenter refresh page 1, and creates the adapter on
 * success. Reaching the end of the list loads the next page and inserts the new rows, while
 * refreshData reloads from page 1. Every request's query comes from buildRequestParams, which
 * reads the category, the page and the filters map, so a changed filter takes effect on the next
 * request.
 */
package com.garreza.peach.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.adapter.MovieContentAdapter;
import com.garreza.peach.adapter.PlaceholderAdapter;
import com.garreza.peach.adapter.VideoScreeningTabAdapter;
import com.garreza.peach.entity.FilterParameters;
import com.garreza.peach.presenter.DoubanPresenter;
import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.blankj.utilcode.util.ObjectUtils;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.StaggeredGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/** 影视筛选界面  **/
public class SelectMediaActivity extends BaseActivity {

	/**
	 * Created with the category the first time data is requested; its items list supplies the
	 * result rows of the adapter.
	 */
	private DoubanPresenter presenter;

	private final String TAG = "SelectMediaActivity";

	@Bind(R.id.txtTitle)
	TextView txtTitle;
	@Bind(R.id.trvContentView)
	TvRecyclerView trvContentView;

	/**
	 * 全部形式 is the no-category value and adds no tag; an intent key replaces it.
	 */
	private String category = "全部形式";
	/**
	 * Page numbers start at 1; the start offset is (page - 1) * 20.
	 */
	private int page = 1;
	/**
	 * Last focused adapter position, counting both tab rows and result rows.
	 */
	private int selectedPosition = 0;

	private FilterParameters filterParameters;

	private MyBaseAdapter adapter;

	/**
	 * Keys are the filter group names. Each default value means no constraint and leaves its field
	 * out of the request, except 排序, whose default maps to sort U.
	 */
	private Map<String, String> filters = new HashMap<String, String>() {{
		put("类型", "全部类型");
		put("地区", "全部地区");
		put("年代", "全部年代");
		put("特色", "全部特色");
		put("排序", "近期热门");
	}};

	/**
	 * Maps a year filter label to the start,end year pair sent as year_range; 更早 covers every year
	 * before 1960.
	 */
	private Map<String, String> yearRanges = new HashMap<String, String>() {{
		put("2020", "2020,2020");
		put("2019", "2019,2019");
		put("2010年代", "2010,2019");
		put("2000年代", "2000,2009");
		put("90年代", "1990,1999");
		put("80年代", "1980,1989");
		put("70年代", "1970,1979");
		put("60年代", "1960,1969");
		put("更早", "1,1959");
	}};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reads comma-separated key=value pairs; for example 类型=X,foo=Y sets 类型 to X and ignores foo,
	 * because only keys already in filters are replaced.
	 */
	void parseFilterData(String filterData) {
		if (StringUtils.isEmpty(filterData)) {
			return;
		}

		String[] filterSplit = filterData.split(",");
		for (String filterSingle : filterSplit) {
			String[] splitSingle = filterSingle.split("=");
			// A piece with no '=' or with several, such as a=b=c, is skipped.
			if (splitSingle.length != 2) {
				continue;
			}
			if (filters.containsKey(splitSingle[0])) {
				filters.put(splitSingle[0], splitSingle[1]);
			}
		}
	}

	@Override
	void onDataLoaded() {
		setContentView(R.layout.activity_video_screening);
		ButterKnife.bind(this);

		initFocusBorder(2, 18);
		// The category must be set before the filters are parsed and the first request is made,
		// because the presenter and buildRequestParams both read it.
		String key = getIntent().getStringExtra("key");
		if (!StringUtils.isEmpty(key)) {
			category = key;
		}
		parseFilterData(getIntent().getStringExtra("data"));
		initListeners();

		requestData();
	}

	private void initListeners() {
		trvContentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				trvContentView.requestFocus();
			}
		});
		trvContentView.setSpacingWithMargins(20, 20);
		trvContentView.setOnItemListener(new SimpleOnItemListener() {
			@Override
			public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
				CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.0f, 0f);
				selectedPosition = position;
			}

			@Override
			public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

			}

			@Override
			public void onItemClick(TvRecyclerView parent, View itemView, int position) {
				if (ObjectUtils.isEmpty(filterParameters)) {
					return;
				}
				if (ObjectUtils.isEmpty(filterParameters.getFilterDataList())) {
					return;
				}
			}
		});
		trvContentView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page is advanced before the params are built so the request asks for the
				// next 20; onError rolls it back so a retry asks for the same page.
				page++;
				// The count before loading lets onSuccess work out how many rows arrived.
				final int oldCount = presenter.items.size();
				presenter.loadMore(buildRequestParams(), new IPresenterCallback<Map<String, Integer>>() {
					@Override
					public void onError(String msg) {
						ToastUtil.showToast("加载更多失败：" + msg);
						page--;
						trvContentView.finishLoadMore();
					}

					@Override
					public void onSuccess(Map<String, Integer> data) {
						// Result rows come after the filter tab rows, so the new rows start after
						// the filter list and the rows already loaded.
						adapter.notifyItemRangeInserted(
								filterParameters.getFilterDataList().size() + oldCount,
								presenter.items.size() - oldCount);
						// Load-more stays enabled until the presenter reports it is exhausted.
						trvContentView.setHasMoreData(!presenter.isExhausted());
						if (presenter.isExhausted()) {
							ToastUtil.showToast("数据全部加载完成");
						}
						// Both callbacks end the loading state, whether the load succeeded or
						// failed.
						trvContentView.finishLoadMore();
					}
				});
			}
		});
	}

	private void loadFilterData() {
		// Null means the category has no filter setup: a toast is shown, no request is made and no
		// adapter is created.
		filterParameters = MainDataPresenter.getInstance().findFilterParameters(category);
		if (filterParameters == null) {
			ToastUtil.showToastLong("没有找到更多数据");
			return;
		}
		if (presenter == null) {
			presenter = new DoubanPresenter(category);
		}
		// Resetting to page 1 makes the request start at offset 0.
		page = 1;
		presenter.refresh(buildRequestParams(), new IPresenterCallback() {
			@Override
			public void onError(String msg) {
				ToastUtil.showToast("加载失败:" + msg);
			}

			@Override
			public void onSuccess(Object data) {
				// The adapter is created only after the first results arrive, because its counts
				// read both filterParameters and presenter.items.
				setupAdapter();
			}
		});
	}

	private void requestData() {
		loadFilterData();
	}

	/**
	 * Unlike loadFilterData, this reuses the existing adapter and re-enables load-more, so
	 * setupAdapter must already have run.
	 */
	public void refreshData() {
		if (presenter == null) {
			presenter = new DoubanPresenter(category);
		}
		page = 1;
		presenter.refresh(buildRequestParams(), new IPresenterCallback() {
			@Override
			public void onError(String msg) {
				ToastUtil.showToast("加载失败:" + msg);
			}

			@Override
			public void onSuccess(Object data) {
				adapter.notifyDataSetChanged();
				trvContentView.setHasMoreData(true);
				trvContentView.finishLoadMore();
			}
		});
	}

	private void setupAdapter() {
		txtTitle.setText(category);
		adapter = new MyBaseAdapter();
		trvContentView.setAdapter(adapter);
	}

	/**
	 * Only updates the map; the new value is sent with the next request, for example from
	 * refreshData.
	 */
	public void putFilter(String key, String value) {
		filters.put(key, value);
	}

	/**
	 * 构建请求参数
	 **/
	private Map<String, String> buildRequestParams() {
		Map<String, String> params = new HashMap<>();

		// The page size is fixed at 20, so page 3 gives start 40.
		params.put("range", "0,20");
		params.put("start", String.format("%d", (page - 1) * 20));
		// An unrecognised sort label sends no sort parameter.
		switch (filters.get("排序")) {
			case "近期热门":
				params.put("sort", "U");
				break;
			case "标记最多":
				params.put("sort", "T");
				break;
			case "评分最高":
				params.put("sort", "S");
				break;
			case "最新上映":
				params.put("sort", "R");
				break;
			default:
				break;
		}

		// The category and 特色 both go into tags, joined by commas: category A and feature B give
		// A,B. With neither, tags is sent as an empty string.
		List<String> tags = new ArrayList<>();
		if (!category.equalsIgnoreCase("全部形式")) {
			tags.add(category);
		}
		if (!"全部特色".equalsIgnoreCase(filters.get("特色"))) {
			tags.add(filters.get("特色"));
		}
		if (tags.size() > 0) {
			params.put("tags", StringUtils.join(tags, ","));
		} else {
			params.put("tags", "");
		}
		if (!"全部类型".equalsIgnoreCase(filters.get("类型"))) {
			params.put("genres", filters.get("类型"));
		}
		if (!"全部地区".equalsIgnoreCase(filters.get("地区"))) {
			params.put("countries", filters.get("地区"));
		}
		if (!"全部年代".equalsIgnoreCase(filters.get("年代"))) {
			// The year label is translated through yearRanges, so 90年代 sends 1990,1999; a label
			// missing from that map yields null.
			params.put("year_range", yearRanges.get(filters.get("年代")));
		}
		return params;
	}

	/**
	 * Positions below the filter row count are tab rows of type 0 and the rest are result rows of
	 * type 1; with 5 filter rows, position 5 is the first result.
	 */
	class MyBaseAdapter extends RecyclerView.Adapter {

		public MyBaseAdapter() {
		}

		@Override
		public int getItemViewType(int position) {
			if (position < filterParameters.getFilterDataList().size()) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			switch (viewType) {
				case 0:
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_screening_tab, parent, false);
					return new VideoScreeningTabAdapter(view, SelectMediaActivity.this, getFocusBorder());
				case 1:
					View viewContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_movie_content, parent, false);
					return new MovieContentAdapter(viewContent);
				default:
					View placeholderView =
							LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_placeholder,
									parent, false);
					return new PlaceholderAdapter(placeholderView);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast requires the list to use the library's StaggeredGridLayoutManager.
			StaggeredGridLayoutManager.LayoutParams lp =
					(StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
			// A tab row spans 6 columns and is 30dp high, a result row spans 1 column and is 220dp
			// high, and any other holder collapses to a height of 0.
			if (position < filterParameters.getFilterDataList().size()) {
				lp.span = 6;
				lp.height = CommonUtils.dip2px(MainApp.getContext(), 30.0f);
				VideoScreeningTabAdapter videoScreeningTabAdapter =
						(VideoScreeningTabAdapter) holder;
			} else if (holder instanceof MovieContentAdapter) {
				lp.span = 1;
				lp.height = CommonUtils.dip2px(MainApp.getContext(), 220.0f);
				MovieContentAdapter movieContentAdapter = (MovieContentAdapter) holder;
			} else {
				lp.span = 1;
				lp.height = 0;
			}
			holder.itemView.setLayoutParams(lp);
		}

		@Override
		public int getItemCount() {
			// The total is the filter rows plus the loaded results; filterParameters and presenter
			// are both non-null here because setupAdapter only runs from loadFilterData's success
			// callback.
			return filterParameters.getFilterDataList().size() + presenter.items.size() ;
		}
	}
}
