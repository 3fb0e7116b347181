/*
 * Stand-in for dmax.dialog.SpotsDialog: Maven serves only 0.7, which has no Builder. The dialog is
 * a plain AlertDialog that shows the message its caller sets.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog {
    public static class Builder {
        private Context context;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context).setCancelable(cancelable).create();
        }
    }
}
