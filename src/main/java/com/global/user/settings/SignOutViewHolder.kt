/*
 * Holds the sign-out button row. A click pushes SignOutClickedIntent into the shared subject, and
 * state updates show or hide the button.
 */
package com.global.user.settings

import android.view.View
import com.global.core.adapter.WidgetViewHolder
import com.global.user.R
import com.google.android.material.button.MaterialButton
import io.reactivex.subjects.Subject

class SignOutViewHolder(itemView: View, intentSubject: Subject<SignOutWidgetIntent>) : WidgetViewHolder(itemView),
  SignOutWidgetItemView {

  init {
    itemView.findViewById<MaterialButton>(R.id.sign_out)!!
        .setOnClickListener {
          intentSubject.onNext(SignOutClickedIntent)
        }
  }

  /**
   * GONE, not INVISIBLE, so the hidden button takes no layout space.
   */
  override fun setSignOutButtonState(visible: Boolean) {
    itemView.findViewById<MaterialButton>(R.id.sign_out)!!.visibility = if (visible) View.VISIBLE else View.GONE
  }
}
