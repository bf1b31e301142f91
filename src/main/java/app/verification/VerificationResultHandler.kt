/*
 * Handles the results of the verification screen's activity-result launchers, choosing the branch
 * by the call type fixed at construction. Permission results only warn on denial, except before
 * contact picking, where a grant opens the picker. A picked contact's first phone number is copied
 * into the phone field.
 */
package app.verification

import android.app.Activity
import android.provider.ContactsContract
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import hu.calvotra.R
import hu.calvotra.ui.verification.VerificationActivity

class VerificationResultHandler(
    private val activity: VerificationActivity,
    private val callType: Int // 0=permission result (one or several), 1=contact pick result, 2=permission result before picking a contact
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(obj: Any?) {
        when (callType) {
            0 -> {
                // A single-permission result arrives as a Boolean and a multiple one as a map; the
                // map counts as granted only when every value is true, so an empty map counts as
                // granted.
                val granted = obj as? Boolean ?: (obj as Map<*, *>).values.all { it == true }
                if (!granted) {
                    Toast.makeText(activity, R.string.msg_sms_permission_denied, Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                val activityResult = obj as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val contactUri = activityResult.data?.data
                    if (contactUri != null) {
                        try {
                            // Only the phone number column is queried; a null cursor or an empty
                            // result leaves the field unchanged, and a query error shows a toast
                            // instead.
                            activity.contentResolver.query(
                                contactUri,
                                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                                null, null, null
                            )?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    // A null number still overwrites the field, with an empty
                                    // string.
                                    val number = cursor.getString(0) ?: ""
                                    activity.editPeerPhone.setText(number)
                                }
                            }
                        } catch (e: Exception) {
                            Log.w("Calvotra/VerifyUI", "Névjegyzék olvasás sikertelen: ${e.message}")
                            Toast.makeText(activity, R.string.cannot_read_contact, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> { // 2: permission result before picking a contact
                // A grant opens the picker right away, so the user does not need to tap again.
                val granted = obj as Boolean
                if (granted) {
                    activity.pickContact()
                } else {
                    Toast.makeText(activity, R.string.msg_contacts_permission_denied, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
