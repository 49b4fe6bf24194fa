package h.e.a.b.employees;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

/**
 * Forwards paged user requests to the shared ApiRepository.
 */
public class EmployeesApi {

    /**
     * Page and size pass through unchanged to getUsers.
     */
    public void fetchUsersByAlliance(int page,int size,HttpResultSubscriber httpResultSubscriber) {
        ApiRepository.getInstance().getUsers(page, size,httpResultSubscriber);
    }
}
