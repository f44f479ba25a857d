package app.lesson;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import c.a.a.i;

/**
 * Shows a blocking notice when the user moves on without picking an answer.
 */
public class WarningDialog {

    public WarningDialog(Context context)
    {
        this.context=context;
    }
    public Context context;
    public void showErrorDialog(){

        i sDialog = new i(context, 3);
        sDialog.H.e = Color.parseColor("#A5DC86");
        sDialog.H.a();
        sDialog.b("Oops...");
        sDialog.a("Please Select an option");
        sDialog.s = "OK";
        Button OK = sDialog.E;
        // The OK label is applied only when both the button and its text are present.
        if (OK != null) {
            String okStr = sDialog.s;
            if (okStr != null) {
                OK.setText(okStr);
            }
        }
        // Back cannot dismiss it, so the user must press OK.
        sDialog.setCancelable(false);
        sDialog.show();

    }
}
