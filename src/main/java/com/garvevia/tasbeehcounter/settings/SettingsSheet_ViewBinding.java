/*
 * Binds the settings sheet's root layout and six buttons, giving each button its own click
 * handler. Each handler builds an Intent from string resources and the app's package name. The
 * constructor stores every button it obtains from source, so unbind can later detach each
 * listener. target serves both as the owner the handlers call into and as the marker that bindings
 * were cleared. Most handlers check resolveActivity before starting; the share chooser starts
 * directly, and the rate handler catches ActivityNotFoundException instead.
 */
package com.garvevia.tasbeehcounter.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.garvevia.tasbeehcounter.R;

/**
 * Wires the sheet's views and click handlers. unbind() detaches them and may run only once.
 */
public class SettingsSheet_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value makes a second unbind throw.
     */
    public SettingsSheet target;

    public View emailButton;

    public View whatsAppButton;

    public View tellFriendButton;

    public View closeButton;

    public View rateButton;

    public View privacyPolicyButton;

    /**
     * Each handler reads target only at click time, so requireActivity() and getResources() run
     * against the sheet's current state; requireActivity() throws if the sheet is no longer
     * attached.
     */
    public SettingsSheet_ViewBinding(final SettingsSheet target, View source) {
        this.target = target;

        View view;
        target.settingSheet = c_2.b(source, R.id.setting_sheet_xml, "field 'settingSheet'", RelativeLayout.class);
        view = c_2.a(source, R.id.settings_email_button, "method 'emailUs'");
        emailButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The message/rfc822 type, the mailto: data and a fixed package together narrow
                // the VIEW intent to one mail app. If that app is not installed, resolveActivity
                // returns null and the toast is shown instead.
                intent.setType("message/rfc822")
                        .setData(Uri.parse("mailto:" + target.getResources().getString(R.string.support_email)))
                        .setPackage("com.google.android.gm");
                if (intent.resolveActivity(target.requireActivity().getPackageManager()) != null) {
                    target.startActivity(intent);
                } else {
                    Toast.makeText(target.requireActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view = c_2.a(source, R.id.settings_whatsApp_button, "method 'whatsAppUs'");
        whatsAppButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The support_phone_number string is appended as is after phone=; for example, a
                // resource value of 123 gives send?phone=123.
                intent.setData(Uri.parse("https://api.whatsapp.com/send?phone="
                        + target.getResources().getString(R.string.support_phone_number)));
                // Same guard as the email button: without a handler for the link, the user only
                // sees the toast.
                if (intent.resolveActivity(target.requireActivity().getPackageManager()) != null) {
                    target.startActivity(intent);
                } else {
                    Toast.makeText(target.requireActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view = c_2.a(source, R.id.settings_tell_friend_button, "method 'shareTheAppUrl'");
        tellFriendButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The text is three lines: the share message, the app name, and a store link built
                // from this app's package name after details?id=.
                intent.putExtra("android.intent.extra.TEXT",
                        target.getString(R.string.share_the_app_message) + System.lineSeparator()
                        + target.getString(R.string.app_name) + System.lineSeparator()
                        + "https://play.google.com/store/apps/details?id=" + target.requireActivity().getPackageName());
                intent.setType("text/plain");
                // Wrapped in a chooser with a null title, and started without a resolve check.
                target.startActivity(Intent.createChooser(intent, null));
            }
        });
        view = c_2.a(source, R.id.setting_close_button, "method 'dismissSettings'");
        closeButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                // Closes the bottom sheet itself; no other state is touched.
                target.dismiss();
            }
        });
        view = c_2.a(source, R.id.settings_rate_button, "method 'goToPlayStore'");
        rateButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                // Tries the market: scheme first. If no app handles it, startActivity throws, and
                // the catch builds the https page for the same package, starting it only when
                // something resolves it.
                try {
                    target.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + target.requireActivity().getPackageName())));
                } catch (ActivityNotFoundException exception) {
                    //No store app, fall back to the web page.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id="
                            + target.requireActivity().getPackageName()));
                    if (intent.resolveActivity(target.requireActivity().getPackageManager()) != null) {
                        target.startActivity(intent);
                    }
                }
            }
        });
        view = c_2.a(source, R.id.setting_privacy_policy, "method 'goToPrivacyPolicyWePage'");
        privacyPolicyButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                // The URL comes from a string resource; if nothing can open it, the click does
                // nothing and shows no toast.
                Uri uri = Uri.parse(target.getResources().getString(R.string.privacy_policy_url));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                if (intent.resolveActivity(target.requireActivity().getPackageManager()) != null) {
                    target.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void unbind() {
        SettingsSheet target = this.target;
        // Reading and nulling target first means a repeated call fails here, before touching the
        // already-nulled button fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener drops the anonymous handler, which holds the sheet through the
        // final target parameter.
        emailButton.setOnClickListener(null);
        emailButton = null;
        whatsAppButton.setOnClickListener(null);
        whatsAppButton = null;
        tellFriendButton.setOnClickListener(null);
        tellFriendButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
        rateButton.setOnClickListener(null);
        rateButton = null;
        privacyPolicyButton.setOnClickListener(null);
        privacyPolicyButton = null;
    }
}
