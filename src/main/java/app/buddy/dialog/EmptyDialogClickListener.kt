/*
 * Dialog button listener whose click does nothing, so the dialog simply closes.
 */
package app.buddy.dialog

import android.content.DialogInterface

object EmptyDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
