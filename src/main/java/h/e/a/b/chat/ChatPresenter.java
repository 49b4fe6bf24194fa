/*
 * Loads pages of chat messages for the partner held by the ChatActivity screen, through one of two
 * endpoints, and feeds them to the screen. Both loaders close the refresh indicator and pick one
 * of two history hints by whether the pages so far reach the total. They append any non-empty
 * page. On failure they close the indicator and toast the error message.
 */
package h.e.a.b.chat;

import android.widget.Toast;

import com.car.club.acvtivity.chat.ChatActivity;

import h.e.a.rx.HttpResultSubscriber;
import app.model.MessageInfo;
import app.model.PageResult;

public class ChatPresenter {
    public ChatActivity view;
    public ChatApi api;

    public ChatPresenter(ChatActivity view) {
        this.view = view;
        api = new ChatApi();
    }

    /**
     * The username is read from view.getMessage().getSendUsername() while the request is built, so
     * view must be non-null at call time even though the callbacks check it again.
     */
    public void loadHistory(int page, int pageSize) {
        api.loadChatHistory(page, pageSize, view.getMessage().getSendUsername(), new HttpResultSubscriber<PageResult<MessageInfo>>() {
            @Override
            public void onSuccess(PageResult<MessageInfo> result) {
                if (view != null) {
                    if (view.isRefreshing()) {
                        view.finishRefreshing();
                    }
                    // 35 messages at pageSize 10 make page 3 or higher show the no-more-history
                    // text.
                    if ((page + 1) * pageSize >= result.getTotalElements()) {
                        //数据全部加载完毕
                        view.setHistoryText("\u65e0\u66f4\u591a\u5386\u53f2\u8bb0\u5f55");
                    } else {
                        //成功获取更多数据
                        view.setHistoryText("\u4e0b\u62c9\u67e5\u770b\u5386\u53f2\u8bb0\u5f55");
                    }
                    // Empty pages are skipped, so addMessages only ever gets at least one message;
                    // nothing is cleared for page 0, unlike the list screens.
                    if (result.getContent().size() > 0) {
                        view.addMessages(result.getContent());
                    }
                }
            }

            @Override
            public void onFailure(Throwable exception, int code) {
                if (view != null) {
                    if (view.isRefreshing()) {
                        view.finishRefreshing();
                    }
                    // Only the exception message is shown; the code argument is not used.
                    view.showToast(exception.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Same handling as loadHistory, but through ChatApi.loadNewMessages, which queries the user
     * history endpoint instead of the member one.
     */
    public void loadNewMessagesPage(int page, int pageSize) {
        api.loadNewMessages(page, pageSize, view.getMessage().getSendUsername(), new HttpResultSubscriber<PageResult<MessageInfo>>() {
            @Override
            public void onSuccess(PageResult<MessageInfo> result) {
                if (view != null) {
                    if (view.isRefreshing()) {
                        view.finishRefreshing();
                    }
                    // Example: with pageSize 20 and 15 messages, page 0 already covers 20 >= 15
                    // and sets the all-loaded hint.
                    if ((page + 1) * pageSize >= result.getTotalElements()) {
                        //数据全部加载完毕
                        view.setHistoryText("\u65e0\u66f4\u591a\u5386\u53f2\u8bb0\u5f55");
                    } else {
                        //成功获取更多数据
                        view.setHistoryText("\u4e0b\u62c9\u67e5\u770b\u5386\u53f2\u8bb0\u5f55");
                    }
                    if (result.getContent().size() > 0) {
                        view.addMessages(result.getContent());
                    }
                }
            }

            @Override
            public void onFailure(Throwable exception, int code) {
                if (view != null) {
                    if (view.isRefreshing()) {
                        view.finishRefreshing();
                    }
                    view.showToast(exception.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
