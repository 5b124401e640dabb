package com.BriraRel.android.ldshometeaching;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ContactOptionClickListener implements android.content.DialogInterface.OnClickListener {
    final ContactOptionsListener fragment;

    private final CharSequence[] options;
    private final String callFam;
    private final String textOpt;
    private final String emailOpt;

    ContactOptionClickListener(ContactOptionsListener contactOptionsListener,CharSequence[] options, String callFam, String textOpt, String emailOpt){
        fragment = contactOptionsListener;
        this.options = options;
        this.callFam = callFam;
        this.textOpt = textOpt;
        this.emailOpt = emailOpt;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Options are matched with == on purpose. It works because this listener holds the very
        // strings placed in the options array. Equal text from another lookup would not match.
        if (options[which] == callFam) {
            dialog.cancel(); //If call is selected, open dialer intent with phone number provided in family data
            // ACTION_DIAL only fills in the dialer, and the user still places the call. The number
            // goes in both as an extra and as tel: data.
            Intent i = new Intent(Intent.ACTION_DIAL);
            i.putExtra(Intent.EXTRA_PHONE_NUMBER, "tel:" + fragment.fragment.family.getCellPhone());
            i.setData(Uri.parse("tel:" + fragment.fragment.family.getCellPhone()));
            fragment.fragment.startActivity(i);
        } else if (options[which] == textOpt) {
            dialog.cancel();//if text is selected, open device's default text message option
            // The sms: data carries the number to the messaging app. The body is left empty.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
            i.putExtra(Intent.EXTRA_PHONE_NUMBER, fragment.fragment.family.getCellPhone());
            i.setData(Uri.parse("sms:" + fragment.fragment.family.getCellPhone()));
            fragment.fragment.startActivity(i);
        } else if (options[which] == emailOpt) {
            // This branch does not cancel the dialog first. A null email leaves the recipient
            // empty, and the subject is always the app name.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            //if email is selected, compose an email with family info or open device's default email client
            if (fragment.fragment.family.getEmail() != null) {
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{fragment.fragment.family.getEmail()});
            }
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.fragment.getString(R.string.app_name));
            // message/rfc822 limits the chooser to apps that handle email.
            emailIntent.setType("message/rfc822");
            fragment.fragment.startActivity(Intent.createChooser(emailIntent, fragment.fragment.getString(R.string.email_client_chooser)));

        }//composes accompanying text like, subject box, and searches available email clients
    }
}
