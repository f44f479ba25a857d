/*
 * Shows an error popup, through the SweetAlertDialog library, asking the user to pick an option.
 * The context given to the constructor is used each time a new dialog is built and shown.
 */
package app.lesson;

import android.content.Context;
import android.graphics.Color;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class WarningDialog {

    public WarningDialog(Context context)
    {
        this.context=context;
    }
    public Context context;
    public void showErrorDialog(){

        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        sDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sDialog.setTitleText("Oops...");
        sDialog.setContentText("Please Select an option");
        sDialog.setConfirmText("OK");
        // Because the dialog isn't cancelable, a back press or an outside tap won't dismiss it.
        sDialog.setCancelable(false);
        sDialog.show();

    }
}
