/*
 * Forwards a request for one page of articles to the shared ApiRepository, which reports to the
 * callback.
 */
package app.articlelist.presenter;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class ArticleListApi {

    public void loadArticleList(int page, int size, HttpResultSubscriber callback) {
        ApiRepository.getInstance().getArticles(page, size, callback);
    }

}
