/*
 * Sends a user-update JSON body through the shared ApiRepository and delivers the reply to the
 * given subscriber.
 */
package app.usersecurity;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class UserSecurityApi {

    /**
     * 更新用户信息
     * @param userJson
     * @param subscriber
     */
    public void updateUser(String userJson, HttpResultSubscriber subscriber){
        ApiRepository.getInstance().updateUserCenter(userJson, subscriber);
    }
}
