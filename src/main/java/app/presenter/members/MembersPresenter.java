/*
 * Loads members page by page for the members fragment and drives its refresh, load-more and empty
 * states from each response. The fragment owns the member list and its page counter, which the
 * callbacks read and change. Each callback first checks that the fragment is still set before
 * touching it.
 */
package app.presenter.members;

import android.view.View;

import com.car.club.fragment.salesman.members.MembersFragment;

import h.e.a.rx.HttpResultSubscriber;
import app.model.MemberInfo2;
import app.model.MemberCar;
import app.model.PageResult;

import java.util.List;

public class MembersPresenter {

    private MembersFragment fragment;
    private MembersModel model;

    public MembersPresenter(MembersFragment fragment) {
        this.fragment = fragment;
        model = new MembersModel();
    }

    private MembersFragment getFragment() {
        return fragment;
    }

    public List<MemberCar> getSortItems() {
        return model.getSortItems();
    }

    /**
     * page counts from zero; sort is passed unchanged to the model and on to the API.
     */
    public void loadMembers(int page, int size, String[] sort) {

        // Whichever indicator is active is finished on both the failure and success paths, so
        // neither spinner is left running.
        model.loadMembers(page, size, sort, new HttpResultSubscriber<PageResult<MemberInfo2>>() {
            @Override
            public void onFailure(Throwable e, int code) {
                // 结束刷新
                if (getFragment() != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        getFragment().page = page - 1;
                    }
                    if (getFragment().isLoadingMore()) {
                        getFragment().finishLoadMore();
                    }
                    if (getFragment().isRefreshing()) {
                        getFragment().finishRefresh();
                    }
                }
            }

            @Override
            public void onSuccess(PageResult<MemberInfo2> result) {
                if (getFragment() != null) {
                    // 结束刷新
                    if (getFragment().isLoadingMore()) {
                        getFragment().finishLoadMore();
                    }
                    if (getFragment().isRefreshing()) {
                        getFragment().finishRefresh();
                    }

                    // With 45 total elements and size 20, pages 2 and above end load-more, and
                    // pages 0 and 1 keep it.
                    if ((page + 1) * size >= result.getTotalElements()) {
                        getFragment().setLoadMoreEnabled(false);
                    } else {
                        getFragment().setLoadMoreEnabled(true);
                    }

                    List<MemberInfo2> members = getFragment().getMembers();
                    // Page 0 means a refresh, so the old rows are cleared before the new page is
                    // appended; later pages add to the end.
                    if (page == 0 && members.size() > 0) {
                        members.clear();
                    }

                    getFragment().appendMembers(result.getContent());

                    if(members.size()>0){
                        getFragment().setEmptyVisibility(View.GONE);
                    }else {
                        getFragment().setEmptyVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
