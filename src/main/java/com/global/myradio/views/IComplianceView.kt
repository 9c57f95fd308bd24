/*
 * The view side that can show the My Radio compliance reminder.
 */
package com.global.myradio.views

interface IComplianceView {
    fun showMyRadioComplianceReminder()
}
