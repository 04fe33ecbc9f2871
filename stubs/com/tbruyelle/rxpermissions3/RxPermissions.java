/*
 * When any permission is missing, adds a headless fragment that asks for all of them and emits one
 * Boolean, true only if every result is granted. The library retains its fragment, but this one
 * does not, so after the activity is recreated the emitter is gone and no answer arrives.
 */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/** Stand-in for the RxPermissions library (not served by any registry here): emits true only if all are granted. */
public class RxPermissions {

    /** Tag of the headless {@link PermissionFragment} while a request is pending. */
    public static final String TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    PermissionFragment fragment = new PermissionFragment();
                    fragment.permissions = permissions;
                    fragment.emitter = emitter;
                    activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
                    return;
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /** Asks for the permissions when added, reports the answer and removes itself. */
    public static class PermissionFragment extends Fragment {

        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, 42);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
    }
}
