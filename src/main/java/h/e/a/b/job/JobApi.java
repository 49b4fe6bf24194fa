/*
 * Passes a page index and size to the shared ApiRepository for the jobs list or the roles list;
 * results reach the subscriber.
 */
package h.e.a.b.job;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class JobApi {

    public void fetchJobs(int index,int number,HttpResultSubscriber callback){
        ApiRepository.getInstance().getJobs(index,number,callback);
    }

    public void fetchRoles(int index,int number,HttpResultSubscriber callback){
        ApiRepository.getInstance().getRoles(index,number,callback);
    }
}
