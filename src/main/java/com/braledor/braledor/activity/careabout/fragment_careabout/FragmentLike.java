/*
 * Shows the same comment layout as FragmentComment, filled from TestData, but as a likes list with
 * the comment trigger hidden. createView inflates and binds the views. init then fills mItems,
 * sets a vertical layout manager, hides tvComment and attaches a CommentAdapter over mItems. init
 * relies on the bound views, so it must follow createView.
 */
package com.braledor.braledor.activity.careabout.fragment_careabout;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseFragment;
import com.braledor.braledor.mode.ResultItem;
import com.braledor.braledor.utils.TestData;

import java.util.ArrayList;
import java.util.List;

public class FragmentLike extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    private View mView;
    private List<ResultItem> mItems = new ArrayList<>();
    private CommentAdapter mCommentAdapter;

    public FragmentLike() {

    }

    public static FragmentLike newInstance(Context context, Bundle args) {
        FragmentLike fragment = new FragmentLike();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.layout_careabout_comment, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void init() {
        // Filling mItems before the adapter exists means the first layout already has every row,
        // with no change notification needed.
        mItems.addAll(TestData.getmItems());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The shared layout carries a comment trigger. It is kept as a field here only so it can
        // be removed from this screen; GONE also frees its space.
        tvComment.setVisibility(View.GONE);
        initAdapter();
    }


    private void initAdapter() {
        // Mode 1 picks this list's variant of CommentAdapter; FragmentComment passes 0 over the
        // same kind of data.
        mCommentAdapter = new CommentAdapter(mRecyclerView, mItems, 1);
        mRecyclerView.setAdapter(mCommentAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView and tvComment through the generated binder once the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_comment)
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
