/*
 * Forwards the create-user and ID-card recognition JSON bodies, together with their subscribers,
 * to the shared ApiRepository instance.
 */
package app.employee;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class EmployeeApi {
    public void addEmployee(String json, HttpResultSubscriber resultSubscriber){
        ApiRepository.getInstance().createUser(json,resultSubscriber);
    }

    public void recognizeIdCard(String base64,HttpResultSubscriber resultSubscriber){
        ApiRepository.getInstance().recognizeIdCard(base64,resultSubscriber);
    }


}
