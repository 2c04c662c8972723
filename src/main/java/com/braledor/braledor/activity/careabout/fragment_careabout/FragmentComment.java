/*
 * Shows a vertical list of comment items filled from TestData, and opens a comment popup when the
 * comment trigger is tapped. createView inflates the layout and binds the views, and init needs
 * those views. So init must run after createView, or mRecyclerView and layRoot are still null. The
 * adapter is built over mItems itself, so later changes to that list are what the adapter sees.
 */
package com.braledor.braledor.activity.careabout.fragment_careabout;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseFragment;
import com.braledor.braledor.mode.ResultItem;
import com.braledor.braledor.utils.TestData;
import com.braledor.braledor.view.PopWindComment;

import java.util.ArrayList;
import java.util.List;

public class FragmentComment extends BaseFragment {
    @Bind(R.id.layRoot)
    LinearLayout layRoot;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private View mView;
    private List<ResultItem> mItems = new ArrayList<>();
    private CommentAdapter mCommentAdapter;

    public FragmentComment() {

    }

    public static FragmentComment newInstance(Context context, Bundle args) {
        FragmentComment fragment = new FragmentComment();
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
        // The layout manager is set before the adapter so the list can measure and lay out its
        // rows once data is attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mItems.addAll(TestData.getmItems());
        initAdapter();

    }


    private void initAdapter() {
        // The last argument is 0 here; FragmentLike passes 1 with the same layout and adapter
        // class. This value is the only thing that tells the two lists apart inside
        // CommentAdapter.
        mCommentAdapter = new CommentAdapter(mRecyclerView, mItems, 0);
        mRecyclerView.setAdapter(mCommentAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound fields so they no longer point at views of the
        // destroyed layout.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_comment)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                // The popup gets false and a null listener, unlike the detail screen's popup,
                // which passes true and a send callback.
                PopWindComment popWindComment = new PopWindComment(getActivity(), false, null);
                // It is anchored to layRoot so it appears at the bottom centre of this fragment's
                // root, with no offset.
                popWindComment.showAtLocation(layRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }
}
