/*
 * Switches the toolbar between an edit button and a done button with a close icon, driven by the
 * editable flag. setEditableMode stores the flag and invalidates the menu, which makes
 * onCreateOptionsMenu rebuild the items and the up icon. Done and edit clicks, and the
 * confirmation dialog's buttons, are forwarded to the hosting activity when it implements
 * EditableView. The behavior never clears the flag itself; leaving edit mode takes another
 * setEditableMode call.
 */
package com.global.core.behavioral.behaviors

import android.app.Dialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.global.core.R
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior

class EditableViewToolbarBehavior : AbstractActivityBehavior() {

    interface EditableView {
        fun onEditClicked()
        fun onSaveClicked()
        fun onCancelClicked()
    }

    /**
     * Starts false, so the first menu shows edit and a back arrow.
     */
    private var editable: Boolean = false

    class ConfirmationDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Throws when the fragment is not attached, because the builder needs the activity.
            return activity?.let {
                val builder = AlertDialog.Builder(it)
                // Both buttons reach the activity through a cast. If the host is not an
                // EditableView, the click only dismisses the dialog.
                builder.setMessage(R.string.editable_view_cancel_confirmation_message)
                        .setPositiveButton(R.string.editable_view_save) { dialog, which ->
                            (activity as? EditableView)?.onSaveClicked()
                        }
                        .setNegativeButton(R.string.editable_view_discard) { dialog, which ->
                            (activity as? EditableView)?.onCancelClicked()
                        }
                builder.create()
            } ?: throw IllegalStateException("Activity cannot be null")
        }
    }

    override fun onCreateOptionsMenu(activity: IBehaviorActivity, menu: Menu): Boolean {
        activity.compatActivity.menuInflater.inflate(R.menu.editable_view_menu, menu)
        menu.findItem(R.id.done)?.isVisible = editable
        menu.findItem(R.id.edit)?.isVisible = !editable
        activity.compatActivity.supportActionBar?.setHomeAsUpIndicator(
                if (editable) R.drawable.ic_close else R.drawable.ic_arrow_back
        )
        return super.onCreateOptionsMenu(activity, menu)
    }

    override fun onOptionsItemSelected(activity: IBehaviorActivity, item: MenuItem): Boolean =
            when (item.itemId) {
                // done and edit return true even when the activity is not an EditableView, so the
                // click is consumed either way.
                R.id.done -> {
                    (activity as? EditableView)?.onSaveClicked()
                    true
                }
                R.id.edit -> {
                    (activity as? EditableView)?.onEditClicked()
                    true
                }
                // Up in edit mode follows the same confirmation path as the back key. Outside edit
                // mode it is left to the activity's own up handling.
                android.R.id.home -> onBackPressed(activity)
                else -> false
            }


    override fun onBackPressed(activity: IBehaviorActivity): Boolean {
        // In edit mode back is consumed and the dialog decides what happens, so BehaviorActivity
        // skips its default back handling.
        return if (editable) {
            val fragmentManager = activity.compatActivity.supportFragmentManager
            ConfirmationDialogFragment().show(fragmentManager, "EditableViewToolbarBehavior:ConfirmationDialogFragment")
            true
        } else {
            false
        }
    }



    fun setEditableMode(activity: IBehaviorActivity, editable: Boolean) {
        this.editable = editable
        activity.compatActivity.invalidateOptionsMenu()
    }


}
