// Stand-in for RxPermissions: reports each permission's granted state from the context, without asking.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
        activity = null;
    }

    public Observable<Permission> requestEach(String... permissions) {
        // The real RxPermissions shows the system prompt for any permission not yet granted before
        // emitting.
        return Observable.fromArray(permissions).map(p -> {
            Context c = activity != null ? activity : fragment.requireContext();
            return new Permission(p, ContextCompat.checkSelfPermission(c, p) == PackageManager.PERMISSION_GRANTED);
        });
    }
}
