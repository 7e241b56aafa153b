/*
 * Builds implicit intents so another app finishes the action: the dialler opens with the number
 * filled in but places no call, and the mail app opens a pre-filled draft.
 */
package com.example.model

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands calls and enquiries to the phone's dialler and mail apps. */
object ActionHelper {
    fun dialPhone(context: Context, number: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    /**
     * A null service gives the subject Enquiry: General.
     */
    fun sendEnquiry(context: Context, service: String?, name: String, phone: String, message: String) {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:enquiries@example.com"))
            .putExtra(Intent.EXTRA_SUBJECT, "Enquiry: ${service ?: "General"}")
            .putExtra(Intent.EXTRA_TEXT, "Name: $name\nPhone: $phone\n\n$message"))
    }
}
