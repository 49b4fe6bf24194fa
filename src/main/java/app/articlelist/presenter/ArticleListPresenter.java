/*
 * Loads one page of articles through ArticleListApi and applies the result to ArticleListActivity.
 * On success it ends any refresh or load-more, turns load-more on or off, replaces or appends the
 * list and toggles the empty view. Page numbers start at 0: a page-0 load replaces the list and
 * later pages append to it. On failure the activity's pageIndex is stepped back so that page can
 * be asked for again.
 */
package app.articlelist.presenter;

import android.view.View;

import com.car.club.acvtivity.article_list.ArticleListActivity;

import app.model.Article;
import app.model.PageResult;
import h.e.a.rx.HttpResultSubscriber;

public class ArticleListPresenter {

    public ArticleListApi model;

    public ArticleListActivity activity;

    public ArticleListPresenter(ArticleListActivity articleListActivity) {
        this.activity = articleListActivity;
        this.model = new ArticleListApi();
    }

    public void loadArticles(final int page, final int size) {
        this.model.loadArticleList(page, size, new HttpResultSubscriber<PageResult<Article>>() {
            @Override
            public void onSuccess(PageResult<Article> pageResultData) {
                if (activity != null) {
                    if (activity.isLoadingMore()) {
                        activity.finishLoadMore();

                    }
                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }

                    // last page reached
                    if ((page + 1) * size >= pageResultData.getTotalElements()) {
                        // Example: page 2, size 10 and total 30 give 30 >= 30, so load-more is
                        // turned off; with total 31 it stays on.
                        activity.setLoadMoreEnabled(false);
                    }else {
                        activity.setLoadMoreEnabled(true);
                    }

                    // Page 0 is a fresh load, so the old items are cleared before the new content
                    // is added, rather than the new content being appended after them.
                    if (page == 0 && activity.getArticles() != null && activity.getArticles().size() > 0) {
                        activity.getArticles().clear();
                    }

                    activity.addArticles(pageResultData.getContent());
                    activity.refreshAdapter();

                    // This is checked after adding, so the empty view reflects the combined list.
                    if (activity.getArticles().size() > 0) {
                        activity.setEmptyVisibility(View.GONE);
                    }else {
                        activity.setEmptyVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (activity != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        activity.pageIndex = page - 1;
                    }
                    if (activity.isLoadingMore()) {
                        activity.finishLoadMore();
                    }
                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }
                }
            }
        });

    }

}
