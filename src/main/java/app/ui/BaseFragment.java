/*
 * Base fragment that owns shared UI helpers: a progress dialog, a prompt dialog, a tip dialog, a
 * toast and a ButterKnife Unbinder. Each show method dismisses its previous dialog first, so at
 * most one of each kind is held at a time. onDestroy releases all of them. Small queries against
 * the local database return the job list and the record stored under key 1.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import dto.KeyLabelRef;
import dto.OrderRecord;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.DialogFactory;

import butterknife.Unbinder;

import com.car.club.R;
import com.car.club.view.ProgressDialog;

import java.util.List;

public class BaseFragment extends Fragment {
    public ProgressDialog progressDialog;
    public Dialog alertDialog;
    public Toast toast;
    public Unbinder unbinder;
    public Dialog tipDialog;

    /**
     * Clearing the reference after dismiss lets the null check skip repeated calls.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * Uses cancel rather than dismiss, then clears the field so a second call does nothing.
     */
    public void dismissAlert() {
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // The view binding is released first, then the tip, progress and alert dialogs are closed,
        // so none stays attached after the fragment is gone.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        dismissProgress();
        dismissAlert();
    }

    /**
     * Picks app-specific external storage when it is mounted or built in, and falls back to
     * internal files otherwise. HomePresenter appends "/uniapps/" to the result to place
     * downloaded .wgt files.
     */
    public String getStorageDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()){
            // getExternalFilesDir can return null, for example when storage is unavailable;
            // getPath would then throw.
            return context.getExternalFilesDir(null).getPath();
        }else {
            return context.getFilesDir().getPath();
        }
    }


    public List<KeyLabelRef> queryServices() {
        List<KeyLabelRef> results = DatabaseManager.getInstance().getDatabase()
                .getJobDao().loadAll();
        return results;
    }

    /**
     * Always loads the row with key 1, so the cached record is a single fixed row. The result is
     * null when that row does not exist.
     */
    public OrderRecord getCachedUser() {
        OrderRecord user = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        return user;
    }


    /**
     * Repeats the same key-1 lookup as getCachedUser and reports only whether it found a row.
     */
    public boolean hasCachedUser() {
        OrderRecord user = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if(user!=null)
            return true;
        else
            return false;
    }
    /**
     * Any earlier progress dialog is dismissed first, so a second call replaces it rather than
     * stacking another.
     */
    public void showProgress(String message, Context activity) {
        dismissProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setInfo(message);
        progressDialog.show();
    }

    /**
     * Builds the dialog through DialogFactory.showPromptDialog and then calls show itself. The
     * listener is handed on unchanged for the confirm and cancel buttons.
     */
    public void showAlert(Context activity, String title, String content,
                             String cancel, int cancelColor, String confirm, int confirmColor,
                             View.OnClickListener listener) {
        dismissAlert();
        alertDialog = DialogFactory.showPromptDialog(activity, title, content,
                cancel, cancelColor, confirm, confirmColor, listener);
        alertDialog.show();
    }

    /**
     * Cancels any toast still showing, then builds a new centered toast from the custom
     * toast_item_dialog layout, with tip in its tv_content text view. time_type is passed to
     * setDuration, so Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public void showToast(String tip, int time_type, Context context) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // Always true at this point, because the block above has just set toast to null.
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setDuration(time_type);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View toast_view = LayoutInflater.from(context).inflate(R.layout.toast_item_dialog, null);
        TextView tv_show = (TextView) toast_view.findViewById(R.id.tv_content);
        tv_show.setText(tip);
        toast.setView(toast_view);
        toast.show();
    }

}
