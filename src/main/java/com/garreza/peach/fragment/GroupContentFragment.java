/*
 * Shows a group layout made of blocks; the blocks come from a CommonLayoutModel that
 * MainDataPresenter finds under the fragment's "name" argument. onCreateView inflates and scales
 * the layout once, binds lloMain, reads the arguments and loads the model. Its children are copied
 * into blocks and passed to CommonLayoutBlock.initHashMap. The inner adapter takes each item's row
 * and column span from the block at the same position, for a SpannableGridLayoutManager.
 */
package com.garreza.peach.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.adapter.CommonBaseAdapter;
import com.garreza.peach.adapter.CommonBaseHolder;
import com.garreza.peach.entity.CommonLayoutBlock;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.MainDataPresenter;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GroupContentFragment extends Fragment {

    @Bind(R.id.lloMain)
    LinearLayout lloMain;
    private String name;
    private CommonLayoutModel layoutModel;
    private String navigation;

    private View rootView;

    private final String TAG = "GroupContentFragment";

    /**
     * Adapter whose items map one to one, by position, onto the blocks list of the fragment it
     * holds.
     */
    class BaseAdapter extends CommonBaseAdapter {
        GroupContentFragment fragment;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Position indexes blocks directly, so the adapter's item count must not be larger
            // than blocks.size().
            CommonLayoutModel block = fragment.blocks.get(position);
            // The cast holds only when the list uses SpannableGridLayoutManager; with any other
            // manager it throws ClassCastException.
            SpannableGridLayoutManager.LayoutParams params = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // For example, a block with row 2 and col 3 fills an area two rows high and three
            // columns wide in the grid.
            params.rowSpan = block.getRow();    //设置占几行
            params.colSpan = block.getCol();    //设置占几列


            holder.itemView.setLayoutParams(params);

            // Only CommonBaseHolder items get the block data; other holders keep only their span.
            if (holder instanceof CommonBaseHolder) {
                ((CommonBaseHolder) holder).bind(block);
            }
        }

        protected BaseAdapter() {
            super(null, null, null);
        }
    }

    /**
     * The adapter reads this list by position; loadLayout refills it in place.
     */
    private List<CommonLayoutModel> blocks = new ArrayList<>();

    public GroupContentFragment() {


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView here does not clear rootView, so a re-created view reuses it and skips
        // inflating, binding and loading.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_movie_group_content, container, false);
        DisplayManager.scaleViewGroup((LinearLayout) rootView.findViewById(R.id.lloMain));

        ButterKnife.bind(this, rootView);

        name = getArguments().getString("name");
        navigation = getArguments().getString("navigation");
        setupViews();
        loadLayout();
        return rootView;
    }


    private void loadLayout() {
        // The model that MainDataPresenter parsed from the service data's name + "Page" entry.
        layoutModel = MainDataPresenter.getInstance().getLayoutModel(name);
        // Clearing first keeps repeated loads from adding the model's children twice.
        blocks.clear();
        blocks.addAll(layoutModel.getChild());
        CommonLayoutBlock.initHashMap(blocks);
        setupListeners();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (rootView != null) {
            // The cached view is removed from its old parent so it can be attached again when
            // onCreateView returns it.
            Log.e(TAG, "释放view");
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }


    }

    private void setupViews() {


    }


    private void setupListeners() {


    }

}
