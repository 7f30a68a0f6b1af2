/*
 * Extension helpers that show dialogs from an activity. showDialogPromo hands the listener to
 * CustomDialogFragment through the activity's support fragment manager. showMessage builds an
 * AlertDialog that uses the app icon and app name as its header and has accept and cancel buttons.
 */
package espn.caliente.com.calienteespn.extensions

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import espn.caliente.com.calienteespn.BaseActivity
import espn.caliente.com.calienteespn.R
import espn.caliente.com.calienteespn.common.CustomDialogFragment

fun BaseActivity.showDialogPromo(listener: CustomDialogFragment.OnDialogClickListener) {
    CustomDialogFragment.showDialog(supportFragmentManager, l = listener)
}
fun FragmentActivity.showMessage(
    message: String?,
    acceptListener: DialogInterface.OnClickListener? = null,
    dismissListener: DialogInterface.OnClickListener? = null,
    cancelable: Boolean = true
) {
    // A null message shows no dialog; a null listener leaves its button only closing the dialog.
    message?.let {
        AlertDialog.Builder(this)
            .setCancelable(cancelable)
            .setIcon(R.drawable.app_icon)
            .setTitle(R.string.app_name)
            .setMessage(message)
            .setPositiveButton("Aceptar", acceptListener)
            .setNegativeButton("Cancelar", dismissListener)
            .create().show()
    }
}
