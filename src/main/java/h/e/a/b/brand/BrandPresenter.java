/*
 * Loads one page of brands for the SelectBrandActivity screen and applies it there. On success it
 * closes whichever refresh or load-more indicator is active and turns load-more off once the pages
 * fetched cover the total. It replaces the list on page 0 and appends on later pages, then redraws
 * the adapter. On failure it moves the screen's pageIndex back one, closes the indicators and
 * toasts the error.
 */
package h.e.a.b.brand;

import android.widget.Toast;

import com.car.club.acvtivity.selectbrand.SelectBrandActivity;

import h.e.a.rx.HttpResultSubscriber;
import app.model.Brand;
import app.model.PageResult;
import util.LogUtil;

public class BrandPresenter {

    public SelectBrandActivity view;
    public BrandApi api;

    public BrandPresenter(SelectBrandActivity view) {
        this.view = view;
        api = new BrandApi();
    }

    /**
     * page is zero-based and also picks the mode: page 0 clears what the view holds before adding,
     * and any later page is appended after it.
     */
    public void loadBrands(String keyword, int page, int pageSize) {
        api.searchBrands(keyword, page, pageSize, new HttpResultSubscriber<PageResult<Brand>>() {
            @Override
            public void onSuccess(PageResult<Brand> result) {
                LogUtil.log("brand",String.valueOf(result.getContent().size()));
                if (view != null) {
                    // Both indicators are checked whichever one started the load. Example: with 25
                    // brands and pageSize 10, page 1 covers 20 and keeps load-more on, while page
                    // 2 covers 30 and turns it off.
                    if (view.isLoadingMore()) {
                        view.finishLoadMore();
                    }
                    if (view.isRefreshing()) {
                        view.finishRefresh();
                    }
                    // Loading is complete once the pages fetched so far cover totalElements.
                    if ((page + 1) * (long) pageSize >= result.getTotalElements()) {
                        //数据全部加载完毕
                        view.setLoadMoreEnabled(false);
                    } else {
                        //成功获取更多数据
                        view.setLoadMoreEnabled(true);
                    }
                    // Clearing before addBrands makes page 0 replace the list, as on a refresh; an
                    // empty or null list is left alone.
                    if (page == 0 && view.getBrands() != null && view.getBrands().size() > 0) {
                        view.getBrands().clear();
                    }
                    // notifyAdapterChanged comes after addBrands so the list redraws with the
                    // cleared or appended data.
                    view.addBrands(result.getContent());
                    view.notifyAdapterChanged();
                }
            }

            @Override
            public void onFailure(Throwable exception, int code) {
                // On failure the loading indicators are closed, as in JobPresenter.
                if (view != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        // Only pages above 0 are rolled back, so pageIndex is never set below 0
                        // here.
                        view.pageIndex = page - 1;
                    }
                    if (view.isLoadingMore()) {
                        view.finishLoadMore();
                    }
                    if (view.isRefreshing()) {
                        view.finishRefresh();
                    }
                    // The toast shows the exception's own message, which Throwable allows to be
                    // null.
                    view.showToast(exception.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

}
