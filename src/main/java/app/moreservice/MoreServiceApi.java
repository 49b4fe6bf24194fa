/*
 * Forwards service-type queries and UniApp package lookups to the shared ApiRepository singleton.
 * The caller's subscriber is passed through unchanged, so results arrive later in the presenter's
 * callbacks.
 */
package app.moreservice;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class MoreServiceApi {

    /**
     * 查询指定UniApp包
     * @param packageName
     * @param version
     */
    public void getUniappPackage(String packageName, String version, HttpResultSubscriber subscriber){
        // The package record comes from the app-version-update endpoint, keyed by package name and
        // version.
        ApiRepository.getInstance().getAppVersionUpdate(packageName, version, subscriber);
    }

    /**
     * 服务类型查询
     * @param keyWord  关键字，搜索时传递，关键字搜索时type为空
     * @param type  类别类型码
     */
    public void getServiceTypes(String keyWord, String type, HttpResultSubscriber subscriber){
        ApiRepository.getInstance().searchServiceTypes(keyWord, type, subscriber);
    }

}
